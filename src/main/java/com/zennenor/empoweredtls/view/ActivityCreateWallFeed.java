/*
 * Lets the user write a caption, attach gallery images or a single video or document, and post
 * them together as a multipart upload. Each pick arrives in onActivityResult, which adds the
 * picked content URI to uri (the list the horizontal strip adapter draws) and records a resolved
 * local path in imagesToUploadList; a pick also disables the buttons of the other kinds.
 * postWallFeed turns each non-empty path into a fileForUpload part, adds the caption as a
 * text/plain body and sends both with the access token built in onCreate. A 200 reply clears the
 * strip and closes the screen.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.FileSelectionUtils;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.HorizontalRecyclerView;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the EasyPermissions callbacks for the pre-API-28 document path, which asks for
 * storage access through EasyPermissions under request code 3; the other buttons ask through
 * ActivityCompat under request code 4.
 */
public class ActivityCreateWallFeed extends ActivityBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.write_wall_post)
    AppCompatEditText editFeedCaption;
    @BindView(R.id.btn_add_photos)
    AppCompatButton buttonAddPhotos;
    @BindView(R.id.btn_add_videos)
    AppCompatButton buttonAddVideos;
    @BindView(R.id.btn_add_docs)
    AppCompatButton buttonAddDocs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Strip adapter; the system-document and SELECTED_DOCS results replace it with a new instance,
     * so its close listener must be registered again each time.
     */
    HorizontalRecyclerView horizontalImageAdapter;
    @BindView(R.id.recycleImageGridList)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.action_post_feed)
    AppCompatButton buttonPostFeed;
    ProgressDialog pDialog;
    /**
     * Content URIs of the picked items in pick order, handed to the strip adapter. Its size drives
     * the five-image cap and the one-document check in onPickDoc. The SELECTED_DOCS result
     * reassigns it to a new list, which is why the adapter is rebuilt there.
     */
    ArrayList uri = new ArrayList();
    private boolean isFileFound = true;
    private boolean anotherError = false;
    private boolean isMemAvail = true;

    /**
     * Permission names checked and requested for media picks; onCreate sets both to
     * READ_EXTERNAL_STORAGE below API 33 and to the separate image and video permissions from API
     * 33 on.
     */
    String permission_image;
    String permission_video;
    private String feedContentType = "";
    /**
     * Authorization value made of the token type and access token joined by one space, e.g. type T
     * and token X give "T X".
     */
    private String access_token = "";
    private String fileTobeUpload = "";
    /**
     * Retrofit service built in onCreate; it stays null if an earlier step of that try block
     * throws, and postWallFeed then ends in its catch with the failure toast.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Set only when the API 28+ system document picker is launched, and reset by the photo and
     * video buttons; on API 28+ postWallFeed then resolves paths through getFileFromCache, which
     * yields null for a missing file.
     */
    private boolean isDoc = false;
    /**
     * Local file paths to send as file parts. It stays null until the first pick. Image picks add
     * to it; other picks replace it.
     */
    private List imagesToUploadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wall_feed);
        // Binding has to come before any use of the annotated views below, including the toolbar
        // handed to setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // A failure here is swallowed and the rest of the block is skipped, so a missing action
        // bar also leaves the service and the token unset.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        } catch (Exception e) {

        }
        // The image and video results append to the uri list given here and then call
        // notifyDataSetChanged on this adapter.
        horizontalImageAdapter = new HorizontalRecyclerView(uri, feedContentType, this);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(horizontalImageAdapter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission_image = Manifest.permission.READ_MEDIA_IMAGES;
            permission_video = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permission_image = Manifest.permission.READ_EXTERNAL_STORAGE;
            permission_video = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // This listener drops the closed item's path from imagesToUploadList and refreshes the strip.
        horizontalImageAdapter.setCloseClickListener(new HorizontalRecyclerView.OnCloseItemClickListener() {
            @Override
            public void onCloseClickListener(Uri uri, int position) {
                try {
                    if (imagesToUploadList != null && position >= 0 && position < imagesToUploadList.size()) {
                        imagesToUploadList.remove(position);
                    }
                    horizontalImageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Without image permission, asks for image, video and media-location access under code 4
        // instead of opening the gallery.
        buttonAddPhotos.setOnClickListener((view) -> {
            isDoc = false;
            if (isStoragePermission()) {
                galleryClicked();
            } else {
                ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{permission_image, permission_video, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
            }
        });
        // Checks only the video permission; a granted pick comes back under request code 9.
        buttonAddVideos.setOnClickListener((view) -> {
            isDoc=false;
            if (isVideoPermission()) {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("video/*");
                startActivityForResult(Intent.createChooser(i, "Please pick a video"), 9);
            } else {
                ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{permission_image, permission_video, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
            }
        });
        // From API 28 the system document picker is used, gated on the image permission; below
        // that the file picker library is used behind a READ_EXTERNAL_STORAGE check through
        // EasyPermissions.
        buttonAddDocs.setOnClickListener((view) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (isStoragePermission()) {
                    isDoc = true;
                    onAddDocClicked();
                } else {
                    ActivityCompat.requestPermissions(ActivityCreateWallFeed.this, new String[]{permission_image, permission_video, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);

                }
            } else {
                pickDocClicked();
            }
        });
        // Refuses only when the caption is empty and no pick has ever created imagesToUploadList;
        // a list emptied by close taps still lets the post go ahead, and a caption of spaces
        // counts as filled.
        buttonPostFeed.setOnClickListener(view -> {
            try {
                if (editFeedCaption.getText().toString().equalsIgnoreCase("") && imagesToUploadList == null) {
                    Toast.makeText(this, "Please fill all information", Toast.LENGTH_SHORT).show();
                } else {
                    postWallFeed(imagesToUploadList);
                }
            } catch (Exception e) {
            }

        });

    }

    /**
     * Multiple selection is allowed, so several images come back as ClipData under request code 2.
     */
    private void galleryClicked() {
        if (isStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, 2);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission_image, permission_video}, 4);

        }
    }

    /**
     * Returns the file at the given path only if it exists, otherwise null; with null,
     * file.getName() in postWallFeed throws and its catch shows the failure toast.
     */
    private static File getFileFromCache(final String fileName) {
        final File file = new File(fileName);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Checks only permission_image; the photo and document buttons both rely on it.
     */
    private boolean isStoragePermission() {
        int storagePermissionCheck = ContextCompat.checkSelfPermission(this, permission_image);
        if (storagePermissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isVideoPermission() {
        int videoPermissionCheck = ContextCompat.checkSelfPermission(this, permission_video);
        if (videoPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void onAddDocClicked() {
        final String[] fileTypes =
                {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/pdf"};
        Intent intentDocs = new Intent();
        intentDocs.setType("*/*");
        intentDocs.addCategory(Intent.CATEGORY_OPENABLE);
        intentDocs.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intentDocs.setType("*/*");
        intentDocs.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
        startActivityForResult(intentDocs, 3);
    }

    /**
     * EasyPermissions runs this method again once code 3 is granted through it, so the picker
     * opens without another tap.
     */
    @AfterPermissionGranted(3)
    public void pickDocClicked() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onPickDoc();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker),
                    3, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    /**
     * Refuses when uri holds exactly one item; otherwise opens the file picker limited to one
     * document, preselecting what uri holds.
     */
    public void onPickDoc() {
        if (uri.size() == 1) {
            Toast.makeText(this, "Cannot select more than 1 items", Toast.LENGTH_SHORT).show();
        } else {
            FilePickerBuilder.Companion
                    .getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(uri)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .pickFile(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // System document result. The buttons are disabled before the null check, so an
                // empty result still leaves them off. imagesToUploadList is replaced by a list
                // holding only this path while uri is appended to, and a fresh adapter is built
                // over uri with the close listener set again.
                case 3:
                    try {
                        buttonAddVideos.setEnabled(false);
                        buttonAddPhotos.setEnabled(false);
                        if (data == null) {
                            return;
                        }
                        imagesToUploadList = new ArrayList<>();
                        Uri uriDoc = data.getData();
                        uri.add(uriDoc);
                        String docPath = FileSelectionUtils.getFilePathFromUri(this, uriDoc).getPath();
                        fileTobeUpload = docPath;
                        imagesToUploadList.add(docPath);

                        horizontalImageAdapter = new HorizontalRecyclerView(uri, feedContentType, this);
                        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                        horizontalRecyclerView.setAdapter(horizontalImageAdapter);

                        horizontalImageAdapter.setCloseClickListener(new HorizontalRecyclerView.OnCloseItemClickListener() {
                            @Override
                            public void onCloseClickListener(Uri uri, int position) {
                                try {
                                    if (imagesToUploadList != null && position >= 0 && position < imagesToUploadList.size()) {
                                        imagesToUploadList.remove(position);
                                    }
                                    horizontalImageAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                    break;
                // Gallery images: several arrive as ClipData, a single one through getData. Paths
                // are appended to earlier image picks rather than replacing them.
                case 2:
                    try {
                        buttonAddVideos.setEnabled(false);
                        buttonAddDocs.setEnabled(false);
                        if (null != data.getClipData()) {

                            if (imagesToUploadList == null) {
                                imagesToUploadList = new ArrayList<>();
                            }
                            int count = data.getClipData().getItemCount();

                            for (int i = 0; i < count; i++) {
                                // Each item that would take uri past five is skipped with its own
                                // toast; e.g. with 3 already in uri and 4 picked, 2 are added and
                                // 2 toasts appear.
                                if (uri.size() >= 5) {
                                    Toast.makeText(this, "You can't select more than 5 pictures.", Toast.LENGTH_SHORT).show();
                                } else {
                                    uri.add(data.getClipData().getItemAt(i).getUri());
                                    String imagePath = FileUtils.getPathFromUri(this, data.getClipData().getItemAt(i).getUri());
                                    fileTobeUpload = imagePath;
                                    imagesToUploadList.add(imagePath);
                                }
                            }


                        } else if (null != data.getData()) {

                            if (imagesToUploadList == null) {
                                imagesToUploadList = new ArrayList<>();
                            }
                            Uri imageData = data.getData();
                            String imagePath = FileUtils.getPathFromUri(this, imageData);
                            fileTobeUpload = imagePath;
                            imagesToUploadList.add(imagePath);

                            uri.add(imageData);
                        } else {
                            return;
                        }
                        try {
                            horizontalImageAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {

                    }
                    break;
                // Video: the list is replaced before the null check, so an empty result leaves an
                // empty list and the post button then goes ahead with no file. All three add
                // buttons are disabled, so no further pick can follow.
                case 9:
                    try {
                        buttonAddVideos.setEnabled(false);
                        buttonAddPhotos.setEnabled(false);
                        buttonAddDocs.setEnabled(false);
                        imagesToUploadList = new ArrayList<>();
                        if (data == null) {
                            return;
                        }
                        Uri videoData = data.getData();
                        String videoPath = FileUtils.getPathFromUri(this, videoData);
                        fileTobeUpload = videoPath;
                        imagesToUploadList.add(videoPath);
                        uri.add(videoData);

                        try {
                            horizontalImageAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {
                    }
                    break;
                // File picker documents: the SELECTED_DOCS list replaces uri outright and only its
                // first entry becomes the upload path. An empty or absent list throws inside the
                // try and is swallowed, leaving the buttons disabled. Since uri is now a new list,
                // the adapter and its close listener are rebuilt.
                case 234:
                    try {
                        buttonAddVideos.setEnabled(false);
                        buttonAddPhotos.setEnabled(false);
                        imagesToUploadList = new ArrayList<>();

                        uri = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        Uri uriDoc = (Uri) uri.get(0);
                        String docPath = ContentUriUtils.INSTANCE.getFilePath(this, uriDoc);
                        fileTobeUpload = docPath;
                        imagesToUploadList.add(docPath);

                        horizontalImageAdapter = new HorizontalRecyclerView(uri, feedContentType, this);
                        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                        horizontalRecyclerView.setAdapter(horizontalImageAdapter);

                        horizontalImageAdapter.setCloseClickListener(new HorizontalRecyclerView.OnCloseItemClickListener() {
                            @Override
                            public void onCloseClickListener(Uri uri, int position) {
                                try {
                                    if (imagesToUploadList != null && position >= 0 && position < imagesToUploadList.size()) {
                                        imagesToUploadList.remove(position);
                                    }
                                    horizontalImageAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                    break;
            }

        } else {
            // Only a cancel gets a toast; other non-OK codes pass silently.
            try {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the screen stays blocked until a callback or the catch
     * dismisses it.
     */
    private void postWallFeed(List filesToBeUploaded) {
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();

            List<MultipartBody.Part> parts = null;
            parts = new ArrayList<>();
            // A null list, meaning nothing was ever picked, sends null parts; an empty list sends
            // an empty one.
            if (filesToBeUploaded != null) {
                for (int i = 0; i < filesToBeUploaded.size(); i++) {
                    String path = (String) filesToBeUploaded.get(i);
                    if (path != null && path.length() > 0) {
                        File file;
                        RequestBody fileBody;
                        // Below API 28, and for non-document picks, the path is used directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (isDoc) {
                                file = getFileFromCache(path);
                            } else {
                                file = new File(path);
                            }
                        } else {
                            file = new File(path);
                        }
                        // Content type is guessed from the file extension, e.g. "photo.jpg" gives
                        // "image/jpeg", or unset when it is unknown.
                        String contentType = URLConnection.guessContentTypeFromName(file.getName());
                        // A null media type leaves the part without a content type.
                        fileBody = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, file
                        );
                        // Every file goes under the same part name, fileForUpload, with its own
                        // file name.
                        parts.add(MultipartBody.Part.createFormData("fileForUpload", file.getName(), fileBody));
                    } else {
                        continue;
                    }
                }

            } else {
                parts = null;
            }
            // The caption is sent as is, possibly empty, as a text/plain body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), editFeedCaption.getText().toString());
            Call call = courseBaseAPIService.postWallFeed(access_token, parts, requestBody);
            // Retrofit delivers these callbacks on the main thread on Android, so toasts and view
            // updates are allowed here.
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        pDialog.dismiss();
                        // Only exactly 200 counts as success; other codes, including other 2xx
                        // ones, get the generic failure toast unless they are 412.
                        if (response.code() == 200) {
                            Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.file_uploading_successfully_text), Toast.LENGTH_SHORT).show();
                            editFeedCaption.setText("");
                            // The size is read before clearing so the adapter is told how many
                            // rows went away.
                            int size = uri.size();
                            uri.clear();
                            horizontalImageAdapter.notifyItemRangeRemoved(0, size);
                            buttonAddDocs.setEnabled(true);
                            buttonAddPhotos.setEnabled(true);
                            buttonAddVideos.setEnabled(true);
                            finish();
                        } else if (response.code() == 412) {
                            Toast.makeText(ActivityCreateWallFeed.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload_text), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        pDialog.dismiss();
                        Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload_text), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload_text), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload_text), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Opens the app settings dialog if any denied permission is permanently denied; otherwise the
     * buttons simply ask again on the next tap.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }

    }
}
