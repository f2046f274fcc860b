/*
 * Static helpers used across the screens, plus one instance method that handles an expired
 * session. The date helpers go through getDateFromDiffFormat, which parses with one pattern and
 * prints with another under an English locale, and returns the input text on any failure. The
 * status checks compare server status strings without regard to case, and isPreRequisiteCompleted
 * combines the module check with the course check. The offline answer upload creates a Retrofit
 * client on each call and authorises with the token in SessionStore. On HTTP 200 it overwrites the
 * saved answers in the named preferences with "NA".
 */
package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.model.ModelORGTheme;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by the screens: dates, module and course status, animations, keyboard, locale, theme, documents
 * and the upload of assessment answers kept while offline.
 */
public class CommonFunctions {
    /**
     * Server timestamp pattern; with no zone set, it is read in the device's default time zone.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Compared with equalsIgnoreCase, so "Completed" or "COMPLETED" also count.
     */
    private static final String COMPLETED = "completed";

    /** A 401 means the session expired: an alert whose OK clears the task and opens LoginActivity. */
    public void checkStatusCode(Response response, final Context context) {
        // A null response or any other code returns quietly and is left to the caller.
        if (response == null || response.code() != 401) return;
        ModelAlertDialog alert = new ModelAlertDialog();
        alert.setSuccess(false);
        alert.setInfo(false);
        alert.setAlertTitle(context.getString(R.string.expired));
        alert.setAlertMsg(context.getString(R.string.session_expired));
        alert.setPositiveEnabled(true);
        alert.setNegativeEnabled(false);
        alert.setNeutralEnabled(false);
        alert.setTextPositiveBtn(context.getString(R.string.ok));
        final CustomAlertDialog dialog = new CustomAlertDialog(context, alert);
        // Back and outside touches can't dismiss it, so OK is the only way out.
        dialog.setCancelable(false);
        dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                // NEW_TASK lets a non-Activity context start the screen, and with CLEAR_TASK the
                // existing back stack is dropped, so the screens of the expired session can't be
                // returned to.
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        dialog.show();
    }

    // ---- dates ----
    public static String getDateFromMilli(long milliSeconds, String dateFormat) {
        // A new formatter is made on each call, so concurrent callers share no SimpleDateFormat
        // state; the time is rendered in the device's default zone.
        return new SimpleDateFormat(dateFormat, Locale.ENGLISH).format(new Date(milliSeconds));
    }

