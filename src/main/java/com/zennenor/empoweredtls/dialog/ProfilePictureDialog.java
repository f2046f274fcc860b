package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user preview, choose and upload a profile picture on behalf of ActivityMyProfile, whose
 * fields hold the state. userProfileBitmap is the picture currently shown, and
 * userProfileNewBitmap is the picture picked for upload. The camera button either requests read
 * permission with code 102 or opens an image chooser with code 101, and both results go to the
 * activity, not to this dialog. Upload sends the picked bitmap as a PNG data URI with the session
 * token and reverts the preview to userProfileBitmap on failure. onCreate must run before any
 * button works, because it binds the views and builds the token.
 */
public class ProfilePictureDialog extends Dialog {


    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.btnCamera)
    public LinearLayout mBtnCamera;
    @BindView(R.id.btnUpload)
    AppCompatButton mBtnUpload;

    @BindView(R.id.userProfileImage)
    public CircleImageView mUserProfileImage;
    @BindView(R.id.progressUpload)
    public ProgressBar mProgressUpload;


    /**
     * Typed as ActivityMyProfile because the dialog reads and writes its bitmap fields and uses
     * its API service and startActivityForResult.
     */
    private ActivityMyProfile mContext;
    private ModelProfile modelProfile;
    APIInterface userApiService;
    /**
     * Built in onCreate as the token type, a space, then the access token, for example "Bearer
     * abc". It is used both as the upload call's token and as the Authorization header when
     * loading the current picture.
     */
    String access_token;

    /**
     * Chosen once in onCreate from the running SDK level and checked on each camera click.
     */
    String permission;


    public ProfilePictureDialog(ActivityMyProfile context, ModelProfile modelProfile) {
        super(context);
        this.mContext = context;
        this.modelProfile = modelProfile;
    }

    /**
     * Sends the upload through the activity's userBaseAPIService. Retrofit on Android delivers the
     * callback on the main thread, so it touches views directly.
     */
    private void uploadProfilePicture(ModelPictureUpload pictureUpload) {

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();


        mContext.userBaseAPIService.uploadProfilePicture(access_token, pictureUpload).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The progress bar and upload button are swapped back first, whatever the
                    // outcome, so the user can retry.
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    if (null != response.body()) {
                        // Success needs both a non-null body and HTTP 200. The dialog then closes
                        // and shows the upload_success toast followed by the longer
                        // upload_profile_login toast.
                        if (response.raw().code() == 200) {
                            dismiss();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_profile_login), Toast.LENGTH_LONG).show();
                        } else {

                            // Clearing the picked bitmap means the next Upload tap asks for a new
                            // selection instead of resending the rejected one.
                            mContext.userProfileNewBitmap = null;
                            mUserProfileImage.setImageBitmap(mContext.userProfileBitmap);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        mContext.userProfileNewBitmap = null;
                        mUserProfileImage.setImageBitmap(mContext.userProfileBitmap);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Repeats the failure handling so that an exception from the view or resource
                    // calls still restores the button and the preview.
                    e.printStackTrace();
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    mContext.userProfileNewBitmap = null;
                    mUserProfileImage.setImageBitmap(mContext.userProfileBitmap);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    mContext.userProfileNewBitmap = null;
                    mUserProfileImage.setImageBitmap(mContext.userProfileBitmap);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_picture_dialog);

        ButterKnife.bind(this);
        userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // From API level 33 (TIRAMISU) images are read through READ_MEDIA_IMAGES; older levels
        // need READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;

        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;

        }


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Upload proceeds only when the activity holds a newly picked bitmap;
                    // otherwise the user is asked to choose one first.
                    if (null != mContext.userProfileNewBitmap) {
                        // Hiding the button while the request is in flight stops repeated taps
                        // from starting a second upload.
                        mProgressUpload.setVisibility(View.VISIBLE);
                        mBtnUpload.setVisibility(View.GONE);
                        ModelPictureUpload modelImageUpload = new ModelPictureUpload();
                        // The encoded string is prefixed so the server receives a data URI
                        // labelled as PNG.
                        modelImageUpload.setBase64String("data:image/png;base64," + CommonFunctions.convertImageToString(mContext.userProfileNewBitmap));
                        modelImageUpload.setCustomerName(SessionStore.ORG_NAME);
                        modelImageUpload.setUserId(modelProfile.getUserId());
                        uploadProfilePicture(modelImageUpload);
                    } else {
                        mProgressUpload.setVisibility(View.GONE);
                        mBtnUpload.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.selectProfilePic), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }
        });

        RequestOptions options = new RequestOptions().error(R.mipmap.profile_gray).placeholder(R.mipmap.profile_gray);

        // Loads the current picture from the profile-picture endpoint with the Authorization
        // header. If that request fails, Glide falls back to loading SessionStore.Avatar_Url.
        // profile_gray serves as the first request's placeholder and error image.
        Glide.with(mContext).applyDefaultRequestOptions(options).load(new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture", new LazyHeaders.Builder().addHeader("Authorization", access_token).build())).error(Glide.with(mContext).load(SessionStore.Avatar_Url)).into(mUserProfileImage);
        // A bitmap the activity already holds is set directly, so the dialog shows it right away.
        if (null != mContext.userProfileBitmap) {
            mUserProfileImage.setImageBitmap(mContext.userProfileBitmap);
        }

        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission, only the request with code 102 is made, and its result is
                // delivered to the activity.
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{permission}, 102);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser is started from the activity, so the picked image arrives in the
                    // activity's result handling with request code 101.
                    mContext.startActivityForResult(Intent.createChooser(intent, mContext.getResources().getString(R.string.selectProfile)), 101);
                }
            }
        });

    }
}
