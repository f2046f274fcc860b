/*
 * Shows one offline course, chosen by the CourseID extra, with its stored modules, and lets the
 * user delete or launch each module. onCreate loads the course row and calls setView, which fills
 * the header, builds the module adapter over moduleInfoList and wires its delete and launch
 * callbacks. Deleting removes the module's unpacked files, then its database rows, and then
 * refresh reloads the same list instance; if the course record is gone, refresh instead shows a
 * dialog that closes the screen. Launching maps the module's content type to a player or document
 * opener and, for most types, records an access timestamp through syncWithDatabase.
 */
package com.zennenor.empoweredtls.view;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterOfflineModules;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class ActivityOfflineCourseDetails extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imageCourse)
    AppCompatImageView imageCourse;
    @BindView(R.id.courseCode)
    AppCompatTextView courseCode;
    @BindView(R.id.language)
    AppCompatTextView language;
    @BindView(R.id.courseType)
    AppCompatTextView courseType;
    @BindView(R.id.courseTitleText)
    AppCompatTextView courseTitleText;
    @BindView(R.id.courseDescription)
    AppCompatTextView courseDescription;
    @BindView(R.id.moduleRecycleView)
    RecyclerView moduleRecycleView;

    CRUDOperationsCourse crudOperationsCourse;
    /**
     * Read from the CourseID extra with a default of 0 and used for every database lookup on this
     * screen.
     */
    long courseID;
    CourseInfo courseInfo;
    /**
     * Created in setView and handed to the adapter; refresh clears and refills this instance so
     * the adapter sees the change.
     */
    private List moduleInfoList;
    /**
     * A fresh ModelCourseDetails created in onCreate and passed unchanged to
     * CommonFunctions.OpenDocument.
     */
    public ModelCourseDetails modelCourseDetails;
    private AdapterOfflineModules adapterOfflineModules;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEdit;

    /**
     * Deletes the module's downloaded file and its unpacked folder under the app's files/Document
     * directory, both named from the last segment of the content path. For content path
     * content/pack/intro.zip, lastIndexOf finds the slash before intro, so fileName is intro.zip
     * and the folder is intro. With no slash the index is -1 and fileName is the whole path. An
     * empty path skips everything, and any failure, including a null path, is swallowed.
     */
    private void deleteModule(ModuleInfo moduleInfo) {
        try {
            if (moduleInfo.getContentPath().length() > 0) {
                String callPath = moduleInfo.getContentPath();
                int lastSlashIndex = callPath.lastIndexOf("/");
                String fileName = callPath.substring(lastSlashIndex + 1, callPath.length());
                // Splitting on a literal dot keeps the text before the first dot, so intro.v2.zip
                // names the folder intro.
                String folderFullFileName = fileName.split("\\.")[0];
                ContextWrapper contextWrapper = new ContextWrapper(this);
                File directory = contextWrapper.getFilesDir();
                File file = new File(directory, "Document");
                File myFile = new File(file + "/" + fileName); //here the file will be deleted
                myFile.delete();
                CommonFunctions.deleteDirectory(new File(file + "/" + folderFullFileName));
            }
        } catch (Exception e) {
        }
    }

    /**
     * On OK the dialog closes and the screen finishes; cancelling by back or a touch outside
     * closes only the dialog and leaves the empty module list in view.
     */
    private void noModuleAvailable() {
        final ModelAlertDialog mModel = new ModelAlertDialog();
        mModel.setSuccess(true);
        mModel.setInfo(true);
        mModel.setAlertTitle(getResources().getString(R.string.noOfflineModuleTitle));
        mModel.setAlertMsg(getResources().getString(R.string.noOfflineModule));
        mModel.setPositiveEnabled(true);
        mModel.setNegativeEnabled(false);
        mModel.setNeutralEnabled(false);
        mModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, mModel);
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

        customAlertDialog.show();
    }

    /**
     * Called after a delete; because the list is cleared first, a course that no longer exists
     * leaves the list empty while the dialog is shown.
     */
    private void refresh() {
        moduleInfoList.clear();
        if (crudOperationsCourse.isCourseExist(courseID)) {
            moduleInfoList.addAll(crudOperationsCourse.getCourseWiseModule(courseID));
            adapterOfflineModules.notifyDataSetChanged();
        } else {
            noModuleAvailable();
        }
    }

    private void setView() {

        RequestOptions options = new RequestOptions()
                .error(R.drawable.course_placeholder)
                .placeholder(R.drawable.course_placeholder);
        // Glide is asked to load only when the stored image path is non-empty, and a failed load
        // shows the placeholder.
        if (courseInfo.getCourseImage().length() > 0) {
            Glide.with(this).load(courseInfo.getCourseImage()).apply(options).into(imageCourse);
        }
        courseCode.setText(courseInfo.getCourseCode());
        courseDescription.setText(courseInfo.getCourseDescription());
        courseTitleText.setText(courseInfo.getCourseTitle());
        courseType.setText(courseInfo.getCourseType());

        moduleInfoList = crudOperationsCourse.getCourseWiseModule(courseID);
        adapterOfflineModules = new AdapterOfflineModules(this, moduleInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        moduleRecycleView.setLayoutManager(linearLayoutManager);
        moduleRecycleView.setAdapter(adapterOfflineModules);

        adapterOfflineModules.setOnItemClickListener(new AdapterOfflineModules.OnItemClickListener() {
            @Override
            public void onDeleteItemClick(final ModuleInfo moduleInfo, int position) {
                final ModelAlertDialog mModel = new ModelAlertDialog();
                mModel.setSuccess(true);
                mModel.setInfo(true);
                mModel.setAlertTitle(getResources().getString(R.string.delete));
                mModel.setAlertMsg(getResources().getString(R.string.delete_y_n));
                mModel.setPositiveEnabled(true);
                mModel.setNegativeEnabled(true);
                mModel.setNeutralEnabled(false);
                mModel.setTextPositiveBtn(getResources().getString(R.string.yes));
                mModel.setTextNegativeBtn(getResources().getString(R.string.no));

                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, mModel);
                customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlertDialog.setCancelable(true);
                customAlertDialog.setCanceledOnTouchOutside(true);

                // refresh runs after deleteModuleAndData so that the reloaded list and the
                // course-exists check both reflect the removal.
                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        customAlertDialog.dismiss();
                        deleteModule(moduleInfo);
                        crudOperationsCourse.deleteModuleAndData(moduleInfo.getCourseID(), moduleInfo.getModuleID(), moduleInfo.getSectionID());
                        refresh();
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
            public void onLaunchItemClick(ModuleInfo moduleInfo, int position) {
                launchModule(moduleInfo);
            }
        });
    }

    /**
     * Marks isDocumentTypeCourse in preferences, then upserts a CourseValues row for the session
     * user, organisation, course and module, stamped with the current time. An existing row is
     * updated; otherwise one is inserted. commit writes the flag synchronously before the database
     * step. Exceptions from the database step are printed and swallowed, but the preference write
     * sits outside the try.
     */
    private void syncWithDatabase(int courseID, int moduleID) {
        long timeMilli = Calendar.getInstance().getTimeInMillis();
        String date = "";
        mEdit.putBoolean("isDocumentTypeCourse", true);
        mEdit.commit();

        // "HH" is the 24-hour field, so 09:15 and 21:15 format as "09:15" and "21:15".
        date = CommonFunctions.getDateFromMilli(timeMilli, "yyyy-MM-dd HH:mm:ss");
        try {
            CourseValues courseVar = new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME,
                    courseID, moduleID, "", "", 0, date);
            if (crudOperationsCourse.isCourseValueExist(courseVar)) {
                crudOperationsCourse.updateCourseVar(courseVar);
            } else {
                crudOperationsCourse.insertCourseVar(courseVar);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Works in two steps: the content type string is turned into a code, and the code picks the
     * launcher; the comment below the first switch lists the mapping.
     */
    public void launchModule(ModuleInfo moduleInfo) {
        try {
            int typeCode;
            // Matching is case-insensitive because the type is lowercased first; a null type
            // throws, the outer catch swallows it, and nothing launches.
            String type = moduleInfo.getContentType().toLowerCase();
            switch (type) {
                case "scorm":
                    typeCode = 0;
                    break;
                case "nonscorm":
                    typeCode = 1;
                    break;
                case "document":
                    typeCode = 2;
                    break;
                case "video":
                    typeCode = 3;
                    break;
                case "audio":
                    typeCode = 4;
                    break;
                case "classroom":
                    typeCode = 5;
                    break;
                default:
                    typeCode = -1;
                    break;
            }
            //default-1, Scorm-0, nonSCORM-1, Document-2, video-3, audio-4, classroom-5
            switch (typeCode) {
                // SCORM and non-SCORM modules open the same player with the same extras; only the
                // non-SCORM case records access afterwards.
                case 0:
                    Intent intent_play = new Intent(this, CoursePlayerActivity.class);
                    intent_play.putExtra("courseID", moduleInfo.getCourseID());
                    intent_play.putExtra("ModulePath", moduleInfo.getContentPath());
                    intent_play.putExtra("ModulePathOnline", moduleInfo.getContentLocalPath());
                    intent_play.putExtra("ModuleID", moduleInfo.getModuleID());
                    intent_play.putExtra("ContentType", moduleInfo.getContentType());
                    startActivity(intent_play);
                    break;
                case 1:
                    Intent intent_play1 = new Intent(this, CoursePlayerActivity.class);
                    intent_play1.putExtra("courseID", moduleInfo.getCourseID());
                    intent_play1.putExtra("ModulePath", moduleInfo.getContentPath());
                    intent_play1.putExtra("ModulePathOnline", moduleInfo.getContentLocalPath());
                    intent_play1.putExtra("ModuleID", moduleInfo.getModuleID());
                    intent_play1.putExtra("ContentType", moduleInfo.getContentType());
                    startActivity(intent_play1);
                    syncWithDatabase(moduleInfo.getCourseID(), moduleInfo.getModuleID());
                    break;
                // Document, video and audio modules all go through OpenDocument and then record
                // access.
                case 2:
                    CommonFunctions.OpenDocument(this, null, moduleInfo, moduleInfo.getCourseID(), modelCourseDetails);
                    syncWithDatabase(moduleInfo.getCourseID(), moduleInfo.getModuleID());
                    break;
                case 3:
                    CommonFunctions.OpenDocument(this, null, moduleInfo, moduleInfo.getCourseID(), modelCourseDetails);
                    syncWithDatabase(moduleInfo.getCourseID(), moduleInfo.getModuleID());
                    break;
                case 4:
                    CommonFunctions.OpenDocument(this, null, moduleInfo, moduleInfo.getCourseID(), modelCourseDetails);
                    syncWithDatabase(moduleInfo.getCourseID(), moduleInfo.getModuleID());
                    break;
                // Classroom modules open the same way but record no access; an unrecognised type
                // maps to -1, matches no case, and nothing happens.
                case 5:
                    CommonFunctions.OpenDocument(this, null, moduleInfo, moduleInfo.getCourseID(), modelCourseDetails);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(mToolbar);

        // Failures in this block are swallowed, so the screen still opens if the preference editor
        // or the action bar cannot be set up.
        try {
            mPref = getSharedPreferences("offlineCoursePreference", MODE_PRIVATE);
            mEdit = sharedpreferences.edit();
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
        }
        crudOperationsCourse = new CRUDOperationsCourse(this);
        // This line is not guarded, so an intent without extras throws here; a missing CourseID
        // key gives 0.
        courseID = getIntent().getExtras().getLong("CourseID", 0L);
        courseInfo = crudOperationsCourse.getCourse(courseID);
        modelCourseDetails = new ModelCourseDetails();
        // setView needs courseInfo and crudOperationsCourse already set, so it must come after
        // both.
        setView();
    }
}
