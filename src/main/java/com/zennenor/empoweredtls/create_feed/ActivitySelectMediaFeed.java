/*
 * Hosts FragmentCreateFeed, lets the user pick one document, and hands the selection back to the
 * calling activity as a result. The fragment reports through the anonymous
 * CreateFeedCommunicationListener. An add-document tap goes to initDocSelector, which chooses
 * between the system ACTION_OPEN_DOCUMENT picker and the droidninja file picker by API level and
 * permissions. Both pickers end in onActivityResult, where uploadSelectedFile turns the chosen Uri
 * into a FileMediaDetails and showAddTextFragment returns it and finishes. The permission names
 * read by initDocSelector are set in onCreate and read only from tap handlers, so they are ready
 * before use.
 */
package com.zennenor.empoweredtls.create_feed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennenor.empoweredtls.databinding.ActivityCreateFeedBinding;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.zennenor.empoweredtls.view.ActivityBase;
import com.tatamotors.learningbud.R;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivitySelectMediaFeed extends ActivityBase {

  /**
   * Uris last returned by the file picker library. Once it holds one entry, onPickDoc refuses to
   * reopen the picker; otherwise the list is passed back to the picker as its preselection.
   */
  private ArrayList selectedDocs = new ArrayList();
  private FragmentCreateFeed fragmentCreateFeed;
  private ActivityCreateFeedBinding activityCreateFeedBinding;
  /**
   * Whether the fragment starts on image selection. It stays true unless the launching intent
   * carries isImageSelectionDefault, and it is echoed back in the result bundle.
   */
  private boolean isImageSelectionDefault = true;
  /**
   * Filled in onCreate: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on API 33 and above; otherwise both
   * hold READ_EXTERNAL_STORAGE.
   */
  String permission_image, permission_video;

  private void checkIntent() {
    // The extra is read only when present, so a missing one keeps the field's default of true.
    if (getIntent() != null && getIntent().hasExtra("isImageSelectionDefault"))
      isImageSelectionDefault = getIntent().getBooleanExtra("isImageSelectionDefault", true);
  }

  /**
   * API 29 uses the system document picker, after the media permission check, and API 33 and above
   * use it with no permission. Every other level uses the file picker library, behind
   * READ_EXTERNAL_STORAGE.
   */
  private void initDocSelector() {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
      // The request fires only when all three permissions are denied; if any one of them is
      // granted, the system picker opens at once.
      if (ContextCompat.checkSelfPermission(this, permission_image) != PackageManager.PERMISSION_GRANTED &&
              ContextCompat.checkSelfPermission(this, permission_video) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED)
        requestPermissions(new String[]{permission_image, permission_video, Manifest.permission.ACCESS_MEDIA_LOCATION}, 102);
      else
        onAddDocClicked();
    } else {
      pickDocClicked();
    }
  }

  private void onAddDocClicked() {
    // Limits the picker to Word, PowerPoint, Excel, plain text and PDF; EXTRA_MIME_TYPES narrows
    // the wildcard type set below.
    String[] mimeTypes =
            {"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                    "text/plain",
                    "application/pdf"};

    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
    intent.setType("*/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    // Request code 3 routes the returned Uri to the case 3 branch of onActivityResult.
    startActivityForResult(intent, 3);
  }

  /**
   * Receives the fragment's callbacks; showFragment attaches it to a newly added fragment and to a
   * restored one alike.
   */
  private CreateFeedCommunicationListener createFeedCommunicationListener = new CreateFeedCommunicationListener() {
    @Override
    public void onAddDocClicked() {
      initDocSelector();
    }

    @Override
    public void onCloseClick() {

      // The discard prompt offers only Yes and Cancel. Yes finishes the activity without setting a
      // result, while Cancel or an outside tap just closes the dialog.
      ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
      modelAlertDialog.setSuccess(false);
      modelAlertDialog.setInfo(true);
      modelAlertDialog.setAlertTitle(getResources().getString(R.string.title_discard));
      modelAlertDialog.setAlertMsg(getResources().getString(R.string.msg_discard));
      modelAlertDialog.setPositiveEnabled(true);
      modelAlertDialog.setNegativeEnabled(true);
      modelAlertDialog.setNeutralEnabled(false);
      modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
      modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

      final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySelectMediaFeed.this, modelAlertDialog);
      customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      customAlertDialog.setCancelable(true);
      customAlertDialog.setCanceledOnTouchOutside(true);
      customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
        @Override
        public void onClick() {
          customAlertDialog.dismiss();
          finish();
        }
      });
      customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
        @Override
        public void onClick() {
          customAlertDialog.dismiss();
        }
      });
      customAlertDialog.show();

    }

    @Override
    public void onCreateFeedClick(final ArrayList selectedMediaFile) {
      // Files selected inside the fragment go back to the caller the same way a picked document
      // does.
      showAddTextFragment(selectedMediaFile);
    }
  };

  private void showAddTextFragment(final ArrayList selectedMediaFile) {
    // Return the selected files to the calling activity and close this one
    Bundle bundle = new Bundle();
    // The caller reads the list under selectedMediaFiles and the mode under isImageSelection; the
    // list must hold Parcelable items such as FileMediaDetails.
    bundle.putParcelableArrayList("selectedMediaFiles", selectedMediaFile);
    bundle.putBoolean("isImageSelection", isImageSelectionDefault);
    Intent intent = new Intent();
    intent.putExtras(bundle);
    // 1001 is a custom result code, not RESULT_OK, so the caller has to match on 1001 to receive
    // this data.
    setResult(1001, intent);
    finish();
  }

  private void showFragment() {
    // After the activity is recreated, the FragmentManager restores the fragment into the
    // container, but the default selection and listener set through setters are not restored. They
    // are reapplied here instead of adding a second fragment.
    if (getSupportFragmentManager().findFragmentById(R.id.createFeedContainer) instanceof FragmentCreateFeed) {
      fragmentCreateFeed = (FragmentCreateFeed) getSupportFragmentManager().findFragmentById(R.id.createFeedContainer);
      fragmentCreateFeed.setDefaultSelection(isImageSelectionDefault);
      fragmentCreateFeed.setCreateFeedCommunicationListener(createFeedCommunicationListener);
      return;
    }
    fragmentCreateFeed = new FragmentCreateFeed();
    fragmentCreateFeed.setDefaultSelection(isImageSelectionDefault);
    fragmentCreateFeed.setCreateFeedCommunicationListener(createFeedCommunicationListener);
    // commitAllowingStateLoss lets the add go through even after state has been saved, at the cost
    // of losing the transaction if the activity is then restored.
    getSupportFragmentManager().beginTransaction().add(R.id.createFeedContainer, fragmentCreateFeed).commitAllowingStateLoss();

  }

  private void uploadSelectedFile(Uri result) {

    // The content Uri is resolved to one file path, which fills the name, mime type, absolute path
    // and relative path. Equality between FileMediaDetails compares absolutePath, so it follows
    // this resolved path.
    String actualPath = ContentUriUtils.INSTANCE.getFilePath(ActivitySelectMediaFeed.this, result);
    final ArrayList fileMediaDetailsArrayList = new ArrayList();
    FileMediaDetails fileMediaDetails = new FileMediaDetails();
    fileMediaDetails.setAbsolutePath(actualPath);
    fileMediaDetails.setName(MediaFile.getFileTitle(actualPath));
    fileMediaDetails.setContentURI(result);
    fileMediaDetails.setRelativePath(actualPath);
    fileMediaDetails.setMimeType(com.zennenor.empoweredtls.utils.MediaFile.getMimeTypeForFile(actualPath));
    fileMediaDetails.setAbsolutePath(actualPath);
    fileMediaDetailsArrayList.add(fileMediaDetails);
    // The list always holds exactly one item, the picked document.
    showAddTextFragment(fileMediaDetailsArrayList);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      if (resultCode == Activity.RESULT_OK) {
        Uri selectedMediaURI;
        switch (requestCode) {
          // Document chosen through the file picker library
          case 234:

            if (data != null) {
              try {
                // Only the first Uri is used, since the picker is capped at one file. The list
                // stays in selectedDocs, so onPickDoc sees the earlier pick.
                selectedDocs = data.getParcelableArrayListExtra("SELECTED_DOCS");
                selectedMediaURI = (Uri) selectedDocs.get(0);
                uploadSelectedFile(selectedMediaURI);
              } catch (Exception e) {
                // A failed read can leave selectedDocs null, for example when the extra is absent,
                // and onPickDoc calls size() on it, so an empty list is put back.
                if (selectedDocs == null)
                  selectedDocs = new ArrayList();
                Toast.makeText(this, "Unable to read the selected document", Toast.LENGTH_SHORT).show();
              }
            }
            break;
          case 3:
            try {
              // An OK result without data leaves the activity open and returns nothing.
              if (data == null) {
                //no data present
                return;
              }
              selectedMediaURI = data.getData();
              Log.d("Doc Path--> ", String.valueOf(selectedMediaURI));
              uploadSelectedFile(selectedMediaURI);
            } catch (Exception e) {
              Toast.makeText(this, "Unable to read the selected document", Toast.LENGTH_SHORT).show();
            }
            break;
        }
      } else if (resultCode == RESULT_CANCELED) {
        try {
          // Any cancelled picker, whatever its request code, shows this toast and keeps the
          // activity open.
          Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
      }
    } catch (Exception e) {

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityCreateFeedBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_feed);

    checkIntent();
    showFragment();

    // These are set after showFragment, which works because they are only read once the user taps
    // to add a document.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      permission_image = Manifest.permission.READ_MEDIA_IMAGES;
      permission_video = Manifest.permission.READ_MEDIA_VIDEO;

    } else {
      permission_image = Manifest.permission.READ_EXTERNAL_STORAGE;
      permission_video = Manifest.permission.READ_EXTERNAL_STORAGE;
    }
  }

  public void onPickDoc() {
    // One stored Uri is enough to block the picker, matching the cap of one set by setMaxCount.
    if (selectedDocs.size() == 1) {
      Toast.makeText(this, "Cannot select more than 1 items", Toast.LENGTH_SHORT).show();

    } else {
      FilePickerBuilder.Companion.getInstance()
              .setMaxCount(1)
              .setSelectedFiles(selectedDocs)
              .enableDocSupport(true)
              .setActivityTheme(R.style.FilePickerTheme)
              .pickFile(this);


    }

  }

  /**
   * Request code 3 matches the requestPermissions call below, so EasyPermissions can run this
   * method again once READ_EXTERNAL_STORAGE is granted.
   */
  @AfterPermissionGranted(3)
  public void pickDocClicked() {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
      onAddDocClicked();
    else if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE))
      onPickDoc();
    else {
      // On denial nothing further happens here; a grant brings control back through the annotation
      // above.
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker), 3, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
  }
}
