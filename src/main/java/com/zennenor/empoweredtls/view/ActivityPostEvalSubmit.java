/*
 * Final screen after an evaluation, which reads a ModelEvaluationPreview and an
 * "auditDoneInPresence" string from the intent and offers two buttons. Preview forwards both
 * extras to one of two preview activities, chosen by whether SessionStore.ORG_NAME is "sales". For
 * sales, the other button writes a PDF report into a Downloads subfolder and opens it, asking for
 * storage permission first on older APIs. For any other org it starts another activity and
 * finishes this one. The PDF combines the session user name, the static header in
 * ActivityRTMEvalQuestions, the question list and the marks from the preview.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ActivityPostEvalSubmit extends ActivityBase {

    @BindView(R.id.button_preview_eval)
    AppCompatButton btnPreviewEval;
    @BindView(R.id.button_close_eval)
    AppCompatButton btnCloseEval;

    /**
     * Comes from the "previewData" extra; it supplies the question list and the totals for the PDF
     * and is forwarded unchanged to the preview screens.
     */
    private ModelEvaluationPreview evaluationPreview;
    private String auditDoneInPresence = "";
    /**
     * A raw List, so each entry is cast to ModelPreviewQnA wherever it is read.
     */
    private List modelPreviewQnAList;
    /**
     * Formatted once in onCreate as day, abbreviated month and four-digit year in the default
     * locale, then printed in the PDF header.
     */
    String currentDate;
    /**
     * Assigned on each click of the close button for sales.
     */
    String permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_eval_submit);

        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen capture of this window while the static switch
        // is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        try {
            Intent intent = getIntent();
            if (intent != null) {
                evaluationPreview = (ModelEvaluationPreview) intent.getSerializableExtra("previewData");
                auditDoneInPresence = intent.getStringExtra("auditDoneInPresence");
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            currentDate = dateFormat.format(new Date());
            // Read after the extras so that the list comes from the preview just taken from the
            // intent.
            modelPreviewQnAList = evaluationPreview.getPreviewQnAList();
        } catch (Exception e) {
        }

        setClickListeners();

        // For sales the close button performs the PDF export, so its label is changed to match.
        if(SessionStore.ORG_NAME.equalsIgnoreCase("sales")){
            btnCloseEval.setText(getResources().getString(R.string.export_pdf));
        }

    }

    /**
     * Builds the report in a fixed order: header, then one paragraph per question with section
     * headings for sales, then the result block. It closes the document and opens the file in a
     * viewer. On any exception it closes the stream, deletes the partial file and shows the error
     * message in a toast.
     */
    private void savepdf() {
        // creating document
        Document doc = new Document();
        // creating a timestamp
        Long tsLong = System.currentTimeMillis();
        // Second-resolution timestamp, so file names sort chronologically within the folder.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(tsLong);
        // creating a directory folder in the public Downloads directory
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Evaluation");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String filename = ts + "_Evaluation.pdf";
        // storing our file in directory in android
        File file = new File(folder, filename);
        com.itextpdf.text.Font font = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 12, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font fontTitle = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 15, com.itextpdf.text.Font.BOLD);

        FileOutputStream fos = null;
        try {
            // creating a variable for pdf writer
            fos = new FileOutputStream(file);
            // The writer must be attached before doc.open so that everything added afterwards is
            // written into fos.
            PdfWriter.getInstance(doc, fos);

            // opening our document, adding paragraphs and closing the document
            doc.open();
            // One label-and-value line per header field; the three trailing newlines leave space
            // before the first question.
            com.itextpdf.text.Paragraph head = new com.itextpdf.text.Paragraph(getResources().getString(R.string.title_observer_name) + SessionStore.modelUserDetails.getUserName() + "\n"
                    + getResources().getString(R.string.title_dealer_code) + " " + ActivityRTMEvalQuestions.modelRTMEvalHeader.getDealercode() + "\n"
                    + getResources().getString(R.string.title_dealer_name) + ActivityRTMEvalQuestions.modelRTMEvalHeader.getDealerName() + "\n"
                    + getResources().getString(R.string.title_dates) + currentDate + "\n"
                    + getResources().getString(R.string.title_ca_one) + ActivityRTMEvalQuestions.modelRTMEvalHeader.getcAName1() + "\n"
                    + getResources().getString(R.string.title_ca_two) + ActivityRTMEvalQuestions.modelRTMEvalHeader.getcAName2() + "\n"
                    + getResources().getString(R.string.title_hostess) + ActivityRTMEvalQuestions.modelRTMEvalHeader.getHostessName() + "\n"
                    + getResources().getString(R.string.title_cxm) + ActivityRTMEvalQuestions.modelRTMEvalHeader.getcXMName() + "\n"
                    + getResources().getString(R.string.title_gm) + ActivityRTMEvalQuestions.modelRTMEvalHeader.getgMName() + "\n\n\n", fontTitle);
            doc.add(head);

            for(int i=0; i<modelPreviewQnAList.size(); i++){

                // A heading is printed for the first item and whenever the section differs from
                // the previous item's. For example, sections A, A, B, A print headings A, B, A, so
                // only a list grouped by section shows each heading once.
                if(SessionStore.ORG_NAME.equalsIgnoreCase("sales")){

                    if(i==0){
                        String section = "Section : " + ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSection() + "\n\n";
                        com.itextpdf.text.Paragraph pSection = new com.itextpdf.text.Paragraph(section, fontTitle);
                        doc.add(pSection);
                    }else if(! ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSection().equals(((ModelPreviewQnA) modelPreviewQnAList.get(i-1)).getSection()) ){

                        String section = "Section : " + ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSection() + "\n\n";
                        com.itextpdf.text.Paragraph pSection = new com.itextpdf.text.Paragraph(section, fontTitle);
                        doc.add(pSection);

                    }

                }

                String getAnswer = "";
                String getRemarks = "";
                // Subjective questions take the typed answer, and every other type takes the given
                // answer.
                if(((ModelPreviewQnA) modelPreviewQnAList.get(i)).getQuestionType().equalsIgnoreCase("Subjective")){
                    getAnswer = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getSubjectiveAnswer();
                }else{
                    getAnswer = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getGivenAnswer();
                }
                getRemarks = ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getAnswerReview();

                // A null value, the literal text "null" in any case, and an empty string all
                // become "", so the PDF never prints "null".
                if(getRemarks==null || getRemarks.equalsIgnoreCase("null") || getRemarks.equals("")){
                    getRemarks = "";
                }
                if(getAnswer==null || getAnswer.equalsIgnoreCase("null") || getAnswer.equals("")){
                    getAnswer = "";
                }

                // Numbering is 1-based, so i = 0 prints "Que: 1. " followed by the question text.
                com.itextpdf.text.Paragraph mypara = new com.itextpdf.text.Paragraph("Que: " + (i + 1) + ". " + ((ModelPreviewQnA) modelPreviewQnAList.get(i)).getQuestionText() + "\n" + "Answer: " + getAnswer + "\n" + "Remarks: " + getRemarks + "\n\n\n", font);
                doc.add(mypara);

            }

            com.itextpdf.text.Paragraph result = new com.itextpdf.text.Paragraph(getResources().getString(R.string.title_eval_result) + "\n"
                    + getResources().getString(R.string.title_total_marks) + " " + evaluationPreview.getTotalMarks() + "\n"
                    + getResources().getString(R.string.title_obtained_marks) + " " + evaluationPreview.getMarksObtained() + " \n"
                    + getResources().getString(R.string.title_percentage) + " " + evaluationPreview.getPercentage(), fontTitle);
            doc.add(result);

            // Closing the document completes the PDF and closes the writer's output, so the viewer
            // opened next reads a finished file.
            doc.close();

            openPDFFile(String.valueOf(file));

        } catch (Exception e) {
            // A non-null stream means the file was already created, so it is closed and the
            // incomplete file is removed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
                file.delete();
            }
            Toast.makeText(ActivityPostEvalSubmit.this, "This is Error msg : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    private void setClickListeners() {

        // Both preview screens receive the same two extras that this activity was given.
        btnPreviewEval.setOnClickListener(v -> {

            Intent nextIntent;
            if(SessionStore.ORG_NAME.equalsIgnoreCase("sales")){
                nextIntent = new Intent(ActivityPostEvalSubmit.this, ActivityRTMEvaluationPreview.class);
            }else {
                nextIntent = new Intent(ActivityPostEvalSubmit.this, ActivityEvaluationPreview.class);
            }
            nextIntent.putExtra("previewData", evaluationPreview);
            nextIntent.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(nextIntent);

        });

        btnCloseEval.setOnClickListener(v -> {

            if(SessionStore.ORG_NAME.equalsIgnoreCase("sales")){

                // Below API 33 WRITE_EXTERNAL_STORAGE is checked; from API 33 the export runs
                // without a permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = "android.permission.READ_MEDIA_IMAGES";
                } else {
                    permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(ActivityPostEvalSubmit.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1000 ties this request to the matching case in
                    // onRequestPermissionsResult, which runs the export.
                    ActivityCompat.requestPermissions(ActivityPostEvalSubmit.this, new String[]{permission}, 1000);
                } else {
                    savepdf();
                }


            }else{
                startActivity(new Intent(ActivityPostEvalSubmit.this, UjjivanDashboardActivity.class));
                // Finishing removes this screen from the back stack, so back does not return to
                // it.
                finish();
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // The export runs only when the permission is granted; a denial or an empty result
                // does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    savepdf();
                }
                break;
        }
    }


    public void openPDFFile(String filePath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(ActivityPostEvalSubmit.this, "com.tatamotors.learningbud.fileprovider", new File(filePath));
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Below API 24 a file URI of the path is shown through a chooser.
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");

                Intent chooser = Intent.createChooser(intent, "Open File");
                // Starts the chooser in a new task, as FLAG_ACTIVITY_NEW_TASK requires.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(chooser);
            }


        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityPostEvalSubmit.this.finish();
        // The static ActivityRTMEval.IsRefresh flag is raised after this screen finishes.
        ActivityRTMEval.IsRefresh = true;
    }

}
