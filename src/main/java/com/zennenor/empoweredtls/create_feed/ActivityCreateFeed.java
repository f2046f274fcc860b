/*
 * Hosts the post composer, a FragmentAddFeedText placed in createFeedContainer, and answers its
 * listener calls for adding a document, changing images and discarding the post. Document picking
 * goes through the system document picker on Android P and later, once media permissions are held.
 * On older versions it goes through EasyPermissions and the FilePickerBuilder picker. Every picked
 * file comes back through onActivityResult, where it is wrapped as a FileMediaDetails list and
 * handed to the current fragment. Image selections first detour through ActivityCropImages,
 * sharing the list via the CreateFeedImageHolder singleton, and return with result code 1002.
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
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennenor.empoweredtls.databinding.ActivityCreateFeedBinding;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.utils.FileSelectionUtils;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.zennenor.empoweredtls.view.ActivityBase;
import com.tatamotors.learningbud.R;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivityCreateFeed extends ActivityBase {

    private ActivityCreateFeedBinding activityCreateFeedBinding;
    String permission_image;
    String permission_video;
    /**
     * Attached document URIs; the pre-P picker refuses to open while this holds one entry.
     */
    private ArrayList<Uri> selectedDocs = new ArrayList<>();
    /**
     * Always the most recently created composer fragment; result handling writes into this
     * instance.
     */
    private FragmentAddFeedText fragmentAddFeedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreateFeedBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_feed);
        // The fragment is created before the permission names are set, so nothing may read them
        // during this transaction.
        showAddTextFragment(null);
        // From API 33 images and video have separate read permissions. Below that, both fields
        // hold READ_EXTERNAL_STORAGE, so the two checks test the same permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission_image = Manifest.permission.READ_MEDIA_IMAGES;
            permission_video = Manifest.permission.READ_MEDIA_VIDEO;
        } else{
            permission_image = Manifest.permission.READ_EXTERNAL_STORAGE;
            permission_video = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    /**
     * Callbacks the composer fragment uses to reach this activity.
     */
    private CreateFeedCommunicationListener createFeedCommunicationListener = new CreateFeedCommunicationListener() {
        @Override
        public void onCreateFeedClick(ArrayList imageList) {
            // Builds a new fragment and replaces the current one; the imageList argument is not
            // handed to it.
            showAddTextFragment(imageList);
        }

        @Override
        public void onAddDocClicked() {
            initDocSelector();
        }

        @Override
        public void onCloseClick() {
            // Discard confirmation: Yes closes the dialog and finishes the activity, while Cancel
            // only closes the dialog.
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
            CustomAlertDialog discardDialog = new CustomAlertDialog(ActivityCreateFeed.this, modelAlertDialog);
            discardDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            discardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            discardDialog.setCancelable(true);
            discardDialog.setCanceledOnTouchOutside(true);
            discardDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    discardDialog.dismiss();
                    finish();
                }
            });
            discardDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                @Override
                public void onClick() {
                    discardDialog.dismiss();
                }
            });
            discardDialog.show();
        }
    };

    private void initDocSelector() {
        // From P the document picker needs both media permissions. If either is missing, image,
        // video and media-location access are requested together under code 4, and the picker is
        // not opened in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isStoragePermission() && isVideoPermission()) {
                onAddDocClicked();
            } else {
                ActivityCompat.requestPermissions(ActivityCreateFeed.this, new String[]{permission_image, permission_video, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
            }
        } else {
            pickDocClicked();
        }

    }
    private boolean isStoragePermission() {
        int result = ContextCompat.checkSelfPermission(ActivityCreateFeed.this, permission_image);
        return result == PackageManager.PERMISSION_GRANTED;

    }
    private boolean isVideoPermission() {
        int result = ContextCompat.checkSelfPermission(ActivityCreateFeed.this, permission_video);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void onAddDocClicked() {
        String[] mimeTypes =
                {
                        "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//Word Documents
                        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",//PowerPoint Files
                        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//Excel Files
                        "application/pdf"
                };
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 3);
    }

    /**
     * EasyPermissions calls this method again once the permission asked for with request code 3 is
     * granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(3)
    public void pickDocClicked() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onPickDoc();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_doc_picker),
                    3,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public void onPickDoc() {
        // One document per post: once selectedDocs holds a file, the picker is not opened again.
        if (this.selectedDocs.size() == 1) {
            Toast.makeText(this, "Cannot select more than 1 items", Toast.LENGTH_SHORT).show();
        } else {
            // The current selection is passed in and the count is capped at 1, so the picker
            // returns at most one document.
            FilePickerBuilder.Companion.getInstance().setMaxCount(1)
                    .setSelectedFiles(this.selectedDocs)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .pickFile(this);
        }
    }

    private void showAddTextFragment(List imageList) {
        fragmentAddFeedText = new FragmentAddFeedText();
        fragmentAddFeedText.setCreateFeedCommunicationListener(createFeedCommunicationListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.createFeedContainer, fragmentAddFeedText).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result codes, not request codes, pick the branch. RESULT_OK handles the two document
        // pickers, 1001 carries a media selection, and 1002 is what ActivityCropImages sets on
        // success.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                // 234 is the file picker's result. Its list replaces selectedDocs and only the first
                // item is used. An empty list throws on get(0) and ends in the catch below with
                // nothing attached.
                if (requestCode == 234 && data != null) {
                    this.selectedDocs = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    Uri src = this.selectedDocs.get(0);
                    String path = ContentUriUtils.INSTANCE.getFilePath(this, src);
                    uploadSelectedFile(src, path);
                } else if (requestCode == 3) {
                    if (data == null) {
                        return;
                    }

                    // The picked URI is recorded in selectedDocs before its path is resolved. If
                    // FileSelectionUtils returns null, getPath throws and the catch below reports
                    // the failure.
                    uri = data.getData();
                    this.selectedDocs.add(uri);
                    String path = FileSelectionUtils.getFilePathFromUri(this, uri).getPath();
                    uploadSelectedFile(uri, path);
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
            else if (resultCode==1001){
                processSelectedFiles(data);
            }
            else if (resultCode==1002){
                setCroppedImages();

            }
        } catch (Exception e) {
            // Restores an empty list when the picker returned no list, so later size checks in
            // onPickDoc do not throw.
            if (this.selectedDocs == null)
                this.selectedDocs = new ArrayList<>();
            Toast.makeText(this, "Unable to attach the selected file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When isImageSelection is false, the selected media go straight to the fragment. When it is
     * true, they are sent to the cropper first. A missing intent only shows the cancelled message.
     */
    private void processSelectedFiles(Intent data) {
        if (data!=null){
            ArrayList list = data.getParcelableArrayListExtra("selectedMediaFiles");
            boolean isImageSelection = data.getBooleanExtra("isImageSelection",false);
            if (!isImageSelection){
                fragmentAddFeedText.setMediaImageVideosToUpload(list);
                fragmentAddFeedText.refresh();
            }else {
                processImageFiles(list);
            }
        }else {
            Toast.makeText(this, getResources().getString(R.string.cancelled_text), Toast.LENGTH_SHORT).show();

        }
    }

    private void processImageFiles(ArrayList list) {
        // ActivityCropImages reads its images from this singleton rather than from the intent, so
        // the list must be stored before the activity starts.
        CreateFeedImageHolder.getInstance().setImageList(list);
        Intent intent = new Intent(this,ActivityCropImages.class);
        startActivityForResult(intent,1002);
    }

    private void setCroppedImages(){
        // Reads the same holder list back after cropping; the cropper stores its bitmaps through
        // addBitmapHolder on that holder.
        fragmentAddFeedText.setMediaImageVideosToUpload(CreateFeedImageHolder.getInstance().getImageList());
        fragmentAddFeedText.refresh();

    }

    /**
     * Wraps one picked document as a single-item upload list. The resolved path fills both the
     * absolute and relative path, and the name and MIME type are derived from it. The fragment's
     * media list is replaced, not extended.
     */
    private void uploadSelectedFile(Uri uri, String path) {
        List<FileMediaDetails> list = new ArrayList<>();
        FileMediaDetails fileMediaDetails = new FileMediaDetails();

        fileMediaDetails.setAbsolutePath(path);
        fileMediaDetails.setName(MediaFile.getFileTitle(path));
        fileMediaDetails.setContentURI(uri);
        fileMediaDetails.setRelativePath(path);
        fileMediaDetails.setMimeType(MediaFile.getMimeTypeForFile(path));
        fileMediaDetails.setAbsolutePath(path);
        list.add(fileMediaDetails);

        fragmentAddFeedText.setMediaImageVideosToUpload(list);
        fragmentAddFeedText.refresh();
    }

}
