/*
 * Runs a sectioned checklist evaluation one question at a time. onCreate requests a transaction id
 * and the question list; the question callback numbers the questions, groups them by category into
 * section models and draws the first one. The prev and next handlers move sectionPosition,
 * currentQuestionIndex and questionNumber, and newPopulateData redraws the screen from those
 * three. Answers live on the question objects shared by evalQuesList and the sections, plus maps
 * of subjective text, review notes and uploaded file names. Submit requires each non-NA question
 * to be attempted, builds the payload from this state, posts it, then opens the preview screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.model.ModelPostEvalResponse;
import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.model.ModelRTMEvalHeader;
import com.zennenor.empoweredtls.model.ModelRTMEvaluationQuestions;
import com.zennenor.empoweredtls.model.ModelRTMSubmitEvaluation;
import com.zennenor.empoweredtls.model.ModelSubmitEvaluationOption;
import com.zennenor.empoweredtls.model.RTMSectionModel;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRTMEvalQuestions extends ActivityBase {

    /**
     * Score as a percent of totalMarks. prepareEvalForSubmit sets it and preparePreviewData reads
     * it for the preview. Being static, it keeps its last value across instances of the screen.
     */
    public static float percentage;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutQueDetails)
    RelativeLayout layoutQueDetails;
    @BindView(R.id.mListOptions)
    RecyclerView mListOptions;
    @BindView(R.id.mButtonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.mButtonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.mQuestionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.mQuestionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.lnlNa)
    AppCompatTextView lnlNa;
    @BindView(R.id.lblSection)
    AppCompatTextView lblSection;
    @BindView(R.id.lblQuestionNA)
    AppCompatTextView lblQuestionNA;
    @BindView(R.id.subjectiveAnswer)
    AppCompatEditText subjectiveAnswer;
    @BindView(R.id.subjectivecountassessment)
    AppCompatTextView subjectivecountassessment;
    @BindView(R.id.editReview)
    EditText editReview;
    @BindView(R.id.layoutListContainer)
    RelativeLayout layoutListContainer;
    @BindView(R.id.mButtonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.remark_layout)
    LinearLayout remark_layout;
    @BindView(R.id.textQuestionMarks)
    AppCompatTextView textQuestionMarks;
    @BindView(R.id.layoutOptions)
    LinearLayout layoutOptions;
    @BindView(R.id.textQuestionTotalMarks)
    AppCompatTextView textQuestionTotalMarks;
    @BindView(R.id.file_count)
    AppCompatTextView file_count;
    @BindView(R.id.allowed_format)
    TextView allowed_format;
    @BindView(R.id.choose_file)
    AppCompatButton choose_file;
    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    Context mContext;
    String permission;
    int imageTag;
    EmployeeLogin employeeLogin;
    ProgressDialog pDialog;
    DatabaseHandler dbHandler;
    /**
     * Index into evalSectionQuesList of the section on screen. Together with currentQuestionIndex,
     * which is the position inside that section, it picks the question that newPopulateData shows.
     */
    int sectionPosition;
    /**
     * Sized to the number of loaded questions once the question list arrives.
     */
    private int[] isOptionSelectedArray;
    private ProgressDialog progressDialog;
    private APIInterface courseBaseAPIService;
    private String access_token = "";
    /**
     * Questions in server order. Each question's queIndex equals its position here, which lets the
     * option adapter and UploadedImageMap reach a question by queIndex.
     */
    private List evalQuesList;
    private List masterList;
    /**
     * Receives the same question objects as evalQuesList, in the same order.
     * populateFilteredQuestion uses it as the list to match ids against.
     */
    private List processEvalMasterList;
    /**
     * One RTMSectionModel per category, built by prepareCategoryWiseFilteredMap. Its question
     * lists hold the very objects in evalQuesList, so an NA or attempted flag set through a
     * section is seen through evalQuesList too.
     */
    private List evalSectionQuesList;
    private int subjectiveQuestionID = 0;
    /**
     * Nothing shown here changes it, so prepareCategoryWiseFilteredList always takes the first
     * category.
     */
    private int currentCategoryIndex = 0;
    /**
     * Category name to the questions of that category, in first-seen order.
     */
    private LinkedHashMap categoryWiseQueMap;
    private LinkedHashMap skippedQuestionMap;
    /**
     * Question id to the typed subjective text. The subjective TextWatcher writes it; redraws, the
     * preview and the submission read it.
     */
    private LinkedHashMap subjectiveAnswersList = new LinkedHashMap();
    /**
     * Question id to the review note typed in editReview, written by that field's TextWatcher and
     * sent as the improvement answer on submit.
     */
    private LinkedHashMap pointsToReviewMap = new LinkedHashMap();
    private int currentQuestionIndex = 0;
    private boolean isPrevDisabled = false;
    private boolean isNextDisabled = false;
    // Options of each question by question id; selections are made on these option objects by the adapter
    private LinkedHashMap questionWiseOptions = new LinkedHashMap<>();
    /**
     * Keyed by category in order of first appearance. Each value is the full question list, and
     * prepareCategoryWiseFilteredMap filters it per key.
     */
    private LinkedHashMap evalMasterMap = new LinkedHashMap();
    /**
     * Ids of subjective questions whose text is currently non-blank.
     */
    private LinkedHashMap noOfAnsweredQues = new LinkedHashMap();
    private String autherName = "";
    private String evalDate = "";
    private String evalStore = "";
    private String evalTransactionID = "";
    private String auditType = "";
    /**
     * Sum of final_marks over non-NA questions, recomputed by updateLiveMarks.
     */
    private int marksObtained = 0;
    private LinkedHashMap obtainedMarks = new LinkedHashMap();
    private int branchId = 0;
    private int countofExtremeViolation = 0;
    private int supervisorId = 0;
    private int managerId = 0;
    private int[] extremeViolationCountArray = new int[95];
    private String auditDoneInPresence = "";
    private boolean isPrevPressed = false;
    private String supervisorname = "";
    private String managername = "";
    private String fileTobeUpload = "";
    ArrayList<Uri> uri = new ArrayList<Uri>();
    /**
     * Question queIndex to the list of strings the upload call returned for that question. A new
     * upload for the same index replaces the earlier list.
     */
    private LinkedHashMap UploadedImageMap = new LinkedHashMap();
    private boolean isPermissionGranted = false;
    /**
     * First summed over all questions when they load, then overwritten by updateLiveMarks with the
     * sum over non-NA questions only.
     */
    private int totalMarks;
    public Uri filePath;
    /**
     * Taken from the "RTM_header" intent extra. It is sent with the transaction id request and
     * supplies the region and names on submit; being static, it outlives one screen.
     */
    public static ModelRTMEvalHeader modelRTMEvalHeader;
    /**
     * One-based number shown to the user. The navigation and section-NA handlers keep it in step
     * by hand, apart from the indices; newPopulateData treats 1 as the first question.
     */
    int questionNumber = 1;
    private List imagesToUploadList;

    /**
     * Follow-up post sent after a successful submit, carrying only the user id. By then
     * preparePreviewData has started the preview screen and finished this one, so the outcome
     * shows only as a toast: nothing on success, "Failure" on a non-200 or empty reply, the server
     * error text on a network failure.
     */
    private void LastsubmitEvaluation(ModelRTMSubmitEvaluation evaluation) {
        courseBaseAPIService.postLastProcessEvaluation(access_token, evaluation).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null && response.code() == 200) {

                } else {
                    Toast.makeText(ActivityRTMEvalQuestions.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(ActivityRTMEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                Throwable exception = t;
            }
        });

    }

    /**
     * Uploads the picked image paths as one multipart request behind a non-cancelable progress
     * dialog. The reply is filed in UploadedImageMap under imageTag, which choose_file set to the
     * current question's queIndex.
     */
    private void UploadImages(List images) {
        pDialog = new ProgressDialog(ActivityRTMEvalQuestions.this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();
        List<MultipartBody.Part> fileParts = null;
        if (images != null) {
            fileParts = new ArrayList<MultipartBody.Part>();
            for (int k = 0; k < images.size(); k++) {
                String filePath = (String) images.get(k);
                // A null or empty path sets fileParts to null, and the null check then stops any
                // later path from being added. For example, paths a.jpg, empty and b.jpg end with
                // no parts at all.
                if (fileParts != null && filePath != null && filePath.length() > 0) {
                    File file = new File(filePath);
                    // Each file goes out as a form part named fileForUpload, with its content type
                    // guessed from the file name extension, or unset when it is unknown.
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    RequestBody requestBody = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, file);
                    fileParts.add(MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestBody));
                } else {
                    fileParts = null;
                }
            }
        }
        // The request is sent even when fileParts is null, either because images was null or
        // because a path was empty.
        Call uploadCall = courseBaseAPIService.postfileupload(access_token, fileParts);
        uploadCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Toast toast;
                try {
                    pDialog.dismiss();
                    List<String> uploadedfileresponse = new ArrayList<>();
                    if (response.body() != null) {
                        uploadedfileresponse = (List<String>) response.body();
                        // Both branches end with the reply stored under imageTag. Removing the key
                        // first moves the entry to the end of the map's order.
                        if (UploadedImageMap.containsKey(imageTag)) {
                            UploadedImageMap.remove(imageTag);
                            UploadedImageMap.put(imageTag, uploadedfileresponse);
                        } else {
                            UploadedImageMap.put(imageTag, uploadedfileresponse);
                        }
                        toast = Toast.makeText(ActivityRTMEvalQuestions.this, "Uploaded successfully...", Toast.LENGTH_SHORT);
                    } else if (response.code() == 412) {
                        file_count.setText("No File Chosen");
                        toast = Toast.makeText(ActivityRTMEvalQuestions.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT);
                    } else {
                        file_count.setText("No File Chosen");
                        toast = Toast.makeText(ActivityRTMEvalQuestions.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                    file_count.setText("No File Chosen");
                    Toast.makeText(ActivityRTMEvalQuestions.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                pDialog.dismiss();
                file_count.setText("No File Chosen");
                Toast.makeText(ActivityRTMEvalQuestions.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds the evaluation date as the short English weekday name, a space, then the month
     * abbreviation, two-digit day and four-digit year. The month and day part uses the device
     * locale, while the weekday is always English.
     */
    private String getDate() {
        String pattern = "MMM dd yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String currentDate = simpleDateFormat.format(new Date());
        LocalDate today = LocalDate.now();
        DayOfWeek dayofweek = today.getDayOfWeek();
        String dayname = dayofweek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        currentDate = dayname.concat(" ").concat(currentDate);
        return currentDate;
    }

    /**
     * Loads the questions and builds all the navigation state. The order of steps matters: indices
     * are assigned first, then the category map, then the sections, and only then newPopulateData,
     * which reads evalSectionQuesList. Any exception inside the success path is swallowed.
     */
    private void getRTMEvalQuestions() {
        courseBaseAPIService.getRTMEvalQuestions(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        evalQuesList = (List) response.body();
                        skippedQuestionMap = new LinkedHashMap();

                        // Two counters per question: queIndex is zero-based and missedQueIndex is
                        // one-based. For example, the third question gets queIndex 2, and submit
                        // names it as "question no 3".
                        int missedQuestionIndex = 1;
                        int processIndex = 0;
                        for (Object question : evalQuesList) {
                            ((ModelRTMEvaluationQuestions) question).setQueIndex(processIndex);
                            ((ModelRTMEvaluationQuestions) question).setMissedQueIndex(missedQuestionIndex);
                            processEvalMasterList.add(question);
                            // Each category key maps to the whole list. Repeated categories
                            // overwrite the same value, so only the key order, first appearance,
                            // carries information.
                            evalMasterMap.put(((ModelRTMEvaluationQuestions) question).getCategory(), evalQuesList);
                            missedQuestionIndex++;
                            processIndex++;
                        }
                        isOptionSelectedArray = new int[processEvalMasterList.size()];

                        makeCategoriesList();
                        //Map to List
                        prepareCategoryWiseFilteredMap(evalMasterMap);
                        masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                        newPopulateData();
                        // updateLiveMarks, called next, replaces this total with the sum over
                        // non-NA questions.
                        for (int i = 0; i < evalQuesList.size(); i++) {
                            totalMarks += ((ModelRTMEvaluationQuestions) evalQuesList.get(i)).getMarks();
                        }
                        updateLiveMarks();
                    } else {
                        Toast.makeText(ActivityRTMEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ActivityRTMEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asynchronous request for the transaction id, posting modelRTMEvalHeader. It returns whatever
     * evalTransactionID holds at call time, not this request's result, which the callback stores
     * later. Callers ignore the return value and prepareEvalForSubmit reads the field instead.
     */
    private String getRTMTransactionID() {
        try {
            courseBaseAPIService.getRTMEvalTransactionID(access_token,modelRTMEvalHeader).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            evalTransactionID = (String) response.body();
                        } else {
                            Toast.makeText(ActivityRTMEvalQuestions.this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(ActivityRTMEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(ActivityRTMEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
        return evalTransactionID;
    }

    private void makeCategoriesList() {
        Set categoryList = new LinkedHashSet();
        for (Object question : evalQuesList) {
            categoryList.add(((ModelRTMEvaluationQuestions) question).getSection());
        }
        List catList = new ArrayList(categoryList);
        for (Object section : catList) {
        }
    }

    /**
     * Draws the question at currentQuestionIndex of filteredList: number from queIndex plus one,
     * text by option type, arrows and file count. It registers the question's options in
     * questionWiseOptions and returns filteredList unchanged. Errors are swallowed, so a bad index
     * leaves the screen partly drawn.
     */
    private List populateFilteredQuestion(List filteredList, List evalQuesList) {
        try {
            ModelRTMEvaluationQuestions model = (ModelRTMEvaluationQuestions) filteredList.get(currentQuestionIndex);
            int queNo = ((ModelRTMEvaluationQuestions) filteredList.get(currentQuestionIndex)).getQueIndex() + 1;
            mQuestionNumber.setText("" + queNo);
            for (int i = 0; i < evalQuesList.size(); i++) {
                new StringBuilder().append("Current Index--> ").append(((ModelRTMEvaluationQuestions) filteredList.get(currentQuestionIndex)).getId()).append("ListIndex--> ").append(((ModelRTMEvaluationQuestions) evalQuesList.get(i)).getId());
                // The question is looked up in evalQuesList by id, and the views are unblurred
                // only when that question is not marked NA.
                if (((ModelRTMEvaluationQuestions) filteredList.get(currentQuestionIndex)).getId() == ((ModelRTMEvaluationQuestions) evalQuesList.get(i)).getId()) {
                    if (!((ModelRTMEvaluationQuestions) evalQuesList.get(i)).isNa()) {
                        removeBlurViews();
                    }
                }
            }


            String optiontype = model.getOptionType();
            int index = model.getQueIndex();
            Boolean isNA = model.isAllowNA();
            if (optiontype != null && optiontype.equalsIgnoreCase("SingleSelection")) {
                // Questions in the Extreme Violation section show a fixed score of -10 instead of
                // their marks.
                if (!model.getSection().equalsIgnoreCase("Extreme Violation")) {
                    mQuestionText.setText(model.getQuestionText() + " (Score: " + model.getMarks() + ")");
                } else {
                    mQuestionText.setText(model.getQuestionText() + " (Score: -10)");
                }
                mQuestionText.setTag(model.getId());
                subjectiveAnswer.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                if (model.isNa()) {
                    mListOptions.setVisibility(View.GONE);
                } else {
                    mListOptions.setVisibility(View.VISIBLE);
                }
            } else if (optiontype != null && optiontype.equalsIgnoreCase("Subjective")) {
                subjectiveAnswer.setVisibility(View.VISIBLE);
                subjectiveAnswer.setTag(model.getId());
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = model.getId();
                mQuestionText.setText(model.getQuestionText());
                if (!subjectiveAnswersList.containsKey(model.getId())) {
                    subjectiveAnswer.setText("");
                } else {
                    subjectiveAnswer.setText((CharSequence) subjectiveAnswersList.get(model.getId()));
                }

            } else {
                mQuestionNumber.setText("" + queNo);
                mQuestionText.setText(model.getQuestionText());
            }

            // Only the first registration is kept. The stored list holds the same option objects
            // the adapter marks selected, so the map always reflects the current choice.
            if (!questionWiseOptions.containsKey(model.getId())) {
                questionWiseOptions.put(model.getId(), model.getaPIOptions());
            }

            mButtonNext.setTag(model.getQueIndex());
            choose_file.setTag(model.getQueIndex());
            new StringBuilder().append("Radio Question Index--> ").append(model.getQueIndex());

            // The question counts as last when its id equals the number of questions. For example,
            // with 40 questions, the question with id 40 shows submit and disables next.
            if (evalQuesList.size() == ((ModelRTMEvaluationQuestions) filteredList.get(currentQuestionIndex)).getId()) {
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                if (currentQuestionIndex == 0 && currentCategoryIndex == 0) {
                    isPrevDisabled = true;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                } else if (currentQuestionIndex == evalQuesList.size() - 1) {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                } else {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                }
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
            file_count.setText("No File Chosen");
            // The label shows how many files are stored for this question's queIndex, or "No File
            // Chosen" if none are stored.
            Iterator uploadedImageEntries = UploadedImageMap.entrySet().iterator();
            while (uploadedImageEntries.hasNext()) {
                Map.Entry entry = (Map.Entry) uploadedImageEntries.next();
                int imagetag = (int) entry.getKey();
                List<String> uploadedImageList = (List<String>) entry.getValue();

                if (imagetag == model.getQueIndex()) {
                    file_count.setText((uploadedImageList.size()) + " File Chosen");
                }

            }

        } catch (Exception e) {

        }

        return filteredList;
    }

    /**
     * Collects the category lists in map order, copies the one at currentCategoryIndex, and draws
     * its current question through populateFilteredQuestion. With an empty map the lookup throws
     * and is swallowed, so the result is an empty list.
     */
    private List prepareCategoryWiseFilteredList(HashMap categoryWiseQueMap, int currentCategoryIndex) {
        List questionList = null;
        try {
            List tempList = new ArrayList<List>();
            Set sectionList = categoryWiseQueMap.keySet();
            for (Object section : sectionList) {
                //Fill All Section Base Questions To A List Of List
                tempList.add(categoryWiseQueMap.get(section));
            }
            //Every Category List Wise A QuestionLIst
            questionList = new ArrayList<ModelRTMEvaluationQuestions>();
            for (int index = 0; index < ((List) tempList.get(currentCategoryIndex)).size(); index++) {
                questionList.add(((List) tempList.get(currentCategoryIndex)).get(index));
            }
            questionList = populateFilteredQuestion(questionList, processEvalMasterList);
        } catch (Exception e) {
        }
        return questionList;
    }

    /**
     * For each category key, keeps the questions whose category equals the key ignoring case,
     * stores them in categoryWiseQueMap, and appends a matching RTMSectionModel. For example,
     * categories A, B, A in that order give section A with questions 1 and 3, then section B with
     * question 2. Keys that differ only in case each form a section holding both groups.
     */
    private void prepareCategoryWiseFilteredMap(LinkedHashMap evalMasterMap) {
        try {
            List tempList = new ArrayList<List>();
            categoryWiseQueMap = new LinkedHashMap();

            Set sectionList = evalMasterMap.keySet();
            for (Object section : sectionList) {
                //Fill All Section Base Questions To A List Of List
                tempList.add(evalMasterMap.get(section));
            }

            List sectionHeader = new ArrayList(evalMasterMap.keySet());

            for (int i = 0; i < sectionHeader.size(); i++) {
                RTMSectionModel sectionModel = new RTMSectionModel();

                List<ModelRTMEvaluationQuestions> sectionQuestions = new ArrayList<ModelRTMEvaluationQuestions>();
                String header = sectionHeader.get(i).toString();
                sectionModel.setSection(header);
                for (int qI = 0; qI < ((List) tempList.get(i)).size(); qI++) {
                    ModelRTMEvaluationQuestions question = ((ModelRTMEvaluationQuestions) ((List) tempList.get(i)).get(qI));
                    String category = ((ModelRTMEvaluationQuestions) ((List) tempList.get(i)).get(qI)).getCategory();
                    if (category.equalsIgnoreCase(header)) {
                        sectionQuestions.add(question);
                        // The same list object is put again on each match. Every key came from
                        // some question's category, so each section gets at least one question.
                        categoryWiseQueMap.put(header, sectionQuestions);
                    }
                }
                sectionModel.setSectionQuestion(sectionQuestions);
                evalSectionQuesList.add(sectionModel);
            }
            new StringBuilder().append("--> ").append(categoryWiseQueMap.size());
        } catch (Exception e) {
        }
    }

    /**
     * Builds the preview from marks, percentage, star rating and one entry per question, passes it
     * to ActivityPostEvalSubmit, and finishes this screen. Exceptions are swallowed, which leaves
     * the user on this screen.
     */
    private void preparePreviewData() {
        List optionsList;
        try {
            ModelEvaluationPreview modelEvaluationPreview = new ModelEvaluationPreview();
            List<ModelPreviewQnA> modelPreviewQnAList = new ArrayList<ModelPreviewQnA>();

            // Formatted with the device locale, while the submitted percentage uses US formatting,
            // so the decimal separator can differ between the two.
            String formattedNumber = String.format("%.2f", percentage);
            modelEvaluationPreview.setTotalMarks(String.valueOf(totalMarks));
            modelEvaluationPreview.setPercentage(formattedNumber);
            modelEvaluationPreview.setMarksObtained(String.valueOf(marksObtained));
            modelEvaluationPreview.setEvalDate(evalDate);
            modelEvaluationPreview.setStoreName(evalStore);
            modelEvaluationPreview.setAuthName(autherName);
            modelEvaluationPreview.setAuditType(auditType);
            modelEvaluationPreview.setCountOfExtremeViolation(countofExtremeViolation);
            // The same bands as in prepareEvalForSubmit. For example, 72.5 percent gives 3 stars
            // and 49 percent gives 0 stars.
            if (percentage >= 90) {

                modelEvaluationPreview.setStarRating(5);
            } else if (percentage >= 80 && percentage <= 89.99) {
                modelEvaluationPreview.setStarRating(4);
            } else if (percentage >= 70 && percentage <= 79.99) {
                modelEvaluationPreview.setStarRating(3);
            } else if (percentage >= 60 && percentage <= 69.99) {
                modelEvaluationPreview.setStarRating(2);
            } else if (percentage >= 50 && percentage <= 59.99) {
                modelEvaluationPreview.setStarRating(1);
            } else if (percentage < 50) {
                modelEvaluationPreview.setStarRating(0);
            }

            for (int queIndex = 0; queIndex < evalQuesList.size(); queIndex++) {
                ModelRTMEvaluationQuestions question = (ModelRTMEvaluationQuestions) evalQuesList.get(queIndex);
                ModelPreviewQnA previewQuestionOption = new ModelPreviewQnA();
                previewQuestionOption.setQuestionText(question.getQuestionText());
                previewQuestionOption.setQuestionType(question.getOptionType());
                previewQuestionOption.setSection(question.getSection());

                // Only questions registered in questionWiseOptions get an answer here.
                // newPopulateData registers a question when it is shown, so a question never
                // displayed keeps an empty entry.
                if (questionWiseOptions.containsKey(question.getId())) {
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        if (!question.isNa()) {
                            optionsList = (List) questionWiseOptions.get(question.getId());
                            for (int modelIndex = 0; modelIndex < optionsList.size(); modelIndex++) {
                                ModelRTMEvaluationQuestions.APIOption option = (ModelRTMEvaluationQuestions.APIOption) optionsList.get(modelIndex);
                                // The given answer is the text of the selected option, and only if
                                // the question is flagged attempted; otherwise it is an empty
                                // string.
                                if (option.isSelected()) {
                                    if (question.isQuestionAttempted()) {
                                        previewQuestionOption.setGivenAnswer(option.getOptionText());

                                    } else {
                                        previewQuestionOption.setGivenAnswer("");
                                    }
                                }
                            }

                            // Review notes are looked up by question id; the last matching entry
                            // wins.
                            Iterator reviewEntries = pointsToReviewMap.entrySet().iterator();
                            while (reviewEntries.hasNext()) {
                                Map.Entry entry = (Map.Entry) reviewEntries.next();
                                int questionId = (int) entry.getKey();
                                String review = (String) entry.getValue();
                                if (questionId == question.getId()) {
                                    previewQuestionOption.setAnswerReview(review);
                                }
                            }
                        } else {
                            previewQuestionOption.setGivenAnswer("");
                        }
                    } else if (question.getOptionType().equalsIgnoreCase("Subjective")) {
                        previewQuestionOption.setAnswerReview("");
                        // Subjective text appears only for attempted, non-NA questions; otherwise
                        // it is blanked.
                        if (!question.isNa() && question.isQuestionAttempted()) {
                            Iterator subjectiveEntries = subjectiveAnswersList.entrySet().iterator();
                            while (subjectiveEntries.hasNext()) {
                                Map.Entry entry = (Map.Entry) subjectiveEntries.next();
                                int questionId = (int) entry.getKey();
                                String answer = (String) entry.getValue();
                                if (questionId == question.getId()) {
                                    previewQuestionOption.setSubjectiveAnswer(answer);
                                }
                            }
                        } else {
                            previewQuestionOption.setSubjectiveAnswer("");
                        }
                    }
                }

                modelPreviewQnAList.add(previewQuestionOption);
            }

            modelEvaluationPreview.setPreviewQnAList(modelPreviewQnAList);
            Gson gson = new GsonBuilder().create();
            String modelpreview = gson.toJson(modelEvaluationPreview);
            new StringBuilder().append("Review Data--> ").append(modelpreview);
            Intent i = new Intent(this, ActivityPostEvalSubmit.class);
            i.putExtra("previewData", modelEvaluationPreview);
            i.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(i);
            finish();

        } catch (Exception e) {
        }
    }

    /**
     * Makes the options list visible and clickable again and restores the header colour. The image
     * upload area is shown only for one organisation code.
     */
    private void removeBlurViews() {
        mListOptions.setVisibility(View.VISIBLE);
        layoutListContainer.setClickable(true);
        layoutQueDetails.setBackgroundColor(getResources().getColor((R.color.colorPrimaryDark)));
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every handler on the bound views. onCreate calls it after ButterKnife.bind, because
     * every listener is attached to a bound view.
     */
    private void setOnClickListeners() {
        allowed_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog alertDialog = new AlertDialog.Builder(ActivityRTMEvalQuestions.this).create();
                alertDialog.setTitle("BMP,JPG,PNG,JPEG");
                alertDialog.setButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                alertDialog.show();

            }
        });
        // Toggles NA for the current question; the label text serves as the state, with "NA"
        // meaning not yet marked. Marking NA also marks the question attempted, so submit stops
        // asking for it, and undo clears both. Either way every option selection is cleared before
        // the redraw.
        lblQuestionNA.setOnClickListener(view -> {
            try {
                if (lblQuestionNA.getText().toString().equals("NA")) {
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().get(currentQuestionIndex).setNa(true);
                    lblQuestionNA.setText("Undo-NA");
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().get(currentQuestionIndex).setQuestionAttempted(true);
                    mListOptions.setAlpha(0.6f);
                } else {
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().get(currentQuestionIndex).setNa(false);
                    lblQuestionNA.setText("NA");
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().get(currentQuestionIndex).setQuestionAttempted(false);
                    mListOptions.setAlpha(1f);
                }
                makeQuestionNAViews(false);


                newPopulateData();
            } catch (Exception ex) {
                ex.toString();
            }
        });
        // Toggles NA for the whole current section. It sets the section flag, each question's NA
        // flag and the attempted flag of the matching questions, then goes back to the section's
        // first question.
        lnlNa.setOnClickListener(view -> {
            try {
                String naButtonText = lnlNa.getText().toString();
                if (naButtonText.equals("NA")) {
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).setNa(true);
                    lnlNa.setText("Undo-NA");
                    makeSectionQuestionNAViews(true);
                } else {
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).setNa(false);
                    lnlNa.setText("NA");
                    makeSectionQuestionNAViews(false);
                }
                // Steps the number back to the section's first question. For example, on the third
                // question (index 2) numbered 7, the number becomes 5 and the index 0.
                questionNumber = questionNumber - currentQuestionIndex;
                currentQuestionIndex = 0;
                newPopulateData();
                // On the last section, marking NA shows submit right away, because next would have
                // nowhere to go. Undoing shows next again.
                if (sectionPosition == evalSectionQuesList.size() - 1) {
                    if (naButtonText.equals("NA")) {
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                        mButtonSubmit.setVisibility(View.VISIBLE);
                    } else {
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                        mButtonSubmit.setVisibility(View.INVISIBLE);
                    }
                }


            } catch (Exception ex) {
                ex.toString();
            }
        });

        // Moves back one question. Below index 0 it moves to the previous section: if that section
        // is NA, it stays on its first question; otherwise it goes to its last question. The first
        // question never gets here, because newPopulateData makes the button unclickable when
        // questionNumber is 1.
        mButtonPrev.setOnClickListener(view -> {
            try {
                currentQuestionIndex = --currentQuestionIndex;
                if (currentQuestionIndex < 0) {
                    currentQuestionIndex = 0;
                    sectionPosition--;
                    if (sectionPosition == -1) {
                        sectionPosition = 0;
                    }
                    RTMSectionModel model = (RTMSectionModel) evalSectionQuesList.get(sectionPosition);
                    if (model.isNa()) {
                        lnlNa.setText("Undo-NA");
                        if (sectionPosition == 0) {
                            questionNumber = 1;
                        } else {
                            // For example, from the first question of a section numbered 15, with
                            // a previous NA section of 4 questions, the number becomes 11, the
                            // number of that section's first question.
                            questionNumber = questionNumber - (((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().size());
                        }
                    } else {
                        questionNumber--;
                        lnlNa.setText("NA");
                        currentQuestionIndex = model.getSectionQuestion().size() - 1;
                    }

                } else {
                    questionNumber--;
                }
                newPopulateData();
            } catch (Exception e) {
            }


        });
        // Moves forward one question. An NA section is skipped as a whole, landing on the next
        // section's first question; otherwise, stepping past a section's last question moves to
        // the next section.
        mButtonNext.setOnClickListener(view -> {
            try {
                currentQuestionIndex++;
                RTMSectionModel model = (RTMSectionModel) evalSectionQuesList.get(sectionPosition);
                if (model.isNa()) {
                    // Skip the whole section marked NA
                    if (sectionPosition == 0) {
                        questionNumber = ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().size();
                    } else {
                        // The number becomes that of the next section's first question. For
                        // example, an NA section starting at 6 with 4 questions gives 5 + 4, then
                        // plus 1 below, so 10.
                        questionNumber = --questionNumber + (((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().size());
                    }
                    sectionPosition++;
                    questionNumber++;

                    currentQuestionIndex = 0;
                    // newPopulateData sets this label again from the new section's own NA flag.
                    lnlNa.setText("Undo-NA");
                } else {
                    lnlNa.setText("NA");
                    questionNumber++;
                    if ((model.getSectionQuestion().size() == currentQuestionIndex)) {
                        sectionPosition++;
                        currentQuestionIndex = 0;
                    }
                }
                newPopulateData();
            } catch (Exception e) {
            }

        });

        // Stores subjective text for the question whose id newPopulateData put in the tag.
        // Non-blank text is saved and the question counts as attempted. Blank text unmarks it, but
        // the earlier saved text stays in subjectiveAnswersList. The setText in newPopulateData
        // triggers this too, so showing saved text marks the question attempted again.
        subjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int questionID = (int) subjectiveAnswer.getTag();
                if (subjectiveAnswer.getText().toString().trim().length() > 0) {
                    ModelRTMEvaluationQuestions model = ((ModelRTMEvaluationQuestions) evalQuesList.get(currentQuestionIndex));
                    subjectiveAnswersList.put(questionID, subjectiveAnswer.getText().toString());
                    // Mark the question as answered
                    noOfAnsweredQues.put(questionID, true);

                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().get(currentQuestionIndex).setQuestionAttempted(true);
                } else {
                    noOfAnsweredQues.remove(questionID);
                    ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion().get(currentQuestionIndex).setQuestionAttempted(false);
                }
            }
        });
        // Lists each question that is neither attempted nor NA. For example, a question with
        // missedQueIndex 4 adds "Please attempt question no 4". With none missing, the
        // confirmation dialog opens.
        mButtonSubmit.setOnClickListener(view -> {
            List missedQuestionIndexList = new ArrayList<>();
            for (int index = 0; index < evalQuesList.size(); index++) {
                if (!((ModelRTMEvaluationQuestions) evalQuesList.get(index)).isQuestionAttempted() && !((ModelRTMEvaluationQuestions) evalQuesList.get(index)).isNa()) {
                    missedQuestionIndexList.add("Please attempt question no " + ((ModelRTMEvaluationQuestions) evalQuesList.get(index)).getMissedQueIndex());
                }
            }
            if (missedQuestionIndexList.size() == 0) {
                showSubmitConfirmationDialog();
            } else {
                showAttemptAllQuesDialog(missedQuestionIndexList);
            }
        });

        // The counter shows the note length out of 1000. The note is stored under the question id
        // in the tag. newPopulateData sets the tag before calling setText, so each displayed
        // question gets an entry, empty if nothing was typed.
        editReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count.setText(String.valueOf(s.length()) + "/1000");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int questionId = (int) editReview.getTag();
                    pointsToReviewMap.put(questionId, editReview.getText().toString());

                } catch (Exception e) {
                }
            }
        });
        // Records the current question's queIndex as the upload target, then either asks for
        // permissions (request 102) or opens a multi-image picker (request 101), whose result
        // reaches onActivityResult.
        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageTag = (int) choose_file.getTag();

                // Permissions are requested only when both the image read permission and media
                // location are missing. If either is granted, the picker opens.
                if (ContextCompat.checkSelfPermission(ActivityRTMEvalQuestions.this, permission) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ActivityRTMEvalQuestions.this, android.Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityRTMEvalQuestions.this,
                            new String[]{permission, android.Manifest.permission.ACCESS_MEDIA_LOCATION},
                            102);

                    isPermissionGranted = false;

                } else {

                    isPermissionGranted = true;
                    final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.setType("image/*");
                    galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(galleryIntent, mContext.getResources().getString(R.string.selectProfile)), 101);
                }

            }
        });

    }

    /**
     * Shows the missing-question messages one per line in a dismissible dialog that has only an OK
     * button.
     */
    private void showAttemptAllQuesDialog(List toList) {


        StringBuilder total = new StringBuilder();
        for (int i = 0; i < toList.size(); i++) {
            total.append(toList.get(i) + "\n");
        }
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(String.valueOf(total));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Non-cancelable confirmation. OK runs prepareEvalForSubmit, and cancel only closes the
     * dialog.
     */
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
        CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnPositiveButtonClickListener(() -> {
            alertDialog.dismiss();
            prepareEvalForSubmit();
        });
        alertDialog.setOnNegativeButtonClickListener(() -> {
            alertDialog.dismiss();
        });

        alertDialog.show();

    }

    /**
     * Posts the prepared evaluation behind a spinner. On a 200 reply with a body it builds the
     * preview, which starts the next screen and finishes this one, then sends the follow-up post.
     * Any other reply only shows a toast and leaves the user here.
     */
    private void submitEvaluation(ModelRTMSubmitEvaluation modelSubmitEvaluation) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting Evaluation...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        courseBaseAPIService.postRTMProcessEvaluation(access_token, modelSubmitEvaluation).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null && response.code() == 200) {
                    ModelPostEvalResponse modelPostEvalResponse = (ModelPostEvalResponse) response.body();

                    preparePreviewData();
                    ModelRTMSubmitEvaluation modelSubmitEvaluationUpdate = new ModelRTMSubmitEvaluation();
                    modelSubmitEvaluationUpdate.setUserId(String.valueOf(SessionStore.modelUserDetails.getId()));
                    LastsubmitEvaluation(modelSubmitEvaluationUpdate);


                } else {
                    Toast.makeText(ActivityRTMEvalQuestions.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ActivityRTMEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                Throwable exception = t;
            }
        });
    }

    /**
     * Sums marks and final_marks over non-NA questions and shows them as obtained over total. For
     * example, marks 5, 5 and 10 with the second question NA, the first answered correctly and the
     * third wrongly, show 5 and "/ 15". The assignments sit inside the loop, so an empty list
     * leaves both totals as they were.
     */
    private void updateLiveMarks() {
        int totalmarks = 0;
        int evalMarks = 0;
        for (int index = 0; index < evalQuesList.size(); index++) {
            ModelRTMEvaluationQuestions question = (ModelRTMEvaluationQuestions) evalQuesList.get(index);
            if (!question.isNa()) {
                totalmarks = totalmarks + question.getMarks();
                evalMarks = evalMarks + question.getFinal_marks();
            }
            totalMarks = totalmarks;
            marksObtained = evalMarks;
        }

        textQuestionMarks.setText("" + marksObtained);
        textQuestionTotalMarks.setText("/ " + totalMarks);
    }

    /**
     * Enables or disables the review note and the file chooser together.
     */
    void alineNAController(boolean addState) {
        editReview.setEnabled(addState);
        choose_file.setEnabled(addState);

    }

    /**
     * Sets the selected flag of every option of the current question to the given value; the NA
     * toggle passes false, which clears the selection.
     */
    private void makeQuestionNAViews(boolean isPopulate) {
        List datalist = ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion();
        int datasize = ((ModelRTMEvaluationQuestions) datalist.get(currentQuestionIndex)).getaPIOptions().size();
        for (int i = 0; i < datasize; i++) {
            ((ModelRTMEvaluationQuestions) datalist.get(currentQuestionIndex)).getaPIOptions().get(i).setSelected(isPopulate);
        }
    }

    /**
     * Sets the NA flag on each question of the current section, and the attempted flag on each
     * question of evalQuesList whose section matches this section model's name ignoring case. The
     * options list is dimmed while the section is NA.
     */
    private void makeSectionQuestionNAViews(boolean isPopulate) {
        List datalist = ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion();
        int datasize = datalist.size();
        for (int i = 0; i < datasize; i++) {
            ((ModelRTMEvaluationQuestions) datalist.get(i)).setNa(isPopulate);
        }
        for (int index = 0; index < evalQuesList.size(); index++) {
            if (((ModelRTMEvaluationQuestions) evalQuesList.get(index)).getSection().equalsIgnoreCase(((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSection())) {
                ((ModelRTMEvaluationQuestions) evalQuesList.get(index)).setQuestionAttempted(isPopulate);
            }
        }
        if (isPopulate) {
            mListOptions.setAlpha(0.6f);
        } else {
            mListOptions.setAlpha(1f);
        }
        return;
    }

    /**
     * Central redraw for the question at sectionPosition and currentQuestionIndex. It updates the
     * NA labels, control states, live marks, question text, saved review and subjective text,
     * option adapter, arrows and file count. Any exception, such as an index past the last
     * section, is swallowed and leaves the screen as it was.
     */
    void newPopulateData() {
        try {
            List datalist = ((RTMSectionModel) evalSectionQuesList.get(sectionPosition)).getSectionQuestion();
            RTMSectionModel model = (RTMSectionModel) evalSectionQuesList.get(sectionPosition);
            lblSection.setText(model.getSection());
            if (model.isNa()) {
                alineNAController(false);
                lnlNa.setText("Undo-NA");
                lblQuestionNA.setVisibility(View.GONE);
                mListOptions.setAlpha(0.6f);
            } else {
                alineNAController(true);
                lnlNa.setText("NA");
                lblQuestionNA.setVisibility(View.VISIBLE);
                mListOptions.setAlpha(1f);
            }
            // The question-level block runs after the section-level one, so the question's own NA
            // flag decides the final control state and dimming.
            if (((ModelRTMEvaluationQuestions) datalist.get(currentQuestionIndex)).isNa()) {
                lblQuestionNA.setText("Undo-NA");
                alineNAController(false);
                mListOptions.setAlpha(0.6f);
            } else {
                lblQuestionNA.setText("NA");
                alineNAController(true);
                mListOptions.setAlpha(1f);
            }
            updateLiveMarks();

            ModelRTMEvaluationQuestions question = (ModelRTMEvaluationQuestions) datalist.get(currentQuestionIndex);
            editReview.clearFocus();
            editReview.setTag(question.getId());
            // A note on a question in an NA section is dropped. The setText further down then
            // stores an empty note in its place.
            if (model.isNa()) {
                pointsToReviewMap.remove(question.getId());
            }
            mQuestionNumber.setText("" + questionNumber);
            String optiontype = question.getOptionType();
            int queIndex = question.getQueIndex();
            Boolean isNA = question.isAllowNA();
            if (optiontype != null && optiontype.equalsIgnoreCase("SingleSelection")) {
                if (!question.getSection().equalsIgnoreCase("Extreme Violation")) {
                    mQuestionText.setText(question.getQuestionText() + " (Score: " + question.getMarks() + ")");
                } else {
                    mQuestionText.setText(question.getQuestionText() + " (Score: -10)");
                }
                mQuestionText.setTag(question.getId());
                subjectiveAnswer.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                if (question.isNa()) {
                    mListOptions.setVisibility(View.GONE);
                } else {
                    mListOptions.setVisibility(View.VISIBLE);
                }
            } else if (optiontype != null && optiontype.equalsIgnoreCase("Subjective")) {
                subjectiveAnswer.setVisibility(View.VISIBLE);
                subjectiveAnswer.setTag(question.getId());
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = question.getId();
                mQuestionText.setText(question.getQuestionText());
                if (!subjectiveAnswersList.containsKey(question.getId())) {
                    subjectiveAnswer.setText("");
                } else {
                    subjectiveAnswer.setText((CharSequence) subjectiveAnswersList.get(question.getId()));
                }
            } else {
                mQuestionNumber.setText("" + questionNumber);
                mQuestionText.setText(question.getQuestionText());
            }
            if (!questionWiseOptions.containsKey(question.getId())) {
                questionWiseOptions.put(question.getId(), question.getaPIOptions());
            }
            if (pointsToReviewMap.containsKey(question.getId())) {
                editReview.setText((CharSequence) pointsToReviewMap.get(question.getId()));
                int tempPointToReviewSize = ((String) pointsToReviewMap.get(question.getId())).length();
                tv_count.setText(String.valueOf(tempPointToReviewSize) + "/1000");
            } else {
                editReview.setText("");
            }


            // A new adapter is built on every redraw with the question's queIndex, its option
            // objects and its NA flag, so selections are made on the shared option objects.
            AdapterTMLEOptionList adapterTMLEOptionList = new AdapterTMLEOptionList(question.getQueIndex(), ActivityRTMEvalQuestions.this, ((ModelRTMEvaluationQuestions) datalist.get(currentQuestionIndex)).aPIOptions, ((ModelRTMEvaluationQuestions) datalist.get(currentQuestionIndex)).isNa());
            mListOptions.setAdapter(adapterTMLEOptionList);
            mButtonNext.setTag(question.getQueIndex());
            choose_file.setTag(question.getQueIndex());
            new StringBuilder().append("Radio Question Index--> ").append(question.getQueIndex());


            // Last question, or first question of a trailing NA section, shows submit
            if (questionNumber == 1) {
                mButtonPrev.setClickable(false);
                mButtonNext.setClickable(true);
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if ((queIndex == evalQuesList.size() - 1) || (((RTMSectionModel) evalSectionQuesList.get(evalSectionQuesList.size() - 1)).isNa() && (queIndex == ((RTMSectionModel) evalSectionQuesList.get(evalSectionQuesList.size() - 1)).getSectionQuestion().get(0).getQueIndex()))) {
                mButtonPrev.setClickable(true);
                mButtonNext.setClickable(false);
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);

            } else {
                mButtonPrev.setClickable(true);
                mButtonNext.setClickable(true);
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }

            // The file label is rebuilt from UploadedImageMap for this question's queIndex.
            file_count.setText("No File Chosen");
            Iterator uploadedImageEntries = UploadedImageMap.entrySet().iterator();
            while (uploadedImageEntries.hasNext()) {
                Map.Entry entry = (Map.Entry) uploadedImageEntries.next();
                int imagetag = (int) entry.getKey();
                List<String> uploadedImageList = (List<String>) entry.getValue();

                if (imagetag == question.getQueIndex()) {
                    file_count.setText((uploadedImageList.size()) + " File Chosen");
                }

            }


        } catch (Exception e) {
        }
        return;
    }

    /**
     * Handles the image picker. Several picks arrive as ClipData and are allowed only up to 10;
     * more than that only shows a toast and nothing is uploaded. A single pick comes through
     * getData. Each URI is resolved to a path and uploaded. A cancelled result shows "Cancelled"
     * whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK) {

            filePath = data.getData();

            if (data.getClipData() != null) {

                imagesToUploadList = new ArrayList<String>();
                int count = data.getClipData().getItemCount(); //evaluate the count before the for loop --- otherwise, the count is evaluated every loop.
                if (count <= 10) {
                    for (int i = 0; i < count; i++) {
                        // adding imageuri in array
                        Uri imageurl = data.getClipData().getItemAt(i).getUri();
                        uri.add(imageurl);
                        String imagePath;
                        imagePath = FileUtils.getPathFromUri(ActivityRTMEvalQuestions.this, data.getClipData().getItemAt(i).getUri());
                        fileTobeUpload = imagePath;
                        imagesToUploadList.add(imagePath);
                    }
                    UploadImages(imagesToUploadList);
                    // The label is set before the upload answers, and a failed upload resets it to
                    // "No File Chosen".
                    file_count.setText(count + " File Chosen");

                } else {
                    Toast.makeText(ActivityRTMEvalQuestions.this, "You can't select more than 10 pictures.", Toast.LENGTH_SHORT).show();
                }
            } else if (data.getData() != null) {
                // adding imageuri in array
                uri.add(data.getData());
                Uri imageurl = data.getData();
                String imagePath = FileUtils.getPathFromUri(ActivityRTMEvalQuestions.this, imageurl);
                fileTobeUpload = imagePath;
                imagesToUploadList = new ArrayList<String>();
                imagesToUploadList.add(imagePath);
                UploadImages(imagesToUploadList);
                file_count.setText("1 File Chosen");

            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the views, token and API client before any request. The header extra must be read
     * before getRTMTransactionID posts it, and processEvalMasterList must exist before the
     * question callback appends to it. employeeLogin is loaded after the requests are sent;
     * Retrofit delivers callbacks on the main thread after onCreate returns, so it is set before
     * removeBlurViews reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtm_eval_question);
        ButterKnife.bind(this);
        mContext = this;
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar ab = getSupportActionBar();
        evalSectionQuesList = new ArrayList();
        mListOptions.setLayoutManager(new LinearLayoutManager(this));

        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        IntentFilter manageViewFilter = new IntentFilter();
        manageViewFilter.addAction(getPackageName() + "manageViews");
        try {
            // The authorization header is the token type, a space, then the access token.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.userBaseUrlNewRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // API level 33 and above reads images through READ_MEDIA_IMAGES; older levels use external
        // storage read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;

        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("RTM_header")){
            modelRTMEvalHeader= (ModelRTMEvalHeader) intent.getSerializableExtra("RTM_header");
        }
        processEvalMasterList = new ArrayList();


        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting Questions...");
        progressDialog.setCancelable(false);
        getRTMTransactionID();
        getRTMEvalQuestions();

        setOnClickListeners();

        dbHandler = new DatabaseHandler(this);
        employeeLogin = dbHandler.getEmployeeData();


    }

    /**
     * Builds and posts the submission. It computes percentage and star rating, stops early without
     * a transaction id, then adds one entry per question with its selected option ids, review
     * note, subjective text and uploaded files. Exceptions are printed and nothing is sent.
     */
    public void prepareEvalForSubmit() {
        try {
            String currentDate = getDate();
            ModelRTMSubmitEvaluation modelSubmitEvaluation = new ModelRTMSubmitEvaluation();

            // Float division. For example, 45 of 60 gives 75.0, sent as "75.00" and rated 3 stars.
            // A totalMarks of zero gives NaN or infinity instead of an exception.
            percentage = (float) marksObtained * 100 / totalMarks;
            String formattedNumber = String.format(Locale.US, "%.2f", percentage);
            // Without an id from the earlier request, a new one is started and submit has to be
            // pressed again once it has answered.
            if (evalTransactionID == null || evalTransactionID.isEmpty()) {
                getRTMTransactionID();
                Toast.makeText(this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                return;
            }
            modelSubmitEvaluation.setTransactionId(evalTransactionID);
            modelSubmitEvaluation.setManagementId(1);
            modelSubmitEvaluation.setNoOfAttempts(0);
            modelSubmitEvaluation.setTotalMarks(totalMarks);
            modelSubmitEvaluation.setObtainedPercentage(formattedNumber);
            modelSubmitEvaluation.setObtainedMarks(marksObtained);
            modelSubmitEvaluation.setBranchId(modelRTMEvalHeader.getRegion());
            modelSubmitEvaluation.setCountOfExtremeViolation(countofExtremeViolation);
            modelSubmitEvaluation.setEvaluationDate(currentDate);
            modelSubmitEvaluation.setSupervisorId("undefined");
            modelSubmitEvaluation.setAuditType("null");
            modelSubmitEvaluation.setEvaluationType("process");
            modelSubmitEvaluation.setcAName1(modelRTMEvalHeader.getcAName1());
            modelSubmitEvaluation.setcAName2(modelRTMEvalHeader.getcAName2());
            modelSubmitEvaluation.setcXMName(modelRTMEvalHeader.getcXMName());
            modelSubmitEvaluation.setgMName(modelRTMEvalHeader.getgMName());
            modelSubmitEvaluation.setHostessName(modelRTMEvalHeader.getHostessName());
            modelSubmitEvaluation.setAuditorName(modelRTMEvalHeader.getcAName1());
            new StringBuilder().append("Eval Date--> ").append(evalDate).append ("SupervisorId--> ").append(supervisorname);


            // Bands of ten points from 50 upward map to 1 through 4 stars, 90 or more gives 5
            // stars, and below 50 gives 0 stars.
            if (percentage >= 90) {
                modelSubmitEvaluation.setStarRating(5);
            } else if (percentage >= 80 && percentage <= 89.99) {
                modelSubmitEvaluation.setStarRating(4);
            } else if (percentage >= 70 && percentage <= 79.99) {
                modelSubmitEvaluation.setStarRating(3);
            } else if (percentage >= 60 && percentage <= 69.99) {
                modelSubmitEvaluation.setStarRating(2);
            } else if (percentage >= 50 && percentage <= 59.99) {
                modelSubmitEvaluation.setStarRating(1);
            } else if (percentage < 50) {
                modelSubmitEvaluation.setStarRating(0);
            }

            List<ModelSubmitEvaluationOption> modelSubmitEvaluationOptionList = new ArrayList<ModelSubmitEvaluationOption>();

            for (int queIndex = 0; queIndex < evalQuesList.size(); queIndex++) {
                ModelRTMEvaluationQuestions question = (ModelRTMEvaluationQuestions) evalQuesList.get(queIndex);
                ModelSubmitEvaluationOption modelSubmitEvaluationOption = new ModelSubmitEvaluationOption();
                List<Integer> processOptionId = new ArrayList<Integer>();

                Iterator uploadedImageEntries = UploadedImageMap.entrySet().iterator();
                while (uploadedImageEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry) uploadedImageEntries.next();
                    int imagetag = (int) entry.getKey();
                    List<String> uploadedImageList = (List<String>) entry.getValue();
                    // UploadedImageMap is keyed by queIndex, and here that key is compared with
                    // the question's queIndex.
                    if (imagetag == question.getQueIndex()) {
                        modelSubmitEvaluationOption.setImagelist(uploadedImageList);
                    }
                }

                // Questions never displayed are not in questionWiseOptions, so they go to the last
                // branch and carry only id, type, an empty option list and any subjective text.
                if (questionWiseOptions.containsKey(question.getId())) {
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        if (!question.isNa()) {
                            modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                            modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                            modelSubmitEvaluationOption.setMarks(question.getMarks());
                            List optionsList = (List) questionWiseOptions.get(question.getId());
                            for (int modelIndex = 0; modelIndex < optionsList.size(); modelIndex++) {

                                ModelRTMEvaluationQuestions.APIOption option = (ModelRTMEvaluationQuestions.APIOption) optionsList.get(modelIndex);
                                if (option.isSelected()) {
                                    // answeredtrue is true only when the selected option's text is
                                    // "yes" ignoring case.
                                    if (option.getOptionText().equalsIgnoreCase("yes")) {
                                        modelSubmitEvaluationOption.setAnsweredtrue(true);
                                    } else {
                                        modelSubmitEvaluationOption.setAnsweredtrue(false);
                                    }
                                    int optionId = option.getProcessQuestionOptionID();
                                    processOptionId.add(optionId);
                                }
                            }

                            Iterator reviewEntries = pointsToReviewMap.entrySet().iterator();
                            while (reviewEntries.hasNext()) {
                                Map.Entry entry = (Map.Entry) reviewEntries.next();
                                int questionId = (int) entry.getKey();
                                String review = (String) entry.getValue();
                                if (questionId == question.getId()) {
                                    modelSubmitEvaluationOption.setImprovementAnswer(review);
                                }
                            }
                            modelSubmitEvaluationOption.setOptionAnswerId(processOptionId);
                        } else {
                            // A single-selection question marked NA still sends its marks, with no
                            // option ids and answeredtrue false.
                            modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                            modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                            modelSubmitEvaluationOption.setMarks(question.getMarks());
                            modelSubmitEvaluationOption.setOptionAnswerId(processOptionId);
                            modelSubmitEvaluationOption.setAnsweredtrue(false);
                        }
                    } else if (question.getOptionType().equalsIgnoreCase("Subjective")) {
                        modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                        modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                        modelSubmitEvaluationOption.setOptionAnswerId(processOptionId);
                        modelSubmitEvaluationOption.setImprovementAnswer("");
                        Iterator subjectiveEntries = subjectiveAnswersList.entrySet().iterator();
                        while (subjectiveEntries.hasNext()) {
                            Map.Entry entry = (Map.Entry) subjectiveEntries.next();
                            int questionId = (int) entry.getKey();
                            String answer = (String) entry.getValue();
                            if (questionId == question.getId()) {
                                modelSubmitEvaluationOption.setSubjectiveAnswer(answer);
                            }
                        }
                    }
                } else {
                    modelSubmitEvaluationOption.setReferenceQuestionID(question.getId());
                    modelSubmitEvaluationOption.setOptionType(question.getOptionType());
                    modelSubmitEvaluationOption.setOptionAnswerId(processOptionId);
                    Iterator subjectiveEntries = subjectiveAnswersList.entrySet().iterator();
                    while (subjectiveEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) subjectiveEntries.next();
                        int questionId = (int) entry.getKey();
                        String answer = (String) entry.getValue();
                        if (questionId == question.getId()) {
                            modelSubmitEvaluationOption.setSubjectiveAnswer(answer);
                        }
                    }
                }

                //To list of all the questions
                modelSubmitEvaluationOptionList.add(modelSubmitEvaluationOption);
            }
            modelSubmitEvaluation.setEvaluationOptionList(modelSubmitEvaluationOptionList);

            Gson gson = new GsonBuilder().create();
            String evaldata = gson.toJson(modelSubmitEvaluation);
            new StringBuilder().append("Prepared data--> ").append(evaldata);
            submitEvaluation(modelSubmitEvaluation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists the options of one question as radio buttons. queid is the question's queIndex, used
     * to reach the question in evalQuesList. Picking an option updates the shared option objects,
     * the question's final_marks and attempted flag, then refreshes the live marks.
     */
    public class AdapterTMLEOptionList extends RecyclerView.Adapter<AdapterTMLEOptionList.MyViewHolder> {
        List modelAdaptiveOptionsList;
        int queid;
        boolean isQuestionNA;
        int index = -1;
        private Context context;

        public AdapterTMLEOptionList(int queid, Context context, List optionLits, boolean isQuestionNA) {
            this.context = context;
            this.isQuestionNA = isQuestionNA;
            modelAdaptiveOptionsList = optionLits;
            this.queid = queid;
        }

        @Override
        public int getItemCount() {
            return modelAdaptiveOptionsList.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int parentPosition) {
            final ModelRTMEvaluationQuestions.APIOption model = (ModelRTMEvaluationQuestions.APIOption) modelAdaptiveOptionsList.get(parentPosition);
            holder.radioOption.setText(model.getOptionText());
            if (isQuestionNA == false) {
                holder.radioOption.setClickable(true);
                // An option shows checked only when it is selected and the question is attempted,
                // so clearing the attempted flag hides a selection that is left over.
                if (model.isSelected() && (((ModelRTMEvaluationQuestions) evalQuesList.get(queid)).isQuestionAttempted())) {
                    holder.radioOption.setChecked(true);
                } else {
                    holder.radioOption.setChecked(false);
                }
                // Selects the tapped option and clears the others. The question gets its full
                // marks when the tapped option is flagged as the answer and 0 otherwise. For
                // example, a question worth 5 scores 5 on the right option and 0 on any other.
                holder.radioOption.setOnClickListener(view -> {
                    for (int tempOptionPosition = 0; tempOptionPosition < modelAdaptiveOptionsList.size(); tempOptionPosition++) {
                        ModelRTMEvaluationQuestions.APIOption tempOptions = (ModelRTMEvaluationQuestions.APIOption) modelAdaptiveOptionsList.get(tempOptionPosition);
                        if (tempOptionPosition == parentPosition) {
                            tempOptions.setSelected(true);
                            if (tempOptions.isAnswer()) {
                                ((ModelRTMEvaluationQuestions) evalQuesList.get(queid)).setFinal_marks(((ModelRTMEvaluationQuestions) evalQuesList.get(queid)).getMarks());
                            } else {
                                ((ModelRTMEvaluationQuestions) evalQuesList.get(queid)).setFinal_marks(0);
                            }
                            ((ModelRTMEvaluationQuestions) evalQuesList.get(queid)).setQuestionAttempted(true);
                            updateLiveMarks();
                        } else {
                            tempOptions.setSelected(false);
                        }
                        // Rebinding redraws every row so the checked states follow the new
                        // selection.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // An NA question's options can be seen but not picked.
                holder.radioOption.setClickable(false);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tmle_options, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            AppCompatRadioButton radioOption;

            public MyViewHolder(View itemView) {
                super(itemView);
                radioOption = itemView.findViewById(R.id.radioOption);
            }
        }
    }


}
