/*
 * Loads the wall feed into a RecyclerView and refetches the whole list after each like, delete,
 * new post or return from comments. onCreateView sets up the role, API service and auth header,
 * wires the adapter to clickListeners, then calls getWallFeeds. Each like or delete funnels
 * through reloadCallback, which refetches on a 200. onDestroyView nulls the binding, so every
 * async callback checks it, and isAdded, before touching views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennenor.empoweredtls.adapter.AdapterWallContent;
import com.zennenor.empoweredtls.create_feed.ActivityCreateFeed;
import com.zennenor.empoweredtls.databinding.FragmentWallBinding;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityOnlineDocsOpener;
import com.zennenor.empoweredtls.view.ActivityWallFeedComments;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's wall tab: the social feed with likes, comments, deletes and documents, and the
 * prompt that opens the post composer. The list reloads after a post or a visit to the comments.
 */
public class WallFragment extends Fragment {

    /**
     * The signed-in user's role; AdapterWallContent hides comments from end users ("EU") when the
     * organisation restricts them.
     */
    public static String userRole = "";

    /**
     * These codes tell the composer's return apart from the comments' return in onActivityResult,
     * so they must differ.
     */
    private static final int REQUEST_CREATE_FEED = 110;
    private static final int REQUEST_COMMENTS = 111;

    private FragmentWallBinding fragmentWallBinding;
    private APIInterface courseBaseAPIService;
    private String access_token = "";
    /**
     * The adapter holds this same list, and getWallFeeds clears and refills it in place, so the
     * reference must never be replaced.
     */
    private List feedDetailsList = new ArrayList();
    private AdapterWallContent adapterWallContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentWallBinding = FragmentWallBinding.inflate(inflater, container, false);
        // Read from the "userrole" preferences with "" as default; the field is static so the
        // adapter can read it.
        userRole = getActivity().getSharedPreferences("userrole", Context.MODE_PRIVATE).getString("userrole", "");
        // Exceptions are only logged; if the login response is missing, access_token keeps its
        // empty value.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // The header is the token type, a space, then the token, e.g. "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter must exist before getWallFeeds, since its response handler notifies it.
        adapterWallContent = new AdapterWallContent(getActivity(), feedDetailsList);
        adapterWallContent.setClickListeners(clickListeners);
        fragmentWallBinding.recyclerWallFeeds.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentWallBinding.recyclerWallFeeds.setAdapter(adapterWallContent);

        fragmentWallBinding.textCreateFeed.setOnClickListener(view ->
                startActivityForResult(new Intent(getActivity(), ActivityCreateFeed.class), REQUEST_CREATE_FEED));

