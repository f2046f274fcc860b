/*
 * Shows a ranked leaderboard and the signed-in user's own rank, both fetched with Retrofit using
 * an authorization string built from the stored login response. onCreate binds the views, sets up
 * the toolbar and the filter dialog, and then checks the connection. When online, it creates the
 * shared list and its adapter before it starts both requests. When offline, it shows an alert
 * whose OK button closes the screen. The filter dialog calls back into goClickListener, which
 * stores the chosen column and page size and runs the list request again. List responses refill
 * the one list the adapter holds, while a failure of either request shows a toast and finishes the
 * activity.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterLeaderBoard;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.LeadershipFilterDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends ActivityBase implements LeadershipFilterDialog.OnGoClickListener {

    /**
     * Number of ranks asked for. Every unfiltered list request resets it to 10, and the filter
     * dialog's page size overwrites it. getMyRank also sends whatever value it holds at that
     * moment.
     */
    private int PAGE_SIZE = 10;
    APIInterface userBaseAPIService;
    /**
     * Token type and access token joined by one space, so type T and token X give "T X". Both
     * requests send this string as their authorization argument.
     */
    private String access_token;
    /**
     * Created when online at start, or on the first list response. The adapter keeps this same list
     * object, so responses must change it in place rather than assign a new list.
     */
    private List leaderBoardList;
    /**
     * First entry of the latest my-rank response; its name, rank and points fill the pinned row.
     */
    private ModelLeaderBoard myLeaderBoard;
    private AdapterLeaderBoard adapterLeaderBoard;
    /**
     * Set to true once the filter dialog's Go is pressed and never cleared here. Later list
     * requests therefore keep the dialog's page size instead of resetting it to 10.
     */
    private boolean isFilteredRequest = false;
    /**
     * Column name sent with every list request; it stays empty until a filter is applied.
     */
    private String filterAttribute="";
    /**
     * Created once in onCreate and shown again each time the filter icon is tapped.
     */
    LeadershipFilterDialog leadershipFilterDialog;

    /**
     * ButterKnife.bind in onCreate fills this field and the other bound fields below it; each is
     * null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noLeaderBoardList)
    AppCompatTextView mNoLeaderBoardList;

    @BindView(R.id.recycleLeaderBoardList)
    RecyclerView mRecycleLeaderBoardList;

    @BindView(R.id.profileImage)
    CircleImageView mMyProfileImage;

    @BindView(R.id.rankVal)
    AppCompatTextView mMyRankVal;

    @BindView(R.id.name)
    AppCompatTextView mMyName;

    @BindView(R.id.points)
    AppCompatTextView mMyPoints;

    @BindView(R.id.myRankLayout)
    RelativeLayout mMyRankLayout;

    @BindView(R.id.action_filter_leadership)
    AppCompatImageView mActionFilterLeadership;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ButterKnife.bind(this);

        // When the static switch is on, FLAG_SECURE keeps this window out of screenshots and
        // screen recordings.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null. The empty catch lets the screen carry on without
        // the up arrow in that case.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {

        }

        // Must exist before getLeaderBoard or getMyRank run, because both send their calls through
        // it.
        userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        // Requires SessionStore.modelLoginResponse to be set already; both requests reuse this
        // string unchanged.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " "+SessionStore.modelLoginResponse.getAccess_token();

        setListener();

        // The dialog is built and its callback registered before any tap can reach
        // showLeaderFilterDialog.
        leadershipFilterDialog = new LeadershipFilterDialog(this);
        leadershipFilterDialog.registerOnGoClickListener(this);

        // The list, the adapter and both requests are set up only when online. The two requests
        // run at the same time and may finish in either order.
        if (Connectivity.isConnected(LeaderBoardActivity.this)) {

            // Created before setLeaderboardAdaper so the adapter receives this exact list object,
            // which later responses fill in place.
            leaderBoardList = new ArrayList();

            setLeaderboardAdaper();

            getLeaderBoard();

            getMyRank();

        } else {

            // Offline path with only a positive button enabled. leaderBoardList stays null here,
            // so a list response after a filter is applied would create the list and its adapter.
            final ModelAlertDialog modelAlertDialogNoInternet = new ModelAlertDialog();
            modelAlertDialogNoInternet.setSuccess(false);
            modelAlertDialogNoInternet.setInfo(false);
            modelAlertDialogNoInternet.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialogNoInternet.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialogNoInternet.setPositiveEnabled(true);
            modelAlertDialogNoInternet.setNegativeEnabled(false);
            modelAlertDialogNoInternet.setNeutralEnabled(false);
            modelAlertDialogNoInternet.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialogNoInternet = new CustomAlertDialog(LeaderBoardActivity.this, modelAlertDialogNoInternet);
            customAlertDialogNoInternet.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The transparent window background lets the custom dialog layout draw its own shape.
            customAlertDialogNoInternet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside tap only closes the alert and leaves the empty screen open, while
            // OK also finishes the activity.
            customAlertDialogNoInternet.setCancelable(true);
            customAlertDialogNoInternet.setCanceledOnTouchOutside(true);
            customAlertDialogNoInternet.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialogNoInternet.dismiss();
                    finish();
                }
            });
            customAlertDialogNoInternet.show();

        }

    }

    // API to get leaderboard list.
    private void getLeaderBoard() {

        ModelLeaderBoardRequest<String> modelLeaderBoardRequest;

        // Both branches build the same empty request. The only difference is that the unfiltered
        // branch first resets PAGE_SIZE to 10.
        if(isFilteredRequest){

            modelLeaderBoardRequest = new ModelLeaderBoardRequest();

        }else{

            PAGE_SIZE = 10;

            modelLeaderBoardRequest = new ModelLeaderBoardRequest();

        }

        // filterAttribute is empty unless a filter was applied, and the house code is always sent
        // empty.
        modelLeaderBoardRequest.setRanks(PAGE_SIZE);
        modelLeaderBoardRequest.setConfiguredColumnName(filterAttribute);
        modelLeaderBoardRequest.setHouseCode("");

        Call<List<ModelLeaderBoard>> callLeaderBoard = userBaseAPIService.getTopRanks(access_token, modelLeaderBoardRequest);

        // Only onResponse hides the progress bar. onFailure finishes the activity instead.
        mProgressBar.setVisibility(View.VISIBLE);

        // On Android, Retrofit runs these callbacks on the main thread, so they can change the
        // views directly.
        callLeaderBoard.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, final Response<List<ModelLeaderBoard>> response) {

                try {

                            mProgressBar.setVisibility(View.GONE);

                            // A null body, as Retrofit returns for an error status, and an empty
                            // list both hide the list and show the no-data text.
                            if (response.body() != null) {

                                if (response.body().size() > 0) {

                                    mRecycleLeaderBoardList.setVisibility(View.VISIBLE);

                                    mNoLeaderBoardList.setVisibility(View.GONE);

                                    // Handles a start while offline, when onCreate never made the
                                    // list; creating the adapter here binds it to the new list.
                                    if (leaderBoardList == null) {

                                        leaderBoardList = new ArrayList();

                                        setLeaderboardAdaper();

                                    }

                                    // Clearing and then adding keeps the list object the adapter
                                    // holds. For example, 10 old rows followed by a response of 5
                                    // leaves exactly the 5 new rows.
                                    leaderBoardList.clear();

                                    leaderBoardList.addAll(response.body());

                                    if (adapterLeaderBoard != null) {

                                        adapterLeaderBoard.notifyDataSetChanged();

                                    }

                                } else {

                                    mRecycleLeaderBoardList.setVisibility(View.GONE);

                                    mNoLeaderBoardList.setVisibility(View.VISIBLE);

                                }

                            } else {

                                mRecycleLeaderBoardList.setVisibility(View.GONE);

                                mNoLeaderBoardList.setVisibility(View.VISIBLE);

                            }
                        }
                 catch(Exception e){
                    // Any exception while updating the views is printed and the screen stays as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {

                try {
                      // A network or conversion failure closes the whole screen, not just the
                      // list.
                      Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                      finish();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    // API to get users rank.
    private void getMyRank() {

        // Sends the current PAGE_SIZE but always an empty column name, so the user's own rank
        // ignores any filter. Only onCreate calls this method, so applying a filter does not
        // refresh it.
        ModelLeaderBoardRequest<String> modelLeaderBoardRequest = new ModelLeaderBoardRequest();

        modelLeaderBoardRequest.setRanks(PAGE_SIZE);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode("");

        Call<List<ModelLeaderBoard>> callMyRank = userBaseAPIService.getMyRank(access_token, modelLeaderBoardRequest);

        callMyRank.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, final Response<List<ModelLeaderBoard>> response) {

                try {

                            if (response.body() != null) {

                                if (response.body().size() > 0) {

                                    mMyRankLayout.setVisibility(View.VISIBLE);


                                    // Only the first entry is used as the signed-in user's row;
                                    // any further entries are ignored.
                                    myLeaderBoard = response.body().get(0);

                                    mMyName.setText(myLeaderBoard.getUserName());

                                    mMyRankVal.setText(String.valueOf(myLeaderBoard.getRank()));

                                    mMyPoints.setText(String.valueOf(myLeaderBoard.getTotalPoint()));

                                    // profile_gray is shown while the image loads and also when
                                    // the load fails.
                                    RequestOptions options = new RequestOptions()
                                            .error(R.mipmap.profile_gray)
                                            .placeholder(R.mipmap.profile_gray);

                                    RequestBuilder<Drawable> requestBuilder;

                                    // A non-empty picture path is appended to one of two bases,
                                    // chosen by SessionStore.blobStorageStatus. A null or empty
                                    // path loads SessionStore.Avatar_Url instead.
                                    if(myLeaderBoard.getProfilePicture()!=null && !myLeaderBoard.getProfilePicture().isEmpty()){

                                            if(myLeaderBoard.getProfilePicture().length()>0) {

                                                if(SessionStore.blobStorageStatus) {

                                                    // The prefix is the baseUrl of a different Retrofit
                                                    // client from the one that makes the API calls,
                                                    // followed directly by the picture path.
                                                    requestBuilder = Glide.with(LeaderBoardActivity.this)
                                                            .applyDefaultRequestOptions(options)
                                                            .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + myLeaderBoard.getProfilePicture());

                                                    requestBuilder.into(mMyProfileImage);

                                                }else{

                                                    requestBuilder = Glide.with(LeaderBoardActivity.this)
                                                            .applyDefaultRequestOptions(options)
                                                            .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + myLeaderBoard.getProfilePicture());

                                                    requestBuilder.into(mMyProfileImage);
                                                }

                                        } else {
                                            return;
                                        }

                                            }else{

                                                requestBuilder = Glide.with(LeaderBoardActivity.this)
                                                                            .applyDefaultRequestOptions(options)
                                                                                .load(SessionStore.Avatar_Url);

                                                    requestBuilder.into(mMyProfileImage);
                                            }

                                } else {

                                    // An empty or null body hides the whole pinned row, image
                                    // included.
                                    mMyRankLayout.setVisibility(View.GONE);
                                }

                            } else {

                                mMyRankLayout.setVisibility(View.GONE);

                            }
                        }
                 catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {

                try {
                    Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Twenty-five relative image paths, m1 to m25, kept in a public static array that other
     * classes can read.
     */
    public static String[] MaleAvatar = {
            "/assets/img/profilePicture/male/m1.png",
            "/assets/img/profilePicture/male/m2.png",
            "/assets/img/profilePicture/male/m3.png",
            "/assets/img/profilePicture/male/m4.png",
            "/assets/img/profilePicture/male/m5.png",
            "/assets/img/profilePicture/male/m6.png",
            "/assets/img/profilePicture/male/m7.png",
            "/assets/img/profilePicture/male/m8.png",
            "/assets/img/profilePicture/male/m9.png",
            "/assets/img/profilePicture/male/m10.png",
            "/assets/img/profilePicture/male/m11.png",
            "/assets/img/profilePicture/male/m12.png",
            "/assets/img/profilePicture/male/m13.png",
            "/assets/img/profilePicture/male/m14.png",
            "/assets/img/profilePicture/male/m15.png",
            "/assets/img/profilePicture/male/m16.png",
            "/assets/img/profilePicture/male/m17.png",
            "/assets/img/profilePicture/male/m18.png",
            "/assets/img/profilePicture/male/m19.png",
            "/assets/img/profilePicture/male/m20.png",
            "/assets/img/profilePicture/male/m21.png",
            "/assets/img/profilePicture/male/m22.png",
            "/assets/img/profilePicture/male/m23.png",
            "/assets/img/profilePicture/male/m24.png",
            "/assets/img/profilePicture/male/m25.png"
    };

    /**
     * Twenty-five relative image paths, f1 to f25, laid out the same way as MaleAvatar.
     */
    public static String[] FemaleAvatar = {
            "/assets/img/profilePicture/female/f1.png",
            "/assets/img/profilePicture/female/f2.png",
            "/assets/img/profilePicture/female/f3.png",
            "/assets/img/profilePicture/female/f4.png",
            "/assets/img/profilePicture/female/f5.png",
            "/assets/img/profilePicture/female/f6.png",
            "/assets/img/profilePicture/female/f7.png",
            "/assets/img/profilePicture/female/f8.png",
            "/assets/img/profilePicture/female/f9.png",
            "/assets/img/profilePicture/female/f10.png",
            "/assets/img/profilePicture/female/f11.png",
            "/assets/img/profilePicture/female/f12.png",
            "/assets/img/profilePicture/female/f13.png",
            "/assets/img/profilePicture/female/f14.png",
            "/assets/img/profilePicture/female/f15.png",
            "/assets/img/profilePicture/female/f16.png",
            "/assets/img/profilePicture/female/f17.png",
            "/assets/img/profilePicture/female/f18.png",
            "/assets/img/profilePicture/female/f19.png",
            "/assets/img/profilePicture/female/f20.png",
            "/assets/img/profilePicture/female/f21.png",
            "/assets/img/profilePicture/female/f22.png",
            "/assets/img/profilePicture/female/f23.png",
            "/assets/img/profilePicture/female/f24.png",
            "/assets/img/profilePicture/female/f25.png"
    };

    /**
     * Must run after leaderBoardList exists, because the adapter keeps the reference it is given
     * here. Calling it again replaces both the layout manager and the adapter.
     */
    private void setLeaderboardAdaper() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(LeaderBoardActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecycleLeaderBoardList.setLayoutManager(layoutManager);

        adapterLeaderBoard = new AdapterLeaderBoard(LeaderBoardActivity.this, leaderBoardList);
        mRecycleLeaderBoardList.setAdapter(adapterLeaderBoard);
    }


    /**
     * Set Listeners
     */
    private void setListener(){

        // The filter icon works even after an offline start, and it then leads to the first list
        // request.
        mActionFilterLeadership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLeaderFilterDialog();

            }
        });

    }


    /**
     * Show Leader Filter Dialog when user clicks on Filter button
     */
    private void showLeaderFilterDialog(){

        // The dialog is not cancelable, so only its own controls close it, for example Go through
        // goClickListener. An exception from show is printed and ignored.
        try {

            leadershipFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            leadershipFilterDialog.setCancelable(false);
            leadershipFilterDialog.setCanceledOnTouchOutside(false);
            leadershipFilterDialog.show();

        } catch (Exception e) {
         e.printStackTrace();
        }

    }

    /**
     * Called by the filter dialog with a column name and a page size. It dismisses the dialog only
     * while the dialog is showing and the activity is not finishing, then requests the list again.
     * For example, a pageSize of 25 makes this request and every later list request ask for 25
     * ranks.
     */
    @Override
    public void goClickListener(String filterAttribute, int pageSize) {

        if(leadershipFilterDialog.isShowing() && !isFinishing()){

            leadershipFilterDialog.dismiss();

        }

        isFilteredRequest = true;

        this.PAGE_SIZE = pageSize;

        this.filterAttribute = filterAttribute;

        getLeaderBoard();

    }


}
