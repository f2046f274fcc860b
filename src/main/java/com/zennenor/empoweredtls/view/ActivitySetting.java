/*
 * Runs a settings screen where the user picks the app language and the download network (wifi,
 * mobile or both), and can delete downloaded course files, the cache, or both. Every action opens
 * a confirmation dialog built the same way, and only its positive button changes anything. The
 * network choice is kept under "DATA_SELECTION" in the "myPreference" file, and the language code
 * under "APP_LANGUAGE" in a file of the same name. initScreen reads both and wires every listener,
 * so it must run after ButterKnife has bound the views. Confirming a language saves it, applies
 * the locale, broadcasts "LanguageChange", then logs out to LoginActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterLanguageList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for all bound rows, radios, labels and buttons through the single onClick switch
 * below, which opens the matching confirmation dialog.
 */
public class ActivitySetting extends ActivityBase implements View.OnClickListener {


    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mobileDataText)
    AppCompatTextView mobileDataText;
    @BindView(R.id.wifiText)
    AppCompatTextView wifiText;
    @BindView(R.id.BothText)
    AppCompatTextView bothText;
    @BindView(R.id.radioWiFi)
    AppCompatRadioButton wifiRadio;
    @BindView(R.id.MobileRadio)
    AppCompatRadioButton mobileRadio;
    @BindView(R.id.radioBoth)
    AppCompatRadioButton bothRadio;
    @BindView(R.id.clearCache)
    AppCompatButton clearCache;
    @BindView(R.id.restoreFactory)
    AppCompatButton restoreFactory;
    @BindView(R.id.clearAllCourses)
    AppCompatButton clearAllCourses;
    @BindView(R.id.recyclerLanguage)
    RecyclerView mRecyclerLanguage;
    @BindView(R.id.englishLayout)
    RelativeLayout englishLayout;
    @BindView(R.id.hindiLayout)
    RelativeLayout hindiLayout;
    @BindView(R.id.marathiLayout)
    RelativeLayout marathiLayout;
    @BindView(R.id.japaneseLayout)
    RelativeLayout japaneseLayout;
    @BindView(R.id.arabicLayout)
    RelativeLayout arabicLayout;
    @BindView(R.id.englishCheck)
    AppCompatImageView englishCheck;
    @BindView(R.id.hindiCheck)
    AppCompatImageView hindiCheck;
    @BindView(R.id.marathiCheck)
    AppCompatImageView marathiCheck;
    @BindView(R.id.arabicCheck)
    AppCompatImageView arabicCheck;
    @BindView(R.id.japaneseCheck)
    AppCompatImageView japaneseCheck;
    /**
     * Editor for langpref. It is created in initScreen, so it is null until initScreen has run
     * once.
     */
    private SharedPreferences.Editor EditLang;
    /**
     * Preferences file "APP_LANGUAGE", read when initScreen gets no configuration and written when
     * a language change is confirmed.
     */
    private SharedPreferences langpref;
    /**
     * Built in initScreen from the languageArray string resource and handed to
     * adapterLanguageList.
     */
    List languageList;
    /**
     * Language code that initScreen reads from langpref when it gets no configuration, or that was
     * last confirmed; the adapter is notified after it changes.
     */
    public String languageSelected;
    AdapterLanguageList adapterLanguageList;

    private boolean isStorageLayoutVisible = false,
            isDataTypeLayoutVisible = false,
            isLanguageChanged = false;
    /**
     * Opened on "myPreference" in initScreen, but logout's success path repoints it at the "False"
     * preferences file before clearing that file.
     */
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEdit;
    int isHindiSelected = 0;
    private boolean isMobileSelected = false, isWIFISelected = false, isBothSelected = false;
    /**
     * One of "wifi", "mobile" or "both". It is read with "both" as the default when nothing is
     * stored yet.
     */
    private String selectedInternetPreference;
    /**
     * Sent as the logout request's token. onCreate builds it as token type, a space, then access
     * token, and it stays empty if the session response is missing.
     */
    private String access_token = "";
    /**
     * Retrofit service created in onCreate; used only by logout here.
     */
    APIInterface userBaseAPIService;

    /**
     * Removes every subdirectory of filesDir/files through deleteDirectory, with its contents.
     * Plain files sitting directly in that folder are kept. The folder is created first when
     * absent, so the listing always has a directory to read.
     */
    private void ClearAllFolders() {
        ContextWrapper contextWrapper = new ContextWrapper(ActivitySetting.this);
        File mydir = new File(contextWrapper.getFilesDir(), "files");
        if (!mydir.exists()) {
            mydir.mkdirs();
        }

        File[] files_to_delete = mydir.listFiles();
        for (int cnt = 0; cnt < files_to_delete.length; cnt++) {
            File file = files_to_delete[cnt];
            if (!file.isFile())
                deleteDirectory(file);
        }
    }

    /**
     * Deletes the direct entries of filesDir/CourseContent and filesDir/Document, creating each
     * folder first when absent. File.delete does not remove a directory that still holds entries,
     * so such a subdirectory stays with its contents.
     */
    private void ClearAllRemainingFiles() {
        ContextWrapper contextWrapper = new ContextWrapper(ActivitySetting.this);
        File courseContentDir = new File(contextWrapper.getFilesDir(), "CourseContent");
        if (!courseContentDir.exists()) {
            courseContentDir.mkdirs();
        }

        File[] files_to_delete_coursecontent = courseContentDir.listFiles();
        for (File file : files_to_delete_coursecontent) {
            if (file.exists()) {
                file.delete();
            }
        }

        File documentDir = new File(contextWrapper.getFilesDir(), "Document");
        if (!documentDir.exists()) {
            documentDir.mkdirs();
        }

        File[] files_to_delete_document = documentDir.listFiles();
        for (File file : files_to_delete_document) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Deletes entries of filesDir/CourseContent whose text after the last dot in the full path is
     * "zip" in any case. For example ".../CourseContent/Intro.ZIP" splits so that the last piece
     * is "ZIP", which matches, while ".../CourseContent/Intro.mp4" ends in "mp4" and is kept.
     */
    private void ClearAllZipFiles() {
        ContextWrapper contextWrapper = new ContextWrapper(ActivitySetting.this);
        File courseContentDir = new File(contextWrapper.getFilesDir(), "CourseContent");
        if (!courseContentDir.exists()) {
            courseContentDir.mkdirs();
        }

        File[] files_to_delete_zip = courseContentDir.listFiles();
        for (int count = 0; count < files_to_delete_zip.length; count++) {
            File file = files_to_delete_zip[count];
            // split takes a regular expression, so the dot is escaped to split on a literal '.'.
            String[] path = file.getPath().split("\\.");
            String ext = null;
            if (path != null && path.length > 0) {
                ext = path[path.length - 1];
            }
            if(ext!=null && ext.equalsIgnoreCase("zip")){
                file.delete();
            }
        }
    }

    /**
     * First of two confirmations for a language change; OK opens the logout confirmation in
     * changeLanguageLogout with the same code. Nothing is saved at this step.
     */
    private void changeLanguage(String languageCode) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.do_you_want_change_language));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySetting.this, modelAlertDialog);

        //Show alert dialog
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        //Attach click listener of positive and negative button
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                changeLanguageLogout(languageCode);
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                // Cancel re-reads the stored network choice and reapplies it to the radios; the
                // language checkmarks are not touched here.
                selectedInternetPreference = mPref.getString("DATA_SELECTION", "both");
                setRadioCheck(selectedInternetPreference);
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Second confirmation: accepting applies the new language and logs the user out, while cancel
     * only closes the dialog, leaving the stored language unchanged.
     */
    private void changeLanguageLogout(String languageCode) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.need_to_logout));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySetting.this, modelAlertDialog);

        //Show alert dialog
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        //Attach click listener of positive and negative button
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // commit writes synchronously, so the code is stored before the broadcast below
                // goes out and before the activity finishes.
                EditLang.putString("APP_LANGUAGE", languageCode);
                EditLang.commit();
                Configuration configuration = new Configuration();
                // Locale lowercases the language it is given, so "en-US" gives a locale whose
                // toString is "en-us"; initScreen compares with equalsIgnoreCase, so it still
                // matches "en-US".
                configuration.locale = new Locale(languageCode);
                // Calling the override directly updates the base context's resources to the new
                // locale and reruns initScreen, which moves the checkmark to the chosen language.
                onConfigurationChanged(configuration);
                Intent intent = new Intent("LanguageChange");
                // Setting the package limits delivery of "LanguageChange" to receivers inside this
                // app.
                intent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(intent);
                languageSelected = languageCode;
                adapterLanguageList.notifyDataSetChanged();
                customAlertDialog.dismiss();
                // The activity finishes first; logout then sends the request, and its callback
                // starts LoginActivity with a cleared task.
                ActivitySetting.this.finish();
                logout();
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

    /**
     * Asks before storing a network choice. Clicking a radio already checks it on screen, so
     * cancel restores the radios from the stored value; only OK writes pref and sets the radios to
     * match it.
     */
    private void changePreference(String pref) {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.do_you_want_change_download_pref));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySetting.this, modelAlertDialog);

        //Show alert dialog
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        //Attach click listener of positive and negative button
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // Only "wifi", "mobile" or "both" reach here, because onClick passes no other
                // values.
                mEdit.putString("DATA_SELECTION", pref);
                mEdit.commit();
                setRadioCheck(pref);
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                selectedInternetPreference = mPref.getString("DATA_SELECTION", "both");
                setRadioCheck(selectedInternetPreference);
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * On confirmation removes downloaded course data: zip files in CourseContent, then subfolders
     * of files, then the remaining entries of CourseContent and Document. The cache is left alone.
     */
    private void deleteAllCourses() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_all_courses));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySetting.this, modelAlertDialog);

        //Show alert dialog
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        //Attach click listener of positive and negative button
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                ClearAllZipFiles();
                ClearAllFolders();
                ClearAllRemainingFiles();
                customAlertDialog.dismiss();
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

    /**
     * On confirmation empties and removes the app cache directory through deleteCache; downloaded
     * course files are kept.
     */
    private void deleteAppCache() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_app_cache));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySetting.this, modelAlertDialog);

        //Show alert dialog
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        //Attach click listener of positive and negative button
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                deleteCache(ActivitySetting.this);
                customAlertDialog.dismiss();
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

    /**
     * Removes the cache directory and everything under it. Any exception is caught and dropped, so
     * the caller gets no sign of failure.
     */
    public static void deleteCache(Context context) {

        try {
            File dir = context.getCacheDir();
            deleteDirectory(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes files and subdirectories depth first, then dir itself, and returns only whether dir
     * itself was deleted. For example, with dir/sub/a.txt it deletes a.txt, then sub, then dir. If
     * listFiles returns null, true is returned and nothing is deleted; if dir does not exist, the
     * result is whatever dir.delete() returns.
     */
    public static boolean deleteDirectory(File dir) {

        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (dir.delete());
    }

    /**
     * Sets up the screen. onCreate calls it with null, which shows the language stored in
     * langpref; onConfigurationChanged passes the new configuration, whose locale picks the
     * checkmark instead. Each call opens the preference files, reapplies the stored network
     * choice, sets every listener and builds a new language adapter.
     */
    private void initScreen(Configuration newConfig) {
        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // The try catches a missing action bar, in which case the toolbar gets no back arrow or
        // title setup.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both files are opened in MODE_PRIVATE, so only this app can read them.
        mPref = getSharedPreferences("myPreference", MODE_PRIVATE);
        langpref = getSharedPreferences("APP_LANGUAGE", MODE_PRIVATE);
        mEdit = mPref.edit();
        EditLang = langpref.edit();
        String language = "en-US";

        // Only these five exact locale strings (case ignored) move the checkmark; a locale with a
        // region such as "hi_IN" matches none of them and leaves the checks as they were.
        if (newConfig != null) {
            if (newConfig.locale.toString().equalsIgnoreCase("en-US")) {
                language = "en-US";
                setLanguageCheck(language);
            } else if (newConfig.locale.toString().equalsIgnoreCase("hi")) {
                language = "hi";
                setLanguageCheck(language);
            } else if (newConfig.locale.toString().equalsIgnoreCase("mr")) {
                language = "mr";
                setLanguageCheck(language);
            } else if (newConfig.locale.toString().equalsIgnoreCase("ar")) {
                language = "ar";
                setLanguageCheck(language);
            } else if (newConfig.locale.toString().equalsIgnoreCase("ja")) {
                language = "ja";
                setLanguageCheck(language);
            }
        } else {
            // The stored code defaults to "en-US" when nothing has been saved yet.
            languageSelected = langpref.getString("APP_LANGUAGE", "en-US");
            setLanguageCheck(languageSelected);
        }

        // Missing DATA_SELECTION falls back to "both", matching setRadioCheck's default branch.
        selectedInternetPreference = mPref.getString("DATA_SELECTION", "both");
        setRadioCheck(selectedInternetPreference);

        // Each row and radio, along with its text label, routes to this activity's onClick, which
        // maps view ids to actions.
        englishLayout.setOnClickListener(ActivitySetting.this);
        hindiLayout.setOnClickListener(ActivitySetting.this);
        marathiLayout.setOnClickListener(ActivitySetting.this);
        arabicLayout.setOnClickListener(ActivitySetting.this);
        japaneseLayout.setOnClickListener(ActivitySetting.this);

        wifiRadio.setOnClickListener(ActivitySetting.this);
        mobileRadio.setOnClickListener(ActivitySetting.this);
        bothRadio.setOnClickListener(ActivitySetting.this);
        wifiText.setOnClickListener(ActivitySetting.this);
        mobileDataText.setOnClickListener(ActivitySetting.this);
        bothText.setOnClickListener(ActivitySetting.this);
        clearAllCourses.setOnClickListener(ActivitySetting.this);
        clearCache.setOnClickListener(ActivitySetting.this);
        restoreFactory.setOnClickListener(ActivitySetting.this);

        languageList = CommonFunctions.getLanguageList(getResources().getStringArray(R.array.languageArray));
        // Horizontal list with a divider between items, drawn from R.drawable.divider.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivitySetting.this, RecyclerView.HORIZONTAL, false);
        adapterLanguageList = new AdapterLanguageList(ActivitySetting.this, languageList);
        DividerItemDecoration itemDecor = new DividerItemDecoration(ActivitySetting.this, DividerItemDecoration.HORIZONTAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(ActivitySetting.this, R.drawable.divider));
        mRecyclerLanguage.setLayoutManager(layoutManager);
        mRecyclerLanguage.setAdapter(adapterLanguageList);
        mRecyclerLanguage.addItemDecoration(itemDecor);

        // A tap on a list item takes the same path as the fixed language rows: changeLanguage with
        // that item's code.
        adapterLanguageList.setClickListener(new AdapterLanguageList.OnItemClickListener() {
            @Override
            public void onItemClick(ModelLanguage item, int position) {
                changeLanguage(item.getLanguageCode());
            }
        });

        // For three organization names, compared case-insensitively, the restore button is hidden,
        // so those users can only clear courses or the cache separately.
        if(SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors") ||
                SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                SessionStore.ORG_NAME.equalsIgnoreCase("service")){
            restoreFactory.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the logout request and, in every callback path, starts LoginActivity with CLEAR_TASK
     * and NEW_TASK so the back stack is emptied. Only onResponse clears the stored session models
     * and the "False" preferences file; onFailure just navigates.
     */
    private void logout() {
        Call logoutCall = userBaseAPIService.logOut(access_token);
        logoutCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The session is cleared before the status check, so it is gone whether the
                    // server answered 200 or anything else.
                    SessionStore.modelLoginResponse = null;
                    SessionStore.modelUserDetails = null;
                    if (response.code() == 200) {
                        Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    ActivitySetting.this.finish();
                    // This replaces mPref, which had pointed at "myPreference", and the next lines
                    // clear and commit that new file.
                    mPref = getSharedPreferences("False", MODE_PRIVATE);
                    SharedPreferences.Editor edit = mPref.edit();
                    edit.clear();
                    edit.commit();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ActivitySetting.this.finish();
            }
        });
    }

    /**
     * Full reset of local data: the same steps as deleteAllCourses, with deleteCache placed
     * between the folder clearing and the remaining files. Preferences and the session are not
     * touched.
     */
    private void restoreFactorySetting() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.restoreFactoryMsg));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivitySetting.this, modelAlertDialog);

        //Show alert dialog
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        //Attach click listener of positive and negative button
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                ClearAllZipFiles();
                ClearAllFolders();
                deleteCache(ActivitySetting.this);
                ClearAllRemainingFiles();
                customAlertDialog.dismiss();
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

    /**
     * Shows exactly one checkmark among the five language rows. Any code other than "hi", "mr",
     * "ar" or "ja", "en-US" included, shows English.
     */
    private void setLanguageCheck(String languageCode) {
        switch (languageCode) {
            case "hi":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.VISIBLE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "mr":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.VISIBLE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "ar":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.VISIBLE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "ja":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.VISIBLE);
                break;
            case "en-US":
            default:
                englishCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Leaves exactly one of the three radios checked. Any value other than "wifi" or "mobile"
     * checks "both", so an unknown stored value shows as "both".
     */
    private void setRadioCheck(String preference) {
        switch (preference) {
            case "wifi":
                wifiRadio.setChecked(true);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(false);
                break;
            case "mobile":
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(true);
                bothRadio.setChecked(false);
                break;
            case "both":
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(true);
                break;
            default:
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(true);
                break;
        }
    }

    /**
     * Each radio and its label share an action, and every action opens a dialog instead of
     * changing anything directly; an unlisted id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BothText:
            case R.id.radioBoth:
                changePreference("both");
                break;
            case R.id.MobileRadio:
            case R.id.mobileDataText:
                changePreference("mobile");
                break;
            case R.id.radioWiFi:
            case R.id.wifiText:
                changePreference("wifi");
                break;
            case R.id.englishLayout:
                changeLanguage("en-US");
                break;
            case R.id.hindiLayout:
                changeLanguage("hi");
                break;
            case R.id.marathiLayout:
                changeLanguage("mr");
                break;
            case R.id.arabicLayout:
                changeLanguage("ar");
                break;
            case R.id.japaneseLayout:
                changeLanguage("ja");
                break;
            case R.id.clearAllCourses:
                deleteAllCourses();
                break;
            case R.id.clearCache:
                deleteAppCache();
                break;
            case R.id.restoreFactory:
                restoreFactorySetting();
                break;
        }
    }

    /**
     * Called by the system and also directly from the language confirmation with a configuration
     * that sets only a locale. Updating the base context's resources makes later getString calls
     * use that locale, and initScreen then refreshes the screen from newConfig.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());
        initScreen(newConfig);
    }

    /**
     * Order matters: the layout is set and ButterKnife binds the fields before initScreen uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // The try covers a missing login response; access_token then stays empty and is sent that
        // way at logout.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
        }
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Passing null makes initScreen show the language stored in langpref rather than reading a
        // locale.
        initScreen(null);

    }

}