    /** Re-formats a date text; a text that doesn't parse is returned as it is. */
    public static String getDateFromDiffFormat(String date, String fromFormat, String toFormat) {
        try {
            // A null or unmatched text throws and is returned as given; SimpleDateFormat is
            // lenient by default, so an out-of-range field such as month 13 rolls over instead of
            // failing.
            return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String getScheduleDate(String date) {
        return getDateFromDiffFormat(date, SERVER_DATE, "dd MMM yyyy, hh:mm a");
    }

    /** Attendance dates come as "MM/dd/yyyy hh:mm a". */
    public static String getFormattedDate(String date) {
        return getDateFromDiffFormat(date, "MM/dd/yyyy hh:mm a", "dd MMM yyyy");
    }

    /** The date the evaluation date picker gives ("yyyy-M-d") in the server's form. */
    public static String getEvalDate(String date) {
        // Single-digit month and day are padded, so month 3 and day 7 come out as "03" and "07".
        return getDateFromDiffFormat(date, "yyyy-M-d", "yyyy-MM-dd");
    }

    public static String getDateNew(String date) {
        return getDateFromDiffFormat(date, SERVER_DATE, "dd MMM yyyy hh:mm a");
    }

    public static String getRewardDate(String date) {
        // Day and short month name only; the year is dropped.
        return getDateFromDiffFormat(date, SERVER_DATE, "dd MMM");
    }

    public static String getDateYear(String date) {
        return getDateFromDiffFormat(date, SERVER_DATE, "dd MMM yyyy");
    }

    /** How long ago a wall post was made: "Just now", "5 min ago", "3 hrs ago", else its date. */
    public static String getUploadedDate(String date) {
        try {
            // Whole minutes, rounded down by integer division; a post time in the future gives a
            // negative count and falls under "Just now".
            long minutes = (System.currentTimeMillis() - new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date).getTime()) / 60000;
            if (minutes < 1) return "Just now";
            if (minutes < 60) return minutes + " min ago";
            // Hours are truncated too: 119 minutes reads "1 hrs ago".
            if (minutes < 24 * 60) return (minutes / 60) + " hrs ago";
        } catch (Exception e) {
            return date;
        }
        // Reached at 1440 minutes or more: shown as day, month and year.
        return getDateYear(date);
    }

    // ---- module and course status ----
    public static boolean isContentCompleted(ModelCourseModules module) {
        // Each status check calls equalsIgnoreCase on the constant, so a null status reads as not
        // done instead of throwing.
        return COMPLETED.equalsIgnoreCase(module.getContentStatus());
    }

    public static boolean isModuleInprogress(ModelCourseModules module) {
        return "inprogress".equalsIgnoreCase(module.getStatus());
    }

    public static boolean isModuleCompleted(ModelCourseModules module) {
        return COMPLETED.equalsIgnoreCase(module.getStatus());
    }

    public static boolean isModulePreAssessmentCompleted(ModelCourseModules module) {
        return COMPLETED.equalsIgnoreCase(module.getPreAssessmentStatus());
    }

    public static boolean isModulePostAssessmentCompleted(ModelCourseModules module) {
        return COMPLETED.equalsIgnoreCase(module.getAssessmentStatus());
    }

    public static boolean isModuleFeedbackCompleted(ModelCourseModules module) {
        return COMPLETED.equalsIgnoreCase(module.getFeedbackStatus());
    }

    /** The course pre-assessment is done once the course has left the not-started state. */
    public static boolean isCoursePreAssessmentCompleted(ModelCourseDetails course) {
        // && binds tighter than ||, so a course without a pre-assessment passes at once; otherwise
        // the status must be non-null, non-empty and not "notstarted".
        return !course.isPreAssessment() || course.getStatus() != null && !course.getStatus().isEmpty()
                && !"notstarted".equalsIgnoreCase(course.getStatus());
    }

    /** What must come before the module's content: the module's and the course's pre-assessments. */
    public static boolean isPreRequisiteCompleted(ModelCourseDetails course, ModelCourseModules module) {
        // Example: a module whose own pre-assessment is completed still gives false while the
        // course status is "notstarted".
        return (!module.isPreAssessment() || isModulePreAssessmentCompleted(module)) && isCoursePreAssessmentCompleted(course);
    }

    public static boolean isAdmin() {
        // Reads the role cached in SessionStore at login; a null role gives false.
        return "BA".equalsIgnoreCase(SessionStore.user_role);
    }

    // ---- views ----
    public static void startAnimation(View view) {
        // Fades from full to 40% opacity over 600 ms and back again, with no end, until
        // stopAnimation clears it.
        Animation blink = new AlphaAnimation(1f, 0.4f);
        blink.setDuration(600);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        view.startAnimation(blink);
    }

    public static void stopAnimation(View view) {
        view.clearAnimation();
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Applies the language chosen in the settings (prefs APP_LANGUAGE). */
    public static void setLocale(Activity activity) {
        // Falls back to "en-US" when no language has been saved.
        String code = activity.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).getString("APP_LANGUAGE", "en-US");
        // Cached in SessionStore so other code can read the current language without opening the
        // prefs.
        SessionStore.currentAppLang = code;
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.locale = new Locale(code);
        // Changes the app resources in place, so strings loaded after this call use the new
        // language; views already inflated keep their text.
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /**
     * Index i is paired with the i-th name of the array passed to getLanguageList, so the order
     * here must match that array.
     */
    private static final String[] LANGUAGE_CODES = {"en-US", "hi", "mr", "ar", "ja"};

    /** The language names of R.array.languageArray with their codes, in the same order. */
    public static List<ModelLanguage> getLanguageList(String[] names) {
        List<ModelLanguage> list = new ArrayList<>();
        // Stops at the shorter of the two arrays: six names would give five entries.
        for (int i = 0; i < names.length && i < LANGUAGE_CODES.length; i++) {
            list.add(new ModelLanguage(LANGUAGE_CODES[i], names[i]));
        }
        return list;
    }

    /** The dashboard menu and menu icon; every organisation uses the same ones. */
    public static ModelORGTheme getORGWiseTheme(String orgName, String subOrgName) {
        ModelORGTheme theme = new ModelORGTheme();
        theme.setMenu_id(R.menu.menu_dashboard);
        theme.setMenu_icon_id(R.drawable.ic_menu);
        return theme;
    }

    // ---- files ----
    public static void deleteDirectory(File file) {
        // A null or missing file returns at once.
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            // Children are deleted first because File.delete fails on a non-empty directory; a
            // null from listFiles (a plain file or an I/O error) skips straight to deleting the
            // file itself.
            for (File child : children) deleteDirectory(child);
        }
        // The result of delete is ignored, so a failed deletion goes unreported.
        file.delete();
    }

    public static String convertImageToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; NO_WRAP keeps the Base64 on one
        // line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Opens a downloaded module file of an offline course (Document/<file name>) in OpenMediaActivity. */
    public static void OpenDocument(Activity activity, ModelCourseModules module, ModuleInfo moduleInfo, int courseId, ModelCourseDetails course) {
        String path = moduleInfo.getContentLocalPath();
        // Guessed from the file extension alone; an unknown extension gives null.
        String mime = URLConnection.guessContentTypeFromName(path);
        int fileType = MediaFile.getFileTypeForMimeType(mime);
        Intent intent = new Intent(activity, OpenMediaActivity.class);
        // Image, video and audio get a fixed keyword; any other kind sends its raw MIME type.
        intent.putExtra("Type", MediaFile.isImageFileType(fileType) ? "image" : MediaFile.isVideoFileType(fileType) ? "video"
                : MediaFile.isAudioFileType(fileType) ? "audio" : mime);
        intent.putExtra("ModulePath", path);
        intent.putExtra("ModuleName", moduleInfo.getModuleTitle());
        intent.putExtra("IsOnline", false);
        intent.putExtra("FileName", new File(path).getName());
        intent.putExtra("courseID", courseId);
        activity.startActivity(intent);
    }

    // ---- answers kept while offline ----
    /** Sends the assessment answers kept in prefs AssessmentPref; they are dropped once the server has them. */
    public static void postAssessmentSubmit(Activity activity, ModelSubmitAssessment model, boolean isEvaluationBySME) {
        // The flag travels to the server inside the submitted model.
        model.setEvaluationBySME(isEvaluationBySME);
        // enqueue is asynchronous, so this returns before the server answers and the prefs are
        // cleared later, on the callback.
        api().postAssessmentQuestion(token(), model).enqueue(clearOnSuccess(activity, "AssessmentPref"));
    }

    public static void postAdaptiveAssessmentSubmit(Activity activity, ModelSubmitAdaptiveAssessment model) {
        api().postAdaptiveQuestionOption(token(), model).enqueue(clearOnSuccess(activity, "AdaptiveAssessmentPref"));
    }

    private static APIInterface api() {
        // A new client is created on every call; nothing is cached here.
        return ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
    }

    private static String token() {
        // Builds "<type> <token>", e.g. type "Bearer" and token "abc" give "Bearer abc"; if no
        // login response is stored in SessionStore, this throws NullPointerException.
        return SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
    }

    private static Callback<ModelPostAssessmentResponse> clearOnSuccess(final Activity activity, final String prefName) {
        return new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                // Only exactly 200 clears the saved answers; other success codes and error codes
                // leave them stored.
                if (response.code() == 200) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
                    // The key is overwritten with "NA" instead of being removed; apply writes to
                    // disk in the background.
                    editor.putString("submitAssessmentData", "NA").apply();
                }
            }

            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
            }
        };
    }
}
