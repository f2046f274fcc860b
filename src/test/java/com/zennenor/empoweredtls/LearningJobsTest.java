/*
 * Drives the app's learning screens end to end against the fake server: each test signs in, opens
 * a screen through the app's own intents or a built one, acts on its views and then checks both
 * what the screen shows and what the server's store recorded. Course screens are reached through
 * the base class helpers; the classroom attendance tests go through the trainer's course list and
 * schedule list. Camera scans are replaced by handing a decoded text to the scanner's barcode
 * processor by reflection. Sign-in must come first, since the later screens read the signed-in
 * user.
 */
package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.view.ActivityWebinarSchedules;
import com.zennenor.empoweredtls.view.AssignmentActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.DiscussionActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;
import com.zennenor.empoweredtls.view.QRCodeScheduleScanActivity;
import java.lang.reflect.Field;
import java.time.LocalDate;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Feedback, assignment, discussion forum, classroom and webinar, attendance. */
public class LearningJobsTest extends CourseTestBase {

    @Test
    public void courseFeedbackAsksForEveryAnswerThenSubmits() {
        // login() marks the seeded learner as having accepted the terms before signing in, so no
        // terms screen gets in the way, and it clears the screens sign-in started so
        // nextStarted(course) below sees the details screen's intent.
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        fragmentRoot(course).findViewById(R.id.buttonFeedback).performClick();
        FeedbackActivity feedback = launch(FeedbackActivity.class, nextStarted(course));
        // The question text comes from the server after launch, so the test waits for it rather
        // than asserting at once.
        assertTrue(waitFor(() -> text(feedback.getWindow().getDecorView(), R.id.questionText).equals("How useful was this course?")));

        // Emoji level 4 is stored as the first answer's rating of 4, checked at the end.
        feedback.findViewById(R.id.emojiLevel4).performClick();
        feedback.findViewById(R.id.buttonNext).performClick();
        ListView options = feedback.findViewById(R.id.listOptions);
        // getView with a null convert view builds a fresh row from the adapter; clicking its radio
        // still goes through the listener the adapter set, selecting the option at position 1,
        // whose seeded id is 5022.
        options.getAdapter().getView(1, null, options).findViewById(R.id.radioOption).performClick();
        feedback.findViewById(R.id.buttonNext).performClick();
        // Submitting before the third, subjective answer is typed must be refused with the
        // answer-all dialog rather than sent.
        confirm(feedback, R.id.buttonSubmit);
        assertEquals(feedback.getString(R.string.answer_aii_question), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
        shownDialog().dismiss();

        type(feedback, R.id.edit_subjective_answer, "More role plays");
        confirm(feedback, R.id.buttonSubmit);
        // The screen finishes only after the server accepts the submission, so waiting on
        // isFinishing also waits for the upload.
        assertTrue(waitFor(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.feedback_submitted), toast());
        JsonArray answers = server.store.find("feedbackSubmissions", "userId", "learner1").getAsJsonArray("answers");
        // Three answers in order: emoji rating, chosen option, free text.
        assertEquals(3, answers.size());
        assertEquals(4, answers.get(0).getAsJsonObject().get("rating").getAsInt());
        assertEquals(5022, answers.get(1).getAsJsonObject().get("optionId").getAsInt());
        assertEquals("More role plays", answers.get(2).getAsJsonObject().get("subjectiveAnswer").getAsString());
    }

    @Test
    public void developmentPlanFeedbackIsTakenOnce() {
        login();
        // The dev_plan extra makes the details screen show the development plan fragment instead
        // of a single course.
        CourseDetailsNewActivity plan = launch(CourseDetailsNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class)
                .putExtra("dev_plan", true).putExtra("CourseId", 901).putExtra("CourseTitle", "New Consultant Plan").putExtra("CourseCode", "DP-901")
                .putExtra("CourseDescription", "").putExtra("CourseType", ""));
        assertTrue(waitFor(() -> fragmentRoot(plan) != null && text(fragmentRoot(plan), R.id.courseTitleText).equals("New Consultant Plan")));
        settle(); // the title comes with the intent; the plan's details, which the feedback button reads, answer later
        fragmentRoot(plan).findViewById(R.id.buttonFeedback).performClick();
        FeedbackActivity feedback = launch(FeedbackActivity.class, nextStarted(plan));
        assertTrue(waitFor(() -> text(feedback.getWindow().getDecorView(), R.id.questionText).equals("How well did the plan fit your role?")));
        feedback.findViewById(R.id.emojiLevel5).performClick();
        feedback.findViewById(R.id.buttonNext).performClick();
        type(feedback, R.id.edit_subjective_answer, "Clear steps");
        confirm(feedback, R.id.buttonSubmit);
        assertTrue(waitFor(feedback::isFinishing));
        // The submission is looked up by its feedbackId of "2" and must carry the plan's id 901 as
        // its courseId.
        assertEquals(901, server.store.find("feedbackSubmissions", "feedbackId", "2").get("courseId").getAsInt());

        fragmentRoot(plan).findViewById(R.id.buttonFeedback).performClick();
        // A second tap after submitting opens no form and only toasts that the feedback is done.
        assertTrue(waitFor(() -> plan.getString(R.string.feedback_completed).equals(toast())));
    }

