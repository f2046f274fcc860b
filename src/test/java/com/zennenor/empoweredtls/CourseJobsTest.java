/*
 * These Robolectric tests drive the course screens against an in-process test server and check
 * both the views and what reaches the server's store. They cover the course lists with their tabs,
 * search and filter, the learning path's completed tab when the session is missing or refused,
 * course details with request, enrol and rating, scored and adaptive assessments, the online,
 * downloaded and micro-learning players, video progress and document download. Most tests log in,
 * open a screen, launch each intent that screen starts to reach the next, and poll with waitFor
 * until replies have arrived. Store changes made before login, such as the self-enrol
 * configuration, set what the app reads; revokeToken makes the server refuse the current session.
 * A test's asserts often rely on course ids and titles from the store's seed: 101 is enrolled, 102
 * is completed and 106 is not yet enrolled.
 */
package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.dialog.CourseFilterDialog;
import com.zennenor.empoweredtls.dialog.PDFOpenerDialog;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityLearningPath;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.AssessmentActivity;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.AssessmentResultActivity;
import com.zennenor.empoweredtls.view.AssessmentReviewActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.empoweredtls.view.MicroLearningCoursePlayer;
import com.zennenor.empoweredtls.view.PDFOpenerActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Course lists, course details, enrol, request and rating, module players and download, assessments. */
public class CourseJobsTest extends CourseTestBase {

    @Test
    public void myCoursesListsTabsByStatusAndOpensTheTappedCourse() {
        // isTab "Yes" opens the list with its status tabs; the default tab holds all six of the
        // learner's courses.
        login();
        AllCoursesActivity list = launch(AllCoursesActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCoursesActivity.class)
                .putExtra("PageTitle", "My courses").putExtra("isTab", "Yes"));
        RecyclerView rv = list.findViewById(R.id.recyclerCourses);
        assertTrue(waitFor(() -> titles(rv).size() == 6));
        assertTrue(titles(rv).containsAll(Arrays.asList("Customer First Selling", "Showroom Safety Classroom", "Closing Techniques")));

        // The completed tab leaves only course 102, which is also the id the details intent must
        // carry.
        list.findViewById(R.id.completedText).performClick();
        assertTrue(waitFor(() -> titles(rv).equals(Arrays.asList("Product Basics: Vehicles"))));

