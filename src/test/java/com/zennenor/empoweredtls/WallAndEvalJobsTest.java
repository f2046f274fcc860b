/*
 * Runs the app's social wall, three audit flows and career advancement end to end under
 * Robolectric, checking both what each screen shows and what lands in the server's store. Each
 * test starts from a user name and password given to dashboard or signIn, opens the screen the app
 * would, and follows the app's own navigation: the intent it starts is taken with nextStarted and
 * launched. Replies that arrive later are awaited with waitFor, and the store is read afterwards
 * to check what the app sent. Gestures used more than once sit in the private helpers at the end:
 * opening the composer, taking a date, picking a suggestion, tapping an option and laying out
 * recycler rows.
 */
package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.create_feed.ActivityCreateFeed;
import com.zennenor.empoweredtls.model.ModelRTMEvalHeader;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.zennenor.empoweredtls.view.ActivityEvaluationPreview;
import com.zennenor.empoweredtls.view.ActivityLenexisEval;
import com.zennenor.empoweredtls.view.ActivityPostEvalSubmit;
import com.zennenor.empoweredtls.view.ActivityProcessEval;
import com.zennenor.empoweredtls.view.ActivityProcessEvalQuestions;
import com.zennenor.empoweredtls.view.ActivityProcessEvalQuestionsLenexis;
import com.zennenor.empoweredtls.view.ActivityRTMEval;
import com.zennenor.empoweredtls.view.ActivityRTMEvalQuestions;
import com.zennenor.empoweredtls.view.ActivityWallFeedComments;
import com.zennenor.empoweredtls.view.ActivityWallVideoFullScreen;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Social wall, process and audit evaluations, career advancement, each from the screen the app opens it from. */
public class WallAndEvalJobsTest extends AppTestBase {

    // The wall tab lists the feed (images paged, a video opens full screen); a text post and a document post without a caption
    // are published and shown; a post is liked; a comment is refused empty, then posted and deleted.
    @Test
    public void wallPostsLikesAndComments() throws Exception {
        // Adds a video post to the feeds the store starts with. The oversized-file test finds two
        // there, so the wall shows 3 rows here, then 4 and 5 after the two posts below.
        server.store.list("wallFeeds").add(com.google.gson.JsonParser.parseString("{id: 9, userId: 'team1', type: 'video', caption: '',"
                + " createdDate: '2024-01-15T09:00:00', contents: ['wall/9/clip.mp4'], likes: []}"));
        UjjivanDashboardActivity dash = dashboard("super1", "Super@123");
        dash.findViewById(R.id.bottom_nav_wall).performClick();
        assertTrue(waitFor(() -> dash.findViewById(R.id.recyclerWallFeeds) != null));
        RecyclerView feeds = dash.findViewById(R.id.recyclerWallFeeds);
        assertTrue(waitFor(() -> feeds.getAdapter().getItemCount() == 3));
        // The top row is a seeded post whose image pager starts on page 1 of 2; the seeded video
        // sorts last, to row 2.
        assertEquals("1/2", text(row(feeds, 0), R.id.currentPageLabel));
        // Tapping play on the video row starts the full-screen player rather than playing in the
        // list, and the content path is passed as the videoUri extra.
        row(feeds, 2).findViewById(R.id.playPauseIcon).performClick();
        Intent video = nextStarted(dash);
        assertEquals(ActivityWallVideoFullScreen.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("videoUri").endsWith("wall/9/clip.mp4"));

        // compose only peeks at the composer's request, so the request stays queued for the
        // dashboard to be answered at the next receiveResult.
        ActivityCreateFeed create = compose(dash);
        type(create, R.id.editCaption, "Stock count done for March");
        create.findViewById(R.id.btnEnter).performClick();
        // The composer finishes itself once the post is accepted, so isFinishing marks the end of
        // the upload.
        assertTrue(waitFor(create::isFinishing));
        assertEquals("Post published successfully...", ShadowToast.getTextOfLatestToast());
        // The stored post is looked up by its caption; its id is used below for the like and the
        // comments.
        JsonObject post = server.store.find("wallFeeds", "caption", "Stock count done for March");
        assertEquals("super1", post.get("userId").getAsString());
        // Answers the dashboard's pending request with result code 110 and no data; the feed is
        // then expected to grow to 4 rows.
        shadowOf(dash).receiveResult(shadowOf(dash).getNextStartedActivityForResult().intent, 110, null);
        assertTrue(waitFor(() -> feeds.getAdapter().getItemCount() == 4));

        // A small file beginning with a PDF header, in the app's cache, so a file Uri can be
        // handed back as the picked document.
        File pdf = new File(dash.getCacheDir(), "price-list.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 price list".getBytes(StandardCharsets.US_ASCII));
        ActivityCreateFeed withDoc = compose(dash);
        // The read-media permissions are granted before the tap, so the tap goes on to start the
        // request that the next step answers with the PDF's Uri.
        shadowOf(dash.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        withDoc.findViewById(R.id.addDocument).performClick();
        shadowOf(withDoc).receiveResult(shadowOf(withDoc).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf)));
        // No caption is typed, so the post carries only the document.
        withDoc.findViewById(R.id.btnEnter).performClick();
        assertTrue(waitFor(withDoc::isFinishing));
        assertEquals("File uploaded successfully...", ShadowToast.getTextOfLatestToast());
        shadowOf(dash).receiveResult(shadowOf(dash).getNextStartedActivityForResult().intent, 110, null);
        assertTrue(waitFor(() -> feeds.getAdapter().getItemCount() == 5));
        // The document post now heads the list and the text post has moved to row 1, which the
        // like and comment steps below rely on.
        assertEquals("Open PDF", text(row(feeds, 0), R.id.openContent));
        row(feeds, 0).findViewById(R.id.openContent).performClick();
        Intent doc = nextStarted(dash);
        assertTrue(doc.getStringExtra("docFilePath").endsWith("price-list.pdf"));

