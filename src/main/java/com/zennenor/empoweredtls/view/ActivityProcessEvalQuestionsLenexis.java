/*
 * Runs a scored evaluation questionnaire. It fetches the questions for the evaluation type passed
 * in the intent, groups them by category into tabs, and shows one question at a time with radio
 * options, subjective text, a review note, an NA toggle and image upload. Answers are kept in maps
 * keyed by question id: selected options, review notes, subjective text and the answered set.
 * Marks, violation flags and uploaded image names are kept in arrays or maps keyed by the
 * zero-based queIndex. onCreate starts the transaction-id and question requests, the question
 * callback builds the tabs and shows the first question, and Prev/Next walk through categories
 * using two indices. Submit compares the answered-or-NA count with the question count, and
 * prepareEvalForSubmit builds and posts the payload; a successful post then opens the preview
 * screen and sends a follow-up post.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelEvalOptions;
import com.zennenor.empoweredtls.model.ModelEvalQuesMaster;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.model.ModelPostEvalResponse;
import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.model.ModelProcessEvalInfo;
import com.zennenor.empoweredtls.model.ModelSubmitEvaluation;
import com.zennenor.empoweredtls.model.ModelSubmitEvaluationOption;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener and network callback reads and writes the same fields below. The question-list
 * callback allocates obtainedMarks and fills evalQuesList and the category map, so navigation, NA
 * handling, marks and submit all depend on that callback having run first.
 */
public class ActivityProcessEvalQuestionsLenexis extends ActivityBase {

    //  region Views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Acts as a button. populateFilteredQuestion swaps its drawable between the enabled and
     * disabled icons, while isPrevDisabled is what actually blocks the click handler.
     */
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    /**
     * Its tag is set to the shown question's zero-based queIndex each time a question is
     * displayed.
     */
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    /**
     * Shows the one-based question number, which is the question's queIndex plus one, not its
     * position inside the current category.
     */
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    /**
     * Its tag holds the shown question's id. The option click handler and both NA handlers read
     * this tag to key noOfAnsweredQues.
     */
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    /**
     * Bound here, then looked up again in makeCategoriesList before its adapter is set. It only
     * carries a page count so it can stay linked to the tabs.
     */
    @BindView(R.id.containerProcessEval)
    ViewPager mViewPager;
    @BindView(R.id.layoutOptions)
    LinearLayout layoutOptions;
    /**
     * Gets a fresh AdapterAdaptiveOptions for every displayed question, so each question's option
     * rows always reflect its own cached option list.
     */
    @BindView(R.id.listOptions)
    ListView mListOptions;
    /**
     * Shown only when populateFilteredQuestion treats the current question as the last one, and
     * hidden with INVISIBLE otherwise.
     */
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;

    /**
     * Its tag is the id of the subjective question on screen. The text watcher uses that tag to
     * file the typed answer under the right question.
     */
    @BindView(R.id.subjectiveassesment)
    AppCompatEditText subjectiveAnswer;
    @BindView(R.id.subjectiveAnsTextCountAssessment)
    AppCompatTextView subjectivecountassessment;
    /**
     * Its tag is the id of the current question. Every text change is copied into
     * pointsToReviewMap under that id, including an empty string.
     */
    @BindView(R.id.editReview)
    EditText editReview;
    @BindView(R.id.layoutListContainer)
    RelativeLayout layoutListContainer;
    /**
     * Not bound by ButterKnife; onCreate looks it up. Once the questions load, it has one tab per
     * distinct section.
     */
    TabLayout tabLayout;
    @BindView(R.id.layoutQueDetails)
    RelativeLayout layoutQueDetails;
    /**
     * Its label switches between "NA" and "Undo-NA", and the click handler picks its action by
     * comparing that label. Its tag holds the shown question's id.
     */
    @BindView(R.id.btnNA)
    AppCompatButton buttonNA;
    /**
     * Shows the running sum of obtainedMarks, written by updateLiveMarks.
     */
    @BindView(R.id.textQuestionMarks)
    AppCompatTextView textQuestionMarks;
    /**
     * Shows "/ " followed by totalMarks, which shrinks when a question is marked NA.
     */
    @BindView(R.id.textQuestiontotalMarks)
    AppCompatTextView textQuestionTotalMarks;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Set from choose_file's tag when the picker is opened. The upload callback reads it at reply
     * time, so the uploaded names are filed under whichever queIndex it holds then.
     */
    int imageTag;
    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    /**
     * Shows how many images are attached to the current question. It is reset to "No File Chosen"
     * when a question is shown or an upload fails.
     */
    @BindView(R.id.file_count)
    AppCompatTextView file_count;
    /**
     * Its tag holds the shown question's zero-based queIndex, which becomes imageTag when pressed.
     */
    @BindView(R.id.choose_file)
    AppCompatButton choose_file;
    //  endregion

    //  region Declare Variables
    private APIInterface courseBaseAPIService;
    /**
     * The question list from the server, in server order. Its items are the same objects placed in
     * processEvalMasterList, so flags set through either list are visible in both.
     */
    private List evalQuesList;
    /**
     * Created in onCreate and filled in load order, so a position in this list equals the
     * question's queIndex. That is why obtainedMarks[h] and extremeViolationCountArray[h] line up
     * with entry h.
     */
    private List processEvalMasterList;
    /**
     * Holds the first category's questions, as built when the questions load.
     */
    private List masterList;
    /**
     * Maps each category name to the questions in that category, in first-seen order. Prev and
     * Next read it by position through prepareCategoryWiseFilteredList.
     */
    private LinkedHashMap categoryWiseQueMap;
    private ProgressDialog progressDialog;
    private String access_token = "";
    /**
     * Set to the id of the last subjective question that was displayed.
     */
    private int subjectiveQuestionID = 0;
    private SectionsPagerAdapterNew sectionsPagerAdapterNew;
    /**
     * Position of the current category. It is used both as the tab index and as the position in
     * categoryWiseQueMap.
     */
    private int currentCategoryIndex = 0;
    /**
     * Maps question id to subjective answer text. Only non-blank text is put here; clearing the
     * field leaves the last non-blank text in place.
     */
    private LinkedHashMap subjectiveAnswersList = new LinkedHashMap();
    /**
     * Maps question id to review note text, as written by the editReview watcher.
     */
    private LinkedHashMap pointsToReviewMap = new LinkedHashMap();
    /**
     * Position inside the current category's list, not inside the full question list.
     */
    private int currentQuestionIndex = 0;
    /**
     * When set, the Prev click handler does nothing. populateFilteredQuestion resets this flag for
     * every question it shows.
     */
    private boolean isPrevDisabled = false;
    private boolean isNextDisabled = false;
    /**
     * Maps question id to its option list. An entry is added the first time the question is shown,
     * and the adapter then edits the selection flags on that same list. Preview and submission
     * read the selections from here.
     */
    private LinkedHashMap questionWiseOptions = new LinkedHashMap();
    /**
     * Maps each category name to the whole evalQuesList. prepareCategoryWiseFilteredMap later
     * filters each entry down to that category's questions.
     */
    private LinkedHashMap evalMasterMap = new LinkedHashMap();
    /**
     * Maps question id to true for questions that were answered or marked NA. The Submit handler
     * compares its size with the number of questions.
     */
    private LinkedHashMap noOfAnsweredQues = new LinkedHashMap();
    private String autherName = "";
    private String evalDate = "";
    private String evalStore = "";
    private String evalTransactionID = "";
    private String auditType = "";
    /**
     * The sum of obtainedMarks, recomputed by updateLiveMarks. Preview and submission both divide
     * it by a total to get the percentage.
     */
    private float marksObtained = 0;
    /**
     * Summed from every question's marks when the questions load. NA subtracts a question's marks
     * and Undo-NA adds them back.
     */
    private int totalMarks;
    private int branchId = 0;
    /**
     * The number of questions whose Extreme Violation flag is set, recomputed by
     * updateExtremeViolationCount.
     */
    private int countofExtremeViolation = 0;
    private int supervisorId = 0;
    private int managerId = 0;
    /**
     * Extreme-violation flag per question index, resized to the loaded question count when the
     * questions arrive.
     */
    private int[] extremeViolationCountArray = new int[95];
    /**
     * Passed unchanged from the launching intent to the preview screen.
     */
    private String auditDoneInPresence = "";
    private boolean isPrevPressed = false;
    /**
     * Holds the missedQueIndex last read while skippedQuestionMap is filled.
     */
    private int qIndex;
    private String supervisorname = "";
    private String managername = "";
    /**
     * Marks earned per queIndex. It is allocated at the question count when the questions load;
     * until then, the mark helpers have no array to read.
     */
    private float[] obtainedMarks;
    private int[] isOptionSelectedArray;
    /**
     * Maps each one-based missedQueIndex to true for questions not marked NA. NA removes the key
     * and Undo-NA puts it back, and the keys feed the missed-questions message.
     */
    private LinkedHashMap skippedQuestionMap;
    /**
     * The image-read permission for the running API level, chosen in onCreate.
     */
    String permission;
    /**
     * Expected to be "critical", "process", "night" or "ops". Each question fetch, submit and
     * follow-up call is chosen by comparing against these four strings.
     */
    String evaluationType;
    private String fileTobeUpload = "";
    /**
     * Every picked Uri is appended here across all picks.
     */
    ArrayList uri = new ArrayList();

