/*
 * Shows a read-only preview of a finished evaluation and can export it as a PDF. onCreate binds
 * the views, reads the serialized preview and a presence text from the launching intent, and fills
 * the header from the static header held by ActivityRTMEvalQuestions and the user in SessionStore;
 * setAdapter then lists the questions. The export button checks storage permission where needed;
 * savepdf writes header, questions and result into a timestamped file under Downloads, then
 * openPDFFile hands it to a viewer. Screen and PDF share one date string, formatted once in
 * onCreate.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterPreviewEvaluation;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityRTMEvaluationPreview extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerPreviewEval)
    RecyclerView recyclerView;
    @BindView(R.id.btnExportToPdf)
    AppCompatButton buttonExportToPDF;
    @BindView(R.id.btnCancelPreview)
    AppCompatButton buttonCancelPreview;

    @BindView(R.id.autherName)
    AppCompatTextView textAuthName;

    @BindView(R.id.dealercode)
    AppCompatTextView dealercode;
    @BindView(R.id.dealername)
    AppCompatTextView dealername;
    @BindView(R.id.evalDate)
    AppCompatTextView textEvalDate;
    @BindView(R.id.ca_one)
    AppCompatTextView ca_one;
    @BindView(R.id.ca_two)
    AppCompatTextView ca_two;
    @BindView(R.id.hostess_name)
    AppCompatTextView hostess_name;
    @BindView(R.id.cxm_name)
    AppCompatTextView cxm_name;
    @BindView(R.id.gm_name)
    AppCompatTextView gm_name;

    @BindView(R.id.totalScore)
    AppCompatTextView textTotalScore;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView textObtainedMarks;
    @BindView(R.id.percentage)
    AppCompatTextView percentage;

    /**
     * Raw list shared by the adapter and savepdf; savepdf casts every element to ModelPreviewQnA,
     * so it must hold only that type. It is set in setAdapter, so savepdf relies on onCreate
     * having run first.
     */
    private List modelPreviewQnAList;
    private ModelEvaluationPreview evaluationPreview;
    private DividerItemDecoration itemDecorator;
    private AdapterPreviewEvaluation adapterPreviewEvaluation;
    private String textDoneInPresence = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtm_evaluation_preview);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps thumbnail while the
        // StaticValues switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        /*--------Setting action toolbar-----------*/
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the catch absorbs that and the toolbar is left
        // without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception exception1) {
        }
        /*-----------------------------------------------------------*/
        try {
            // Any exception in this block, such as a missing extra or an unset static header, is
            // swallowed, and every setText after the failing call is skipped, so later fields stay
            // blank.
            Intent intent = getIntent();
            if (intent != null) {
                evaluationPreview = (ModelEvaluationPreview) intent.getSerializableExtra("previewData");
                textDoneInPresence = intent.getStringExtra("auditDoneInPresence");
                // Hides the export button whenever the activity has a launch intent.
                buttonExportToPDF.setVisibility(View.GONE);
            }
            // Stored in currentDate so the PDF header prints exactly the date shown on screen,
            // even if the export happens on a later day.
            currentDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
            textAuthName.setText(SessionStore.modelUserDetails.getUserName());
            // modelRTMEvalHeader is a static field of ActivityRTMEvalQuestions, so that screen
            // must have filled it before this one starts.
            dealername.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getDealerName());
            dealercode.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getDealercode());
            textEvalDate.setText(currentDate);
            ca_one.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getcAName1());
            ca_two.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getcAName2());
            hostess_name.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getHostessName());
            cxm_name.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getcXMName());
            gm_name.setText(ActivityRTMEvalQuestions.modelRTMEvalHeader.getgMName());
            textObtainedMarks.setText(evaluationPreview.getMarksObtained());
            textTotalScore.setText(evaluationPreview.getTotalMarks());
            percentage.setText(evaluationPreview.getPercentage());

        } catch (Exception ignore) {
        }
        // setAdapter reads evaluationPreview, so it has to run after the intent has been read
        // above.
        setAdapter();
        setOnClickListeners();
        // Any tap on the toolbar, not only on the navigation icon, closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Written in onCreate with the pattern day, short month name, four-digit year, and read again
     * by savepdf for the PDF header.
     */
    String currentDate;
    // ---------------- Export text -> pdf ----------------------- //
    private void savepdf() {

        Document doc = new Document();
        // The file name is stamped to the second, so two exports within the same second write to
        // the same path. FileOutputStream overwrites the earlier file. The file goes to
        // Downloads/Evaluation: shared storage lets the app create files there, but not at its root.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Evaluation");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and the catch shows a toast.
        folder.mkdirs();
        // Gives a name of the form yyyyMMdd_HHmmss_Evaluation.pdf inside the Evaluation folder.
        String outPath = folder + "/" + timeStamp + "_Evaluation.pdf";
        // Both fonts are bold Times Roman: 12 pt for question blocks, 15 pt for the header,
        // section headings and result.
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
        Font fontTitle = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD);
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(outPath);
            // getInstance ties the writer to the document, and it must come before doc.open;
            // nothing can be added until open has run.
            PdfWriter.getInstance(doc, fos);

            doc.open();

            // Labels are joined straight to their values; only the dealer code gets an extra
            // space, so the other lines rely on the label strings' own trailing text. Three
            // newlines at the end set the header apart from the first question.
            String headerReport = getResources().getString(R.string.title_observer_name) + SessionStore.modelUserDetails.getUserName() + "\n" +
                    getResources().getString(R.string.dealership_code) + " " + ActivityRTMEvalQuestions.modelRTMEvalHeader.getDealercode() + "\n" +
                    getResources().getString(R.string.dealership_name)+ ActivityRTMEvalQuestions.modelRTMEvalHeader.getDealerName() + "\n" +
                    getResources().getString(R.string.title_dates) + currentDate + "\n" +
                    getResources().getString(R.string.title_ca_one)+ ActivityRTMEvalQuestions.modelRTMEvalHeader.getcAName1() + "\n" +
                    getResources().getString(R.string.title_ca_two)+ ActivityRTMEvalQuestions.modelRTMEvalHeader.getcAName2() + "\n" +
                    getResources().getString(R.string.title_hostess)+ ActivityRTMEvalQuestions.modelRTMEvalHeader.getHostessName()+"\n"+
                    getResources().getString(R.string.title_cxm)+ ActivityRTMEvalQuestions.modelRTMEvalHeader.getcXMName()+"\n"+
                    getResources().getString(R.string.title_gm)+ActivityRTMEvalQuestions.modelRTMEvalHeader.getgMName()+ "\n\n\n";

            Paragraph paragraph = new Paragraph(headerReport, fontTitle);
            doc.add(paragraph);


            // One bold paragraph per question, in list order, so the PDF follows the same order as
            // the on-screen list.
            for (int i = 0; i < modelPreviewQnAList.size(); i++) {

                // Section headings are written only when ORG_NAME is sales, ignoring case: before
                // the first question and whenever the section differs from the previous one. For
                // sections A, A, B a heading appears before questions 1 and 3. TextUtils.equals
                // treats two null sections as equal.
                if (SessionStore.ORG_NAME.equalsIgnoreCase("sales")) {
                    if (i != 0) {
                        if (!TextUtils.equals(((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSection(), ((ModelPreviewQnA) modelPreviewQnAList.get(i - 1)).getSection())) {
                            String sectionName = "Section : " + ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSection() + "\n\n";
                            paragraph = new Paragraph(sectionName, fontTitle);
                            doc.add(paragraph);
                        }
                    } else {
                        String sectionName = "Section : " + ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSection() + "\n\n";
                        paragraph = new Paragraph(sectionName, fontTitle);
                        doc.add(paragraph);
                    }
                }
                String answer = "";
                // Subjective questions print the free-text answer; every other type prints the
                // given answer.
                if ("Subjective".equalsIgnoreCase(((ModelPreviewQnA) modelPreviewQnAList.get(i)).getQuestionType())) {
                    answer = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSubjectiveAnswer();
                } else {
                    answer = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getGivenAnswer();

                }

                String Review = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getAnswerReview();

                // A null, empty or literal "null" text, in any case, becomes an empty string, so
                // the PDF never prints the word null.
                if (Review == null || Review.equalsIgnoreCase("null") || Review.equals(""))
                    Review = "";

                if (answer == null || answer.equalsIgnoreCase("null") || answer.equals(""))
                    answer = "";

                // Numbering is one-based: the first item prints as "Que: 1." followed by its text,
                // then the answer and remarks lines.
                String QuestionAnswer = "Que: " + (i + 1) + ". "
                        + ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getQuestionText() +
                        "\n" + "Answer: " + answer + "\n"
                        + "Remarks: " + Review + "\n\n\n";

                Paragraph questAns = new Paragraph(QuestionAnswer, font);
                doc.add(questAns);

            }
            // Marks and percentage come from evaluationPreview as they are, the same values shown
            // in the score views.
            String resultPara = getResources().getString(R.string.title_eval_result) + "\n"
                    + getResources().getString(R.string.title_total_marks) + " " + evaluationPreview.getTotalMarks() + "\n"
                    + getResources().getString(R.string.title_obtained_marks)+ " " + evaluationPreview.getMarksObtained() + " \n"
                    + getResources().getString(R.string.title_percentage) + " " + evaluationPreview.getPercentage();
            paragraph = new Paragraph(resultPara, fontTitle);
            doc.add(paragraph);
            // Closing before openPDFFile makes sure the file is fully written when the viewer
            // reads it.
            doc.close();
            openPDFFile(outPath);
        } catch (Exception e) {
            // On failure the stream is closed here so the file handle is not held; the toast shows
            // the exception message.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignore) {
                }
            }
            Toast.makeText(ActivityRTMEvaluationPreview.this, "This is Error msg : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    private void setAdapter() {
        // The adapter receives the same list instance that savepdf later reads.
        modelPreviewQnAList = evaluationPreview.getPreviewQnAList();
        itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapterPreviewEvaluation = new AdapterPreviewEvaluation(modelPreviewQnAList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterPreviewEvaluation);
    }

    private void setOnClickListeners() {
        // Cancel only closes the screen; nothing is saved.
        buttonCancelPreview.setOnClickListener(v -> finish());

        buttonExportToPDF.setOnClickListener(v -> {
            // Older versions need WRITE_EXTERNAL_STORAGE to write to shared storage; from
            // Android 13 the export runs without a permission request.
            permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // Request code 1000 must match the case handled in onRequestPermissionsResult, which
            // starts the export once the user grants access.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ContextCompat.checkSelfPermission(ActivityRTMEvaluationPreview.this, permission)) != (PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(ActivityRTMEvaluationPreview.this, new String[]{permission}, 1000);
            } else {
                savepdf();
            }
        });
    }

    /**
     * Set on each export tap; holds the permission that is checked and requested below Android 13.
     */
    String permission;

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish is called.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1000 from the export button is handled. A denial, or an empty result array
        // when the dialog is cancelled, leaves the export undone without any message.
        switch (requestCode) {
            case 1000: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    savepdf();
                }

            }


        }

    }

    public void openPDFFile(String filePath) {
        // Any failure, such as no installed app able to view the file, is swallowed; the PDF stays
        // on disk and the user sees nothing.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri= FileProvider.getUriForFile(this,"com.tatamotors.learningbud.fileprovider",new File(filePath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                // Before N a plain file URI works; the chooser lets the user pick a PDF viewer,
                // and NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
                Intent chooser = Intent.createChooser(intent, "Open File");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }
        } catch (Exception e) {
        }
    }
}