        row(feeds, 1).findViewById(R.id.actionLike).performClick();
        // The like is checked in the store rather than on screen. The id is matched as a string,
        // and the likes array of the text post must hold exactly one entry.
        assertTrue(waitFor(() -> server.store.find("wallFeeds", "id", post.get("id").getAsString()).getAsJsonArray("likes").size() == 1));

        row(feeds, 1).findViewById(R.id.action_comment).performClick();
        Intent open = nextStarted(dash);
        // The comments screen gets the feed id as an int extra; 0 is only the default when the
        // extra is absent.
        assertEquals(post.get("id").getAsInt(), open.getIntExtra("feedID", 0));
        ActivityWallFeedComments comments = launch(ActivityWallFeedComments.class, open);
        // With the comment field still empty, posting gives the generic error toast. It is awaited
        // because the toast may come after the click returns.
        comments.findViewById(R.id.post_comment).performClick();
        assertTrue(waitFor(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast())));
        type(comments, R.id.edit_comment, "Well done team");
        comments.findViewById(R.id.post_comment).performClick();
        RecyclerView list = comments.findViewById(R.id.recycler_comments);
        // The adapter is null until the first load of comments, hence the null check before
        // counting.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("Well done team", server.store.where("wallComments", "feedId", post.get("id").getAsInt()).get(0).get("comment").getAsString());

        row(list, 0).findViewById(R.id.action_delete).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
        // Deleting after the confirm dialog removes the comment from the store as well as from the
        // list.
        assertTrue(server.store.where("wallComments", "feedId", post.get("id").getAsInt()).isEmpty());
    }

    // A file over the server's upload limit is answered 412, which the composer reports and stays open.
    @Test
    public void wallRefusesAnOversizedFile() throws Exception {
        UjjivanDashboardActivity dash = dashboard("super1", "Super@123");
        dash.findViewById(R.id.bottom_nav_wall).performClick();
        // textCreateFeed only exists once the wall tab has been built after the click.
        assertTrue(waitFor(() -> dash.findViewById(R.id.textCreateFeed) != null));
        File big = new File(dash.getCacheDir(), "catalogue.pdf");
        // 21 × 1024 × 1024 = 22,020,096 zero bytes, enough to exceed the server's limit on
        // uploads.
        Files.write(big.toPath(), new byte[21 * 1024 * 1024]);
        ActivityCreateFeed create = compose(dash);
        shadowOf(dash.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        create.findViewById(R.id.addDocument).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(big)));
        create.findViewById(R.id.btnEnter).performClick();
        // The toast is compared with the app's own string resource, so a change of wording there
        // does not break the test.
        assertTrue(waitFor(() -> create.getString(R.string.msg_file_upload_restriction_on_feed).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!create.isFinishing());
        // Still the two feeds the store starts with: the refused file added none.
        assertEquals(2, server.store.list("wallFeeds").size());
    }

    // The store audit from menu 123: header and stores load, the date and supervisor are checked,
    // the answers are scored, submitted with the transaction id, previewed and exported to a PDF.
    @Test
    public void processEvaluation() throws Exception {
        UjjivanDashboardActivity dash = dashboard("admin1", "Admin@123");
        // Menu 123 from the dashboard starts the audit setup, whose intent is launched on the next
        // line.
        pickMenu(dash, 123);
        ActivityProcessEval setup = launch(ActivityProcessEval.class, nextStarted(dash));
        Spinner stores = setup.findViewById(R.id.selectStoreSpinner);
        // The store spinner holds two stores once the list arrives; the title comes from the
        // evaluation header.
        assertTrue(waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2));
        assertTrue(waitFor(() -> "Store operations audit".equals(text(setup.getWindow().getDecorView(), R.id.eval_title))));

        // The checks run in order: the start date first, then the supervisor. Each click here
        // fails on the first unmet one.
        setup.findViewById(R.id.buttonStartEval).performClick();
        assertEquals("Select start date to continue", ShadowToast.getTextOfLatestToast());
        pickDate(setup);
        setup.findViewById(R.id.buttonStartEval).performClick();
        assertEquals("Search Supervisor to continue", ShadowToast.getTextOfLatestToast());
        // Store 1 is Nashik Road, which the next intent carries with branch id 2. The wait for the
        // spinner's tag ignores its result, so a timeout does not stop the test here.
        stores.setSelection(1);
        waitFor(() -> stores.getTag() != null);
        type(setup, R.id.supervisorName, "Ravi Supervisor");
        setup.findViewById(R.id.buttonStartEval).performClick();
        Intent next = nextStarted(setup);
        assertEquals("Nashik Road", next.getStringExtra("storeName"));
        assertEquals(2, next.getIntExtra("branchId", 0));

        ActivityProcessEvalQuestions eval = launch(ActivityProcessEvalQuestions.class, next);
        ListView options = eval.findViewById(R.id.listOptions);
        // The options adapter is null until the questions have loaded.
        assertTrue(waitFor(() -> options.getAdapter() != null));
        settle(); // the transaction id the submission carries answers apart from the questions
        answer(options, 0);                                  // q1 right: 5 marks
        next(eval);
        next(eval);                                          // q2 left unanswered
        answer(options, 0);                                  // q3 no violation
        next(eval);
        type(eval, R.id.subjectiveassesment, "Back door needs a new lock");
        assertEquals(View.VISIBLE, eval.findViewById(R.id.buttonSubmit).getVisibility());
        eval.findViewById(R.id.buttonSubmit).performClick();
        // The warning dialog's message ends with [2], the one question still unanswered.
        // Submitting is held back until it is answered.
        assertTrue(text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg).endsWith("[2]"));
        // Dismissing the warning returns to the questions; the next two taps on Prev step back
        // from the assessment page to q2.
        ShadowDialog.getLatestDialog().dismiss();
        eval.findViewById(R.id.buttonPrev).performClick();
        eval.findViewById(R.id.buttonPrev).performClick();   // back to the last question of the first category
        answer(options, 1);                                  // q2 wrong: 0
        // Question marks read 5.0, the sum so far: q1's 5 plus q2's 0 after the wrong answer.
        assertEquals("5.0", text(eval.getWindow().getDecorView(), R.id.textQuestionMarks));
        next(eval);
        next(eval);
        // With every question answered, submit now asks only for confirmation, and the positive
        // button sends the evaluation.
        eval.findViewById(R.id.buttonSubmit).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        Intent done = nextStarted(eval);
        assertEquals(ActivityPostEvalSubmit.class.getName(), done.getComponent().getClassName());

        JsonObject stored = server.store.list("evaluations").get(0).getAsJsonObject();
        assertEquals("submitted", stored.get("status").getAsString());
        // 5 obtained out of 10: q1 scores 5 of 5 and q2 scores 0 of 5.
        assertEquals(5f, stored.get("marksObtained").getAsFloat(), 0f);
        assertEquals(10, stored.get("totalMarks").getAsInt());

        ActivityPostEvalSubmit submitted = launch(ActivityPostEvalSubmit.class, done);
        submitted.findViewById(R.id.button_preview_eval).performClick();
        ActivityEvaluationPreview preview = launch(ActivityEvaluationPreview.class, nextStarted(submitted));
        View root = preview.getWindow().getDecorView();
        assertEquals("Nashik Road", text(root, R.id.storeName));
        assertEquals("5.0", text(root, R.id.obtainedMarks));
        assertEquals("Ravi Supervisor", text(root, R.id.auditInPresenseOf));

        preview.findViewById(R.id.btnExportToPdf).performClick(); // into Downloads: shared storage refuses app files at its root
        // The export lands in an Evaluation folder under public Downloads; exactly one file is
        // expected there.
        File[] pdfs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Evaluation").listFiles();
        assertEquals(1, pdfs.length);
        // Only the first bytes are checked, for the PDF header.
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
    }

    // A Lenexis critical audit (menu 126): the store, auditor and manager are searched and picked,
    // the critical questions are answered and submitted to the critical-audit path.
    @Test
    public void lenexisCriticalAudit() {
        signIn("super1", "Super@123");
        // The setup screen is launched directly with its title and index extras rather than
        // through the menu; index 2 gives the critical evaluation type checked below.
        ActivityLenexisEval setup = launch(ActivityLenexisEval.class, new Intent().putExtra("title", "Critical audit").putExtra("index", 2));
        assertTrue(waitFor(() -> text(setup.getWindow().getDecorView(), R.id.eval_title).equals("Critical audit")));
        settle();
        // Clicking start before any search still reports the missing date first.
        setup.findViewById(R.id.buttonStartEval).performClick();             // before any search
        assertEquals("Select start date to continue", ShadowToast.getTextOfLatestToast());
        pickDate(setup);
        pick(setup, R.id.SearchName, "Pune", "Pune Central");
        pick(setup, R.id.supervisorName, "super", "super1");
        pick(setup, R.id.managerName, "admin", "admin1");
        setup.findViewById(R.id.buttonStartEval).performClick();
        Intent next = nextStarted(setup);
        assertEquals("critical", next.getStringExtra("evaluationType"));
        assertEquals(1, next.getIntExtra("branchId", 0));
        // The intent carries the manager's name rather than the user id admin1 that was picked.
        assertEquals("Kiran Trainer", next.getStringExtra("managername"));

        ActivityProcessEvalQuestionsLenexis eval = launch(ActivityProcessEvalQuestionsLenexis.class, next);
        ListView options = eval.findViewById(R.id.listOptions);
        assertTrue(waitFor(() -> options.getAdapter() != null));
        settle(); // the transaction id the submission carries answers apart from the questions
        answer(options, 0);
        next(eval);
        // Option 1 on the second question is the violation. One extreme violation makes the stored
        // result Fail.
        answer(options, 1);                                  // expired stock found: a violation
        assertEquals(View.VISIBLE, eval.findViewById(R.id.buttonSubmit).getVisibility());
        eval.findViewById(R.id.buttonSubmit).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(ActivityPostEvalSubmit.class.getName(), nextStarted(eval).getComponent().getClassName());
        JsonObject stored = server.store.find("evaluations", "audit", "critical");
        assertEquals(1, stored.get("countOfExtremeViolation").getAsInt());
        assertEquals("Fail", stored.get("assessmentResult").getAsString());
        // stored was fetched once and its status is re-read on each poll, so this passes only if
        // the store updates that same object in place after submit.
        assertTrue(waitFor(() -> "final".equals(stored.get("status").getAsString())));
    }

    // The RTM dealer audit (menu 129): the form requires every name and a dealership from the list,
    // picked or typed in full; the questions take a transaction id for that dealer, are answered, scored and closed.
    @Test
    public void rtmAudit() {
        signIn("super1", "Super@123");
        ActivityRTMEval form = launch(ActivityRTMEval.class, new Intent().putExtra("title", "Operations Audit").putExtra("index", 0));
        AutoCompleteTextView dealer = form.findViewById(R.id.dealershipName);
        // The dealership suggestions hold two dealers before anything is typed.
        assertTrue(waitFor(() -> dealer.getAdapter() != null && dealer.getAdapter().getCount() == 2));
        form.findViewById(R.id.buttonStartEval).performClick();
        // An empty form sets field errors rather than a toast: one on the dealership, one on the
        // first CA name.
        assertEquals("Dealership name is required.", dealer.getError().toString());
        assertEquals("Please Provide CA Name 1", ((TextView) form.findViewById(R.id.caName1)).getError().toString());

        type(form, R.id.caName1, "Anil");
        type(form, R.id.caName2, "Bina");
        type(form, R.id.hostessName, "Chitra");
        type(form, R.id.cxmName, "Dev");
        type(form, R.id.gmName, "Esha");
        // A partial name matching no dealer exactly is refused with a toast, and no screen is
        // started.
        dealer.setText("Sahy");
        form.findViewById(R.id.buttonStartEval).performClick();
        assertEquals("Please select Dealership Name from dropdown.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        dealer.setText("Sahyadri Motors"); // the full name typed by hand, not picked, is taken too
        form.findViewById(R.id.buttonStartEval).performClick();
        assertNull(dealer.getError());
        // nextStarted consumes this intent. The header it carries has the dealer code matched from
        // the typed name.
        assertEquals("DLR-PUN-01", ((ModelRTMEvalHeader) nextStarted(form).getSerializableExtra("RTM_header")).getDealercode());

        // The typed full name filters the two suggestions down to one.
        assertTrue(waitFor(() -> dealer.getAdapter().getCount() == 1));
        // Picking suggestion 0 through the listener, with no parent or view, fills the dealership
        // code field from position alone.
        dealer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("DLR-PUN-01", text(form.getWindow().getDecorView(), R.id.dealershipCode));
        form.findViewById(R.id.buttonStartEval).performClick();
        Intent next = nextStarted(form);
        assertEquals(ActivityRTMEvalQuestions.class.getName(), next.getComponent().getClassName());
        ActivityRTMEvalQuestions questions = launch(ActivityRTMEvalQuestions.class, next);
        // Opening the question screen creates the evaluation record for this dealer, holding the
        // names typed on the form.
        assertTrue(waitFor(() -> server.store.find("evaluations", "dealercode", "DLR-PUN-01") != null));
        assertEquals("Anil", server.store.find("evaluations", "dealercode", "DLR-PUN-01").get("cAName1").getAsString());
        assertTrue(waitFor(() -> text(questions.getWindow().getDecorView(), R.id.questionText).length() > 0));
        settle(); // the transaction id the submission carries answers apart from the questions
        // Options here are a RecyclerView, unlike the ListView the other audits use, so rows are
        // laid out with row.
        RecyclerView options = questions.findViewById(R.id.listOptions);
        for (int q = 0; q < 3; q++) {
            // Questions 0 and 2 take option 0 and question 1 takes option 1; the stored result is
            // 5 marks and Fail.
            row(options, q == 1 ? 1 : 0).findViewById(R.id.radioOption).performClick();
            next(questions);
        }
        assertEquals(View.VISIBLE, questions.findViewById(R.id.buttonSubmit).getVisibility());
        questions.findViewById(R.id.buttonSubmit).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        Intent done = nextStarted(questions);
        assertEquals(ActivityPostEvalSubmit.class.getName(), done.getComponent().getClassName());
        JsonObject stored = server.store.find("evaluations", "dealercode", "DLR-PUN-01");
        // As with the critical audit, the same stored object must change to final in place for the
        // wait to pass.
        assertTrue(waitFor(() -> "final".equals(stored.get("status").getAsString())));
        assertEquals(5f, stored.get("marksObtained").getAsFloat(), 0f);
        assertEquals("Fail", stored.get("assessmentResult").getAsString());
    }

    // Menu 124 shows the roles the user's role leads to; a dream role is searched and added;
    // the job role tab shows the role and its competencies.
    @Test
    public void careerAdvancement() {
        UjjivanDashboardActivity dash = dashboard("super1", "Super@123");
        pickMenu(dash, 124);
        ActivityCompetencyManagement career = launch(ActivityCompetencyManagement.class, nextStarted(dash));
        RecyclerView recommended = career.findViewById(R.id.recyclerrecommenedJobRole);
        // One role is recommended from the user's role: Branch Manager.
        assertTrue(waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1));
        assertEquals("Branch Manager", text(row(recommended, 0), R.id.dreamRole));
        settle(); // the user's dream roles answer apart from the recommended ones

        // The more button opens a dialog, awaited until it has the add-dream-role entry.
        career.findViewById(R.id.imageButtonMore).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.add_dream_role) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.add_dream_role).performClick();
        Dialog add = shownDialog();
        TextView search = add.findViewById(R.id.editText);
        // Searching Branch narrows the results to one role, which is then picked by position 0.
        search.setText("Branch");
        ListView found = add.findViewById(R.id.add_dream_list);
        assertTrue(waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        shadowOf(found).performItemClick(0);
        // The toast text begins with a space and is compared exactly.
        assertTrue(waitFor(() -> " Dream Job Role added Successfully.".equals(ShadowToast.getTextOfLatestToast())));
        // The picked role's id, 3, is saved first in the user's dreamJobRoleIds.
        assertEquals(3, server.store.user("super1").getAsJsonArray("dreamJobRoleIds").get(0).getAsInt());
        RecyclerView dream = career.findViewById(R.id.recyclerAddedDreamRolesList);
        assertTrue(waitFor(() -> dream.getAdapter() != null && dream.getAdapter().getItemCount() == 1));

        ((androidx.viewpager.widget.ViewPager) career.findViewById(R.id.container)).setCurrentItem(1);
        // Page 1 of the pager is the job role tab. Its views exist only once the page is built,
        // hence the wait.
        assertTrue(waitFor(() -> career.findViewById(R.id.jobRoleText) != null
                && "Sales Team Leader".equals(text(career.getWindow().getDecorView(), R.id.jobRoleText))));
        RecyclerView skills = career.findViewById(R.id.recycler_skill);
        assertTrue(waitFor(() -> skills.getAdapter() != null && skills.getAdapter().getItemCount() == 1));
        assertEquals("Coaching", text(row(skills, 0), R.id.competencySkilltxt));
    }

    /** Taps the wall's prompt and opens the composer it starts. */
    private static ActivityCreateFeed compose(UjjivanDashboardActivity dash) {
        // peekNextStartedActivityForResult leaves the request queued, so a caller can still answer
        // it with receiveResult; a get here would consume it.
        dash.findViewById(R.id.textCreateFeed).performClick();
        Intent compose = shadowOf(dash).peekNextStartedActivityForResult().intent;
        assertEquals(ActivityCreateFeed.class.getName(), compose.getComponent().getClassName());
        return launch(ActivityCreateFeed.class, compose);
    }

    /** Takes today in the start date picker. */
    private static void pickDate(Activity setup) {
        setup.findViewById(R.id.button_select_date).performClick();
        // The latest dialog must be the date picker, or the cast throws. Its positive button keeps
        // the date it opened on, and the wait for it to close ignores its result.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    /** Types into a search field and picks the first suggestion once the search answers. */
    private static void pick(Activity a, int field, String typed, String expected) {
        AutoCompleteTextView view = a.findViewById(field);
        view.setText(typed);
        // Waits until the first suggestion equals the expected text, not just until any suggestion
        // appears.
        assertTrue(waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0
                && expected.equals(view.getAdapter().getItem(0))));
        // The listener is called with null parent and view at position 0, so the app's listener
        // must work from the position alone.
        view.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(expected, view.getText().toString());
        // The activity must have an evalProgress view, or this throws. The wait lets the pick's
        // own loading finish, and its result is ignored.
        waitFor(() -> a.findViewById(R.id.evalProgress).getVisibility() != View.VISIBLE);
    }

    /** Taps the radio button of one option of the question on screen. */
    private static void answer(ListView options, int position) {
        // getView with no convertView builds a fresh row that is not attached to the list. The
        // click reaches the app only through listeners the adapter sets up in getView.
        View row = options.getAdapter().getView(position, null, options);
        row.findViewById(R.id.radioOption).performClick();
    }

    /** The laid-out row at a position of a recycler view. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at exactly 1080 by 4000 px so the recycler creates
        // holders. A position that does not fit in that height has no holder, and the lookup then
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps Next on whichever question screen is passed; all three audit screens share the
     * buttonNext id.
     */
    private static void next(Activity eval) {
        eval.findViewById(R.id.buttonNext).performClick();
    }
}