        // Runs on each view creation, so a recreated view always refetches.
        getWallFeeds();
        return fragmentWallBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The composer answers 110 once a post is published; comment counts may change on any
        // return from the comments.
        if ((requestCode == REQUEST_CREATE_FEED && resultCode == 110) || requestCode == REQUEST_COMMENTS) {
            getWallFeeds();
        }
    }

    private void getWallFeeds() {
        // When offline, it toasts and returns before the spinner shows, leaving the current list
        // as it is.
        if (!Connectivity.isConnected(getActivity())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            return;
        }
        fragmentWallBinding.progressWall.setVisibility(View.VISIBLE);
        // The fixed arguments 1 and 100 go with every call, and each response replaces the list
        // rather than appending to it.
        courseBaseAPIService.getWallFeeds(access_token, 1, 100).enqueue(new Callback<List<ModelWallFeedDetails>>() {
            @Override
            public void onResponse(Call<List<ModelWallFeedDetails>> call, Response<List<ModelWallFeedDetails>> response) {
                // The reply can arrive after onDestroyView or detach; the binding is null then, so
                // the method returns before touching views.
                if (fragmentWallBinding == null || !isAdded()) {
                    return;
                }
                fragmentWallBinding.progressWall.setVisibility(View.GONE);
                // The list is cleared before the status is checked, so a non-200 reply or a null
                // body leaves an empty list. For example, a 500 clears the posts and shows the "no
                // feeds" label.
                feedDetailsList.clear();
                if (response.code() == 200 && response.body() != null) {
                    feedDetailsList.addAll(response.body());
                }
                adapterWallContent.notifyDataSetChanged();
                fragmentWallBinding.textNoFeeds.setVisibility(feedDetailsList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<ModelWallFeedDetails>> call, Throwable t) {
                // On failure the old posts stay; only the spinner is hidden.
                if (fragmentWallBinding != null && isAdded()) {
                    fragmentWallBinding.progressWall.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Like and delete answer with a fresh list, so counts and icons come from the server.
     */
    private final Callback<ResponseBody> reloadCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (fragmentWallBinding == null || !isAdded()) {
                return;
            }
            // Only 200 counts as success; any other code, such as 204, toasts instead of
            // reloading.
            if (response.code() == 200) {
                // The full list is fetched again rather than patching one row, so like counts and
                // icons match the server.
                getWallFeeds();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Only isAdded is checked, because no binding is used, and getResources needs an
            // attached fragment.
            if (isAdded()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final AdapterWallContent.OnClickListeners clickListeners = new AdapterWallContent.OnClickListeners() {
        @Override
        public void onLaunchDocClickListener(List imageContents, int position) {
            // A null or empty list is ignored, and only the first content item is opened.
            if (imageContents == null || imageContents.isEmpty()) {
                return;
            }
            // Same base as the adapter uses for feed media.
            String location = StringUtils.removeStart(((ModelWallFeedContent) imageContents.get(0)).location, "\\");
            // The base depends on blobStorageStatus: the gadget client's base URL when it is set,
            // otherwise the non-blob content base. Location is appended as is.
            String filePath = SessionStore.blobStorageStatus ? ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + location : ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + location;
            Intent intent = new Intent(getActivity(), ActivityOnlineDocsOpener.class);
            intent.putExtra("docFilePath", filePath);
            startActivity(intent);
        }

        @Override
        public void onCommentFeedClickListener(ModelWallFeedDetails feedDetails, int position) {
            Intent intent = new Intent(getActivity(), ActivityWallFeedComments.class);
            // The id is narrowed to int here, as it is for the like and delete calls.
            intent.putExtra("feedID", (int) feedDetails.id);
            // Started for result, so onActivityResult reloads on any return, whatever the result
            // code.
            startActivityForResult(intent, REQUEST_COMMENTS);
        }

        @Override
        public void onLikeFeedClickListener(ModelWallFeedDetails feedDetails, int position, AppCompatImageView likeIcon, AppCompatTextView tvLikeCount) {
            // Offline taps are dropped silently; likeIcon and tvLikeCount are left alone, and the
            // reload redraws them.
            if (Connectivity.isConnected(getActivity())) {
                courseBaseAPIService.likeWallFeed(access_token, (int) feedDetails.id).enqueue(reloadCallback);
            }
        }

        @Override
        public void onDeleteFeedClickListener(ModelWallFeedDetails feedDetails, int position) {
            // A confirm dialog with Yes and Cancel and no neutral button.
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(true);
            alertModel.setAlertTitle(getResources().getString(R.string.delete));
            alertModel.setAlertMsg(getResources().getString(R.string.delete_y_n));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(true);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
            alertModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
            CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
            alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The transparent window background lets only the dialog's own layout show.
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog closes first, then the delete is sent; reloadCallback refreshes the list
            // on a 200.
            alert.setOnPositiveButtonClickListener(() -> {
                alert.dismiss();
                courseBaseAPIService.deleteWallFeed(access_token, (int) feedDetails.id).enqueue(reloadCallback);
            });
            alert.setOnNegativeButtonClickListener(alert::dismiss);
            alert.show();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here is what the null checks in the callbacks rely on to skip stale
        // replies.
        fragmentWallBinding = null;
    }
}
