/*
 * Lists the courses stored offline for the current user and organisation, opens one on tap, and
 * offers a logout. onCreate binds views, reads the isOfflineLogin extra and attaches an adapter to
 * courseInfoList. onResume refills that same list from the database, keyed by SessionStore.USER_ID
 * and ORG_NAME, so the list reflects changes made while the user was away. A tapped course's id
 * goes to ActivityOfflineCourseDetails as the CourseID extra. Logout through the menu clears the
 * session fields and the offlinePreference store before restarting at LoginActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterOfflineCourseList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityOffline extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecycleCourses)
    RecyclerView mRecycleCourses;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mTextNoCourse)
    AppCompatTextView mTextNoCourse;

    CRUDOperationsCourse crudOperationsCourse;

    /**
     * Shared with the adapter by reference, so onResume must refill this instance rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    List courseInfoList;

    AdapterOfflineCourseList adapterOfflineCourseList;

    /**
     * Stays false unless the launching intent carries isOfflineLogin true; it decides where back
     * navigation goes.
     */
    boolean isOfflineLogin = false;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    boolean isOnlineModeDeclined = false;

    /**
     * Builds a yes/no confirmation; only the yes button logs out, while no, back or a touch
     * outside just closes the dialog. Any exception while building or showing it is swallowed, in
     * which case no dialog appears.
     */
    public void logoutClicked() {
        try {
            final ModelAlertDialog mModel = new ModelAlertDialog();
            mModel.setSuccess(true);
            mModel.setInfo(true);
            mModel.setAlertTitle(getResources().getString(R.string.logout_title));
            mModel.setAlertMsg(getResources().getString(R.string.logout_msg));
            mModel.setPositiveEnabled(true);
            mModel.setNegativeEnabled(true);
            mModel.setNeutralEnabled(false);
            mModel.setTextPositiveBtn(getResources().getString(R.string.yes));
            mModel.setTextNegativeBtn(getResources().getString(R.string.no));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityOffline
                    .this, mModel);
            customAlertDialog.getWindow().setLayout
                    (WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);

            customAlertDialog.setOnPositiveButtonClickListener
                    (new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            try {
                                customAlertDialog.dismiss();
                                // Clears the in-memory login state and every key in
                                // offlinePreference; apply writes asynchronously, so the store is
                                // emptied without blocking the click.
                                SessionStore.modelLoginResponse = null;
                                SharedPreferences preferences = getSharedPreferences("offlinePreference",
                                        MODE_PRIVATE);
                                SessionStore.USER_ID = null;
                                SessionStore.ORG_NAME = null;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.apply();
                                Intent intent = new Intent(ActivityOffline.this, LoginActivity
                                        .class);
                                // CLEAR_TASK with NEW_TASK removes this screen and everything
                                // beneath it, so back from the login screen cannot return to the
                                // course list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                            }
                        }
                    });

            customAlertDialog.setOnNegativeButtonClickListener
                    (new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });

            // Skips showing on a finishing activity, whose window can no longer host a dialog.
            if (!isFinishing()) {
                customAlertDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // After a normal login, back first opens the dashboard and finishes this screen; after an
        // offline login only the default back handling runs, which closes this screen.
        if (!isOfflineLogin) {
            startActivity(new Intent(this, UjjivanDashboardActivity.class));
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_list);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        sharedpreferences = getSharedPreferences("offlinePreference",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();


        setSupportActionBar(mToolbar);
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            // If the intent has no extras, getExtras returns null, the resulting exception is
            // caught, and isOfflineLogin keeps its false default.
            if (getIntent() != null) {
                isOfflineLogin = getIntent().getExtras().getBoolean("isOfflineLogin");
            }
        } catch (Exception e) {
        }
        crudOperationsCourse = new CRUDOperationsCourse(this);

        courseInfoList = new ArrayList();

        // The third argument reverses the layout, so the first course in the list is drawn at the
        // bottom and later ones above it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        adapterOfflineCourseList = new AdapterOfflineCourseList(this, courseInfoList);
        mRecycleCourses.setLayoutManager(linearLayoutManager);
        mRecycleCourses.setAdapter(adapterOfflineCourseList);

        adapterOfflineCourseList.setOnCourseClickListener(new AdapterOfflineCourseList.ClickListener() {
            @Override
            public void courseClick(CourseInfo courseInfo) {
                Intent intent = new Intent(ActivityOffline.this, ActivityOfflineCourseDetails.class);
                intent.putExtra("CourseID", courseInfo.getCourseID());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_offline, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.logoff) {
            logoutClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in onCreate, so a course removed while the
        // user was on another screen is gone on return.
        courseInfoList.clear();
        courseInfoList.addAll(crudOperationsCourse
                .getUserWiseCourse(SessionStore.USER_ID, SessionStore.ORG_NAME));
        // Both branches notify the adapter; only the empty-state text differs, and it is shown
        // when the query returns no rows.
        if (courseInfoList.size() > 0) {
            mTextNoCourse.setVisibility(View.GONE);
            adapterOfflineCourseList.notifyDataSetChanged();
        } else {
            mTextNoCourse.setVisibility(View.VISIBLE);
            adapterOfflineCourseList.notifyDataSetChanged();
        }
        // The spinner made visible in onCreate is hidden only here, after the first load.
        mProgressBar.setVisibility(View.GONE);
    }
}
