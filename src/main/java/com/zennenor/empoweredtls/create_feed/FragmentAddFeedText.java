/*
 * A fragment screen for writing a feed post. It shows the user's name and picture, a caption box
 * and a grid of picked media, then sends the caption and the files together as one multipart
 * request. The host must call setCreateFeedCommunicationListener before the close or document
 * buttons are tapped. It must also call setMediaImageVideosToUpload before onCreateView or refresh
 * for the grid to show items. A 200 reply clears CreateFeedImageHolder and ends the activity with
 * result 110.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.databinding.FragmentAddFeedTextBinding;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAddFeedText extends Fragment {
    private FragmentAddFeedTextBinding fragmentAddFeedTextBinding;
    private APIInterface courseBaseAPIService;
    /**
     * Built in init as token type, a space, then the token. It is sent as the Authorization header
     * for both the post and the profile picture.
     */
    private String access_token = "";
    private ModelUserDetails modelUserDetails;
    private CreateFeedCommunicationListener createFeedCommunicationListener;

    private AdapterFilesGrid adapterFilesGrid;
    /**
     * A raw list whose items are cast to FileMediaDetails when posting. Null means no file parts
     * are built at all.
     */
    private List fileMediaImageVideosToUpload;

    /**
     * Writes the bitmap as PNG into the cache directory under the given name, replacing any
     * earlier file of that name. Returns null if the file cannot be written.
     */
    private File getFileFromBitmap(Bitmap bitmap, String filename) {
        File file = null;
        try {
            // The name comes straight from the caller, so two items with the same name share one
            // cache file.
            file = new File(getContext().getCacheDir(), filename);
            // Returns false when the file already exists; the FileOutputStream below then
            // truncates it, so earlier contents are replaced.
            file.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                fos.write(bitmapdata);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // The finally block still closes the stream before this null is returned.
                return null;
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    private void init() {
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads SessionStore.modelLoginResponse, so login must have stored it before this
        // fragment's view is created.
        access_token = (SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token());
    }

    private void initAdapter() {
        // A null or empty list leaves the grid without an adapter. Each call otherwise builds a
        // new adapter and layout manager.
        if (fileMediaImageVideosToUpload != null && fileMediaImageVideosToUpload.size() > 0) {
            adapterFilesGrid = new AdapterFilesGrid(getContext(), fileMediaImageVideosToUpload, mediaClickListener);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            fragmentAddFeedTextBinding.selectedMediaList.setLayoutManager(gridLayoutManager);
            fragmentAddFeedTextBinding.selectedMediaList.setAdapter(adapterFilesGrid);
        }
    }

    /**
     * A tap shows the item's name; a long press does nothing.
     */
    private MediaClickListener mediaClickListener = new MediaClickListener() {
        @Override
        public void onItemClick(FileMediaDetails details) {
            Toast.makeText(getActivity(), details.getName(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onItemLongClick(FileMediaDetails details) {
        }
    };

    private void initProfile() {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);
        // Uses the same Authorization header. If this load fails, SessionStore.Avatar_Url is
        // tried. The gray profile image serves as placeholder and error image.
        GlideUrl glideUrl = new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                new LazyHeaders.Builder()
                        .addHeader("Authorization", access_token)
                        .build());
        Glide.with(getActivity())
                .applyDefaultRequestOptions(requestOptions).load(glideUrl)
                .error(Glide.with(getActivity()).load(SessionStore.Avatar_Url))
                .into(fragmentAddFeedTextBinding.userProfileImage);
        // Assumes SessionStore.modelUserDetails has been set; getUserName is called on it
        // directly.
        modelUserDetails = SessionStore.modelUserDetails;
        fragmentAddFeedTextBinding.userName.setText(modelUserDetails.getUserName());
    }

    private void initView() {
        // The uploading flag is set true on Send and back to false on every outcome of
        // postWallFeed.
        fragmentAddFeedTextBinding.setUploading(false);
        fragmentAddFeedTextBinding.btnClose.setOnClickListener(view1 -> createFeedCommunicationListener.onCloseClick());
        fragmentAddFeedTextBinding.btnEnter.setOnClickListener(view1 -> {
            fragmentAddFeedTextBinding.setUploading(true);
            // The caption is sent as typed, so an empty box still posts.
            postWallFeed(fragmentAddFeedTextBinding.editCaption.getText().toString());
        });

        fragmentAddFeedTextBinding.addImage.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), ActivitySelectMediaFeed.class);
            intent.putExtra("isImageSelectionDefault", true);
            // Image and video buttons open the same picker with request code 1000. The extra only
            // picks which kind is selected by default.
            startActivityForResult(intent, 1000);
        });

        fragmentAddFeedTextBinding.addVideo.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), ActivitySelectMediaFeed.class);
            intent.putExtra("isImageSelectionDefault", false);
            startActivityForResult(intent, 1000);
        });

        fragmentAddFeedTextBinding.addDocument.setOnClickListener(view1 -> createFeedCommunicationListener.onAddDocClicked());
    }

    private void postWallFeed(String inputMsg) {
        try {
            CreateFeedImageHolder imageHolder =
                    CreateFeedImageHolder.getInstance();

            RequestBody fileRequestBody;
            // Stays null when no list was set. With a list whose items all produce no body, it
            // becomes an empty list.
            List<MultipartBody.Part> fileToUpload = null;
            if (fileMediaImageVideosToUpload != null) {
                fileToUpload = new ArrayList<>();
                for (int i = 0; i < fileMediaImageVideosToUpload.size(); i++) {
                    FileMediaDetails mediaDetails =
                            (FileMediaDetails) fileMediaImageVideosToUpload.get(i);
                    String filePath = mediaDetails.getAbsolutePath();
                    fileRequestBody = null;
                    String name = "";
                    // A cropped bitmap held for the item takes precedence over its original file
                    // path.
                    if (imageHolder.getCroppedBitmapForFile(mediaDetails) == null) {
                        if (filePath != null && filePath.length() > 0) {
                            File file = new File(filePath);
                            // Guessed from the extension, e.g. "photo.jpg" gives image/jpeg. An
                            // unknown extension gives null, and the part is sent with no media
                            // type.
                            String contentType = URLConnection.guessContentTypeFromName(file.getName());
                            fileRequestBody = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, file);
                            name = file.getName();
                        }
                    } else {
                        File file = getFileFromBitmap(imageHolder.getCroppedBitmapForFile(mediaDetails), mediaDetails.getName());
                        // skipped when the bitmap could not be saved to a file
                        if (file != null) {
                            fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
                            name = file.getName();
                        }
                    }
                    // Items with neither a cropped bitmap nor a usable path, or whose bitmap
                    // failed to save, are left out.
                    if (fileRequestBody != null) {
                        // Every part uses the same form field name, so the files arrive as a
                        // repeated field.
                        fileToUpload.add(MultipartBody.Part
                                .createFormData("fileForUpload", name, fileRequestBody));
                    }
                }
            }

            RequestBody captionRequestBody = RequestBody.create(MediaType.parse("text/plain"),
                    inputMsg);
            // An effectively final copy so the callback can read it.
            List finalFileUploadList = fileToUpload;
            Call call = courseBaseAPIService.postWallFeed(access_token, fileToUpload, captionRequestBody);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        fragmentAddFeedTextBinding.setUploading(false);
                        // The message depends on whether any file part was sent. Two images give
                        // "File uploaded", while none gives "Post published".
                        if (response.code() == 200) {
                            if (finalFileUploadList != null && finalFileUploadList.size() > 0) {
                                Toast.makeText(getActivity(), "File uploaded successfully...", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Post published successfully...", Toast.LENGTH_SHORT).show();
                            }
                            // Clearing the holder keeps cropped bitmaps from carrying into the
                            // next post. The result is set before finish so the caller receives
                            // 110.
                            CreateFeedImageHolder.reset();
                            getActivity().setResult(110);
                            getActivity().finish();
                        } else if (response.code() == 412) {
                            Toast.makeText(getActivity(), R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                        // Any exception while handling the reply falls back to the generic failure
                        // message.
                        fragmentAddFeedTextBinding.setUploading(false);
                        Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Reached on network or conversion errors; the uploading flag is cleared here
                    // too.
                    fragmentAddFeedTextBinding.setUploading(false);
                    Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception ex) {
            // Catches errors thrown while building the request, such as a list item that is not a
            // FileMediaDetails.
            fragmentAddFeedTextBinding.setUploading(false);
            Toast.makeText(getActivity(), "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the init methods. init must run before initProfile, which
        // needs access_token.
        fragmentAddFeedTextBinding = FragmentAddFeedTextBinding.inflate(inflater, container, false);
        init();
        initView();
        initAdapter();
        initProfile();
        return fragmentAddFeedTextBinding.getRoot();
    }

    /**
     * Rebuilds the grid from the list last passed to setMediaImageVideosToUpload.
     */
    public void refresh() {
        initAdapter();
    }

    public void setCreateFeedCommunicationListener(CreateFeedCommunicationListener listener) {
        this.createFeedCommunicationListener = listener;
    }

    public void setMediaImageVideosToUpload(List fileMediaImageVideosToUpload) {
        // The list is stored by reference and read later by both the grid and the upload.
        this.fileMediaImageVideosToUpload = fileMediaImageVideosToUpload;
    }
}
