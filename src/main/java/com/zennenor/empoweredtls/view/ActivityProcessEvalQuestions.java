/*
 * Runs a process evaluation screen: it fetches the questions, groups them by category behind tabs
 * the user cannot tap, and shows one question at a time with Prev and Next, radio options or free
 * text, an NA toggle, review notes and image uploads. onCreate enqueues the transaction-id and
 * question requests; the question response numbers the questions, builds the category map and
 * draws the first one through populateFilteredQuestion, which every navigation step calls again.
 * Answers sit in maps keyed by question id, marks and violation flags in arrays indexed by
 * queIndex. Submit posts this state and, on success, opens the preview.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.google.gson.GsonBuilder;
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

public class ActivityProcessEvalQuestions extends ActivityBase {
    DatabaseHandler dbHandler;
    @BindView(R.id.layoutQueDetails)
    RelativeLayout layoutQueDetails;
    @BindView(R.id.layoutListContainer)
    RelativeLayout layoutListContainer;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.textQuestionMarks)
    AppCompatTextView textQuestionMarks;
    @BindView(R.id.textQuestiontotalMarks)
    AppCompatTextView textQuestionTotalMarks;
    @BindView(R.id.layoutOptions)
    LinearLayout layoutOptions;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.subjectiveassesment)
    AppCompatEditText subjectiveAnswer;
    @BindView(R.id.subjectiveAnsTextCountAssessment)
    AppCompatTextView subjectivecountassessment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editReview)
    EditText editReview;
    @BindView(R.id.btnNA)
    AppCompatButton buttonNA;
    @BindView(R.id.containerProcessEval)
    ViewPager mViewPager;
    Context mContext;
    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    @BindView(R.id.choose_file)
    AppCompatButton choose_file;
    @BindView(R.id.file_count)
    AppCompatTextView file_count;

    /**
     * Media read permission that is checked and requested before the image picker opens; onCreate
     * picks it by API level.
     */
    String permission;

    /**
     * Keys are the 1-based missedQueIndex numbers of questions not marked NA, each mapped to true;
     * NA removes a number and Undo-NA puts it back, and showAttemptAllQuesDialog lists the numbers
     * from it that are not yet answered.
     */
    private LinkedHashMap skippedQuestionMap;
    private int[] isOptionSelectedArray;

    ProgressDialog pDialog;
    EmployeeLogin employeeLogin;

    private List<ModelEvalQuesMaster> processEvalMasterList;
    private List<ModelEvalQuesMaster> evalQuesList;

    private int totalMarks;

    /**
     * Marks earned per question, indexed by queIndex (the question's position in the fetched
     * list); updateLiveMarks sums it into marksObtained, and each change overwrites an entry
     * rather than adding to it.
     */
    private float[] obtainedMarks;

    /**
     * Index of the category currently shown, in categoryWiseQueMap order; Prev and Next also
     * select the tab at this same index.
     */
    private int currentCategoryIndex = 0;
    /**
     * Position of the shown question inside the current category's list, not in the full list;
     * populateFilteredQuestion and the options adapter both read it.
     */
    private int currentQuestionIndex = 0;

    /**
     * Set by populateFilteredQuestion for the question just shown; the Prev and Next handlers do
     * nothing while their flag is true.
     */
    private boolean isPrevDisabled = false;
    private boolean isNextDisabled = false;

    /**
     * Maps each question's category to the whole question list, so every value is the same full
     * list; prepareCategoryWiseFilteredMap then narrows each value to its own category.
     */
    private LinkedHashMap evalMasterMap = new LinkedHashMap();
    /**
     * Category to that category's questions, in the order categories first appear in the fetched
     * list; entry i here is what currentCategoryIndex i refers to.
     */
    private LinkedHashMap categoryWiseQueMap;
    /**
     * Question id to its option list, recorded the first time a question is shown; the adapter
     * reads and marks selections in this list, and preview and submit only report answers for ids
     * present here.
     */
    private LinkedHashMap questionWiseOptions = new LinkedHashMap();

    TabLayout tabLayout;

    /**
     * Questions of the category being shown, rebuilt by prepareCategoryWiseFilteredList on every
     * navigation step.
     */
    private List masterList;

    private String autherName = "";
    private String evalDate = "";
    private String evalStore = "";
    private String auditType = "";
    /**
     * Sum of obtainedMarks, refreshed by updateLiveMarks and used for the percentage and star
     * rating.
     */
    private float marksObtained = 0.0f;

    private int branchId = 0;
    /**
     * Number of Extreme Violation questions currently answered wrongly, recomputed from
     * extremeViolationCountArray.
     */
    private int countofExtremeViolation = 0;

    private int supervisorId = 0;
    private int managerId = 0;

    /**
     * One flag per question by queIndex, 1 when an Extreme Violation question was answered
     * wrongly; it is resized to the question count once the questions arrive.
     */
    private int[] extremeViolationCountArray = new int[95];

    private String auditDoneInPresence = "";
    private boolean isPrevPressed = false;

    private String supervisorname = "";
    private String managername = "";
    /**
     * Set when the transaction-id request returns 200; prepareEvalForSubmit refuses to submit
     * while it is null or empty.
     */
    private String evalTransactionID = "";
    /**
     * Question id to true for each question answered or marked NA; Submit proceeds only when its
     * size reaches the question count.
     */
    private LinkedHashMap noOfAnsweredQues;

    private APIInterface courseBaseAPIService;
    /**
     * Token type and access token joined by a space, passed as the first argument of every API
     * call on this screen.
     */
    private String access_token = "";

    /**
     * Spinner shown while the question list is being fetched.
     */
    private ProgressDialog progressDialog;

    /**
     * Question id to the last non-blank text typed for that subjective question.
     */
    private LinkedHashMap subjectiveAnswersList = new LinkedHashMap<>();
    /**
     * Question id to the review note typed for that single-selection question.
     */
    private LinkedHashMap pointsToReviewMap = new LinkedHashMap<>();
    private int subjectiveQuestionID = 0;

    private SectionsPagerAdapterNew sectionsPagerAdapterNew;

    public Uri filePath;
    /**
     * queIndex of the question shown when Choose File was tapped; the upload response stores its
     * file URLs under this key.
     */
    int imageTag;
    /**
     * Local file paths of the images picked in one pass, handed to UploadImages.
     */
    private List<String> imagesToUploadList;
    private String fileTobeUpload = "";
    ArrayList uri = new ArrayList<>();
    /**
     * queIndex to the list of strings the upload call returned for that question; a new upload for
     * the same question replaces the old list.
     */
    private LinkedHashMap UploadedImageMap = new LinkedHashMap<>();
    private boolean isPermissionGranted = false;

    /**
     * Gives the ViewPager one page per tab so it can be linked to the TabLayout; the count is
     * fixed when makeCategoriesList builds the adapter.
     */
    public class SectionsPagerAdapterNew extends FragmentPagerAdapter {

        int tabCount;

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
            return tabCount;
        }
    }

    /**
     * Scratch value while skippedQuestionMap is filled with every question's 1-based number.
     */
    private int qIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_eval_questions);
        // Binds every @BindView field to the inflated layout; the views must exist before any
        // listener or populate call touches them.
        ButterKnife.bind(this);
        mContext = ActivityProcessEvalQuestions.this;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        tabLayout = findViewById(R.id.tabsEvaluation);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + "manageViews");


        // Any failure here, such as a missing action bar, is ignored and only the back arrow and
        // title are lost.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {

        }
        try {
            // Needs the login response from the session; if this throws, the exception is printed
            // and courseBaseAPIService stays null, so the later API calls fail inside their own
            // try blocks.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Android 13 (TIRAMISU) and later grant image reads through READ_MEDIA_IMAGES; older
        // versions use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // Missing string extras come back null and missing int extras as 0; these values feed the
        // transaction-id request, the submitted record and the preview.
        Intent data = getIntent();
        if (data != null) {
            evalDate = data.getStringExtra("evalDate");
            evalStore = data.getStringExtra("storeName");
            autherName = data.getStringExtra("autherName");
            auditDoneInPresence = data.getStringExtra("auditDoneInPresence");
            auditType = data.getStringExtra("auditType");
            branchId = data.getIntExtra("branchId", 0);
            supervisorId = data.getIntExtra("supervisorId", 0);
            supervisorname = data.getStringExtra("supervisorname");
            managerId = data.getIntExtra("managerId", 0);
            managername = data.getStringExtra("managername");


            Log.i("SupervisorId", "Branch ID--> " + branchId);
            Log.i("SupervisorId", "SupervisorId " + supervisorId);
        }

        // Created before any request is sent, because the question response appends to this list
        // and the answer handlers write to the map.
        processEvalMasterList = new ArrayList<>();
        noOfAnsweredQues = new LinkedHashMap();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting Questions...");
        progressDialog.setCancelable(false);

        // Both calls are enqueued and return at once, so the transaction id and the questions can
        // arrive in either order; prepareEvalForSubmit asks for the id again if it is still
        // missing at submit time.
        if (Connectivity.isConnected(ActivityProcessEvalQuestions.this)) {
            getTransactionID();
            getProcessEvalQuestions();
        } else {
            showNoNetworkDialog();
        }

        setOnClickListeners();
        // The employee's org code decides whether the image attachment row is shown;
        // removeBlurViews and makeBlurViews apply the same check when toggling NA.
        dbHandler = new DatabaseHandler(this);
        employeeLogin = dbHandler.getEmployeeData();
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            // 102 is the code choose_file uses; only the first result, the image read permission,
            // is checked before the picker opens with request code 101, which onActivityResult
            // handles.
            case 102:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = true;
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, mContext.getResources().getString(R.string.selectProfile)), 101);
                    }
                }
                break;
        }
    }

    private void setOnClickListeners() {

        // At a category's first question, Prev jumps to the previous category's last question.
        // Prev is disabled at category 0, question 0, so the category index does not
        // drop below 0 from there. Errors are swallowed.
        mButtonPrev.setOnClickListener(view -> {
            try {
                if (!isPrevDisabled) {

                    // At a category's first question the previous tab is selected and the index
                    // moves to that category's last question; for example, a previous category of
                    // four questions lands on index 3.
                    if (currentQuestionIndex == 0) {
                        tabLayout.getTabAt(--currentCategoryIndex).select();
                        masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                        currentQuestionIndex = masterList.size() - 1;
                    } else {
                        // Within a category Prev just steps back one and reloads the same
                        // category's list.
                        currentQuestionIndex--;
                        masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);

                        if (currentQuestionIndex == masterList.size()) {
                            tabLayout.getTabAt(--currentCategoryIndex).select();
                            masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                        }
                    }
                    // Redraws the question at the new indices; any exception in the block is
                    // swallowed, leaving the indices as far as they got.
                    populateFilteredQuestion(masterList, processEvalMasterList);
                }
            } catch (Exception e) {

            }
        });

        mButtonNext.setOnClickListener(view -> {
            try {
                if (!isNextDisabled) {
                    int currentQue = (Integer) mButtonNext.getTag();

                    // Moving past the category's last question selects the next tab and starts it
                    // at index 0; for example, with three questions in category 0, Next at index 2
                    // gives 3 == size, so the view moves to category 1, index 0.
                    currentQuestionIndex++;
                    masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);

                    if (currentQuestionIndex == masterList.size()) {
                        tabLayout.getTabAt(++currentCategoryIndex).select();
                        currentQuestionIndex = 0;
                        masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                    }
                    populateFilteredQuestion(masterList, processEvalMasterList);

                }
            } catch (Exception e) {

            }
        });

        // The button's text tells the mode: "NA" asks to mark the shown question NA, anything else
        // ("Undo-NA" after makeBlurViews) restores it.
        buttonNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonNA.getText().toString().matches("NA")) {
                    showSkipQuestionAlert();
                } else {
                    // The question is found by comparing the button's tag, the shown question's
                    // id, with each id; its position i is also its queIndex, so obtainedMarks[i]
                    // is that question's entry.
                    for (int i = 0; i < processEvalMasterList.size(); i++) {
                        if (buttonNA.getTag().equals(processEvalMasterList.get(i).getId())) {
                            processEvalMasterList.get(i).setQuestionSkipped(false);
                            noOfAnsweredQues.remove((Integer) mQuestionText.getTag());
                            // Undo-NA puts the question's marks back into the total but starts its
                            // earned marks at 0 until an option is tapped again; for example, a
                            // total of 40 after skipping a 10-mark question returns to 50.
                            obtainedMarks[i] = 0;
                            int marks = totalMarks;
                            marks = marks + processEvalMasterList.get(i).getMarks();
                            Log.i("Marks", "Total Marks--> " + marks);
                            totalMarks = marks;
                            updateLiveMarks();
                            // Its number returns to the unanswered list because the answered flag
                            // was removed above.
                            skippedQuestionMap.put(processEvalMasterList.get(i).getMissedQueIndex(), true);
                        }
                    }
                    // Unblurs the views and resets the button text to "NA" so the next tap asks to
                    // skip again.
                    removeBlurViews();
                }
            }
        });

        subjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable
                                                 charSequence) {
                // The tag is the shown subjective question's id; populateFilteredQuestion sets it
                // before calling setText, because setText fires this watcher and would otherwise
                // file the text under the previous question.
                int qID = (Integer) subjectiveAnswer.getTag();
                // Whitespace-only text counts as no answer and clears the answered flag for this
                // id.
                if (subjectiveAnswer.getText().toString().trim().length() > 0) {
                    ModelEvalQuesMaster evalQuesMaster = evalQuesList.get(currentQuestionIndex);

                    subjectiveAnswersList.put(qID, subjectiveAnswer.getText().toString());
                    noOfAnsweredQues.put(qID, true);
                } else {
                    noOfAnsweredQues.remove(qID);
                }
            }
        });

        mButtonSubmit.setOnClickListener(view -> {
            Log.i("Attempted Ques", "Attempted ques--:> " + noOfAnsweredQues.size());
            if (noOfAnsweredQues != null) {
                // Submit goes to the confirmation dialog only when the answered-or-NA count has
                // reached the number of questions; otherwise the unanswered numbers are listed.
                if (noOfAnsweredQues.size() >= evalQuesList.size()) {
                    showSubmitConfirmationDialog();
                } else {
                    showAttemptAllQuesDialog(skippedQuestionMap);
                }
            } else {
                showAttemptAllQuesDialog(skippedQuestionMap);
            }
        });

        editReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                try {
                    // Stores the note under the tag's question id; reloading a question sets the
                    // tag first and then its stored text, or "", which runs this watcher again for
                    // that same id. Errors, such as a tag not yet set, are ignored.
                    int qID = (int) editReview.getTag();

                    ModelEvalQuesMaster evalQuesMaster = (ModelEvalQuesMaster) masterList.get(currentQuestionIndex);

                    pointsToReviewMap.put(qID, editReview.getText().toString());
                } catch (Exception e) {

                }
            }
        });

        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers which question the picked images belong to, before the asynchronous
                // picker and upload run.
                imageTag = (int) choose_file.getTag();
                // Permission is requested only when neither the image read permission nor
                // ACCESS_MEDIA_LOCATION is held; holding either one opens the picker at once. The
                // answer comes back through onRequestPermissionsResult with code 102.
                if (ContextCompat.checkSelfPermission(ActivityProcessEvalQuestions.this, permission) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ActivityProcessEvalQuestions.this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((ActivityProcessEvalQuestions.this), new String[]{permission, Manifest.permission.ACCESS_MEDIA_LOCATION}, 102);
                    isPermissionGranted = false;
                } else {
                    isPermissionGranted = true;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 101 routes the picked images to onActivityResult;
                    // EXTRA_ALLOW_MULTIPLE lets the picker return several images as clip data.
                    startActivityForResult(Intent.createChooser(intent, mContext.getResources().getString(R.string.selectProfile)), 101);

                }
            }
        });
    }

    /**
     * Asks the server for a transaction id built from the date, store and manager name. Because
     * enqueue is asynchronous, the value returned is whatever evalTransactionID held before the
     * call; the new id only lands in the field when onResponse runs.
     */
    private String getTransactionID() {
        try {
            ModelProcessEvalInfo processEvalInfo = new ModelProcessEvalInfo();
            processEvalInfo.setDateforEvaluation(evalDate);
            processEvalInfo.setRegion(evalStore);
            processEvalInfo.setManager(managername);
            Call<String> call = courseBaseAPIService.geProcessTransactionID(access_token, processEvalInfo);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Any code other than 200 leaves the stored id unchanged and shows a
                        // toast; a 200 with an empty body stores null, which prepareEvalForSubmit
                        // treats as missing.
                        if (response.code() == 200) {
                            evalTransactionID = response.body();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestions.this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
        return evalTransactionID;
    }

    /**
     * Only the OK button leads to prepareEvalForSubmit; back presses and outside taps do not close
     * the dialog.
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

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityProcessEvalQuestions.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();

            prepareEvalForSubmit();

        });
        customAlertDialog.setOnNegativeButtonClickListener(() -> {
            customAlertDialog.dismiss();
        });
        customAlertDialog.show();
    }


    /**
     * Runs only after the server accepts the submission; it rebuilds the results into a
     * ModelEvaluationPreview, opens ActivityPostEvalSubmit with it and closes this screen.
     */
    private void preparePreviewData() {
        try {

            ModelEvaluationPreview evaluationPreview = new ModelEvaluationPreview();
            List<ModelPreviewQnA> preparedQnAList = new ArrayList<>();

            // Like totalMarks used on submit, this sum excludes NA-skipped questions. Example:
            // three 10-mark questions, one skipped, 20 obtained: the preview and the submitted
            // record both show 20/20 = 100% and 5 stars.
            int totalScoredMarks = 0;
            for (int i = 0; i < evalQuesList.size(); i++) {
                if (!evalQuesList.get(i).isQuestionSkipped()) {
                    totalScoredMarks = totalScoredMarks + evalQuesList.get(i).getMarks();
                }
            }

            // If every question was marked NA the divisor is 0 and marksObtained is 0, so the
            // float result is NaN, no star branch matches and the star rating is left unset.
            float percentage = (marksObtained / (float) totalScoredMarks) * 100f;
            evaluationPreview.setTotalMarks(String.valueOf(totalScoredMarks));
            evaluationPreview.setPercentage(String.valueOf(percentage));
            evaluationPreview.setMarksObtained(String.valueOf(marksObtained));
            evaluationPreview.setEvalDate(evalDate);
            evaluationPreview.setStoreName(evalStore);
            evaluationPreview.setAuthName(autherName);
            evaluationPreview.setAuditType(auditType);
            evaluationPreview.setCountOfExtremeViolation(countofExtremeViolation);

            // Bands of ten points from 50 upward map to 1 to 5 stars; for example 85.5% gives 4
            // stars and 49.9% gives 0. prepareEvalForSubmit applies the same bands to the
            // submitted record.
            if (percentage >= 90) {
                evaluationPreview.setStarRating(5);
            } else if (percentage >= 80 && percentage <= 89.99) {
                evaluationPreview.setStarRating(4);
            } else if (percentage >= 70 && percentage <= 79.99) {
                evaluationPreview.setStarRating(3);
            } else if (percentage >= 60 && percentage <= 69.99) {
                evaluationPreview.setStarRating(2);
            } else if (percentage >= 50 && percentage <= 59.99) {
                evaluationPreview.setStarRating(1);
            } else if (percentage < 50) {
                evaluationPreview.setStarRating(0);
            }

            // One preview entry per question, in fetched order; questions that were never
            // displayed have no entry in questionWiseOptions and keep only their text and type.
            for (int i = 0; i < evalQuesList.size(); i++) {

                ModelEvalQuesMaster evalQuesObj = evalQuesList.get(i);
                ModelPreviewQnA modelPreviewQnA = new ModelPreviewQnA();
                modelPreviewQnA.setQuestionText(evalQuesObj.getQuestionText());
                modelPreviewQnA.setQuestionType(evalQuesObj.getOptionType());

                if (questionWiseOptions.containsKey(evalQuesObj.getId())) {
                    if (evalQuesObj.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        if (!evalQuesObj.isQuestionSkipped()) {
                            // The given answer is the text of a selected option; if several were
                            // flagged, the last one in the list wins.
                            List<ModelEvalOptions> optionsList = (List<ModelEvalOptions>) questionWiseOptions.get(evalQuesObj.getId());
                            for (int j = 0; j < optionsList.size(); j++) {
                                ModelEvalOptions modelEvalOptions = optionsList.get(j);
                                if (modelEvalOptions.isSelected()) {
                                    modelPreviewQnA.setGivenAnswer(modelEvalOptions.getOptionText());
                                }
                            }

                            // Attaches the review note stored for this question id, if any.
                            Iterator<Map.Entry<Integer, String>> iter = pointsToReviewMap.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry<Integer, String> entry = iter.next();
                                int qID = entry.getKey();
                                String pointsToreview = entry.getValue();
                                if (qID == evalQuesObj.getId()) {
                                    modelPreviewQnA.setAnswerReview(pointsToreview);
                                }
                            }
                        } else {
                            // NA-marked single-selection questions show "NA" as their answer and
                            // carry no review note.
                            modelPreviewQnA.setGivenAnswer("NA");
                        }
                    } else if (evalQuesObj.getOptionType().equalsIgnoreCase("Subjective")) {
                        modelPreviewQnA.setAnswerReview("");
                        if (!evalQuesObj.isQuestionSkipped()) {
                            Iterator<Map.Entry<Integer, String>> iter = subjectiveAnswersList.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry<Integer, String> entry = iter.next();
                                int qID = entry.getKey();
                                String subjectiveAnswer = entry.getValue();
                                if (qID == evalQuesObj.getId()) {
                                    modelPreviewQnA.setSubjectiveAnswer(subjectiveAnswer);
                                }
                            }
                        } else {
                            modelPreviewQnA.setSubjectiveAnswer("NA");
                        }
                    }
                }

                preparedQnAList.add(modelPreviewQnA);
            }

            evaluationPreview.setPreviewQnAList(preparedQnAList);

            // The JSON is only logged; the preview object itself travels in the intent, so
            // ModelEvaluationPreview has to be Serializable or Parcelable for putExtra to accept
            // it.
            String jsonString = new GsonBuilder().create().toJson(evaluationPreview, ModelEvaluationPreview.class);
            Log.i("Preview Model", "Review Data--> " + jsonString);

            Intent i = new Intent(ActivityProcessEvalQuestions.this, ActivityPostEvalSubmit.class);
            i.putExtra("previewData", evaluationPreview);
            i.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(i);
            // finish removes this screen so back from the preview does not return to the answered
            // questions. An exception anywhere above is caught silently and leaves the user on
            // this screen.
            finish();
        } catch (Exception e) {

        }

    }

    /**
     * Builds one tab per distinct section, in the order sections first appear, and links a pager
     * of the same size; tab i is the one Prev and Next select for category index i.
     */
    private void makeCategoriesList() {
        mViewPager = findViewById(R.id.containerProcessEval);

        Set<String> set = new LinkedHashSet<>();
        for (ModelEvalQuesMaster model : evalQuesList) {
            set.add(model.getSection());
        }

        List<String> modulesList = new ArrayList<>(set);

        for (String module : modulesList) {
            tabLayout.addTab(tabLayout.newTab().setText(module));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The pager only needs a page count matching the tabs so the two listeners below have
        // something to drive.
        sectionsPagerAdapterNew = new SectionsPagerAdapterNew(getSupportFragmentManager(), tabLayout.getTabCount());
        mViewPager.setAdapter(sectionsPagerAdapterNew);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        tabLayout.setVisibility(View.VISIBLE);

        //To stop moving between tabs manually
        tabLayout.clearOnTabSelectedListeners();
        // clearOnTabSelectedListeners also drops the pager listener just added, so selecting a tab
        // in code only changes the highlighted tab; disabling the touchables captured at this
        // moment stops the user tapping tabs.
        for (View v : tabLayout.getTouchables()) {
            v.setEnabled(false);
        }

    }

    /**
     * Draws queList[currentQuestionIndex]: number, text, option list or text box, NA state, review
     * note, navigation buttons and file count. The first load and every navigation step call it
     * after setting the indices; it returns queList unchanged, also when an exception cuts the
     * drawing short.
     */
    private List<ModelEvalQuesMaster> populateFilteredQuestion(List<ModelEvalQuesMaster> queList, List<ModelEvalQuesMaster> processEvalMaster) {
        try {
            ModelEvalQuesMaster model = null;
            model = queList.get(currentQuestionIndex);
            // Numbers are global and 1-based: a question with queIndex 7 is shown as 8 whatever
            // category it sits in.
            int queNo = queList.get(currentQuestionIndex).getQueIndex() + 1;

            mQuestionNumber.setText(queNo + "");

            editReview.clearFocus();
            // The review tag is set before any setText on the review box so its watcher files text
            // under this question.
            editReview.setTag(queList.get(currentQuestionIndex).getId());

            // The NA look is applied before the type-specific branches below, so their visibility
            // settings for the option list and text box win over removeBlurViews making the list
            // visible.
            for (int i = 0; i < processEvalMaster.size(); i++) {
                Log.i("List Data", "Current Index--> " + queList.get(currentQuestionIndex).getId() +
                        "ListIndex--> " + processEvalMaster.get(i).getId());

                if (queList.get(currentQuestionIndex).getId() == processEvalMaster.get(i).getId()) {
                    if (processEvalMaster.get(i).isQuestionSkipped()) {
                        makeBlurViews();
                    } else {
                        removeBlurViews();
                    }
                }
            }


            String optionType = model.getOptionType();
            int queIndex = model.getQueIndex();
            boolean isNA = model.isAllowNA();

            if (optionType != null && optionType.equalsIgnoreCase("SingleSelection")) {
                // Extreme Violation questions show a fixed score of -10 in the text instead of
                // their marks field.
                if (!model.getSection().equalsIgnoreCase("Extreme Violation")) {
                    mQuestionText.setText(model.getQuestionText() + " " + "(Score" + ":" + " " + model.getMarks() + ")");
                } else {
                    mQuestionText.setText(model.getQuestionText() + " " + "(Score:" + " " + -10 + ")");
                }

                mQuestionText.setTag(model.getId());
                subjectiveAnswer.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                // An NA-marked question keeps its options hidden after the blur step.
                if (model.isQuestionSkipped()) {
                    mListOptions.setVisibility(View.GONE);
                } else {
                    mListOptions.setVisibility(View.VISIBLE);
                }
                editReview.setVisibility(View.VISIBLE);
                buttonNA.setTag(model.getId());
                // Restores the saved review note, or clears the box; either way the review watcher
                // runs and writes the value back under this id.
                if (pointsToReviewMap.containsKey(queList.get(currentQuestionIndex).getId())) {
                    editReview.setText(pointsToReviewMap.get(model.getId()) + "");
                } else {
                    editReview.setText("");
                }
            } else if (optionType != null && optionType.equalsIgnoreCase("Subjective")) {
                subjectiveAnswer.setVisibility(View.VISIBLE);
                // Tag first, then setText: the subjective watcher reads the tag to know which
                // question the restored text belongs to.
                subjectiveAnswer.setTag(model.getId());
                buttonNA.setTag(model.getId());
                mQuestionText.setTag(model.getId());
                subjectivecountassessment.setVisibility(View.VISIBLE);
                // Clears the options adapter and hides the list and review box, since subjective
                // questions are answered only in the text box.
                mListOptions.setAdapter(null);
                editReview.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = model.getId();
                mQuestionText.setText(model.getQuestionText());
                if (subjectiveAnswersList.containsKey(model.getId())) {
                    subjectiveAnswer.setText(subjectiveAnswersList.get(model.getId()) + "");
                } else {
                    subjectiveAnswer.setText("");
                }
            } else {
                // Any other option type only gets its number and text; the other views keep
                // whatever the previous question left.
                mQuestionNumber.setText(queNo + "");
                mQuestionText.setText(model.getQuestionText());
            }

            // The NA button appears only for questions that allow NA.
            if (isNA) {
                buttonNA.setVisibility(View.VISIBLE);
            } else {
                buttonNA.setVisibility(View.GONE);
            }

            // Registered once per id; later visits reuse the recorded list, so selections made
            // through the adapter stay when the user navigates away and back.
            if (!questionWiseOptions.containsKey(model.getId())) {
                questionWiseOptions.put(model.getId(), model.getEvalOptionList());
            }

            // A fresh adapter each time, bound to this question's recorded options and to the
            // category list, which getView indexes with currentQuestionIndex.
            AdapterAdaptiveOptions adapterAdaptiveOptions = new AdapterAdaptiveOptions(queList, model.getId());
            mListOptions.setAdapter(adapterAdaptiveOptions);

            // Both tags carry the global queIndex; choose_file hands its tag to imageTag so
            // uploads land under this question.
            mButtonNext.setTag(model.getQueIndex());

            choose_file.setTag(model.getQueIndex());

            Log.i("Radio Question", "Radio Question Index--> " + model.getQueIndex());

            // The last-question test compares the total question count with this question's id:
            // for example, with 40 questions, the question whose id is 40 disables Next and shows
            // Submit.
            if (processEvalMaster.size() == queList.get(currentQuestionIndex).getId()) {
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_prev_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                // The very first question disables Prev; every other position enables both
                // buttons.
                if (currentQuestionIndex == 0 && currentCategoryIndex == 0) {
                    isPrevDisabled = true;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_prev_disabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_next_enabled));
                } else if (currentQuestionIndex == evalQuesList.size() - 1) {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_next_enabled));
                } else {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(ActivityProcessEvalQuestions.this, R.drawable.ic_next_enabled));
                }
                // INVISIBLE rather than GONE keeps Submit's space in the layout while it is
                // hidden.
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }

            // Resets the label, then shows how many uploaded file strings are stored under this
            // question's queIndex; for example three stored under key 4 show "3 File Chosen" on
            // question 5.
            file_count.setText("No File Chosen");
            Iterator<Map.Entry<Integer, List<String>>> iter = UploadedImageMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, List<String>> entry = iter.next();
                int index = entry.getKey();
                List<String> list = entry.getValue();
                if (index == model.getQueIndex()) {
                    file_count.setText(list.size() + " File Chosen");
                }
            }
            return queList;
        } catch (Exception e) {
            return queList;
        }
    }

    /**
     * Returns a copy of the question list for the category at currentIndex, taking the map's
     * values in iteration order. An index past the last category yields an empty list and a null
     * map yields null, since the exception is caught and the current value returned.
     */
    private List<ModelEvalQuesMaster> prepareCategoryWiseFilteredList(HashMap categoryFilteredMap, int currentIndex) {
        List<ModelEvalQuesMaster> categoryWiseList = null;
        try {
            List<List<ModelEvalQuesMaster>> catwiseList = new ArrayList();

            Iterator<Map.Entry<String, List<ModelEvalQuesMaster>>> iter = categoryFilteredMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, List<ModelEvalQuesMaster>> entry = iter.next();
                String key = entry.getKey();
                List<ModelEvalQuesMaster> value = entry.getValue();
                catwiseList.add(value);
            }

            categoryWiseList = new ArrayList<>();
            for (int i = 0; i < catwiseList.get(currentIndex).size(); i++) {
                categoryWiseList.add(catwiseList.get(currentIndex).get(i));
            }

            return categoryWiseList;
        } catch (Exception e) {

        }
        return categoryWiseList;
    }

    /**
     * Fills categoryWiseQueMap from evalMasterMap: for each key it keeps only the questions whose
     * category equals that key, ignoring case, in fetched order. Example: categories A, B, A on
     * questions 0 to 2 give {A: [q0, q2], B: [q1]}.
     */
    private void prepareCategoryWiseFilteredMap(LinkedHashMap dataMap) {
        try {
            List<List<ModelEvalQuesMaster>> catwiseList = new ArrayList();
            categoryWiseQueMap = new LinkedHashMap();

            Iterator<Map.Entry<String, List<ModelEvalQuesMaster>>> iter = dataMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, List<ModelEvalQuesMaster>> entry = iter.next();
                String key = entry.getKey();
                List<ModelEvalQuesMaster> value = entry.getValue();
                catwiseList.add(value);
            }

            // Keys and collected values come from the same LinkedHashMap iteration order, so key i
            // pairs with value list i.
            List<String> moduleList = new ArrayList<>(dataMap.keySet());

            for (int i = 0; i < moduleList.size(); i++) {

                List<ModelEvalQuesMaster> categoryWiseQuesList = new ArrayList<>();

                String currentCategory = moduleList.get(i).toString();

                for (int z = 0; z < catwiseList.get(i).size(); z++) {
                    ModelEvalQuesMaster model = catwiseList.get(i).get(z);
                    if (catwiseList.get(i).get(z).getCategory().equalsIgnoreCase(currentCategory)) {
                        categoryWiseQuesList.add(model);
                        // The same list object is put again on each match; the map ends with one
                        // entry per category that matched at least once.
                        categoryWiseQueMap.put(currentCategory, categoryWiseQuesList);
                    }
                }
            }

            Log.i("CategoryWiseMap", "--> " + categoryWiseQueMap.size());
        } catch (Exception e) {

        }
    }

    /**
     * Returns the question area to its normal look: options visible, review editable, NA button
     * back to "NA", default header colour and, for the org code checked in onCreate, the image row
     * shown.
     */
    private void removeBlurViews() {
        mListOptions.setVisibility(View.VISIBLE);

        editReview.setInputType(InputType.TYPE_CLASS_TEXT);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        buttonNA.setEnabled(true);
        buttonNA.setText("NA");
        layoutListContainer.setClickable(true);
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Gives an NA-marked question its greyed look: review input turned off with TYPE_NULL, option
     * list hidden, header recoloured and the image row hidden for the org code checked in
     * onCreate.
     */
    private void makeBlurViews() {

        editReview.setInputType(InputType.TYPE_NULL);
        editReview.setBackgroundColor(Color.TRANSPARENT);
        layoutListContainer.setClickable(false);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        // This text is what the NA button handler reads to switch to Undo-NA mode.
        buttonNA.setText("Undo-NA");
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        editReview.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        mListOptions.setVisibility(View.GONE);
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            image_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when there is no connection at start; its only button closes the activity, since no
     * questions can be loaded.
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

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityProcessEvalQuestions.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();
            finish();
        });
        customAlertDialog.show();
    }

    /**
     * Builds the submission from the screen's state and hands it to submitEvaluation. The
     * percentage uses totalMarks, which NA skips have reduced; for example 42.5 of 50 gives 85.0
     * and 4 stars.
     */
    public void prepareEvalForSubmit() {
        try {
            ModelSubmitEvaluation submitEval = new ModelSubmitEvaluation();
            float percentage = (marksObtained / totalMarks) * 100;
            Log.i("Percentage", "Percentage--> " + percentage);
            // Uses the id fetched from onCreate. Without one, a new request is started and submit
            // has to be pressed again once it has answered.
            if (evalTransactionID == null || evalTransactionID.isEmpty()) {
                getTransactionID();
                Toast.makeText(this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                return;
            }
            submitEval.setTransactionId(evalTransactionID);
            // Fixed values sent with every submission.
            submitEval.setManagementId(1);
            submitEval.setNoOfAttempts(0);
            submitEval.setUserId(null);
            submitEval.setTotalMarks(totalMarks);
            submitEval.setObtainedPercentage(percentage);
            submitEval.setObtainedMarks(marksObtained);
            submitEval.setBranchId(branchId);
            submitEval.setCountOfExtremeViolation(countofExtremeViolation);
            submitEval.setEvaluationDate(evalDate);
            submitEval.setSupervisorId(supervisorname);
            submitEval.setAuditType(auditType);
            Log.i("SupervisorId", "Eval Date--> " + evalDate + "SupervisorId--> " + supervisorname);
            if (percentage >= 90) {
                submitEval.setStarRating(5);
            } else if (percentage >= 80 && percentage <= 89.99) {
                submitEval.setStarRating(4);
            } else if (percentage >= 70 && percentage <= 79.99) {
                submitEval.setStarRating(3);
            } else if (percentage >= 60 && percentage <= 69.99) {
                submitEval.setStarRating(2);
            } else if (percentage >= 50 && percentage <= 59.99) {
                submitEval.setStarRating(1);
            } else if (percentage < 50) {
                submitEval.setStarRating(0);
            }


            List<ModelSubmitEvaluationOption> answeredList = new ArrayList<>();

            // One entry per question in fetched order, so the list always has as many entries as
            // there are questions.
            for (int i = 0; i < evalQuesList.size(); i++) {

                ModelEvalQuesMaster evalQuesObj = evalQuesList.get(i);
                ModelSubmitEvaluationOption answeredQues = new ModelSubmitEvaluationOption();

                List<Integer> selectedAnswerIDList = new ArrayList<>();

                // Uploaded images are keyed by the question index they were chosen for
                Iterator<Map.Entry<Integer, List<String>>> itr = UploadedImageMap.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry<Integer, List<String>> entry = itr.next();
                    int index = entry.getKey();
                    List<String> list = entry.getValue();


                    if (index == evalQuesObj.getQueIndex()) {
                        answeredQues.setImagelist(list);
                    }
                }

                // Only questions that were displayed have option lists here; the rest go to the
                // last branch with empty option ids.
                if (questionWiseOptions.containsKey(evalQuesObj.getId())) {
                    if (evalQuesObj.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        // A single-selection question marked NA is sent with only its images set,
                        // without id, type, marks or answers.
                        if (!evalQuesObj.isQuestionSkipped()) {
                            answeredQues.setReferenceQuestionID(evalQuesObj.getId());
                            answeredQues.setOptionType(evalQuesObj.getOptionType());
                            answeredQues.setMarks(evalQuesObj.getMarks());
                            List<ModelEvalOptions> optionsList = (List<ModelEvalOptions>) questionWiseOptions.get(evalQuesObj.getId());
                            for (int j = 0; j < optionsList.size(); j++) {
                                ModelEvalOptions modelEvalOptions = optionsList.get(j);
                                if (modelEvalOptions.isSelected()) {
                                    // Collects the server option ids of every selected option.
                                    selectedAnswerIDList.add(modelEvalOptions.getProcessQuestionOptionID());
                                }
                            }

                            Iterator<Map.Entry<Integer, String>> iter = pointsToReviewMap.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry<Integer, String> entry = iter.next();
                                int qID = entry.getKey();
                                String pointsToreview = entry.getValue();
                                if (qID == evalQuesObj.getId()) {
                                    answeredQues.setImprovementAnswer(pointsToreview);
                                }
                            }
                            answeredQues.setOptionAnswerId(selectedAnswerIDList);
                        }
                    } else if (evalQuesObj.getOptionType().equalsIgnoreCase("Subjective")) {
                        answeredQues.setReferenceQuestionID(evalQuesObj.getId());
                        answeredQues.setOptionType(evalQuesObj.getOptionType());
                        answeredQues.setOptionAnswerId(selectedAnswerIDList);
                        answeredQues.setImprovementAnswer("");

                        Iterator<Map.Entry<Integer, String>> iter = subjectiveAnswersList.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<Integer, String> entry = iter.next();
                            int qID = entry.getKey();
                            String subjectiveAnswer = entry.getValue();
                            if (qID == evalQuesObj.getId()) {
                                answeredQues.setSubjectiveAnswer(subjectiveAnswer);
                            }
                        }
                    }
                } else {
                    answeredQues.setReferenceQuestionID(evalQuesObj.getId());
                    answeredQues.setOptionType(evalQuesObj.getOptionType());
                    answeredQues.setOptionAnswerId(selectedAnswerIDList);
                    Iterator<Map.Entry<Integer, String>> iter = subjectiveAnswersList.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<Integer, String> entry = iter.next();
                        int qID = entry.getKey();
                        String subjectiveAnswer = entry.getValue();
                        if (qID == evalQuesObj.getId()) {
                            answeredQues.setSubjectiveAnswer(subjectiveAnswer);
                        }
                    }
                }

                answeredList.add(answeredQues);
            }

            submitEval.setEvaluationOptionList(answeredList);

            String jsondata = new GsonBuilder().create().toJson(submitEval, ModelSubmitEvaluation.class);
            Log.i("Submitting For Eval", "Prepared data--> " + jsondata);
            // The JSON is only logged; the object itself is what gets posted.
            submitEvaluation(submitEval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the evaluation behind a spinner; a 200 with a body moves on to preparePreviewData,
     * anything else shows a toast and leaves the screen as it was, so Submit can be pressed again
     * with the same transaction id.
     */
    private void submitEvaluation(ModelSubmitEvaluation submitData) {
        ProgressDialog mProgressDialog = new ProgressDialog(ActivityProcessEvalQuestions.this);
        mProgressDialog.setMessage("Submitting Evaluation...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        Call<ModelPostEvalResponse> call = courseBaseAPIService.postProcessEvaluation(access_token, submitData);
        call.enqueue(new Callback<ModelPostEvalResponse>() {
            @Override
            public void onResponse(Call<ModelPostEvalResponse> call, Response<ModelPostEvalResponse> response) {

                mProgressDialog.dismiss();
                if (response.body() != null && response.code() == 200) {
                    ModelPostEvalResponse postEvalResponse = response.body();
                    preparePreviewData();
                } else {
                    Toast.makeText(ActivityProcessEvalQuestions.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPostEvalResponse> call, Throwable t) {
                // Network or conversion failures dismiss the spinner and show the generic server
                // error.
                mProgressDialog.dismiss();
                Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                Throwable ex = t;
            }
        });
    }

    /**
     * Loads the questions once at start; the response handler does all the setup the rest of the
     * screen depends on, so no navigation, NA or submit handler has data before it runs.
     */
    private void getProcessEvalQuestions() {
        try {
            progressDialog.show();

            Call<List<ModelEvalQuesMaster>> call = courseBaseAPIService.getProcessEvalQuestions(access_token);
            call.enqueue(new Callback<List<ModelEvalQuesMaster>>() {
                @Override
                public void onResponse(Call<List<ModelEvalQuesMaster>> call, Response<List<ModelEvalQuesMaster>> response) {
                    try {
                        progressDialog.dismiss();
                        // Anything but a 200 with a body only shows an error toast and leaves the
                        // screen empty.
                        if (response.code() == 200 && response.body() != null) {

                            evalQuesList = response.body();
                            skippedQuestionMap = new LinkedHashMap();

                            // queIndex is 0-based and used for the arrays and uploads;
                            // missedQueIndex is 1-based and used for the unanswered list. Both
                            // follow fetched order.
                            int missedQueIndex = 1;
                            int queIndex = 0;

                            for (ModelEvalQuesMaster mQuestion : evalQuesList) {
                                mQuestion.setQueIndex(queIndex);
                                mQuestion.setMissedQueIndex(missedQueIndex);
                                // The same question objects go into processEvalMasterList, so an
                                // NA flag set through one list is seen through the other.
                                processEvalMasterList.add(mQuestion);
                                // Every category key maps to the full list;
                                // prepareCategoryWiseFilteredMap filters it afterwards.
                                evalMasterMap.put(mQuestion.getCategory(), evalQuesList);
                                queIndex++;
                                missedQueIndex++;
                            }

                            // The per-question arrays are sized to the question count so every
                            // queIndex is a valid index; the extreme-violation array is replaced
                            // here.
                            obtainedMarks = new float[processEvalMasterList.size()];
                            isOptionSelectedArray = new int[processEvalMasterList.size()];
                            extremeViolationCountArray = new int[processEvalMasterList.size()];

                            // Every question starts with 0 marks and is listed as not yet answered
                            // in skippedQuestionMap.
                            for (int i = 0; i < obtainedMarks.length; i++) {
                                obtainedMarks[i] = 0;
                                qIndex = processEvalMasterList.get(i).getMissedQueIndex();
                                skippedQuestionMap.put(qIndex++, true);
                                Log.i("Array", "arr--> " + obtainedMarks.length + "QueIndex--> " + qIndex);
                            }

                            // Tabs first, then the category map, which must exist before
                            // prepareCategoryWiseFilteredList reads it for category 0 and the
                            // first question is drawn.
                            makeCategoriesList();
                            prepareCategoryWiseFilteredMap(evalMasterMap);

                            masterList = prepareCategoryWiseFilteredList(categoryWiseQueMap, currentCategoryIndex);
                            populateFilteredQuestion(masterList, processEvalMasterList);

                            // The total starts as the sum of every question's marks; NA and
                            // Undo-NA later subtract and add single questions.
                            for (int i = 0; i < evalQuesList.size(); i++) {
                                totalMarks = totalMarks + evalQuesList.get(i).getMarks();
                            }
                            // Shows 0.0 earned against the full total.
                            updateLiveMarks();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<List<ModelEvalQuesMaster>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Log.i("Exception", "Exception--> " + e.toString());
            Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets one question's earned marks after a single-selection tap. The index is the question's
     * queIndex and the flag is whether the tapped option is the answer. The value replaces the
     * previous one, so changing the choice from right to wrong on a 5-mark question moves its
     * entry from 5 to 0.
     */
    private void calculateOptionWiseMarks(int currentQueIndex, List<ModelEvalQuesMaster> processEvalMasterList, boolean isSelected) {
        try {
            int marks = processEvalMasterList.get(currentQueIndex).getMarks();
            Log.i("MarksUpdate", "QueIndex--> " + currentQueIndex + " Marks--> " + marks);
            Log.i("MarksUpdate", "isOptionSelected--> " + isSelected);

            // Extreme Violation questions work the other way round: the right answer earns 0 and
            // no violation, a wrong one stores the getDevidedMarks value of the option at position
            // 1 and counts one violation.
            if (processEvalMasterList.get(currentQueIndex).getSection().equalsIgnoreCase("Extreme Violation")) {
                if (isSelected) {
                    obtainedMarks[currentQueIndex] = 0;
                    extremeViolationCountArray[currentQueIndex] = 0;
                } else {
                    obtainedMarks[currentQueIndex] = processEvalMasterList.get(currentQueIndex).getEvalOptionList().get(1).getDevidedMarks();
                    Log.i("Extreme", "--> " + obtainedMarks[currentQueIndex]);
                    extremeViolationCountArray[currentQueIndex] = 1;

                    Log.i("Extreme", "Extreme Violation Count--> " + countofExtremeViolation);
                }
            } else {
                if (isSelected) {
                    obtainedMarks[currentQueIndex] = marks;
                } else {
                    obtainedMarks[currentQueIndex] = 0;
                    Log.i("MarksUpdate", "--> " + obtainedMarks[currentQueIndex]);
                }
            }

            // Both totals are recomputed from their arrays after every change.
            updateLiveMarks();
            updateExtremeViolationCount();
        } catch (Exception e) {

        }
    }

    /**
     * Counts the questions flagged in extremeViolationCountArray; the loop length comes from
     * obtainedMarks, which has the same length once questions are loaded.
     */
    private void updateExtremeViolationCount() {
        int count = 0;
        for (int i = 0; i < obtainedMarks.length; i++) {
            int tempMarks = extremeViolationCountArray[i];
            count = count + tempMarks;
            Log.i("Count", "TempMarks--> " + tempMarks);
        }
        countofExtremeViolation = count;
        Log.i("Count", "countofExtremeViolation" + countofExtremeViolation);
    }

    /**
     * Adds up obtainedMarks into marksObtained and shows it against totalMarks; for example
     * entries 5, 0 and 2.5 with a total of 30 show "7.5" and "/ 30".
     */
    private void updateLiveMarks() {
        float marks = 0;
        for (int i = 0; i < obtainedMarks.length; i++) {
            float tempMarks = obtainedMarks[i];
            marks = marks + tempMarks;
            Log.i("MarksUpdate", "TempMarks--> " + marks);
        }

        marksObtained = marks;
        textQuestionMarks.setText(marksObtained + "");
        textQuestionTotalMarks.setText("/ " + totalMarks);
    }

    /**
     * Asks before marking the shown question NA; only OK changes anything.
     */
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

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityProcessEvalQuestions.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();

            // OK greys the view first, then updates the question found through the NA button's
            // tag.
            makeBlurViews();

            for (int i = 0; i < processEvalMasterList.size(); i++) {
                Log.i("TagMatch", "TAG ID--> " + buttonNA.getTag() + " ListId--> " + processEvalMasterList.get(i).getId());
                if (buttonNA.getTag().equals(processEvalMasterList.get(i).getId())) {
                    processEvalMasterList.get(i).setQuestionSkipped(true);
                    // An NA question counts as answered, so it no longer blocks Submit.
                    noOfAnsweredQues.put((Integer) mQuestionText.getTag(), true);
                    obtainedMarks[i] = 0;
                    // Its earned marks and any violation flag are cleared and its marks leave the
                    // total; for example skipping a 10-mark question on a total of 50 leaves 40.
                    extremeViolationCountArray[i] = 0;
                    updateExtremeViolationCount();
                    int marks = totalMarks;
                    marks = marks - processEvalMasterList.get(i).getMarks();
                    Log.i("Marks", "Total Marks--> " + marks);
                    totalMarks = marks;
                    updateLiveMarks();
                    // Removing its number keeps it out of the unanswered list.
                    skippedQuestionMap.remove(processEvalMasterList.get(i).getMissedQueIndex());
                }
            }

        });
        customAlertDialog.setOnNegativeButtonClickListener(() -> {
            customAlertDialog.dismiss();
        });
        customAlertDialog.show();
    }

    /**
     * Lists every key of the given map that is not a key of noOfAnsweredQues; for example keys 1,
     * 2, 3 with only 2 answered show "[1, 3]". Unlike the other dialogs, this one can be closed by
     * back or an outside tap.
     */
    private void showAttemptAllQuesDialog(LinkedHashMap skippedQuesList) {
        try {
            List answered = new ArrayList(noOfAnsweredQues.keySet());
            List<Integer> allQuestions = new ArrayList(skippedQuesList.keySet());
            List<Integer> skippedQuesN = new ArrayList();
            for (int i = 0; i < allQuestions.size(); i++) {
                Log.i("List", "SkippedQuestions--> " + allQuestions.get(i));
                if (!answered.contains(allQuestions.get(i))) {
                    skippedQuesN.add(allQuestions.get(i));
                }
            }
            Log.i("List", " ListElements--> " + Arrays.toString(skippedQuesN.toArray()));
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle("");
            modelAlertDialog.setAlertMsg("You have skipped some questions. \n" + getResources().getString(R.string.answer_all_question) + "\n\n" + Arrays.toString(skippedQuesN.toArray()));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityProcessEvalQuestions.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
            Log.i("Exception", "Exception" + e.toString());
            Toast.makeText(ActivityProcessEvalQuestions.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the options of one question as radio buttons for SingleSelection and checkboxes
     * otherwise, and writes selections straight into the option list recorded in
     * questionWiseOptions.
     */
    private class AdapterAdaptiveOptions extends BaseAdapter {

        List modelAdaptiveOptionsList;
        List evalMasterQuesList;
        private LayoutInflater inflater = null;

        /**
         * The options come from questionWiseOptions, so populateFilteredQuestion must register the
         * id before building the adapter.
         */
        public AdapterAdaptiveOptions(List evalMasterQuesList, int queID) {
            this.modelAdaptiveOptionsList = (List) questionWiseOptions.get(queID);
            this.evalMasterQuesList = evalMasterQuesList;
            this.inflater = (LayoutInflater) ActivityProcessEvalQuestions.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelAdaptiveOptionsList.size();
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public Object getItem(int position) {
            return this.modelAdaptiveOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag, so the fresh Holder is only kept
            // for newly inflated rows.
            Holder holder = new Holder();

            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_options, parent, false);
                holder.checkOption = convertView.findViewById(R.id.checkOption);
                holder.radioOption = convertView.findViewById(R.id.radioOption);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (AdapterAdaptiveOptions.Holder) convertView.getTag();
            }

            // The question is looked up at draw time through currentQuestionIndex in the category
            // list passed in.
            ModelEvalQuesMaster model = (ModelEvalQuesMaster) evalMasterQuesList.get(currentQuestionIndex);

            ModelEvalOptions modelEvalOptions = (ModelEvalOptions) modelAdaptiveOptionsList.get(position);

            if (model.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(modelEvalOptions.getOptionText());
            } else {
                holder.radioOption.setVisibility(View.GONE);
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.checkOption.setText(modelEvalOptions.getOptionText());
            }
            // Both controls mirror the option's selected flag, whichever of them is visible.
            if (modelEvalOptions.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // Listeners are set again on every bind, so the captured position matches the row
            // being drawn.
            holder.radioOption.setOnClickListener(view -> {
                ModelEvalOptions tappedOption = (ModelEvalOptions) modelAdaptiveOptionsList.get(position);
                String section = ((ModelEvalQuesMaster) evalMasterQuesList.get(currentQuestionIndex)).getSection();


                if (model.getOptionType().equalsIgnoreCase("SingleSelection")) {
                    // Selects only the tapped option and clears the rest; the remove and add at
                    // the same index leave the order unchanged.
                    for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                        ModelEvalOptions optionModel = (ModelEvalOptions) modelAdaptiveOptionsList.get(i);
                        if (i == position) {
                            optionModel.setSelected(true);
                        } else {
                            optionModel.setSelected(false);
                        }
                        modelAdaptiveOptionsList.remove(i);
                        modelAdaptiveOptionsList.add(i, optionModel);
                    }

                    Log.i("IsCorrect", "isSelected--> " + modelEvalOptions.isAnswer());
                    // Updates marks for this question's queIndex using whether the tapped option
                    // is the answer.
                    calculateOptionWiseMarks(((ModelEvalQuesMaster) evalMasterQuesList.get(currentQuestionIndex)).getQueIndex(), processEvalMasterList, modelEvalOptions.isAnswer());
                } else {
                    if (tappedOption.isSelected()) {
                        tappedOption.setSelected(false);
                    } else {
                        tappedOption.setSelected(true);
                    }
                    modelAdaptiveOptionsList.remove(position);
                    modelAdaptiveOptionsList.add(position, tappedOption);
                }
                // Any tap marks the shown question as answered; notifyDataSetChanged redraws so
                // the radio states follow the flags.
                int qID = (Integer) mQuestionText.getTag();
                noOfAnsweredQues.put(qID, true);
                notifyDataSetChanged();
            });

            // Same selection rules for checkboxes, but without updating marks or the answered
            // flag.
            holder.checkOption.setOnClickListener(view -> {
                ModelEvalOptions tappedOption = (ModelEvalOptions) modelAdaptiveOptionsList.get(position);

                if (model.getOptionType().equalsIgnoreCase("SingleSelection")) {
                    for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                        ModelEvalOptions optionModel = (ModelEvalOptions) modelAdaptiveOptionsList.get(i);
                        if (i == position) {
                            optionModel.setSelected(true);
                        } else {
                            optionModel.setSelected(false);
                        }
                        modelAdaptiveOptionsList.remove(i);
                        modelAdaptiveOptionsList.add(i, optionModel);
                    }
                } else {
                    if (tappedOption.isSelected()) {
                        tappedOption.setSelected(false);
                    } else {
                        tappedOption.setSelected(true);
                    }
                    modelAdaptiveOptionsList.remove(position);
                    modelAdaptiveOptionsList.add(position, tappedOption);
                }
                notifyDataSetChanged();
            });

            return convertView;
        }


        private class Holder {
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
            private CardView cardContainer;
        }
    }

    /**
     * Handles the picker opened with code 101: one image comes back in getData, several in clip
     * data. Paths are resolved through FileUtils and uploaded at once, and the label shows the
     * count before the upload finishes; a failed upload resets it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            filePath = data.getData();
            if (data.getClipData() == null) {
                if (data.getData() != null) {
                    imagesToUploadList = new ArrayList<>();
                    Uri imageUri = data.getData();

                    fileTobeUpload = FileUtils.getPathFromUri(ActivityProcessEvalQuestions.this, data.getData());
                    imagesToUploadList.add(fileTobeUpload); //Add the image path to the list
                    uri.add(imageUri);
                    UploadImages(imagesToUploadList);
                    file_count.setText("1" + " File Chosen");
                }

            } else {
                imagesToUploadList = new ArrayList<>();
                int pictureNumbers = data.getClipData().getItemCount(); //evaluate the count before the for loop --- otherwise, the count will be evaluated every loop.

                // More than ten images are refused as a whole and nothing is uploaded.
                if (pictureNumbers <= 10) {

                    for (int i = 0; i < pictureNumbers; i++) {
                        uri.add(data.getClipData().getItemAt(i).getUri());
                        fileTobeUpload = FileUtils.getPathFromUri(ActivityProcessEvalQuestions.this, data.getClipData().getItemAt(i).getUri());
                        imagesToUploadList.add(fileTobeUpload); //Add the image path to the list
                    }
                    UploadImages(imagesToUploadList);
                    file_count.setText(pictureNumbers + " File Chosen");

                } else {
                    Toast.makeText(this, "You can't select more than 10 pictures.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the chosen files as a multipart list behind a non-cancelable spinner; on success the
     * returned strings are stored under imageTag, replacing any earlier list for that question.
     */
    private void UploadImages(List<String> imagesToUploadList) {
        pDialog = new ProgressDialog(ActivityProcessEvalQuestions.this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();
        List<MultipartBody.Part> files = null;

        if (imagesToUploadList != null) {
            files = new ArrayList<MultipartBody.Part>();
            for (int i = 0; i < imagesToUploadList.size(); i++) {
                String imagePath = imagesToUploadList.get(i);
                // Empty or null paths are left out of the request.
                if (imagePath != null && imagePath.length() > 0) {
                    File file = new File(imagePath);
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    RequestBody requestBody = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, file);
                    // Every file goes under the same form field "fileForUpload", with its content
                    // type guessed from the file name's extension, or unset when it is unknown.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestBody);
                    files.add(part);
                } else {
                    continue;
                }
            }

        }


        Call<List<String>> call = courseBaseAPIService.postfileupload(access_token, files);
        call.enqueue(new Callback<List<String>>() {

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                pDialog.dismiss();
                file_count.setText("No File Chosen");
                Toast.makeText(ActivityProcessEvalQuestions.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                try {
                    pDialog.dismiss();
                    // Retrofit gives a body only for successful responses, so a failed code falls
                    // through to the 412 or generic branches.
                    if (response.body() != null) {

                        List<String> fileUrl = new ArrayList<>();
                        fileUrl = response.body();
                        // Remove then put replaces the old list; lookups go by key, so the changed
                        // position in the map does not matter.
                        if (UploadedImageMap.containsKey(imageTag)) {
                            UploadedImageMap.remove(imageTag);
                            UploadedImageMap.put(imageTag, fileUrl);
                        } else {
                            UploadedImageMap.put(imageTag, fileUrl);
                        }

                        Toast.makeText(ActivityProcessEvalQuestions.this, "Uploaded successfully...", Toast.LENGTH_SHORT).show();
                    } else if (response.code() == 412) {
                        file_count.setText("No File Chosen");
                        Toast.makeText(ActivityProcessEvalQuestions.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                    } else {
                        file_count.setText("No File Chosen");
                        Toast.makeText(ActivityProcessEvalQuestions.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                    file_count.setText("No File Chosen");
                    Toast.makeText(ActivityProcessEvalQuestions.this, "Failed to upload file...Please Try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
