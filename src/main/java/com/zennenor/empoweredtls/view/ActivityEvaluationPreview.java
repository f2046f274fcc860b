/*
 * Shows a finished evaluation passed in through the launching intent and lets the user export it
 * as a PDF. onCreate reads the serialized ModelEvaluationPreview and the "audit done in presence
 * of" text into fields and fills the header views from them. setAdapter then lists the
 * question-and-answer items, and setOnClickListeners wires the two buttons. The export button
 * either calls savepdf at once or first asks for storage permission, and
 * onRequestPermissionsResult resumes the export once it is granted. savepdf reads the same fields
 * that onCreate and setAdapter filled, writes the document under Downloads and passes the path to
 * openPDFFile; cancel and back both return to the dashboard.
 */
package com.zennenor.empoweredtls.view;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ActivityEvaluationPreview extends ActivityBase {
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
    @BindView(R.id.storeName)
    AppCompatTextView textStoreName;
    @BindView(R.id.evalDate)
    AppCompatTextView textEvalDate;
    @BindView(R.id.totalScore)
    AppCompatTextView textTotalScore;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView textObtainedMarks;
    @BindView(R.id.extremeViolationCount)
    AppCompatTextView extremeViolationCount;
    @BindView(R.id.starRating)
    AppCompatTextView starRating;
    @BindView(R.id.auditInPresenseOf)
    AppCompatTextView auditInPresenseOf;
    @BindView(R.id.auditType)
    AppCompatTextView auditType;
    private DividerItemDecoration itemDecorator;
    private AdapterPreviewEvaluation adapterPreviewEvaluation;
    /**
     * Raw list taken from the preview model in setAdapter and shared with savepdf, which casts
     * every element to ModelPreviewQnA, so entries must be of that type.
     */
    private List modelPreviewQnAList;
    /**
     * Starts empty and is replaced by the "auditDoneInPresence" extra; the same value is shown on
     * screen and written into the PDF header.
     */
    private String textDoneInPresence="";
    /**
     * Deserialized from the "previewData" extra; every header value, list item and exported line
     * comes from this object.
     */
    private ModelEvaluationPreview evaluationPreview;
    /**
     * Set on each export click according to the SDK level.
     */
    String permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_preview);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
        // while the global switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; the try keeps a missing action bar from stopping
        // the rest of setup.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        // An exception here stops filling the remaining header views but is swallowed, so the list
        // and the buttons are still set up below.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                evaluationPreview = (ModelEvaluationPreview) intent.getSerializableExtra("previewData");
                textDoneInPresence = intent.getStringExtra("auditDoneInPresence");
            }
            textAuthName.setText(evaluationPreview.getAuthName());
            textStoreName.setText(evaluationPreview.getStoreName());
            textEvalDate.setText(evaluationPreview.getEvalDate());
            auditInPresenseOf.setText(textDoneInPresence);
            auditType.setText(evaluationPreview.getAuditType());
            textObtainedMarks.setText(evaluationPreview.getMarksObtained());
            textTotalScore.setText(evaluationPreview.getTotalMarks());
            // The rating gets a " Star" suffix, so 4 is shown as "4 Star"; appending an empty
            // string hands setText text whatever type the count getter returns.
            starRating.setText(evaluationPreview.getStarRating() + " Star");
            extremeViolationCount.setText(evaluationPreview.getCountOfExtremeViolation() + "");

        } catch (Exception w) {
        }

        Gson gson = new GsonBuilder().create();
        String modelPreviewData = gson.toJson(evaluationPreview);
        // setAdapter reads evaluationPreview, so it must run after the intent extras have been
        // read above.
        setAdapter();
        setOnClickListeners();


    }


    /**
     * Finishing after starting the dashboard keeps this screen off the back stack.
     */
    private void navigateToHome() {
        startActivity(new Intent(ActivityEvaluationPreview.this, UjjivanDashboardActivity.class));
        finish();
    }


    private void setAdapter() {
        // Kept in a field because savepdf walks the same items later to write one paragraph per
        // question.
        modelPreviewQnAList = evaluationPreview.getPreviewQnAList();
        itemDecorator = new DividerItemDecoration(ActivityEvaluationPreview.this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(ActivityEvaluationPreview.this, R.drawable.divider));
        // Vertical, non-reversed list; the adapter receives the same list reference that savepdf
        // iterates.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityEvaluationPreview.this, LinearLayoutManager.VERTICAL, false);
        adapterPreviewEvaluation = new AdapterPreviewEvaluation(modelPreviewQnAList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterPreviewEvaluation);
    }

    private void setOnClickListeners() {
        buttonCancelPreview.setOnClickListener(view -> navigateToHome());
        buttonExportToPDF.setOnClickListener(view -> {
            // Below API 33 WRITE_EXTERNAL_STORAGE is checked; from API 33 the export runs without
            // a permission request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = android.Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                permission = WRITE_EXTERNAL_STORAGE;
            }
            // Request code 1000 ties this request to the matching case in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1000);
            } else {
                savepdf();
            }
        });

    }

    /**
     * Only request code 1000 is handled, and the export resumes only when the first result is
     * granted; a denial or an empty result array, as when the dialog is dismissed, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    savepdf();
                }
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateToHome();
    }

    private void savepdf() {
        // The PDF is built in three parts: a header paragraph, one paragraph per question, and a
        // results paragraph.
        Document doc = new Document();
        String outpath;
        // Formatted in the device's local time zone and locale; it becomes the file name prefix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        // The timestamp has one-second resolution, so two exports in the same second write to the
        // same path. The file goes to Downloads/Evaluation: shared storage lets the app create files
        // there, but not at its root.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Evaluation");
        // The mkdirs result is not checked; whether the folder is usable shows up only when the
        // stream is opened below.
        folder.mkdirs();
        // The path has the form Download/Evaluation/<yyyyMMdd_HHmmss>_Evaluation.pdf under the
        // shared storage root.
        outpath = folder + "/" + timeStamp + "_" + "Evaluation.pdf";
        // Question paragraphs use 12 pt bold Times Roman; the header and results paragraphs use 15
        // pt bold.
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
        Font fontTitle = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outpath);
            // The writer must be attached before open(), and open() must come before any add, or
            // iText throws.
            PdfWriter.getInstance(doc, fos);
            doc.open();
            String authorName = "Author's Name: " + evaluationPreview.getAuthName() + "\n";
            String auditInPresence = getResources().getString(R.string.title_audit_in_presence_of) + " " + textDoneInPresence + "\n";
            String storeName = "Store Name: " + evaluationPreview.getStoreName() + "\n";
            String auditType = "Audit Type: " + evaluationPreview.getAuditType() + "\n";
            String startDate = "Start Date: " + evaluationPreview.getEvalDate() + "\n\n\n";
            String headerDetails = authorName + auditInPresence + storeName + auditType + startDate;
            doc.add(new Paragraph(headerDetails, fontTitle));
            // Questions are numbered from 1 by i + 1, so the third item is printed as "Que: 3. ".
            for (var i = 0; i < modelPreviewQnAList.size(); i++) {
                String evalQnA;
                String answer;

                // Items whose type equals "Subjective", ignoring case, print their free-text
                // answer; all other types print the selected answer.
                if ("Subjective".equalsIgnoreCase(((ModelPreviewQnA) modelPreviewQnAList.get(i)).getQuestionType())) {
                    answer = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSubjectiveAnswer();
                } else {
                    answer = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getGivenAnswer();
                }
                var score = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getAnswerReview();
                String questionNumber = "Que: " + (i + 1) + "." + " ";
                String questionText = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getQuestionText() + "\n";
                String answerText = "Answer: " + answer + "\n";
                // Each question block ends with three line breaks to separate it from the next.
                String scoreText = "Review: " + score + "\n\n\n";

                evalQnA = questionNumber + questionText + answerText + scoreText;
                doc.add(new Paragraph(evalQnA, font));

            }

            String evalResult = getResources().getString(R.string.title_eval_result) + "\n";
            String obtainedMarkspdf = getResources().getString(R.string.title_obtained) + " " + evaluationPreview.getMarksObtained() + "\n";
            String totalScorepdf = getResources().getString(R.string.title_total_score) + " " + evaluationPreview.getTotalMarks() + " \n";
            String starRatingpdf = getResources().getString(R.string.title_star_rating) + " " + evaluationPreview.getStarRating() + " Star" + "\n";
            // The last results line has no trailing newline because nothing follows it in the
            // paragraph.
            String extremeViolationpdf = getResources().getString(R.string.title_extreme_violation_count) + " " + evaluationPreview.getCountOfExtremeViolation();
            String result = evalResult + obtainedMarkspdf + totalScorepdf + starRatingpdf + extremeViolationpdf;
            doc.add(new Paragraph(result, fontTitle));
            // close() finishes writing the file; the viewer is opened only afterwards so it reads
            // a complete document.
            doc.close();
            openPDFFile(outpath);
        } catch (Exception e) {
            // On any failure the stream is closed if it was opened and the exception message is
            // shown in a short toast; the viewer is not opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignore) {
                }
            }
            Toast.makeText(this, "This is Error msg : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the PDF at pathName in another app; any exception, such as no app being able to handle
     * the intent, is swallowed without feedback.
     */
    public void openPDFFile(String pathName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(
                        this,
                        "com.tatamotors.learningbud.fileprovider",
                        new File(pathName));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Below API 24 a file URI of the path is typed as PDF, and the chooser lets the
                // user pick a reader.
                intent.setDataAndType(Uri.fromFile(new File(pathName)), "application/pdf");
                Intent chooser = Intent.createChooser(intent, "Open File");
                // NEW_TASK lets the chooser start as a separate task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }

        } catch (Exception e) {

        }
    }


}