    /**
     * Maps queIndex to the list of strings returned by the upload endpoint. A later upload for the
     * same question replaces the earlier list.
     */
    private LinkedHashMap UploadedImageMap = new LinkedHashMap();

    private boolean isPermissionGranted = false;
    Context mContext;
    ProgressDialog pDialog;
    /**
     * Used in onCreate to read the stored employee record, whose org code decides whether the
     * image section is shown.
     */
    DatabaseHandler dbHandler;
    EmployeeLogin employeeLogin;
    public Uri filePath;
    private List imagesToUploadList;
    //  endregion


    //    <-------API->
    private void LastsubmitEvaluation(ModelSubmitEvaluation modelSubmitEvaluation) {
        // Sends a follow-up post after a successful submit, to the endpoint for evaluationType.
        // A non-200 reply or empty body shows "Failure"; success is silent.
        Call<ModelPostEvalResponse> lastSubmitCall = null;
        // These four checks are separate ifs on exact, case-sensitive matches, so at most one of
        // them assigns the call.
        if (evaluationType.equals("critical")) {
            lastSubmitCall = courseBaseAPIService.postLastProcessEvaluationCriticalAudit(access_token, modelSubmitEvaluation);

        }
        if (evaluationType.equals("process")) {
            lastSubmitCall = courseBaseAPIService.postLastProcessResultEvaluation(access_token, modelSubmitEvaluation);
        }
        if (evaluationType.equals("night")) {
            lastSubmitCall = courseBaseAPIService.postLastProcessEvaluationNightAudit(access_token, modelSubmitEvaluation);
        }
        if (evaluationType.equals("ops")) {
            lastSubmitCall = courseBaseAPIService.postLastProcessEvaluationOperationAudit(access_token, modelSubmitEvaluation);
        }
        // Retrofit on Android delivers this callback on the main thread, so showing a Toast from
        // it needs no thread switch.
        lastSubmitCall.enqueue(new Callback<ModelPostEvalResponse>() {
            @Override
            public void onResponse(Call<ModelPostEvalResponse> call, Response<ModelPostEvalResponse> response) {
                if (response.body() == null || response.code() != 200) {
                    Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPostEvalResponse> call, Throwable t) {
                Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * The pager adapter only reports tabCount pages. It exists so the ViewPager and the TabLayout
     * stay linked by position; no fragment content is supplied.
     */
    public class SectionsPagerAdapterNew extends FragmentPagerAdapter {

        int tabCount;

        /**
         * tabCount is fixed when the adapter is built, so tabs added after that are not counted.
         */
        public SectionsPagerAdapterNew(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return this.tabCount;
        }
    }


    //----------//IMAGE//-----------

    private void UploadImages(List imagesToUploadList) {
        // The dialog cannot be cancelled and stays up until one of the callback branches dismisses
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();

        // It stays null when no list is passed. If any path is null or empty, the parts built so
        // far are dropped and null is sent instead.
        List<MultipartBody.Part> fileToUpload = null;

        if (imagesToUploadList != null) {
            fileToUpload = new ArrayList<>();
            for (int i = 0; i < imagesToUploadList.size(); i++) {

                // Each path becomes one multipart part under the form field "fileForUpload". Its
                // content type is guessed from the file name's extension, or unset when unknown.
                String path = (String) imagesToUploadList.get(i);
                if (path != null && path.length() > 0) {
                    File file = new File(path);
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    RequestBody requestBody = RequestBody.create(
                            contentType != null ? MediaType.parse(contentType) : null, file);
                    // Every part uses the same form field name, so the server receives all of the
                    // images as repeated values of that one field.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestBody);
                    fileToUpload.add(body);
                } else {
                    fileToUpload = null;
                    break;
                }
            }
        }

         // The reply is matched to a question through imageTag at the moment it arrives, not at
         // the moment the request was sent.
         courseBaseAPIService.postfileupload(access_token, fileToUpload).enqueue(new Callback<List<String>>() {
             @Override
             public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                 try {
                     pDialog.dismiss();
                     if (response.body() != null) {
                         List<String> uploadedFiles = new ArrayList<>();
                         uploadedFiles = response.body();
                         // Removing the key before the put moves it to the end of the
                         // LinkedHashMap. A plain put would replace the list but keep the old
                         // position.
                         if (UploadedImageMap.containsKey(imageTag)) {
                             UploadedImageMap.remove(imageTag);
                             UploadedImageMap.put(imageTag, uploadedFiles);
                         } else
                             UploadedImageMap.put(imageTag, uploadedFiles);
                         Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Uploaded successfully...", Toast.LENGTH_SHORT).show();
                     } else {
                         // Status 412 gets its own restriction message. Any other reply without a
                         // body gets the generic retry message; both clear the file count label.
                         if (response.code() == 412) {

                             file_count.setText("No File Chosen");
                             Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                         } else {
                             file_count.setText("No File Chosen");
                             Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                         }
                     }
                 }catch (Exception e) {
                     pDialog.dismiss();
                     e.printStackTrace();
                     file_count.setText("No File Chosen");
                     Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                 }
             }

             @Override
             public void onFailure(Call<List<String>> call, Throwable t) {
                 pDialog.dismiss();
                 file_count.setText("No File Chosen");
                 Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
             }
         });
    }
    //    <-------End API->

    private void calculateOptionWiseMarks(int queNumber, List masterEvalList, boolean isOptionSelected) {
        // Marks are stored at the question's queIndex. For an ordinary question, choosing the
        // answer option earns its full marks (for example 5) and any other option earns 0. For an
        // Extreme Violation question this is reversed: choosing the answer earns 0 and clears the
        // flag, while any other option earns option 1's divided marks and sets the flag to 1.
        try {
            int marks = 0;
            marks = ((ModelEvalQuesMaster) masterEvalList.get(queNumber)).getMarks();
            if (((ModelEvalQuesMaster) masterEvalList.get(queNumber)).getSection().equalsIgnoreCase("Extreme Violation")) {
                if (isOptionSelected) {
                    obtainedMarks[queNumber] = 0;
                    extremeViolationCountArray[queNumber] = 0;
                } else {
                    obtainedMarks[queNumber] = ((ModelEvalQuesMaster) masterEvalList.get(queNumber)).getEvalOptionList().get(1).getDevidedMarks();
                    extremeViolationCountArray[queNumber] = 1;
                }
            } else {
                if (isOptionSelected) {
                    obtainedMarks[queNumber] = marks;
                } else {
                    obtainedMarks[queNumber] = 0;
                }
            }
            // Both totals are rebuilt from the whole arrays after every choice, so changing an
            // answer never counts it twice.
            updateLiveMarks();
            updateExtremeViolationCount();
        } catch (Exception e) {

        }
    }

    private void getProcessEvalQuestions() {
        // The dialog is shown before the call is enqueued. Each callback path that reaches its
        // handling code dismisses it.
        try {
            progressDialog.show();
            // The ternaries cascade: each one falls back to the call picked by the previous one,
            // so the last matching type wins. Only the API method for the matching type is
            // actually invoked.
            Call<List<ModelEvalQuesMaster>> criticalAuditQuestions = evaluationType.equals("critical") ? courseBaseAPIService.getProcessEvalCriticalAuditQuestions(access_token) : null;
            Call<List<ModelEvalQuesMaster>> processAuditQuestions = evaluationType.equals("process") ? courseBaseAPIService.getProcessEvalQuestions(access_token) : criticalAuditQuestions;
            Call<List<ModelEvalQuesMaster>> nightAuditQuestions = evaluationType.equals("night") ? courseBaseAPIService.getProcessEvalNightAuditQuestions(access_token) : processAuditQuestions;
            Call<List<ModelEvalQuesMaster>> evalQuestions = evaluationType.equals("ops") ? courseBaseAPIService.getProcessEvalOperationAuditQuestions(access_token) : nightAuditQuestions;
            evalQuestions.enqueue(new Callback<List<ModelEvalQuesMaster>>() {
                @Override
                public void onResponse(Call<List<ModelEvalQuesMaster>> call, Response<List<ModelEvalQuesMaster>> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.code() == 200 && response.body() != null) {
                            evalQuesList = response.body();

                            // Two counters are kept: queNum gives the one-based number shown in
                            // the missed-questions list, and index gives the zero-based queIndex
                            // used by the arrays.
                            int queNum = 1;
                            int index = 0;
                            skippedQuestionMap = new LinkedHashMap();
                            for (ModelEvalQuesMaster modelEvalQuesMaster : (List<ModelEvalQuesMaster>) evalQuesList) {
                                modelEvalQuesMaster.setQueIndex(index++);
                                modelEvalQuesMaster.setMissedQueIndex(queNum++);
                                // Critical and night audits force a single category and section,
                                // so they show as one tab holding every question.
                                if (evaluationType.equals("critical")) {
                                    modelEvalQuesMaster.setCategory("Critical Audit");
                                    modelEvalQuesMaster.setSection("Critical Audit");
                                }
                                if (evaluationType.equals("night")) {
                                    modelEvalQuesMaster.setCategory("Night Audit");
                                    modelEvalQuesMaster.setSection("Night Audit");
                                }
                                processEvalMasterList.add(modelEvalQuesMaster);
                                // Every category key maps to the whole response list. The
                                // per-category filtering happens in
                                // prepareCategoryWiseFilteredMap.
                                evalMasterMap.put(modelEvalQuesMaster.getCategory(), evalQuesList);
                            }
                            // The three arrays are sized to the loaded count. Replacing
                            // extremeViolationCountArray here keeps its length equal to
                            // obtainedMarks, which updateExtremeViolationCount relies on.
                            obtainedMarks = new float[processEvalMasterList.size()];
                            isOptionSelectedArray = new int[processEvalMasterList.size()];
                            extremeViolationCountArray = new int[processEvalMasterList.size()];
                            // Every question starts out listed in skippedQuestionMap under its
                            // one-based number. The post-increment changes only qIndex, not the
                            // key already put.
                            for (int i = 0; i < obtainedMarks.length; i++) {
                                obtainedMarks[i] = 0;
                                qIndex = ((ModelEvalQuesMaster) processEvalMasterList.get(i)).getMissedQueIndex();
                                skippedQuestionMap.put(qIndex++, true);
                            }
                            // The order matters: tabs come from the sections, then the
                            // per-category map is built, then the first category's list is taken,
                            // and only then is its first question shown.
                            makeCategoriesList();
                            prepareCategoryWiseFilteredMap(evalMasterMap);
                            masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                            populateFilteredQuestion(masterList, processEvalMasterList);
                            // For example, three questions worth 5, 5 and 10 give a totalMarks of
                            // 20. The following updateLiveMarks then shows "0.0" and "/ 20".
                            for (int queIndex = 0; queIndex < evalQuesList.size(); queIndex++) {
                                totalMarks = totalMarks + ((ModelEvalQuesMaster) evalQuesList.get(queIndex)).getMarks();
                            }
                            updateLiveMarks();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<List<ModelEvalQuesMaster>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }


    private String getTransactionID() {
        // The request is asynchronous. The value returned is whatever evalTransactionID held
        // before the call, and the reply sets the field later.
        try {
            ModelProcessEvalInfo evalInfo = new ModelProcessEvalInfo();
            evalInfo.setDateforEvaluation(evalDate);
            evalInfo.setRegion(evalStore);
            evalInfo.setManager(managername);
            evalInfo.setUsername(supervisorname);
            evalInfo.setEvalUser(supervisorname);
            evalInfo.setEvalUserID(supervisorId);
            Call<String> geProcessTransactionID = courseBaseAPIService.geProcessTransactionID(access_token, evalInfo);
            geProcessTransactionID.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Any 200 reply is stored, even one with a null body. prepareEvalForSubmit
                        // checks for null or empty before it uses the id.
                        if (response.code() == 200) {
                            evalTransactionID = response.body();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
        return evalTransactionID;
    }

    private void makeBlurViews() {
        // TYPE_NULL removes the keyboard input type, so the review note cannot be typed into while
        // the question is marked NA.
        editReview.setInputType(InputType.TYPE_NULL);
        editReview.setBackgroundColor(Color.TRANSPARENT);
        layoutListContainer.setClickable(false);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        // Changing the label also changes what the next click does, because the NA handler
        // branches on this text.
        buttonNA.setText("Undo-NA");
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        editReview.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        mListOptions.setVisibility(View.GONE);
        // The image section is hidden for NA questions only when the stored org code matches the
        // one checked here, ignoring case.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.GONE);
        }

    }

    private void makeCategoriesList() {
        mViewPager = this.findViewById(R.id.containerProcessEval);
        // A LinkedHashSet drops repeated sections but keeps them in first-seen order, so the tabs
        // follow the order in which the questions arrive.
        LinkedHashSet hashSet = new LinkedHashSet();
        for (ModelEvalQuesMaster modelEvalQuesMaster : (List<ModelEvalQuesMaster>) evalQuesList) {
            hashSet.add(modelEvalQuesMaster.getSection());
        }
        ArrayList<String> categories = new ArrayList<String>(hashSet);
        for (String category : categories) {
            tabLayout.addTab(tabLayout.newTab().setText(category));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter's page count is taken from the tabs just added, so the pager and the tabs
        // have the same number of positions.
        sectionsPagerAdapterNew = new SectionsPagerAdapterNew(getSupportFragmentManager(),
                tabLayout.getTabCount());
        mViewPager.setAdapter(sectionsPagerAdapterNew);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        tabLayout.setVisibility(View.VISIBLE);
        // This removes every tab-selected listener, including the one added just above, so
        // selecting a tab no longer moves the pager. The navigation buttons select tabs directly.
        tabLayout.clearOnTabSelectedListeners();

        // Tabs only follow the navigation buttons, they cannot be tapped
        for (View v : tabLayout.getTouchables()) {
            v.setEnabled(false);
        }
    }

    private List populateFilteredQuestion(List masterEvalQuesFilteredList, List masterEvalList) {
        // Takes the question at currentQuestionIndex in the category list and restores its NA
        // look, question text, saved review or subjective text, option list, navigation state and
        // file count. Exceptions end the method quietly, and the same list is returned.
        try {
            ModelEvalQuesMaster question = (ModelEvalQuesMaster) masterEvalQuesFilteredList.get(currentQuestionIndex);
            int questionIndex = ((ModelEvalQuesMaster) masterEvalQuesFilteredList.get(currentQuestionIndex)).getQueIndex() + 1;
            mQuestionNumber.setText("" + questionIndex);
            editReview.clearFocus();
            // The tag is set before the text is restored below, so the watcher stores the restored
            // note under this question's id and not under the previous one.
            editReview.setTag(((ModelEvalQuesMaster) masterEvalQuesFilteredList.get(currentQuestionIndex)).getId());
            // The NA flag is read from the matching entry in the full list by id, which decides
            // whether the blurred or normal look is applied.
            for (int listIndex = 0; listIndex < masterEvalList.size(); listIndex++) {
                if (((ModelEvalQuesMaster) masterEvalQuesFilteredList.get(currentQuestionIndex)).getId() == ((ModelEvalQuesMaster) masterEvalList.get(listIndex)).getId()) {
                    if (((ModelEvalQuesMaster) masterEvalList.get(listIndex)).isQuestionSkipped()) {
                        makeBlurViews();
                    } else {
                        removeBlurViews();
                    }
                }
            }
            String optionType = question.getOptionType();
            boolean isNAEnabled = question.isAllowNA();
            if (optionType != null && optionType.equalsIgnoreCase("SingleSelection")) {
                // Extreme Violation questions show a fixed "-10" score in their text instead of
                // the question's marks.
                if (!question.getSection().equalsIgnoreCase("Extreme Violation"))
                    mQuestionText.setText(question.getQuestionText() + " (Score: " + question.getMarks() + ")");
                else
                    mQuestionText.setText(question.getQuestionText() + " (Score: -10)");
                mQuestionText.setTag(question.getId());
                subjectiveAnswer.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                if (!question.isQuestionSkipped())
                    mListOptions.setVisibility(View.VISIBLE);
                else
                    mListOptions.setVisibility(View.GONE);


                editReview.setVisibility(View.VISIBLE);
                buttonNA.setTag(question.getId());
                if (!pointsToReviewMap.containsKey(((ModelEvalQuesMaster) masterEvalQuesFilteredList.get(currentQuestionIndex)).getId())) {
                    editReview.setText("");
                } else
                    editReview.setText((CharSequence) pointsToReviewMap.get(question.getId()));
            } else if (optionType != null && optionType.equalsIgnoreCase("Subjective")) {
                subjectiveAnswer.setVisibility(View.VISIBLE);
                // The tag is set before setText, so the answer watcher files the restored text
                // under this question's id.
                subjectiveAnswer.setTag(question.getId());
                subjectivecountassessment.setVisibility(View.VISIBLE);
                 // Clearing the adapter removes the previous question's rows, which matters
                 // because the list is hidden for subjective questions.
                 mListOptions.setAdapter(null);
                editReview.setVisibility(View.GONE);

                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = question.getId();


                mQuestionText.setText(question.getQuestionText());
                mQuestionText.setTag(question.getId());
                buttonNA.setTag(question.getId());
                if (!subjectiveAnswersList.containsKey(question.getId())) {
                    subjectiveAnswer.setText("");
                } else {
                    subjectiveAnswer.setText((CharSequence) subjectiveAnswersList.get(question.getId()));
                }
            } else {
                // Any option type other than SingleSelection or Subjective only gets its number
                // and text refreshed here.
                mQuestionNumber.setText("" + questionIndex);
                mQuestionText.setText(question.getQuestionText());
            }

            if (isNAEnabled) {
                buttonNA.setVisibility(View.VISIBLE);
            } else {
                buttonNA.setVisibility(View.GONE);
            }
            // Options are cached only the first time a question is shown. After that the cached
            // list, with its selection flags, is reused when the user comes back to the question.
            if (!questionWiseOptions.containsKey(question.getId())) {

                questionWiseOptions.put(question.getId(), question.getEvalOptionList());

            }
            // The second argument is the question id, which the adapter uses to look up this
            // question's cached options.
            AdapterAdaptiveOptions adapterProcessEvalOptions = new AdapterAdaptiveOptions(masterEvalQuesFilteredList, question.getId());
            mListOptions.setAdapter(adapterProcessEvalOptions);

            mButtonNext.setTag(question.getQueIndex());
            choose_file.setTag(question.getQueIndex());
            // A question is treated as the last one when its id equals the number of questions.
            // For example, with 40 questions, the question whose id is 40 disables Next and shows
            // Submit.
            if (masterEvalList.size() == ((ModelEvalQuesMaster) masterEvalQuesFilteredList.get(currentQuestionIndex)).getId()) {
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentQuestionIndex == 0 && currentCategoryIndex == 0) {
                isPrevDisabled = true;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (currentQuestionIndex == evalQuesList.size() - 1) {
                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else {
                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
            //update image count using uploadList
            file_count.setText("No File Chosen");
            // Scans the uploaded lists for this queIndex. For example, a list of 3 returned names
            // shows "3 File Chosen".
            Iterator uploadedImageEntries = UploadedImageMap.entrySet().iterator();
            while (uploadedImageEntries.hasNext()) {
                Map.Entry entry = (Map.Entry) uploadedImageEntries.next();
                int imagetagindex = (int) entry.getKey();
                List uploadimagelist = (List) entry.getValue();
                if (imagetagindex == question.getQueIndex()) {
                    file_count.setText(uploadimagelist.size() + " File Chosen");
                }
            }
        } catch (Exception e) {
        }
        return masterEvalQuesFilteredList;
    }

    private List prepareCategoryWiseFilteredList(HashMap
                                                         masterMapList, int categoryIndex) {
        // Returns a new list copied from the entry at categoryIndex, in the map's key order. An
        // index past the last category leaves the copy empty, because the lookup throws after the
        // list is created.
        List masterMapListSorted = null;
        try {
            List quesList = new ArrayList();
            for (String masterKey : (Set<String>) masterMapList.keySet()) {
                quesList.add(masterMapList.get(masterKey));
            }
            masterMapListSorted = new ArrayList();
            for (int i = 0; i < ((List) quesList.get(categoryIndex)).size(); i++) {
                masterMapListSorted.add(((List) quesList.get(categoryIndex)).get(i));
            }
        } catch (Exception e) {

        }
        return masterMapListSorted;
    }

    private void prepareCategoryWiseFilteredMap(LinkedHashMap
                                                        evalMasterMap) {
        // Filters the j-th value by the j-th key. For categories A and B with questions A1, B1,
        // A2, the result is A to [A1, A2] and B to [B1]. Tabs come from sections while this map
        // comes from categories, yet both are indexed by currentCategoryIndex.
        try {
            List quesList = new ArrayList();
            categoryWiseQueMap = new LinkedHashMap();
            for (String masterKey : (Set<String>) evalMasterMap.keySet()) {
                quesList.add(evalMasterMap.get(masterKey));
            }
            List categoryList = new ArrayList(evalMasterMap.keySet());
            for (int j = 0; j < categoryList.size(); j++) {
                List categoryQuesList = new ArrayList();
                String queCategory = categoryList.get(j).toString();
                for (int k = 0; k < ((List) quesList.get(j)).size(); k++) {
                    ModelEvalQuesMaster modelEvalQuesMaster = (ModelEvalQuesMaster) ((List) quesList.get(j)).get(k);
                    if (((ModelEvalQuesMaster) ((List) quesList.get(j)).get(k)).getCategory().equalsIgnoreCase(queCategory)) {
                        categoryQuesList.add(modelEvalQuesMaster);
                        // The same list object is put again for each match, so the key keeps its
                        // first-seen position and the list keeps growing.
                        categoryWiseQueMap.put(queCategory, categoryQuesList);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void preparePreviewData() {
        try {
            ModelEvaluationPreview modelEvaluationPreview = new ModelEvaluationPreview();
            List<ModelPreviewQnA> modelPreviewQnAList = new ArrayList();
            int totalMarksObtained = 0;
            // Like prepareEvalForSubmit, this total leaves out NA questions. With 10 marks in all,
            // 2 of them NA and 6 obtained, both the preview and the submission show 75%.
            for (int queIndex = 0; queIndex < evalQuesList.size(); queIndex++) {
                if (!((ModelEvalQuesMaster) evalQuesList.get(queIndex)).isQuestionSkipped())
                    totalMarksObtained = totalMarksObtained + ((ModelEvalQuesMaster) evalQuesList.get(queIndex)).getMarks();
            }
            // This is float division of the obtained marks by the non-NA total. For example, 7
            // obtained out of 8 gives 87.5.
            float percentage = (marksObtained / totalMarksObtained) * 100;
            modelEvaluationPreview.setTotalMarks(String.valueOf(totalMarksObtained));
            modelEvaluationPreview.setPercentage(String.valueOf(percentage));
            modelEvaluationPreview.setMarksObtained(String.valueOf(marksObtained));
            modelEvaluationPreview.setEvalDate(evalDate);
            modelEvaluationPreview.setStoreName(evalStore);
            modelEvaluationPreview.setAuthName(autherName);
            modelEvaluationPreview.setAuditType(auditType);
            modelEvaluationPreview.setCountOfExtremeViolation(countofExtremeViolation);
            // The bands map 87.5 percent to 4 stars and 45 percent to 0 stars. The same bands are
            // used for the submitted rating.
            if (percentage >= 90)
                modelEvaluationPreview.setStarRating(5);
            else if (percentage >= 80 && percentage <= 89.99)
                modelEvaluationPreview.setStarRating(4);
            else if (percentage >= 70 && percentage <= 79.99)
                modelEvaluationPreview.setStarRating(3);
            else if (percentage >= 60 && percentage <= 69.99)
                modelEvaluationPreview.setStarRating(2);
            else if (percentage >= 50 && percentage <= 59.99)
                modelEvaluationPreview.setStarRating(1);
            else if (percentage < 50)
                modelEvaluationPreview.setStarRating(0);
            for (int i = 0; i < evalQuesList.size(); i++) {
                ModelEvalQuesMaster question = (ModelEvalQuesMaster) evalQuesList.get(i);
                ModelPreviewQnA modelPreviewQnA = new ModelPreviewQnA();
                modelPreviewQnA.setQuestionText(question.getQuestionText());
                modelPreviewQnA.setQuestionType(question.getOptionType());
                // Questions never shown have no cached options, so they appear in the preview with
                // only their text and type.
                if (questionWiseOptions.containsKey(question.getId())) {
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                            if (!question.isQuestionSkipped()) {
                                List answerOptionsList = (List) questionWiseOptions.get(question.getId());
                                for (int j = 0; j < answerOptionsList.size(); j++) {
                                    ModelEvalOptions masterOptions = (ModelEvalOptions) answerOptionsList.get(j);
                                    // The loop keeps the last selected option it finds, since each
                                    // match overwrites the previous one.
                                    if (masterOptions.isSelected()) {
                                        modelPreviewQnA.setGivenAnswer(masterOptions.getOptionText());
                                    }
                                }
                                Iterator answerReviewEntries = pointsToReviewMap.entrySet().iterator();
                                while (answerReviewEntries.hasNext()) {
                                    Map.Entry entry = (Map.Entry) answerReviewEntries.next();
                                    int answerKey = (int) entry.getKey();
                                    String answerValue = (String) entry.getValue();
                                    if (answerKey == question.getId()) {
                                        modelPreviewQnA.setAnswerReview(answerValue);
                                    }
                                }
                            } else {
                                modelPreviewQnA.setGivenAnswer("NA");
                            }
                    } else if (question.getOptionType().equalsIgnoreCase("Subjective")) {
                                modelPreviewQnA.setAnswerReview("");
                                if (!question.isQuestionSkipped()) {
                                    Iterator subjectiveEntries = subjectiveAnswersList.entrySet().iterator();
                                    while (subjectiveEntries.hasNext()) {
                                        Map.Entry entry = (Map.Entry) subjectiveEntries.next();
                                        int subjectiveAnsKey = (int) entry.getKey();
                                        String subjectiveAnsValue = (String) entry.getValue();
                                        if (subjectiveAnsKey == question.getId()) {
                                            modelPreviewQnA.setSubjectiveAnswer(subjectiveAnsValue);
                                        }
                                    }
                                } else {
                                    modelPreviewQnA.setSubjectiveAnswer("NA");
                                }

                    }
                }
                modelPreviewQnAList.add(modelPreviewQnA);
            }
            modelEvaluationPreview.setPreviewQnAList(modelPreviewQnAList);
            // The preview replaces this screen: finish() closes the questionnaire once the preview
            // activity is started.
            Intent iPreview = new Intent(ActivityProcessEvalQuestionsLenexis.this, ActivityPostEvalSubmit.class);
            iPreview.putExtra("previewData", modelEvaluationPreview);
            iPreview.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(iPreview);
            finish();
        } catch (Exception e) {

        }
    }

    private void removeBlurViews() {
        // The option list is shown again and the review field gets back a normal text input type.
        mListOptions.setVisibility(View.VISIBLE);
        editReview.setInputType(InputType.TYPE_CLASS_TEXT);
        // Setting a drawable replaces the highlight colour background that makeBlurViews applied
        // to the review field.
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        buttonNA.setEnabled(true);
        buttonNA.setText("NA");
        layoutListContainer.setClickable(true);
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.VISIBLE);
        }
    }

    private void setOnClickListeners() {
        // Go to the previous question
        mButtonPrev.setOnClickListener((view -> {
            // At the first question of a category, moves to the previous category and shows that
            // category's last question. Prev is disabled at the very
            // first question, so the index does not go below 0.
            try {
                if (!isPrevDisabled) {
                    List filteredList;
                    if (currentQuestionIndex == 0) {
                        // tab.select() only moves the tab highlight, because the tab listeners
                        // were cleared. The question list is fetched again for the new category.
                        --currentCategoryIndex;
                        TabLayout.Tab tab = tabLayout.getTabAt(currentCategoryIndex);
                        tab.select();
                        filteredList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                        currentQuestionIndex = filteredList.size() - 1;
                    } else {
                        --currentQuestionIndex;
                        filteredList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                        if (currentQuestionIndex == filteredList.size()) {
                            --currentCategoryIndex;
                            TabLayout.Tab tab = tabLayout.getTabAt(currentCategoryIndex);
                            tab.select();
                            filteredList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                        }
                    }
                    populateFilteredQuestion(filteredList, processEvalMasterList);
                }
            } catch (Exception e) {

            }
        }));

        // Go to the next question
        mButtonNext.setOnClickListener((view -> {
            try {
                // At the end of a category, Next rolls over to the next one. For example, when
                // category 0 has 3 questions and index 2 is shown, the index becomes 3, which
                // equals the size, so category 1 starts at question 0.
                if (!isNextDisabled) {
                    int tag = (int) mButtonNext.getTag();
                    ++currentQuestionIndex;
                    List filteredList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                    if (currentQuestionIndex == filteredList.size()) {
                        ++currentCategoryIndex;
                        TabLayout.Tab tab = tabLayout.getTabAt(currentCategoryIndex);
                        tab.select();
                        currentQuestionIndex = 0;
                        filteredList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                    }
                    populateFilteredQuestion(filteredList, processEvalMasterList);
                }
            } catch (Exception e) {

            }
        }));

        // The action is picked by the button's label: "NA" asks for confirmation before marking
        // the question NA, and any other label undoes NA straight away.
        buttonNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonNA.getText().toString().matches("NA")) {
                    showSkipQuestionAlert();
                } else {
                    // Undo puts the question's marks back into totalMarks, resets its obtained
                    // marks to 0, removes it from the answered set and lists it as missed again.
                    // Its previous option selection stays in the cached list.
                    for (int h = 0; h < processEvalMasterList.size(); h++) {
                        if (buttonNA.getTag().equals(((ModelEvalQuesMaster) processEvalMasterList.get(h)).getId())) {
                            ((ModelEvalQuesMaster) processEvalMasterList.get(h)).setQuestionSkipped(false);
                            noOfAnsweredQues.remove(((int) mQuestionText.getTag()));
                            obtainedMarks[h] = 0;
                            totalMarks = totalMarks + ((ModelEvalQuesMaster) processEvalMasterList.get(h)).getMarks();
                            updateLiveMarks();
                            skippedQuestionMap.put(((ModelEvalQuesMaster) processEvalMasterList.get(h)).getMissedQueIndex(), true);
                        }
                    }
                    removeBlurViews();
                }
            }
        });

        subjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int addedCount) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The tag is the id of the subjective question set by populateFilteredQuestion.
                // Text that is only spaces counts as blank, but the stored answer is the untrimmed
                // text.
                int queId = (int) subjectiveAnswer.getTag();
                if (subjectiveAnswer.getText().toString().trim().length() > 0) {
                    ModelEvalQuesMaster modelEvalQuesMaster = (ModelEvalQuesMaster) evalQuesList.get(currentQuestionIndex);
                    subjectiveAnswersList.put(queId, subjectiveAnswer.getText().toString());
                    // A non-blank answer counts as answered. Clearing the field only removes the
                    // answered mark; the last stored text stays in subjectiveAnswersList.
                    noOfAnsweredQues.put(queId, true);
                } else {
                    noOfAnsweredQues.remove(queId);
                }
            }
        });

        mButtonSubmit.setOnClickListener(view -> {
            // For example, 18 answered questions plus 2 marked NA make 20 entries, which matches
            // 20 questions and opens the confirmation dialog. Fewer entries lists the missed
            // numbers instead.
            if (noOfAnsweredQues != null && noOfAnsweredQues.size() >= evalQuesList.size()) {
                showSubmitConfirmationDialog();
            } else {
                showAttemptAllQuesDialog(skippedQuestionMap);
            }
        });

        editReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int addedCount) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Before any question has been shown, the tag is null, so the unboxing cast
                    // throws and the change is not stored.
                    int quesId = (int) editReview.getTag();
                    pointsToReviewMap.put(quesId, editReview.getText().toString());
                } catch (Exception e) {

                }
            }
        });

        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The queIndex is captured before the picker opens, so the later upload reply
                // files its names under the question that was on screen.
                imageTag = (int) choose_file.getTag();
                // Permissions are requested only when both are missing; if either one is granted,
                // the picker opens. Request code 102 is matched in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(ActivityProcessEvalQuestionsLenexis.this, permission) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ActivityProcessEvalQuestionsLenexis.this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityProcessEvalQuestionsLenexis.this, new String[]{permission, Manifest.permission.ACCESS_MEDIA_LOCATION}, 102);
                    isPermissionGranted = false;
                } else {
                    isPermissionGranted = true;
                    // The picker allows several images and uses request code 101, which
                    // onActivityResult checks.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, mContext.getResources().getString(R.string.selectProfile)), 101);
                }
            }
        });
    }

    private void showAttemptAllQuesDialog(LinkedHashMap skippedQuestionMap) {
        try {
            // Lists the keys of skippedQuestionMap that are not keys of noOfAnsweredQues. For
            // example, numbers 1 to 5 with answered keys {1, 2, 4} show [3, 5].
            List attemptedList = new ArrayList(noOfAnsweredQues.keySet());
            List elementsList = new ArrayList(skippedQuestionMap.keySet());
            List missedQuesList = new ArrayList();
            for (int index = 0; index < elementsList.size(); index++) {
                if (!attemptedList.contains(elementsList.get(index)))
                    missedQuesList.add((int) elementsList.get(index));
            }

            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle("");
            modelAlertDialog.setAlertMsg("You have skipped some questions. \n" +
                    getResources().getString(R.string.answer_all_question) + "\n\n" + Arrays.toString(missedQuesList.toArray()));
            // Only the OK button is enabled, and it just closes the dialog so the user can go back
            // and answer.
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityProcessEvalQuestionsLenexis.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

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
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by back or an outside tap, and OK closes the whole
        // screen, because nothing can be loaded offline.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();
            finish();
        });
        customAlertDialog.show();
    }

    private void showSkipQuestionAlert() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.alertSkipQuestion));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        // Confirming NA counts the question as answered, sets its marks and violation flag to 0,
        // and removes its marks from the total. For example, 50 total marks minus a 5-mark
        // question leaves 45. The question's number is also dropped from the missed list.
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();
            makeBlurViews();
            for (int i = 0; i < processEvalMasterList.size(); i++) {
                if (buttonNA.getTag().equals(((ModelEvalQuesMaster) processEvalMasterList.get(i)).getId())) {
                    ((ModelEvalQuesMaster) processEvalMasterList.get(i)).setQuestionSkipped(true);
                    noOfAnsweredQues.put(((int) mQuestionText.getTag()), true);
                    obtainedMarks[i] = 0;
                    extremeViolationCountArray[i] = 0;
                    totalMarks = totalMarks - ((ModelEvalQuesMaster) processEvalMasterList.get(i)).getMarks();
                    updateLiveMarks();
                    updateExtremeViolationCount();
                    skippedQuestionMap.remove(((ModelEvalQuesMaster) processEvalMasterList.get(i)).getMissedQueIndex());
                }
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(() -> customAlertDialog.dismiss());
        customAlertDialog.show();
    }

    private void showSubmitConfirmationDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.submit_confirmation_msg));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        // Confirming goes straight on to build the payload. That step can still stop early and ask
        // for a retry if there is no transaction id yet.
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();
            prepareEvalForSubmit();
        });
        customAlertDialog.setOnNegativeButtonClickListener(() -> customAlertDialog.dismiss());
        customAlertDialog.show();
    }

    private void submitEvaluation(ModelSubmitEvaluation modelSubmitEvaluation) {
        // This local dialog hides the field of the same name, so the question-loading dialog is
        // left untouched.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting Evaluation...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The same cascade as the question fetch: the last matching evaluation type decides which
        // submit endpoint is used.
        Call<ModelPostEvalResponse> criticalAuditEvaluation = evaluationType.equals("critical") ? courseBaseAPIService.postProcessEvaluationCriticalAudit(access_token, modelSubmitEvaluation) : null;
        Call<ModelPostEvalResponse> processEvaluation = evaluationType.equals("process") ? courseBaseAPIService.postProcessEvaluation(access_token, modelSubmitEvaluation) : criticalAuditEvaluation;
        Call<ModelPostEvalResponse> nightAuditEvaluation = evaluationType.equals("night") ? courseBaseAPIService.postProcessEvaluationNightAudit(access_token, modelSubmitEvaluation) : processEvaluation;
        Call<ModelPostEvalResponse> opsAuditEvaluation = evaluationType.equals("ops") ? courseBaseAPIService.postProcessEvaluationOperationAudit(access_token, modelSubmitEvaluation) : nightAuditEvaluation;

        opsAuditEvaluation.enqueue(new Callback<ModelPostEvalResponse>() {
            @Override
            public void onResponse(Call<ModelPostEvalResponse> call, Response<ModelPostEvalResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.code() == 200) {
                    ModelPostEvalResponse modelPostEvalResponse = response.body();
                    // The preview is built from the screen state before the follow-up post is
                    // sent. The follow-up carries only the current user's id.
                    preparePreviewData();
                    ModelSubmitEvaluation followUpEvaluation=new ModelSubmitEvaluation();
                    followUpEvaluation.setUserId(SessionStore.modelUserDetails.getId());
                    LastsubmitEvaluation(followUpEvaluation);
                } else {
                    Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ModelPostEvalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ActivityProcessEvalQuestionsLenexis.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateExtremeViolationCount() {
        // Adds up the 0/1 flags. For example, flags [0, 1, 1] give a count of 2. The loop bound
        // uses obtainedMarks, which has the same length once the questions have loaded.
        int tempMarks = 0;
        for (int index = 0; index < obtainedMarks.length; index++) {
            tempMarks = tempMarks + extremeViolationCountArray[index];
        }
        countofExtremeViolation = tempMarks;
    }

    private void updateLiveMarks() {
        // Sums every question's marks, so NA questions, which hold 0, add nothing. For example,
        // [5, 0, 2.5] shows "7.5".
        float tempMarks = 0;
        for (int index = 0; index < obtainedMarks.length; index++) {
            tempMarks = tempMarks + obtainedMarks[index];
        }
        marksObtained = tempMarks;
        textQuestionMarks.setText("" + marksObtained);
        textQuestionTotalMarks.setText("/ " + totalMarks);
    }

    //region class AdapterAdaptiveOptions extends BaseAdapter
    private class AdapterAdaptiveOptions extends BaseAdapter {

        /**
         * Built for each displayed question; row views are recycled through the Holder kept in
         * each view's tag.
         */
        private LayoutInflater mInflater;
        List modelAdaptiveOptionsList;
        List evalMasterQuesList;

        public AdapterAdaptiveOptions(List masterEvalQuesList, int quesIndex) {
            // Uses the very list object stored in questionWiseOptions, so selection changes made
            // here are what preview and submission read later.
            modelAdaptiveOptionsList = (List) questionWiseOptions.get(quesIndex);
            evalMasterQuesList = masterEvalQuesList;
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return modelAdaptiveOptionsList.size();
        }

        public boolean isEnabled(int position) {
            return true;
        }

        public Object getItem(int position) {
            return modelAdaptiveOptionsList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new Holder is replaced by the stored one when a recycled view is passed in, so the
            // findViewById lookups run only once per row view.
            Holder holder = new Holder();
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_options, parent, false);
                holder.checkOption = convertView.findViewById(R.id.checkOption);
                holder.radioOption = convertView.findViewById(R.id.radioOption);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The question is read at currentQuestionIndex from the category list, which is the
            // question on screen when this row is drawn.
            ModelEvalQuesMaster question = (ModelEvalQuesMaster) evalMasterQuesList.get(currentQuestionIndex);
            ModelEvalOptions optionModel = (ModelEvalOptions) modelAdaptiveOptionsList.get(position);
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(optionModel.getOptionText());
            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                holder.checkOption.setText(optionModel.getOptionText());
            }
            // Both widgets are set from the model's flag, so the visible one always shows the
            // stored selection.
            if (optionModel.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // For single selection, exactly one option ends up selected. Removing and re-adding
            // each option at the same index keeps the list order.
            holder.radioOption.setOnClickListener(v -> {
                ModelEvalOptions modelEvalOptions = (ModelEvalOptions) modelAdaptiveOptionsList.get(position);
                String queSection = ((ModelEvalQuesMaster) evalMasterQuesList.get(currentQuestionIndex)).getSection();
                if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                    for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                        ModelEvalOptions option = (ModelEvalOptions) modelAdaptiveOptionsList.get(i);
                        if (i == position)
                            option.setSelected(true);
                        else
                            option.setSelected(false);
                        modelAdaptiveOptionsList.remove(i);
                        modelAdaptiveOptionsList.add(i, option);
                    }
                    // Marks are recalculated from whether the clicked option is marked as the
                    // answer, using the question's queIndex in the full list.
                    calculateOptionWiseMarks(((ModelEvalQuesMaster) evalMasterQuesList.get(currentQuestionIndex)).getQueIndex(), processEvalMasterList, optionModel.isAnswer());
                } else {
                    if (modelEvalOptions.isSelected())
                        modelEvalOptions.setSelected(false);
                    else
                        modelEvalOptions.setSelected(true);
                    modelAdaptiveOptionsList.remove(position);
                    modelAdaptiveOptionsList.add(position, modelEvalOptions);
                }
                // Any radio click counts the question on screen as answered, under the id held in
                // mQuestionText's tag.
                int queId = (int) mQuestionText.getTag();
                noOfAnsweredQues.put(queId, true);
                notifyDataSetChanged();
            });

            // This handler changes only the selection flags; marks and the answered set are not
            // updated here.
            holder.checkOption.setOnClickListener(v -> {
                ModelEvalOptions modelEvalOptions = (ModelEvalOptions) modelAdaptiveOptionsList.get(position);
                if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                    for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                        ModelEvalOptions option = (ModelEvalOptions) modelAdaptiveOptionsList.get(i);
                        if (i == position)
                            option.setSelected(true);
                        else
                            option.setSelected(false);
                        modelAdaptiveOptionsList.remove(i);
                        modelAdaptiveOptionsList.add(i, option);
                    }
                } else {
                    if (modelEvalOptions.isSelected())
                        modelEvalOptions.setSelected(false);
                    else
                        modelEvalOptions.setSelected(true);
                    modelAdaptiveOptionsList.remove(position);
                    modelAdaptiveOptionsList.add(position, modelEvalOptions);
                }
                notifyDataSetChanged();
            });
            return convertView;
        }

        /**
         * Holds the three row widgets so that recycled rows skip findViewById.
         */
        private class Holder {
            private CardView cardContainer;
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
        }
    }
    //endregion

    //     <-------IMAGE-------->
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 is the image picker opened from choose_file or after the permission is
        // granted.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            filePath = data.getData();
            // A multi-image pick arrives as ClipData. More than 10 images is refused before
            // anything is uploaded, and a pick of up to 10 is uploaded in one request.
            if (data.getClipData() != null) {
                imagesToUploadList = new ArrayList<>();
                int count = data.getClipData().getItemCount();
                if (count <= 10) {
                    for (int i = 0; i < count; i++) {
                        uri.add(data.getClipData().getItemAt(i).getUri());
                        fileTobeUpload = FileUtils.getPathFromUri(ActivityProcessEvalQuestionsLenexis.this, data.getClipData().getItemAt(i).getUri());
                        imagesToUploadList.add(fileTobeUpload);
                    }
                      UploadImages(imagesToUploadList);
                   // The count is shown at once; a failed upload later resets the label to "No
                   // File Chosen".
                   file_count.setText(count + " File Chosen");
                } else {
                    Toast.makeText(this, "You can't select more than 10 pictures.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (data.getData() != null) {
                imagesToUploadList = new ArrayList<>();
                Uri filePathURI = data.getData();
                fileTobeUpload = FileUtils.getPathFromUri(this, filePathURI);
                imagesToUploadList.add(fileTobeUpload);
                uri.add(filePathURI);
                UploadImages(imagesToUploadList);
                file_count.setText("1 File Chosen");
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }
// </------IMAGE------->

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_process_eval_questions);
        // Binding must come before any @BindView field is used.
        ButterKnife.bind(this);
        mContext = this;
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }
        tabLayout = findViewById(R.id.tabsEvaluation);
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + "manageViews");

        try {
            // The header value is the token type, a space, and the access token. If the session is
            // not populated, the exception is printed and the API client may stay null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.userBaseUrlNewRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Android 13 and later read images through READ_MEDIA_IMAGES, while earlier versions need
        // READ_EXTERNAL_STORAGE.
        permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES: Manifest.permission.READ_EXTERNAL_STORAGE;
        Intent intent = getIntent();
        if (intent != null) {
            // String extras that are missing come back as null and replace the empty-string
            // defaults.
            evalDate = intent.getStringExtra("evalDate");
            evalStore = intent.getStringExtra("storeName");
            autherName = intent.getStringExtra("autherName");
            auditDoneInPresence = intent.getStringExtra("auditDoneInPresence");
            auditType = intent.getStringExtra("auditType");
            branchId = intent.getIntExtra("branchId", 0);
            supervisorId = intent.getIntExtra("supervisorId", 0);
            supervisorname = intent.getStringExtra("supervisorname");
            managerId = intent.getIntExtra("managerId", 0);
            managername = intent.getStringExtra("managername");
            evaluationType = intent.getStringExtra("evaluationType");
        }

        progressDialog = new ProgressDialog(ActivityProcessEvalQuestionsLenexis.this);
        processEvalMasterList = new ArrayList();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting Questions...");
        progressDialog.setCancelable(false);
        // The transaction id and the questions are requested at the same time. Without a
        // connection, the dialog offers only to close the screen.
        if (Connectivity.isConnected(this)) {
            getTransactionID();
            getProcessEvalQuestions();
        } else {
            showNoNetworkDialog();
        }
        setOnClickListeners();
        dbHandler = new DatabaseHandler(this);
        // This runs before any network callback can be delivered, since callbacks come later on
        // the main thread. So the blur helpers can read the org code.
        employeeLogin = dbHandler.getEmployeeData();

        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, mContext.getResources().getString(R.string.selectProfile)), 101);
                }

            }
            break;
        }
    }

    public void prepareEvalForSubmit() {
        try {
            ModelSubmitEvaluation modelSubmitEvaluation = new ModelSubmitEvaluation();
            // Divides by totalMarks, which already excludes NA questions. For example, 36 out of
            // 45 gives 80, which falls in the 4-star band below.
            float perCent = (marksObtained / totalMarks) * 100;
            // Uses the id stored by the earlier request. Without one, a new request is started and
            // submit has to be pressed again once it has answered.
            if (evalTransactionID == null || evalTransactionID.isEmpty()) {
                getTransactionID();
                Toast.makeText(this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                return;
            }
            modelSubmitEvaluation.setTransactionId(evalTransactionID);
            modelSubmitEvaluation.setManagementId(supervisorId);
            modelSubmitEvaluation.setRestaurantmanagerID(managerId);
            modelSubmitEvaluation.setNoOfAttempts(0);
            modelSubmitEvaluation.setUserId(SessionStore.modelUserDetails.getId());
            modelSubmitEvaluation.setTotalMarks(totalMarks);
            modelSubmitEvaluation.setObtainedPercentage(perCent);
            modelSubmitEvaluation.setObtainedMarks(marksObtained);
            modelSubmitEvaluation.setBranchId(branchId);
            modelSubmitEvaluation.setCountOfExtremeViolation(countofExtremeViolation);
            modelSubmitEvaluation.setEvaluationDate(evalDate);
            modelSubmitEvaluation.setSupervisorId(supervisorname);
            // The audit type sent is the fixed string "undefined", while the preview shows the
            // auditType from the intent.
            modelSubmitEvaluation.setAuditType("undefined");
            modelSubmitEvaluation.setEvaluationType(evaluationType);
            if (perCent >= 90)
                modelSubmitEvaluation.setStarRating(5);
            else if (perCent >= 80 && perCent <= 89.99)
                modelSubmitEvaluation.setStarRating(4);
            else if (perCent >= 70 && perCent <= 79.99)
                modelSubmitEvaluation.setStarRating(3);
            else if (perCent >= 60 && perCent <= 69.99)
                modelSubmitEvaluation.setStarRating(2);
            else if (perCent >= 50 && perCent <= 59.99)
                modelSubmitEvaluation.setStarRating(1);
            else if (perCent < 50)
                modelSubmitEvaluation.setStarRating(0);
            List<ModelSubmitEvaluationOption> modelSubmitEvalOptionList = new ArrayList<>();
            // One entry is added for every question. A single-selection question marked NA gets an
            // entry without a question id or answers, only any image list that was uploaded for
            // it.
            for (int i = 0; i < evalQuesList.size(); i++) {
                ModelSubmitEvaluationOption modelSubmitEvaluationOption;
                List<Integer> options;
                ModelEvalQuesMaster question = (ModelEvalQuesMaster) evalQuesList.get(i);
                modelSubmitEvaluationOption = new ModelSubmitEvaluationOption();
                options = new ArrayList<Integer>();
                Iterator uploadedImageEntries = UploadedImageMap.entrySet().iterator();
                while (uploadedImageEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry) uploadedImageEntries.next();
                    int imagetagindex = (int) entry.getKey();
                    List uploadimagelist = (List) entry.getValue();
                    // Image lists are keyed by zero-based queIndex, so they attach to the question
                    // with that queIndex.
                    if (imagetagindex == question.getQueIndex()) {
                        modelSubmitEvaluationOption.setImagelist(uploadimagelist);
                    }
                }
                if (questionWiseOptions.containsKey(question.getId())) {
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        if (!question.isQuestionSkipped()) {
                            modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                            modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                            modelSubmitEvaluationOption.setMarks(question.getMarks());

                            List ansOptionList = (List) questionWiseOptions.get(question.getId());

                            for (int opt = 0; opt < ansOptionList.size(); opt++) {
                                ModelEvalOptions optionDetails = (ModelEvalOptions) ansOptionList.get(opt);
                                if (optionDetails.isSelected()) {
                                    // Collects the option ids of the selected rows. Single
                                    // selection leaves at most one id here.
                                    options.add(optionDetails.getProcessQuestionOptionID());
                                }
                            }
                            Iterator answerReviewEntries = pointsToReviewMap.entrySet().iterator();
                            while (answerReviewEntries.hasNext()) {
                                Map.Entry entry = (Map.Entry) answerReviewEntries.next();
                                int answerKey = (int) entry.getKey();
                                String answerValue = (String) entry.getValue();
                                if (answerKey == question.getId()) {
                                    modelSubmitEvaluationOption.setImprovementAnswer(answerValue);
                                }
                            }
                            modelSubmitEvaluationOption.setOptionAnswerId(options);
                        }
                    } else if (question.getOptionType().equalsIgnoreCase("Subjective")) {
                        modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                        modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                        modelSubmitEvaluationOption.setOptionAnswerId(options);
                        modelSubmitEvaluationOption.setImprovementAnswer("");
                        Iterator subjectiveEntries = subjectiveAnswersList.entrySet().iterator();
                        while (subjectiveEntries.hasNext()) {
                            Map.Entry entry = (Map.Entry) subjectiveEntries.next();
                            int subjectiveAnsKey = (int) entry.getKey();
                            String subjectiveAnsValue = (String) entry.getValue();
                            if (subjectiveAnsKey == question.getId()) {
                                modelSubmitEvaluationOption.setSubjectiveAnswer(subjectiveAnsValue);
                            }
                        }
                    }
                } else {
                    // A question never shown has no cached options, so it is sent with its id, its
                    // type, an empty option list and any subjective text that was stored.
                    modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                    modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                    modelSubmitEvaluationOption.setOptionAnswerId(options);
                    Iterator subjectiveEntries = subjectiveAnswersList.entrySet().iterator();
                    while (subjectiveEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) subjectiveEntries.next();
                        int subjectiveAnsKey = (int) entry.getKey();
                        String subjectiveAnsValue = (String) entry.getValue();
                        if (subjectiveAnsKey == question.getId()) {
                            modelSubmitEvaluationOption.setSubjectiveAnswer(subjectiveAnsValue);
                        }
                    }
                }
                modelSubmitEvalOptionList.add(modelSubmitEvaluationOption);
            }
            modelSubmitEvaluation.setEvaluationOptionList(modelSubmitEvalOptionList);
            // This is reached only when a transaction id exists. Any exception while building the
            // payload is printed and nothing is sent.
            submitEvaluation(modelSubmitEvaluation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
