/*
 * Shows a paged list of ILT course schedules fetched from the course service and opens
 * ILTScheduleList for a tapped entry. onCreate binds the views, builds the API client and auth
 * header, and calls getList. getList checks connectivity, then lets getILTCourseList request the
 * page in index. Each non-empty reply is appended to one shared list that the adapter displays,
 * and the adapter's load-more callback advances index and calls getList again. filterList restarts
 * from page one and, through requestGeneration, discards replies still in flight. The static
 * filter, search and showdata values feed every request and are reset in onDestroy.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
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

import com.zennenor.empoweredtls.adapter.AdapterILTCourseDetail;
import com.zennenor.empoweredtls.adapter.OnLoadMoreListener;
import com.zennenor.empoweredtls.dialog.CourseAttedanceFilterDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelScheduleILTRequest;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTCourseList extends ActivityBase {
    /**
     * Built in onCreate; stays null if building the client or the token fails there.
     */
    APIInterface courseBaseAPIService;

    @BindView(R.id.recycleILTCourses)
    RecyclerView mRecycleILTCourses;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noILTCourse)
    AppCompatTextView mNoILTCourse;
    @BindView(R.id.filterCourses)
    AppCompatImageView filterCourses;
    /**
     * Authorization value sent with each request: the token type and the token joined by one
     * space.
     */
    String access_token;
    /**
     * Sent on each request as the string "true" or "false". It is static, so it is shared by every
     * instance and kept until onDestroy resets it.
     */
    public static boolean showdata = false;

    /**
     * index is the page number sent with the next request; it starts at 1 and is raised by one per
     * load-more. pageSize, 10, is sent with every request.
     */
    int index = 1;
    int pageSize = 10;
    /**
     * Raised by filterList so responses to requests sent before it are ignored.
     */
    int requestGeneration = 0;
    /**
     * The string "null" marks no value: a request carries filter or search only when the value is
     * neither empty nor "null". Both are static and outlive the activity until onDestroy restores
     * "null".
     */
    public static String filter = "null";
    public static String search = "null";


    /**
     * Every page received is appended here. The adapter is created over this same list, so
     * clearing or extending it changes what the adapter shows.
     */
    private List scheduleDetailsList = new ArrayList();
    private AdapterILTCourseDetail adapterILTCourseDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_schedule_list);
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen recording of this window while the app-wide
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();


        // Any exception here, including a missing action bar, is swallowed, so the screen still
        // opens without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {

        }


        // If the session holds no login response these calls throw. The error is only printed, and
        // the fields stay unset.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            getList();
        } catch (Exception e) {

        }

        // Back presses and outside taps do not dismiss the filter dialog. It receives this
        // activity as its context.
        filterCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CourseAttedanceFilterDialog filterDialog = new CourseAttedanceFilterDialog(ILTCourseList.this );
                    filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    filterDialog.setCancelable(false);
                    filterDialog.setCanceledOnTouchOutside(false);

                    filterDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the request for page index, sends it asynchronously and merges the reply into
     * scheduleDetailsList. It is only called from getList, after the connectivity check.
     */
    private void getILTCourseList() {
        mProgressBar.setVisibility(View.VISIBLE);
        ModelScheduleILTRequest request = new ModelScheduleILTRequest();
        request.setPage(index);
        request.setPageSize(pageSize);
        // Whitespace is removed from the filter, so "Class A" is sent as "ClassA".
        if (!filter.isEmpty() && !filter.equals("null"))
            request.setSearch(filter.replaceAll("\\s+", ""));

        if (!search.isEmpty() && !search.equals("null"))
            request.setSearchText(search);

        request.setShowAllData(showdata?"true":"false");
        // Captured now so the reply can tell whether filterList ran while the request was in
        // flight.
        final int generation = requestGeneration;


        courseBaseAPIService.getNewScheduleList(access_token, request).enqueue(new Callback() {
            // A transport failure shows the server error toast and closes the screen. The catch
            // repeats the same steps if showing the toast throws.
            public void onFailure(Call call, Throwable th) {
                ILTCourseList.this.mProgressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(ILTCourseList.this, ILTCourseList.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    ILTCourseList.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ILTCourseList.this, ILTCourseList.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    ILTCourseList.this.finish();
                }
            }

            public void onResponse(Call call, Response response) {
                // A mismatch means filterList has cleared the list since this request left, so
                // appending this page would mix old results into the new ones. The progress bar is
                // left as the newer request set it.
                if (generation != requestGeneration) {
                    return;
                }
                try {

                    ILTCourseList.this.mProgressBar.setVisibility(View.GONE);
                    // A 200 with rows appends them. A 200 with no rows, or a 204, means no more
                    // pages, so only a trailing null entry is cleaned up.
                    if (response.code() == 200) {

                        // The body is cast to a list of ModelScheduleNewDetails; if it is null,
                        // the size call throws and the catch below closes the screen.
                        if ((((List<ModelScheduleNewDetails>) response.body()).size() > 0)) {
                            ILTCourseList.this.mRecycleILTCourses.setVisibility(View.VISIBLE);
                            ILTCourseList.this.mNoILTCourse.setVisibility(View.GONE);
                            scheduleDetailsList.addAll(((List<ModelScheduleNewDetails>) response.body()));
                            // The first non-empty page creates the layout manager and the adapter.
                            // Later pages need only setLoaded and a full refresh, because the
                            // adapter already holds scheduleDetailsList itself.
                            if (adapterILTCourseDetail == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ILTCourseList.this, LinearLayoutManager.VERTICAL, false);
                                ILTCourseList.this.mRecycleILTCourses.setLayoutManager(layoutManager);
                                ILTCourseList.this.adapterILTCourseDetail = new AdapterILTCourseDetail(ILTCourseList.this, ILTCourseList.this.scheduleDetailsList, ILTCourseList.this.mRecycleILTCourses);

                                ILTCourseList.this.mRecycleILTCourses.setAdapter(ILTCourseList.this.adapterILTCourseDetail);
                            } else {
                                adapterILTCourseDetail.setLoaded();
                                adapterILTCourseDetail.notifyDataSetChanged();
                            }

                            // Set again on every non-empty page. A tap opens ILTScheduleList with
                            // the tapped entry under the extra "scheduleDetails"; a failure to
                            // start it is ignored.
                            ILTCourseList.this.adapterILTCourseDetail.setClickListener(new AdapterILTCourseDetail.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelScheduleNewDetails modelScheduleNewDetails, int position) {
                                    try {
                                        Intent intent = new Intent(ILTCourseList.this, ILTScheduleList.class);
                                        intent.putExtra("scheduleDetails", modelScheduleNewDetails);
                                        ILTCourseList.this.startActivity(intent);
                                    } catch (Exception ex) {

                                    }
                                }
                            });


                            adapterILTCourseDetail.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // index is raised before the request, so after page 1 the next
                                    // load asks for page 2. filterList sets it back to 1.
                                    index++;
                                    try {
                                        getList();
                                    } catch (Exception ex) {
                                    }
                                }
                            });


                        } else {
                            // When the list has more than one entry and its last one is null, that
                            // entry is removed and its row is reported gone. With 11 entries, the
                            // null at position 10 is removed and notifyItemRemoved(10) is sent,
                            // since size is read after the removal.
                            if ((adapterILTCourseDetail == null || (adapterILTCourseDetail.getItemCount() != 0))
                                    && scheduleDetailsList.size() > 1
                                    && scheduleDetailsList.get(scheduleDetailsList.size() - 1) == null) {
                                scheduleDetailsList.remove(scheduleDetailsList.size() - 1);
                                adapterILTCourseDetail.notifyItemRemoved(scheduleDetailsList.size());
                            }
                        }


                    } else if (response.code() == 204) {

                        // A 204 carries no rows, so it takes the same cleanup as an empty 200
                        // page.
                        if ((adapterILTCourseDetail == null || (adapterILTCourseDetail.getItemCount() != 0))
                                && scheduleDetailsList.size() > 1
                                && scheduleDetailsList.get(scheduleDetailsList.size() - 1) == null) {
                            scheduleDetailsList.remove(scheduleDetailsList.size() - 1);
                            adapterILTCourseDetail.notifyItemRemoved(scheduleDetailsList.size());
                        }

                    }

                    // The empty-state text follows the adapter's item count. It also shows
                    // whenever no adapter exists yet, for example when the very first page came
                    // back empty.
                    if (adapterILTCourseDetail != null) {
                        if (adapterILTCourseDetail.getItemCount() > 0) {
                            ILTCourseList.this.mNoILTCourse.setVisibility(View.GONE);;
                        } else {
                            ILTCourseList.this.mNoILTCourse.setVisibility(View.VISIBLE);;

                        }
                    } else {
                        ILTCourseList.this.mNoILTCourse.setVisibility(View.VISIBLE);;
                    }

                } catch (Exception e) {
                    // Any error while handling the reply, including an unexpected body, ends in
                    // the same toast and closes the screen.
                    ILTCourseList.this.mProgressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(ILTCourseList.this, ILTCourseList.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    ILTCourseList.this.finish();
                }
            }
        });


    }


    /**
     * Applies new filter values. requestGeneration is raised before the list is cleared and the
     * first page is fetched, so a reply for the old filter that lands afterwards is dropped
     * instead of appended. The list view stays hidden until a new non-empty page shows it again.
     */
    public void filterList() {
        try {
            // A new filter starts again from the first page
            index = 1;
            requestGeneration++;
            mRecycleILTCourses.setVisibility(View.GONE);
            scheduleDetailsList.clear();
            getList();
        } catch (Exception ex) {

        }

    }

    public void getList() {

        // Without a connection no request is sent. The alert's OK button closes the activity,
        // while back or an outside tap only dismisses the alert and leaves the screen as it was.
        if (Connectivity.isConnected(this))
            getILTCourseList();
        else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);

            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(ILTCourseList.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(() -> {
                customAlertDialog.dismiss();
                ILTCourseList.this.finish();

            });

            customAlertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // filter, search and showdata are static, so without this reset the next opening of the
        // screen would start with the last values.
        super.onDestroy();
        search = "null";
        filter = "null";
        showdata = false;
    }
}