        rows(rv).get(0).findViewById(R.id.cardCourseDetails).performClick();
        Intent next = nextStarted(list);
        assertEquals(CourseDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("CourseId", 0));
    }

    @Test
    public void catalogueClassroomAndSearchPagesListTheirCourses() {
        login();
        // Each list screen is chosen only by its extras: isTab "catalogue", a PageTitle of
        // "Classroom", or a search term. The catalogue lists four courses in the order asserted.
        RecyclerView catalogue = coursesOf(new Intent().putExtra("isTab", "catalogue").putExtra("PageTitle", "catalogue"));
        assertTrue(waitFor(() -> titles(catalogue).equals(Arrays.asList("Advanced Negotiation", "Customer First Selling",
                "Digital Tools Basics", "Product Basics: Vehicles"))));
        RecyclerView classroom = coursesOf(new Intent().putExtra("PageTitle", "Classroom"));
        assertTrue(waitFor(() -> titles(classroom).equals(Arrays.asList("Showroom Safety Classroom"))));
        // The lower-case query still finds the capitalised title, and it finds no other course.
        RecyclerView found = coursesOf(new Intent().putExtra("search", "negotiation").putExtra("PageTitle", "Results for negotiation"));
        assertTrue(waitFor(() -> titles(found).equals(Arrays.asList("Advanced Negotiation"))));

        AllCoursesActivity none = launch(AllCoursesActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCoursesActivity.class)
                .putExtra("search", "zebra").putExtra("PageTitle", "Results for zebra"));
        // A search with no match leaves the list empty and shows the no-course text instead.
        assertTrue(waitFor(() -> none.findViewById(R.id.textNoCourse).getVisibility() == View.VISIBLE));
    }

    // In a self-enrol catalogue every row offers Enroll and none says Rejected; a learner's Enroll goes
    // through the applicability check (a course not yet applicable warns) and enrols nobody directly.
    @Test
    public void catalogueOffersEnrolAndChecksALearnersApplicabilityFirst() {
        // Self-enrol has to be set in the store before login, so the catalogue rows are built with
        // it.
        server.store.obj("courseConfig").addProperty("enrollConfiguration", "SelfEnroll");
        login();
        AllCoursesActivity list = launch(AllCoursesActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCoursesActivity.class)
                .putExtra("isTab", "catalogue").putExtra("PageTitle", "catalogue"));
        RecyclerView rv = list.findViewById(R.id.recyclerCourses);
        assertTrue(waitFor(() -> titles(rv).contains("Digital Tools Basics")));
        // Rows and titles share order, so the title's index picks that course's row.
        View row = rows(rv).get(titles(rv).indexOf("Digital Tools Basics"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.enrollButton).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rejectLayout).getVisibility());

        row.findViewById(R.id.enrollButton).performClick();
        assertEquals(list.getString(R.string.course_enroll_warning), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
        // Course 106 is not yet applicable: the Enroll tap shows the warning, and the store has no
        // enrolment for it.
        assertEquals(null, server.store.find("enrolments", "courseId", "106"));
    }

    // The filter's type narrows the list; "All" types in the filter lists every type again.
    @Test
    public void courseFilterSetsAndClearsTheType() {
        login();
        AllCoursesActivity list = launch(AllCoursesActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCoursesActivity.class)
                .putExtra("PageTitle", "My courses"));
        RecyclerView rv = list.findViewById(R.id.recyclerCourses);
        assertTrue(waitFor(() -> titles(rv).size() == 6));
        // Lets the list's remaining replies finish, so the filter opens on a quiet screen.
        settle();
        Dialog filter = filter(list);
        ((Spinner) filter.findViewById(R.id.typeSpinner)).setSelection(3); // Classroom
        filter.findViewById(R.id.goButton).performClick();
        assertTrue(waitFor(() -> titles(rv).equals(Arrays.asList("Showroom Safety Classroom"))));

        // The filter reopens with its type back at "All", so Go alone lists all six courses again.
        filter(list).findViewById(R.id.goButton).performClick(); // the type opens at "All"
        assertTrue(waitFor(() -> titles(rv).size() == 6));
    }

    /** Taps the list's filter icon and waits for the filter dialog, which opens once the categories answer. */
    private static Dialog filter(AllCoursesActivity list) {
        // The previous dialog is kept, so the wait passes only for a new CourseFilterDialog that
        // is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.filterCourses).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CourseFilterDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    // Restored by the system after the app's process ended, the learning path has no session: its completed tab
    // reports the server error.
    @Test
    public void completedTabWithoutASessionReportsTheServerError() {
        // A null login response stands for a session lost with the process, before the screen is
        // launched.
        SessionStore.modelLoginResponse = null;
        ActivityLearningPath path = launch(ActivityLearningPath.class);
        settle();
        ((ViewPager) path.findViewById(R.id.learningPathPager)).setCurrentItem(2);
        settle();
        assertEquals(path.getString(R.string.server_error), toast());
    }

    // A completed-courses list the server refuses (the session was ended elsewhere) is reported, as the refused
    // enrol configuration is.
    @Test
    public void completedTabReportsAListTheServerRefuses() {
        login();
        // The session is revoked after login, so requests made with this token are refused.
        server.store.revokeToken(SessionStore.modelLoginResponse.getAccess_token());
        ActivityLearningPath path = launch(ActivityLearningPath.class);
        settle();
        // Toasts are counted before the tab switch; the two extra ones are for the refused
        // completed list and the refused enrol configuration.
        int shown = ShadowToast.shownToastCount();
        ((ViewPager) path.findViewById(R.id.learningPathPager)).setCurrentItem(2);
        settle();
        assertEquals(shown + 2, ShadowToast.shownToastCount());
    }

    private static RecyclerView coursesOf(Intent extras) {
        // setClass changes the caller's intent itself and returns it, so the extras given stay on
        // the launched intent.
        return launch(AllCoursesActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), AllCoursesActivity.class))
                .findViewById(R.id.recyclerCourses);
    }

    @Test
    public void courseDetailsShowsModulesAndARequestReachesTheServer() {
        login();
        CourseDetailsNewActivity details = openCourse(106, "Digital Tools Basics");
        View root = details.findViewById(R.id.courseContainer);
        assertEquals("Digital Tools Basics", text(root, R.id.courseTitleText));
        // Course 106 has one module and offers Request, not Enroll, under the default
        // configuration.
        assertEquals(1, moduleRows(details).size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.requestButton).getVisibility());

        root.findViewById(R.id.requestButton).performClick();
        // The button turns to Requested only after the server has answered, so the stored request
        // is read after this wait.
        assertTrue(waitFor(() -> root.findViewById(R.id.requestedButton).getVisibility() == View.VISIBLE));
        JsonObject request = server.store.list("courseRequests").get(0).getAsJsonObject();
        assertEquals("learner1", request.get("userId").getAsString());
        assertEquals(106, request.get("courseId").getAsInt());
        assertEquals("Requested", request.get("requestStatus").getAsString());
    }

    @Test
    public void selfEnrolEnrolsAndANotEnrolledCourseRefusesItsModules() {
        // Self-enrol is set before login so the details screen offers Enroll.
        server.store.obj("courseConfig").addProperty("enrollConfiguration", "SelfEnroll");
        login();
        CourseDetailsNewActivity details = openCourse(106, "Digital Tools Basics");
        View module = moduleRows(details).get(0);
        module.findViewById(R.id.btnOnlineLaunch).performClick();
        assertTrue(shownDialog().isShowing());
        assertEquals(details.getString(R.string.course_enroll_warning), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
        // Launching a module of a course the learner is not enrolled in shows the warning and
        // starts no player.
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        View root = details.findViewById(R.id.courseContainer);
        root.findViewById(R.id.enrollButton).performClick();
        assertTrue(waitFor(() -> server.store.find("enrolments", "courseId", "106") != null));
        // The enrolled state is read through fragmentRoot on each poll, not through the root
        // captured above.
        assertTrue(waitFor(() -> fragmentRoot(details).findViewById(R.id.enrolledButton).getVisibility() == View.VISIBLE));
    }

    @Test
    public void completedCourseTakesAStarRatingAndReview() {
        login();
        CourseDetailsNewActivity course = openCourse(102, "Product Basics: Vehicles");
        // Tapping the points view opens the ratings screen.
        fragmentRoot(course).findViewById(R.id.points).performClick();
        ActivityRatingsAndReviews ratings = launch(ActivityRatingsAndReviews.class, nextStarted(course));
        assertTrue(waitFor(() -> ratings.findViewById(R.id.btnWriteReview).getVisibility() == View.VISIBLE));
        ratings.findViewById(R.id.btnWriteReview).performClick();
        Dialog review = shownDialog();
        review.findViewById(R.id.btn_submit_review).performClick();
        // Submitting without stars is refused with a toast and the dialog stays open for the
        // rating.
        assertEquals(ratings.getString(R.string.please_give_rating), toast());

        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) review.findViewById(R.id.edit_comment_review)).setText("Clear and short");
        review.findViewById(R.id.btn_submit_review).performClick();
        assertTrue(waitFor(() -> review.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE));
        JsonObject stored = server.store.find("ratings", "courseId", "102");
        assertEquals(4, stored.get("reviewRating").getAsInt());
        assertEquals(4, stored.get("average").getAsInt()); // one review of four stars averages four
        assertEquals("Clear and short", stored.get("reviewText").getAsString());
    }

    @Test
    public void postAssessmentIsScoredByTheServerAndShowsThePass() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        // Course 101's assessment button opens its details, whose question count of 4 shows that
        // the details have loaded.
        fragmentRoot(course).findViewById(R.id.buttonAssessment).performClick();
        AssessmentDetailsActivity details = launch(AssessmentDetailsActivity.class, nextStarted(course));
        assertTrue(waitFor(() -> text(details.getWindow().getDecorView(), R.id.numberOfQues).equals("4")));
        details.findViewById(R.id.buttonStart).performClick();
        AssessmentActivity test = launch(AssessmentActivity.class, nextStarted(details));
        // The start confirmation has to be accepted before the first question shows.
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> text(test.getWindow().getDecorView(), R.id.questionText).equals("What comes before a recommendation?")));

        answer(test, 0);
        answer(test, 0);
        // The third question takes two options, 0 and 2; with these answers the server scores 3
        // marks and a pass.
        answer(test, 0, 2);
        answer(test, 0);
        confirm(test, R.id.buttonSubmit);
        Intent done = nextStarted(test);
        assertFalse(done.getBooleanExtra("isAllSubjectiveQuestions", true)); // its questions are objective
        AssessmentResultActivity result = launch(AssessmentResultActivity.class, done);
        assertTrue(waitFor(() -> result.findViewById(R.id.passLayout).getVisibility() == View.VISIBLE));
        assertEquals("Congratulations! You have cleared the assessment.", text(result.getWindow().getDecorView(), R.id.passResultText));
        JsonObject attempt = server.store.find("assessmentAttempts", "configId", "2");
        // The attempt is scored on the server, so its stored marks and result are checked along
        // with the pass text.
        assertEquals(3, attempt.get("obtainedMarks").getAsInt());
        assertEquals("Passed", attempt.get("result").getAsString());

        // The review button shows only after the result, and the review opens on the first
        // question.
        assertTrue(waitFor(() -> result.findViewById(R.id.buttonReviewAnswer).getVisibility() == View.VISIBLE));
        result.findViewById(R.id.buttonReviewAnswer).performClick();
        AssessmentReviewActivity review = launch(AssessmentReviewActivity.class, nextStarted(result));
        assertTrue(waitFor(() -> text(review.getWindow().getDecorView(), R.id.questionText).equals("What comes before a recommendation?")));
    }

    @Test
    public void adaptiveLearningStartsAndPostsItsAnswers() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        // The adaptive button leads to the same details and test screens with three questions; the
        // server scores these answers 2 marks under config 4.
        fragmentRoot(course).findViewById(R.id.buttonAdaptive).performClick();
        AssessmentDetailsActivity details = launch(AssessmentDetailsActivity.class, nextStarted(course));
        assertTrue(waitFor(() -> text(details.getWindow().getDecorView(), R.id.numberOfQues).equals("3")));
        details.findViewById(R.id.buttonStart).performClick();
        AssessmentActivity test = launch(AssessmentActivity.class, nextStarted(details));
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> text(test.getWindow().getDecorView(), R.id.questionText).length() > 0));

        answer(test, 1);
        answer(test, 0);
        answer(test, 0, 1);
        confirm(test, R.id.buttonSubmit);
        assertTrue(waitFor(() -> server.store.find("assessmentAttempts", "configId", "4") != null));
        assertEquals(2, server.store.find("assessmentAttempts", "configId", "4").get("obtainedMarks").getAsInt());
        // The intent started after submit marks the questions as objective.
        assertFalse(nextStarted(test).getBooleanExtra("isAllSubjectiveQuestions", true));
    }

    @Test
    public void scormModulePlaysOnlineFromTheServerAndPostsItsCompletion() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Welcome walkthrough").findViewById(R.id.btnOnlineLaunch).performClick();
        CoursePlayerActivity player = launch(CoursePlayerActivity.class, nextStarted(course));
        WebView web = player.findViewById(R.id.webView);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The online player loads the server's frame page, while the bridge's file name points at
        // the package's index page under courses/101/1011.
        assertEquals(server.baseUrl() + "assets/courses/frame.html", shadowOf(web).getLastLoadedUrl());

        // The SCORM package reports through the player's JavaScript bridge.
        CoursePlayerActivity.MyJavaScriptInterface bridge = (CoursePlayerActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertTrue(bridge.getFileName().endsWith("/courses/101/1011/index.html"));
        // The bridge's setData stands in for the package's own calls; on confirmed exit they are
        // stored as the module's status and location.
        bridge.setData("cmi.core.lesson_location", "3");
        bridge.setData("cmi.core.lesson_status", "completed");
        player.onBackPressed();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(player::isFinishing));
        // Without this settle the progress check below could run before the report reaches the
        // store.
        settle(); // the player closes without waiting for its report to answer
        JsonObject progress = server.store.find("moduleProgress", "moduleId", "1011");
        assertEquals("completed", progress.get("contentStatus").getAsString());
        assertEquals("3", progress.get("location").getAsString());
    }

    // Leaving the player a moment sends its bookmarks; when the server refuses them (the session has ended), the
    // player comes back usable, under no wait dialog.
    @Test
    public void refusedBookmarksLeaveThePlayerUsable() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Welcome walkthrough").findViewById(R.id.btnOnlineLaunch).performClick();
        // A controller is used so the test can drive the player's lifecycle itself.
        ActivityController<CoursePlayerActivity> player = Robolectric.buildActivity(CoursePlayerActivity.class, nextStarted(course)).setup();
        assertTrue(waitFor(() -> shadowOf((WebView) player.get().findViewById(R.id.webView)).getLastLoadedUrl() != null));
        server.store.revokeToken(SessionStore.modelLoginResponse.getAccess_token());
        // Pausing and resuming the player sends its bookmarks with the revoked token, so the
        // server refuses them.
        player.pause().resume();
        settle();
        // The latest dialog, the wait dialog, must be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Turning the device recreates the player: the course page loads again, with its bridge.
    @Test
    public void rotatedPlayerLoadsItsCourseAgain() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Welcome walkthrough").findViewById(R.id.btnOnlineLaunch).performClick();
        ActivityController<CoursePlayerActivity> player = Robolectric.buildActivity(CoursePlayerActivity.class, nextStarted(course)).setup();
        assertTrue(waitFor(() -> shadowOf((WebView) player.get().findViewById(R.id.webView)).getLastLoadedUrl() != null));
        player.recreate();
        // recreate makes a new activity, so the web view is read from it and not from the earlier
        // instance.
        WebView web = player.get().findViewById(R.id.webView);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidFunction") != null);
    }

    // A non-SCORM module reports its completion on exit; when the server refuses it, the player still closes and says so.
    @Test
    public void refusedCompletionStillLetsTheLearnerLeave() {
        // Turns the first module of course 101's first section into a non-SCORM module before
        // login, so the app reads it that way.
        server.store.find("courses", "courseId", "101").getAsJsonArray("sections").get(0).getAsJsonObject()
                .getAsJsonArray("modules").get(0).getAsJsonObject().addProperty("moduleType", "nonSCORM");
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Welcome walkthrough").findViewById(R.id.btnOnlineLaunch).performClick();
        CoursePlayerActivity player = launch(CoursePlayerActivity.class, nextStarted(course));
        assertTrue(waitFor(() -> shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl() != null));
        server.store.revokeToken(SessionStore.modelLoginResponse.getAccess_token());
        player.onBackPressed();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(player::isFinishing));
        // The refusal of the completion report is told by the server_error toast, while the player
        // still finishes.
        assertEquals(player.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    // Leaving a course before its request, micro-learning or enrol call answers closes the screen quietly.
    @Test
    public void courseDetailsLeftBeforeItsCallsAnswer() {
        login();
        // Each screen is destroyed before its call answers, and settle then lets the replies run
        // against the gone screen. The request still reaches the store once, the micro-learning
        // module starts no activity, and the enrolment of 105 is stored.
        ActivityController<CourseDetailsNewActivity> request = courseScreen(106, "Digital Tools Basics");
        fragmentRoot(request.get()).findViewById(R.id.requestButton).performClick();
        request.pause().stop().destroy();
        settle();
        assertEquals(1, server.store.list("courseRequests").size());

        ActivityController<CourseDetailsNewActivity> micro = courseScreen(101, "Customer First Selling");
        moduleRow(micro.get(), "Five tips in five minutes").findViewById(R.id.cardCourseModule).performClick();
        micro.pause().stop().destroy();
        settle();
        assertEquals(null, shadowOf(micro.get()).getNextStartedActivity());

        // Self-enrol is set only before the third screen, so that one offers Enroll.
        server.store.obj("courseConfig").addProperty("enrollConfiguration", "SelfEnroll");
        ActivityController<CourseDetailsNewActivity> enrol = courseScreen(105, "Advanced Negotiation");
        fragmentRoot(enrol.get()).findViewById(R.id.enrollButton).performClick();
        enrol.pause().stop().destroy();
        settle();
        assertTrue(server.store.find("enrolments", "courseId", "105") != null);
    }

    @Test
    public void leavingAVideoHalfWayReportsWhereTheLearnerStopped() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "First impressions").findViewById(R.id.btnOnlineLaunch).performClick();
        VideoOpenerActivity video = launch(VideoOpenerActivity.class, nextStarted(course));
        waitFor(() -> true);
        // Moving the clock 90 seconds stands in for watching; the stored location starts with
        // "90.", such as "90.0", and the status stays inprogress.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        video.onBackPressed();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> server.store.find("moduleProgress", "moduleId", "1012") != null));
        JsonObject progress = server.store.find("moduleProgress", "moduleId", "1012");
        assertEquals("inprogress", progress.get("contentStatus").getAsString());
        assertTrue(progress.get("location").getAsString().startsWith("90."));
    }

    @Test
    public void downloadedDocumentIsKeptForOfflineAndOpensFromTheDevice() throws Exception {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Needs analysis guide").findViewById(R.id.btnDownload).performClick();
        // The local copy is named from course id and module id, 101 and 1013, under the Document
        // folder.
        File copy = new File(course.getFilesDir(), "Document/101_1013.pdf");
        byte[] served = server.store.files.get("courses/101/1013/needs-analysis.pdf");
        CRUDOperationsCourse db = new CRUDOperationsCourse(course);
        // The wait needs both the database row and a full-length copy; the byte check after it
        // then compares the whole file.
        assertTrue(waitFor(() -> db.isModuleExist(1013) && copy.length() == served.length));
        assertTrue(Arrays.equals(served, Files.readAllBytes(copy.toPath())));
        assertTrue(db.isCourseExist(101));

        // Launching the downloaded document opens the PDF screen on the local file, with IsOnline
        // false.
        moduleRow(course, "Needs analysis guide").findViewById(R.id.btnLaunch).performClick();
        Intent open = nextStarted(course);
        assertEquals(PDFOpenerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101_1013.pdf", open.getStringExtra("FileName"));
        assertEquals(false, open.getBooleanExtra("IsOnline", true));
    }

    // A downloaded SCORM package opens from the device at the launch page its manifest names; the page's PDF link and
    // quit button reach the player through its bridge.
    @Test
    public void downloadedScormModuleOpensAtItsManifestsLaunchPage() throws InterruptedException {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Welcome walkthrough").findViewById(R.id.btnDownload).performClick();
        CRUDOperationsCourse db = new CRUDOperationsCourse(course);
        // After the download, tapping the module card opens the player on the local package
        // instead of the server.
        assertTrue(waitFor(() -> db.isModuleExist(1011)));

        moduleRow(course, "Welcome walkthrough").findViewById(R.id.cardCourseModule).performClick();
        CoursePlayerActivity player = launch(CoursePlayerActivity.class, nextStarted(course));
        WebView web = player.findViewById(R.id.webView);
        assertTrue(waitFor(() -> shadowOf(web).getJavascriptInterface("AndroidFunction") != null));
        CoursePlayerActivity.MyJavaScriptInterface bridge = (CoursePlayerActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("AndroidFunction");
        // The downloaded package's launch page is given relative to its folder, named after course
        // and module.
        assertEquals("101_1011/index.html", bridge.getFileName());

        Thread page = new Thread(() -> bridge.openLink("guide.pdf")); // the page calls the bridge on the WebView's own thread
        page.start();
        // Joining the thread makes openLink finish before the dialog is waited for.
        page.join();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof PDFOpenerDialog)); // built and shown; this JVM's PdfRenderer then fails
        page = new Thread(bridge::QuitGame);
        // QuitGame is also called off the main thread, like openLink, and asks for the exit
        // confirmation.
        page.start();
        page.join();
        assertEquals(player.getString(R.string.exitModule), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
    }

    @Test
    public void microLearningPagesThroughToCompletion() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        moduleRow(course, "Five tips in five minutes").findViewById(R.id.cardCourseModule).performClick();
        MicroLearningCoursePlayer player = launch(MicroLearningCoursePlayer.class, nextStarted(course));
        WebView web = player.findViewById(R.id.webView);
        // Micro-learning pages are loaded as data with a base URL, not by URL, so the last data
        // string holds the page text.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Tip 1"));
        for (String page : new String[]{"Tip 2", "Tip 3"}) {
            player.findViewById(R.id.buttonNext).performClick();
            assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page)));
        }
        // After the third page the counter reads "3/3", and the module's completion is already
        // stored for 1015.
        assertEquals("3/3", text(player.getWindow().getDecorView(), R.id.pageCount));
        assertEquals("completed", server.store.find("moduleProgress", "moduleId", "1015").get("contentStatus").getAsString());
    }

    /** Ticks the options at the given positions of the shown question, then goes to the next one. */
    private static void answer(Activity a, int... positions) {
        ListView options = a.findViewById(R.id.listOptions);
        for (int p : positions) {
            // A null convertView makes the adapter build a new row for each option, not the one on
            // screen.
            View row = options.getAdapter().getView(p, null, options);
            View radio = row.findViewById(R.id.radioOption);
            (radio.getVisibility() == View.VISIBLE ? radio : row.findViewById(R.id.checkOption)).performClick();
        }
        // Next is tapped after the options, so each call answers one question and moves to the
        // next.
        a.findViewById(R.id.buttonNext).performClick();
        waitFor(() -> true);
    }
}
