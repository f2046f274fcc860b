/*
 * Shows the article categories returned by the server in a grid and opens the topics screen for a
 * tapped category. onCreateView binds the views, sets the host's toolbar title, and prepares the
 * Retrofit service and the authorization header from the session. It then either starts
 * getArticleList or shows a no-connection dialog. getArticleList shows the spinner and enqueues
 * the request; on a non-empty body it builds the grid and its adapter, whose click listener hands
 * the category id to launchArticleTopicsFragment. The host must be an InterestingArticleActivity
 * whose layout has an interestingArticleFrag container.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterInterestingArticle;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInterestingArticle extends Fragment {

    View rootView;
    AdapterInterestingArticle adapterInterestingArticle;
    @BindView(R.id.recycleArticleCategories)
    RecyclerView mRecycleInterestingArticle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noInterestingArticle)
    AppCompatTextView mNOInterestingArticle;
    private String access_token;
    private APIInterface gadgetBaseAPIService;

    /**
     * Fits as many 180 dp columns as the screen width allows and drops the remainder: a 1080 px
     * screen at density 3.0 is 360 dp, giving 2 columns; at density 2.0 it is 540 dp, giving 3.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        float detailsColumnSize = 180;
        int columns = (int) (dpWidth / detailsColumnSize);
        return columns;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_categories, container, false);
        // Fills the three @BindView fields from rootView; everything below, including the request
        // callback, relies on them.
        ButterKnife.bind(this, rootView);


        ((InterestingArticleActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.interesting_article));
        // The header is the token type, a space and the token, e.g. "Bearer" and "abc" give
        // "Bearer abc"; any exception while building the client or reading the session is caught
        // and ignored.
        try {
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
        }

        // Offline, no request is sent and the dialog is the only feedback.
        if (Connectivity.isConnected(getActivity())) {
            getArticleList();
        } else {
            showNoNetworkDialog();
        }
        return rootView;
    }


    private void getArticleList() {

        // Both callbacks hide the spinner, so it is visible only while the call is in flight.
        mProgressBar.setVisibility(View.VISIBLE);
        Call<List<ModelInterestingArticle>> call = gadgetBaseAPIService.getInterestingArticleList(access_token);
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on the
        // main thread, which is why the views are changed there directly.
        call.enqueue(new Callback<List<ModelInterestingArticle>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticle>> call, final Response<List<ModelInterestingArticle>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // A null or empty body, such as after an error status, shows the
                        // empty-state text instead of filling the grid.
                        if (response.body() != null && response.body().size() > 0) {
                            // The column count is computed for each response from the current
                            // screen width.
                            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), calculateNoOfColumns(getActivity()), GridLayoutManager.VERTICAL, false);
                            mRecycleInterestingArticle.setLayoutManager(layoutManager);

                            adapterInterestingArticle = new AdapterInterestingArticle(response.body(), getActivity());
                            mRecycleInterestingArticle.setAdapter(adapterInterestingArticle);

                            if (adapterInterestingArticle != null)
                                adapterInterestingArticle.setClickListener(new AdapterInterestingArticle.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticle model, int position) {
                                        // The item is looked up again in the response list by
                                        // position rather than taken from model, so position must
                                        // index the same list the adapter was built with.
                                        ModelInterestingArticle articleModel = response.body().get(position);
                                        launchArticleTopicsFragment(articleModel.getId());
                                    }
                                });
                        } else {
                            mNOInterestingArticle.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    new StringBuilder().append("Exception--> ").append(e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticle>> call, Throwable t) {
                // On a transport failure only the spinner is hidden; neither the grid nor the
                // empty-state text is shown.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the current screen with FragmentArticleTopics in the interestingArticleFrag
     * container with a slide animation, passing the category id under the key "articleId", which
     * the topics screen must read with the same key.
     */
    private void launchArticleTopicsFragment(int articleId) {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment newFragment = new FragmentArticleTopics();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        fragmentTransaction.replace(R.id.interestingArticleFrag, newFragment);
        bundle.putInt("articleId", articleId);
        // Arguments are attached before commit, which applies the transaction later, so the new
        // fragment sees them when it is created.
        newFragment.setArguments(bundle);
        // Putting the transaction on the back stack lets Back return to this grid.
        fragmentTransaction.addToBackStack("INTERESTING_ARTICLE");
        fragmentTransaction.commit();
    }

    /**
     * Builds an error-style dialog with only an OK button enabled.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));


        final CustomAlertDialog customAlertDialog = new

                CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().

                setBackgroundDrawable(new

                        ColorDrawable(Color.TRANSPARENT));
        // Back or an outside touch only closes the dialog; the activity is finished only when OK
        // is pressed.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                getActivity().finish();
            }
        });
        customAlertDialog.show();
    }


}