    @Test
    public void linearPlanLocksTheCourseAfterOneWithNoStatus() {
        // The enrolment's status is removed from the store before sign-in so the plan loads with
        // that course lacking a status.
        server.store.find("enrolments", "courseId", 107).remove("status");
        login();
        CourseDetailsNewActivity plan = launch(CourseDetailsNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class)
                .putExtra("dev_plan", true).putExtra("CourseId", 901).putExtra("CourseTitle", "New Consultant Plan").putExtra("CourseCode", "DP-901")
                .putExtra("CourseDescription", "").putExtra("CourseType", ""));
        assertTrue(waitFor(() -> fragmentRoot(plan) != null && ((RecyclerView) fragmentRoot(plan).findViewById(R.id.recyclerCourseList)).getAdapter() != null));
        RecyclerView courses = fragmentRoot(plan).findViewById(R.id.recyclerCourseList);
        courses.scrollToPosition(1); // the user swipes to the plan's second course
        // rows() lays the list out on a tall screen so a view holder for position 1 exists to
        // inspect.
        rows(courses);
        // The plan is linear, so the second course's card is expected to be disabled and not open.
        assertFalse(courses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardCourseDetails).isEnabled());
    }

    @Test
    public void assignmentNeedsAnAnswerThenUploadsIt() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        fragmentRoot(course).findViewById(R.id.buttonAssignment).performClick();
        AssignmentActivity assignment = launch(AssignmentActivity.class, nextStarted(course));
        assertTrue(waitFor(() -> text(assignment.getWindow().getDecorView(), R.id.nameText).equals("Store visit report")));

        // Submitting with no answer of any kind is refused with a toast and nothing reaches the
        // server, as the zero count shows.
        confirm(assignment, R.id.submit);
        assertEquals("Please submit assignment with at least one submission type.", toast());
        assertEquals(0, server.store.list("assignmentSubmissions").size());

        type(assignment, R.id.replyText, "OK"); // a two-character reply is a whole answer
        confirm(assignment, R.id.submit);
        assertTrue(waitFor(assignment::isFinishing));
        JsonObject sub = server.store.find("assignmentSubmissions", "userId", "learner1");
        assertEquals("OK", sub.get("textAnswer").getAsString());
        // The submission is tied to the seeded assignment with id 1.
        assertEquals(1, sub.get("assignmentId").getAsInt());
    }

    @Test
    public void assignmentUploadThatCannotReachTheServerSaysSo() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        fragmentRoot(course).findViewById(R.id.buttonAssignment).performClick();
        AssignmentActivity assignment = launch(AssignmentActivity.class, nextStarted(course));
        assertTrue(waitFor(() -> text(assignment.getWindow().getDecorView(), R.id.nameText).equals("Store visit report")));

        type(assignment, R.id.replyText, "OK");
        // Stopping the fake server makes the upload fail at the connection, not with a server
        // reply.
        server.stop(); // the network drops before the upload
        confirm(assignment, R.id.submit);
        assertTrue(waitFor(() -> assignment.getString(R.string.server_error).equals(toast())));
        // On failure the screen stays open, keeping the typed reply so the learner can try again.
        assertFalse(assignment.isFinishing());
    }

    @Test
    public void discussionShowsTheTopicAndPostsAComment() {
        login();
        CourseDetailsNewActivity course = openCourse(101, "Customer First Selling");
        fragmentRoot(course).findViewById(R.id.discussionForum).performClick();
        DiscussionActivity forum = launch(DiscussionActivity.class, nextStarted(course));
        View root = forum.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(root, R.id.discussionTopic).contains("Share one greeting")));
        assertFalse(forum.findViewById(R.id.btnCreateThread).isEnabled()); // a learner (EU) writes no topic

        forum.findViewById(R.id.btnSend).performClick();
        // An empty comment is rejected on the field itself through its error text, before any
        // request is made.
        assertEquals(forum.getString(R.string.comment_error), ((EditText) forum.findViewById(R.id.commentBox)).getError().toString());

        type(forum, R.id.commentBox, "Welcome, how can I help?");
        forum.findViewById(R.id.btnSend).performClick();
        // Two posts: the seeded topic and the new reply, which must point at the topic as its
        // parent id 1.
        assertTrue(waitFor(() -> server.store.list("discussionPosts").size() == 2));
        JsonObject reply = server.store.list("discussionPosts").get(1).getAsJsonObject();
        assertEquals("Welcome, how can I help?", reply.get("subjectText").getAsString());
        assertEquals(1, reply.get("postParentId").getAsInt());
    }

    // A course with no topic yet: the trainer is offered the topic-creation section.
    @Test
    public void discussionWithoutATopicOffersTheTrainerToWriteOne() {
        // A trainer account signs in here; login() is not used because it sets up the learner.
        signIn("admin1", "Admin@123");
        // The forum is launched directly with a course id, without the details screen, for a
        // course that has no topic in the store.
        DiscussionActivity forum = launch(DiscussionActivity.class, new Intent().putExtra("CourseID", 102));
        assertTrue(waitFor(() -> forum.findViewById(R.id.threadCreateLayout).getVisibility() == View.VISIBLE));
        assertTrue(forum.findViewById(R.id.btnCreateThread).isEnabled());
    }

    @Test
    public void classroomLearnerConfirmsAvailabilityForTheirSchedule() {
        login();
        CourseDetailsNewActivity course = openCourse(103, "Showroom Safety Classroom");
        // Clicking the module card of a classroom module opens the classroom screen rather than
        // content.
        moduleRow(course, "Safety day").findViewById(R.id.cardCourseModule).performClick();
        ILTCourseActivity ilt = launch(ILTCourseActivity.class, nextStarted(course));
        View root = ilt.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(root, R.id.scheduleCode).equals("SSC-103-A")));

        ilt.findViewById(R.id.buttonSubmit).performClick();
        // Submitting with neither availability option picked only toasts and sends nothing.
        assertEquals(ilt.getString(R.string.selectOneOption), toast());
        ilt.findViewById(R.id.radioAvailable).performClick();
        ilt.findViewById(R.id.buttonSubmit).performClick();
        // The request is written with the schedule id as the string "1"; the test waits for it
        // because the submit answers asynchronously.
        assertTrue(waitFor(() -> server.store.find("trainingRequests", "scheduleId", "1") != null));
        assertEquals("Availability", server.store.find("trainingRequests", "scheduleId", "1").get("availability").getAsString());
        assertTrue(waitFor(() -> text(root, R.id.availabilityConfirmation).equals(ilt.getString(R.string.available))));
    }

    @Test
    public void classroomRequestGoesToAnOpenScheduleAndAClosedOneIsRefused() {
        signIn("team1", "Team@1234");
        // signIn alone leaves the screens it started queued, so they are cleared here for
        // nextStarted to return the classroom intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CourseDetailsNewActivity course = openCourse(103, "Showroom Safety Classroom");
        moduleRow(course, "Safety day").findViewById(R.id.cardCourseModule).performClick();
        Intent open = nextStarted(course);
        ILTCourseActivity ilt = launch(ILTCourseActivity.class, open);
        ListView schedules = ilt.findViewById(R.id.listSchedules);
        // Both schedules of the course must be listed: the first is closed and the second open.
        assertTrue(waitFor(() -> schedules.getAdapter() != null && schedules.getAdapter().getCount() == 2));

        requestSchedule(schedules, 0);
        // The closed schedule's request is refused by the server, the app toasts a load failure
        // and no request is stored for the user.
        assertTrue(waitFor(() -> ilt.getString(R.string.loadFailed).equals(toast())));
        assertNull(server.store.find("trainingRequests", "userId", "team1"));

        requestSchedule(schedules, 1);
        // The accepted request closes the classroom screen, and the stored request carries
        // schedule 2 with status Requested.
        assertTrue(waitFor(ilt::isFinishing));
        JsonObject request = server.store.find("trainingRequests", "userId", "team1");
        assertEquals(2, request.get("scheduleId").getAsInt());
        assertEquals("Requested", request.get("status").getAsString());
    }

    @Test
    public void webinarShowsTheMeetingAndTakesTheLearnersAvailability() {
        login();
        CourseDetailsNewActivity course = openCourse(104, "Negotiation Webinar");
        View module = moduleRow(course, "Negotiation live").findViewById(R.id.cardCourseModule);
        // A non-null animation on the module card is how the screen marks the module the learner
        // should take next.
        assertNotNull(module.getAnimation()); // the module's next step blinks: its content
        module.performClick();
        ActivityWebinarSchedules webinar = launch(ActivityWebinarSchedules.class, nextStarted(course));
        View root = webinar.getWindow().getDecorView();
        assertEquals("NW-104-A", text(root, R.id.scheduleCodeText));
        RecyclerView meetings = webinar.findViewById(R.id.recycler_webinar_schedules);
        // The join text holds the meeting as a link span, and the test checks its target rather
        // than the visible text.
        TextView join = rows(meetings).get(0).findViewById(R.id.joinZoomMeeting);
        assertEquals("https://zoom.example/j/104001", join.getUrls()[0].getURL());
        // The availability section appears only after a separate reply, so the test waits for it
        // before submitting.
        assertTrue(waitFor(() -> webinar.findViewById(R.id.submitavailableLayout).getVisibility() == View.VISIBLE));

        webinar.findViewById(R.id.submit).performClick();
        // Submitting with no choice in the radio group only toasts.
        assertEquals("Please select your availability", toast());
        RadioGroup choice = webinar.findViewById(R.id.radioGroup);
        // The first radio child is the available option, stored on the webinar schedule 3 as
        // availability "Availability".
        choice.getChildAt(0).performClick();
        webinar.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> text(root, R.id.availableStatus).equals("Available")));
        assertEquals("Availability", server.store.find("trainingRequests", "scheduleId", "3").get("availability").getAsString());
    }

    @Test
    public void trainerPicksADayAndMarksAScannedParticipantOnce() throws Exception {
        signIn("admin1", "Admin@123");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ILTScheduleList schedule = openFirstSchedule();
        rows(schedule.findViewById(R.id.mRecycleILTSchedules)).get(0).findViewById(R.id.btnMarkAttendance).performClick();
        // With scanning not set to Yes, marking attendance first asks which day through a dialog
        // listing three days.
        Dialog days = shownDialog();
        ListView list = days.findViewById(R.id.attendanceDaysList);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // The second day is picked through a freshly built row whose radio button runs the
        // adapter's listener.
        list.getAdapter().getView(1, null, list).findViewById(R.id.radioOptionAttendanceDay).performClick();
        days.findViewById(R.id.btnScan).performClick();
        QRCodeScanActivity scanner = launch(QRCodeScanActivity.class, nextStarted(schedule));

        scan(scanner, participantCode("learner1"));
        assertEquals("Asha Learner", text(scanner.getWindow().getDecorView(), R.id.userNameValue));
        scanner.findViewById(R.id.btnOK).performClick();
        // Success shows only after the server stores the attendance, which records today's date
        // and the trainer as the marker.
        assertTrue(waitFor(() -> scanner.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE));
        JsonObject marked = server.store.find("attendance", "userId", "learner1");
        assertEquals(LocalDate.now().toString(), marked.get("date").getAsString());
        assertEquals("admin1", marked.get("markedBy").getAsString());

        scanner.findViewById(R.id.btnScanAgain).performClick();
        scan(scanner, participantCode("learner1"));
        scanner.findViewById(R.id.btnOK).performClick();
        // Marking the same participant again is refused: the fail layout shows and the store still
        // holds one record for the learner.
        assertTrue(waitFor(() -> scanner.findViewById(R.id.failLayout).getVisibility() == View.VISIBLE));
        assertEquals(1, server.store.where("attendance", "userId", "learner1").size());
    }

    @Test
    public void withScanningSetToYesTheTrainerMarksTodayAndAForeignCodeIsRejected() throws Exception {
        // Setting the course configuration to Yes before sign-in makes the mark attendance button
        // open the scanner directly, with no day dialog, for today.
        server.store.obj("courseConfig").addProperty("iltAttendanceStatus", "Yes");
        signIn("admin1", "Admin@123");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ILTScheduleList schedule = openFirstSchedule();
        rows(schedule.findViewById(R.id.mRecycleILTSchedules)).get(0).findViewById(R.id.btnMarkAttendance).performClick();
        QRCodeScanActivity scanner = launch(QRCodeScanActivity.class, nextStarted(schedule));

        scan(scanner, "not a participant code");
        // A text that is not a participant code is rejected at once in the scanner, without a
        // server call, so no wait is needed.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.wrongQRLayout).getVisibility());
        scanner.findViewById(R.id.btnScanAgain).performClick();
        scan(scanner, participantCode("learner1"));
        scanner.findViewById(R.id.btnOK).performClick();
        assertTrue(waitFor(() -> scanner.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE));
        assertEquals(LocalDate.now().toString(), server.store.find("attendance", "userId", "learner1").get("date").getAsString());
    }

    @Test
    public void learnerScansTheScheduleCodeToMarkTheirOwnAttendance() throws Exception {
        login();
        QRCodeScheduleScanActivity scanner = launch(QRCodeScheduleScanActivity.class);
        JSONObject code = new JSONObject().put("CourseId", 103).put("CourseName", "Showroom Safety Classroom").put("ModuleId", 1031)
                .put("ScheduleId", 1).put("AttendanceDate", LocalDate.now() + "T00:00:00").put("ScheduleCode", "SSC-103-A");
        scan(scanner, code.toString());
        // For a schedule code the scanner shows the course name after a ":- " prefix in the field
        // used for the user's name.
        assertEquals(":- Showroom Safety Classroom", text(scanner.getWindow().getDecorView(), R.id.userNameValue));
        scanner.findViewById(R.id.btnOK).performClick();
        assertTrue(waitFor(() -> scanner.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE));
        JsonObject marked = server.store.find("attendance", "userId", "learner1");
        // The learner marks their own attendance, so the record's marker is the learner and its
        // schedule is the one in the code.
        assertEquals("learner1", marked.get("markedBy").getAsString());
        assertEquals(1, marked.get("scheduleId").getAsInt());
    }

    // ---- helpers ----

    /** From the trainer's classroom list (menu "attendance") to the schedule's attendance screen. */
    private static ILTScheduleList openFirstSchedule() {
        // The trainer's classroom list must hold three courses; the first is checked by title and
        // by the schedule code with its time.
        ILTCourseList courses = launch(ILTCourseList.class);
        RecyclerView rv = courses.findViewById(R.id.recycleILTCourses);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rows(rv).size() == 3));
        View first = rows(rv).get(0);
        assertEquals("Showroom Safety Classroom", text(first, R.id.ILTCourseTitle));
        assertEquals("SSC-103-A 10:00", text(first, R.id.ILTCourseCode));
        first.findViewById(R.id.goButton).performClick();
        ILTScheduleList schedule = launch(ILTScheduleList.class, nextStarted(courses));
        RecyclerView rows = schedule.findViewById(R.id.mRecycleILTSchedules);
        // The schedule screen for that course lists a single schedule, which every attendance test
        // then marks.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows(rows).size() == 1));
        assertEquals("SSC-103-A", text(rows(rows).get(0), R.id.scheduleCodeValue));
        return schedule;
    }

    /** The text of the QR code a participant shows from their profile. */
    private String participantCode(String userId) throws Exception {
        // The code carries the user's numeric id, user id and name, with the email encrypted by
        // the store's cipher, so the scanner must decrypt it to match the user.
        JsonObject u = server.store.user(userId);
        return new JSONObject().put("Id", u.get("id").getAsInt()).put("UserId", userId).put("UserName", u.get("userName").getAsString())
                .put("UserEmail", server.store.cipher.encrypt(u.get("emailId").getAsString())).toString();
    }

    /** The camera is a device: the decoded text enters where the scanner's detections do. */
    @SuppressWarnings("unchecked")
    private static void scan(Activity scanner, String text) throws Exception {
        // getDeclaredField searches only the scanner's own class, so each scanner activity must
        // declare the field itself.
        Field f = scanner.getClass().getDeclaredField("barcodeDetector");
        f.setAccessible(true);
        Detector<Barcode> detector = (Detector<Barcode>) f.get(scanner);
        Detector.Processor<Barcode> processor = null;
        // The processor is found as whichever field of Detector has the exact type
        // Detector.Processor; the last match wins.
        for (Field p : Detector.class.getDeclaredFields()) {
            if (p.getType() == Detector.Processor.class) {
                p.setAccessible(true);
                processor = (Detector.Processor<Barcode>) p.get(detector);
            }
        }
        // Both value fields hold the same text, so the scanner reads it whichever field it uses.
        Barcode code = new Barcode();
        code.displayValue = text;
        code.rawValue = text;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, code);
        // The detections are marked operational and delivered straight to the processor, the path
        // a real camera frame takes.
        processor.receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        // The condition already holds, so this call only gives the app whatever time waitFor
        // allows before it checks.
        waitFor(() -> true);
    }

    /** Picks a schedule row of the classroom screen and confirms the request. */
    private static void requestSchedule(ListView schedules, int position) {
        // The row is built fresh from the adapter; its pending radio's listener opens the
        // confirmation dialog answered next.
        schedules.getAdapter().getView(position, null, schedules).findViewById(R.id.radioPending).performClick();
        shownDialog().findViewById(R.id.btn_yes).performClick();
    }

}
