/*
 * Drives the app's user-area screens end to end under Robolectric. Each test edits the test
 * server's data store, signs in, launches an activity and checks what a user would see, what
 * intent the screen starts and what the server ends up holding. signedIn marks the user as having
 * accepted the terms before calling the inherited signIn, and returns the intent the app opens
 * next. The helpers at the bottom do three jobs: they lay out the window at a fixed size so lists
 * build their rows, search the shown text views depth first, and click the nearest clickable
 * ancestor or list row. Started intents are checked rather than followed; where the next screen
 * matters, the test builds it from that intent. The server store, the SessionStore statics, the
 * connectivity shadow and the toast shadow are state shared across steps.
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
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import android.app.Notification;
import android.app.NotificationManager;
import com.google.firebase.messaging.RemoteMessage;
import com.zennenor.empoweredtls.firebase.FirebaseNotificationService;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.view.SurveyQuestionActivity;
import com.zennenor.empoweredtls.view.ActivityQuizCorner;
import com.zennenor.empoweredtls.view.SocialQuizQuestionsActivity;
import org.robolectric.Robolectric;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityHelp;
import com.zennenor.empoweredtls.view.ActivityMyCalender;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.ActivitySetting;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.GamificationActivity;
import com.zennenor.empoweredtls.view.LearningStatusCourseListActivity;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.WelcomeActivity;
import com.zennenor.empoweredtls.view.AddSuggestionActivity;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MySuggestionActivity;
import com.zennenor.empoweredtls.view.NotificationActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Calendar, leaderboard and progress, profile and team, settings, notifications, suggestions, to-do. */
public class UserAreaJobsTest extends AppTestBase {

    // The month's sessions mark the calendar; tapping the day lists them and an event opens its course.
    @Test
    public void calendarListsTheDaysSessionsAndOpensTheCourse() {
        // Schedule 1 is moved to today, so the calendar has a session in the current month
        // whatever the run date; every later tap in this test relies on it.
        JsonObject session = server.store.find("schedules", "scheduleId", 1);
        session.addProperty("startDate", LocalDate.now().toString());
        signedIn();
        ActivityMyCalender calendar = launch(ActivityMyCalender.class);
        settle(); // the day's sessions are looked up in the events the screen loads
        // The empty-day label going hidden is the sign that the events arrived, checked before any
        // tap.
        assertTrue(waitFor(() -> calendar.findViewById(R.id.noEvent).getVisibility() != View.VISIBLE));

        // tapDay finds today's cell on the month page the pager is showing and performs an item
        // click on it.
        tapDay(calendar, (View) calendar.findViewById(R.id.calendarView), LocalDate.now());
        assertTrue(waitFor(() -> shows(calendar, "Showroom Safety Classroom")));
        tap(calendar, "Showroom Safety Classroom");
        // Tapping the listed session opens a dialog whose title and venue come from the session
        // record.
        Dialog event = shownDialog();
        assertEquals("SSC-103-A", text(event.getWindow().getDecorView(), R.id.textTitle));
        assertEquals("Training Room 1", text(event.getWindow().getDecorView(), R.id.textVenue));
        event.findViewById(R.id.gotocourse).performClick();
        // The course id 103 shows that the dialog passes on the session's course, not the schedule
        // id.
        Intent course = nextStarted(calendar);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(103, course.getIntExtra("CourseId", 0));

        // Picks a day a week away that stays in the same month: on days 1 to 14, adding 7 gives at
        // most day 21; on days 15 to 31, subtracting 7 gives at least day 8. For example, on the
        // 20th the test taps the 13th.
        LocalDate free = LocalDate.now().getDayOfMonth() <= 14 ? LocalDate.now().plusDays(7) : LocalDate.now().minusDays(7);
        tapDay(calendar, (View) calendar.findViewById(R.id.calendarView), free); // a day of this month without sessions
        assertTrue(waitFor(() -> calendar.findViewById(R.id.noEvent).getVisibility() == View.VISIBLE));
        // The earlier session row must be gone, so a new day's list replaces the old one instead
        // of being added to it.
        assertFalse(shows(calendar, "Showroom Safety Classroom"));
    }

    // The top ranks by points with the user's own rank; the filter narrows them to the user's branch.
    @Test
    public void leaderboardRanksByPointsAndFiltersByAttribute() {
        signedIn();
        LeaderBoardActivity board = launch(LeaderBoardActivity.class);
        // Both conditions are awaited together because the top list and the user's own rank row
        // fill in separately.
        assertTrue(waitFor(() -> shows(board, "Meera Teammate") && board.findViewById(R.id.myRankLayout).getVisibility() == View.VISIBLE));
        // Rank 2 with 100 points are the values the seeded leaderboard gives the signed-in user.
        assertEquals("2", text(board.findViewById(R.id.myRankLayout), R.id.rankVal));
        assertEquals("100", text(board.findViewById(R.id.myRankLayout), R.id.points));

        board.findViewById(R.id.action_filter_leadership).performClick();
        Dialog filter = shownDialog();
        Spinner attributes = filter.findViewById(R.id.leaderattributesSpinner);
        // The attribute spinner gets its adapter only after the attributes load, so the wait must
        // come before setSelection.
        assertTrue(waitFor(() -> attributes.getAdapter() != null));
        // The spinner positions depend on the order in which the server returns attributes and
        // ranks; the expected effect is that one listed member drops out while two others stay.
        attributes.setSelection(2);
        ((Spinner) filter.findViewById(R.id.rankSpinner)).setSelection(1);
        filter.findViewById(R.id.button_go).performClick();
        // Waits for the excluded name to go, then checks in the same pass that the remaining two
        // are still listed.
        assertTrue(waitFor(() -> !shows(board, "Meera Teammate")));
        assertTrue(shows(board, "Ravi Supervisor") && shows(board, "Kiran Trainer"));
    }

    // The progress chart counts the user's courses by status; its details open the course list.
    @Test
    public void progressChartCountsCoursesByStatus() {
        signedIn();
        ActivityUserProgress progress = launch(ActivityUserProgress.class);
        PieChart chart = progress.findViewById(R.id.pieChart);
        // The chart becomes visible only once the counts have arrived, so drawing it earlier would
        // capture no slice labels.
        assertTrue(waitFor(() -> chart.getVisibility() == View.VISIBLE));
        // drawnTexts records the slice labels in draw order; 1 and 5 match the one completed and
        // five not-started courses that the profile's progress tab also shows.
        assertEquals(Arrays.asList("1", "5"), drawnTexts(chart));
        progress.findViewById(R.id.showDetails).performClick();
        Intent courses = nextStarted(progress);
        assertEquals(LearningStatusCourseListActivity.class.getName(), courses.getComponent().getClassName());
        // Robolectric does not start the recorded intent, so the list screen is built directly
        // from it, extras included.
        ActivityController<LearningStatusCourseListActivity> screen = Robolectric.buildActivity(LearningStatusCourseListActivity.class, courses).setup();
        LearningStatusCourseListActivity list = screen.get();
        assertTrue(waitFor(() -> shows(list, "Customer First Selling") && shows(list, "Product Basics: Vehicles")));
        RecyclerView rows = list.findViewById(R.id.dashboard_recycler_view);
        int count = rows.getAdapter().getItemCount();
        // Pausing and resuming reloads the list; comparing the row count before and after checks
        // that rows are not appended a second time.
        screen.pause().resume(); // back from a course: the list is loaded again on every resume
        settle();
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    // A course whose enrolment carries no status is listed with the others.
    @Test
    public void courseListShowsACourseWithNoStatus() {
        // Removing the status field from course 101's enrolment makes the list receive a course
        // with no status at all.
        server.store.find("enrolments", "courseId", 101).remove("status");
        signedIn();
        LearningStatusCourseListActivity list = launch(LearningStatusCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LearningStatusCourseListActivity.class).putExtra("UserID", SessionStore.USER_ID));
        assertTrue(waitFor(() -> shows(list, "Customer First Selling") && shows(list, "Product Basics: Vehicles")));
    }

    // Opened offline, the progress screen offers the home page; there a category's panel lists its subcategories,
    // one of which opens its courses, and once the panel is closed a course opens.
    @Test
    public void homePageListsTheSubcategoriesOfACategoryAndOpensACourse() {
        signedIn();
        // The current network info is saved so it can be put back right after launch.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network the screen takes its offline branch during creation; the
        // connection is restored immediately after, so the home-page calls that follow can reach
        // the server.
        shadowOf(net).setActiveNetworkInfo(null);
        ActivityUserProgress progress = launch(ActivityUserProgress.class);
        shadowOf(net).setActiveNetworkInfo(online);
        // Confirming the offline dialog leads to the home page, where categories and courses are
        // listed.
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> shows(progress, "Sales Skills") && shows(progress, "Negotiation Webinar")));
        tap(progress, "Sales Skills");
        assertTrue(waitFor(() -> shows(progress, "Customer Handling")));
        tap(progress, "Customer Handling");
        Intent courses = nextStarted(progress);
        assertEquals(AllCoursesActivity.class.getName(), courses.getComponent().getClassName());
        // Subcategory 11 is the store id of the tapped subcategory, handed to the course list as
        // an int extra.
        assertEquals(11, courses.getIntExtra("subcategory", 0));

        // The subcategory panel must be closed before the course row below it can take the tap.
        progress.findViewById(R.id.btnClose).performClick();
        tap(progress, "Negotiation Webinar");
        Intent course = nextStarted(progress);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(104, course.getIntExtra("CourseId", 0));
    }

    // The game bundle is downloaded, unpacked and shown; the page's course link opens the course.
    @Test
    public void gamificationUnpacksTheBundleAndOpensACourse() throws InterruptedException {
        signedIn();
        GamificationActivity game = launch(GamificationActivity.class);
        WebView web = game.findViewById(R.id.gamificationView);
        // A load URL appears only after the bundle has been downloaded and unpacked, so this wait
        // covers both steps.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        File page = new File(game.getFilesDir(), "Gamification/index.html");
        // The page is loaded from the unpacked index.html in the app's files directory, as a file
        // URL.
        assertEquals("file://" + page.getPath(), shadowOf(web).getLastLoadedUrl());
        assertTrue(page.exists());
        // After the download, the version recorded under Gamification_Version equals the server's
        // version string.
        assertEquals(server.store.obj("gamification").get("version").getAsString(),
                game.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("Gamification_Version", ""));

        // The bridge object is the one the screen registered as a JavaScript interface under the
        // name GamificationOBJ.
        GamificationActivity.GamificationOBJ bridge = (GamificationActivity.GamificationOBJ) shadowOf(web).getJavascriptInterface("GamificationOBJ");
        // Calling the bridge off the main thread, as the page would, tests that it hands its work
        // to the UI; join makes the call finish before the dialog is looked up.
        Thread script = new Thread(() -> bridge.goToAndroidCourse(101)); // the page calls the bridge on the WebView's own thread
        script.start();
        script.join();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        Intent course = nextStarted(game);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        // The course id reaches the course screen as the string "101", even though the bridge was
        // called with an int.
        assertEquals("101", course.getStringExtra("CourseID"));
    }

    // Turning the device recreates the game screen: the bundle is shown again.
    @Test
    public void rotatedGameShowsItsBundleAgain() {
        signedIn();
        ActivityController<GamificationActivity> game = Robolectric.buildActivity(GamificationActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf((WebView) game.get().findViewById(R.id.gamificationView)).getLastLoadedUrl() != null));
        // recreate destroys and rebuilds the activity as a configuration change does, so the new
        // WebView has to be given its URL again.
        game.recreate();
        WebView web = game.get().findViewById(R.id.gamificationView);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The new WebView is visible again after the rebuild.
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    // The game screen is left while its bundle is still coming, and the download then fails: nothing runs on the closed screen.
    @Test
    public void gameLeftDuringADownloadThatFails() throws InterruptedException {
        signedIn();
        // Deleting the bundle file for the current version makes the download request fail.
        server.store.files.remove("gamification/game-" + server.store.obj("gamification").get("version").getAsString() + ".zip");
        List<Runnable> downloads = new ArrayList<>();
        // The executor override collects async tasks instead of running them, so the download
        // starts only when the test runs it by hand.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add); // the download waits until the screen is closed
        ActivityController<GamificationActivity> game = Robolectric.buildActivity(GamificationActivity.class).setup();
        assertTrue(waitFor(() -> !downloads.isEmpty()));
        // The screen goes fully through pause, stop and destroy before the download has done
        // anything.
        game.pause().stop().destroy();
        // The captured task is run on its own thread and joined, so the failure happens after the
        // screen has been destroyed; settle then runs whatever the task posted back.
        Thread download = new Thread(downloads.get(0));
        download.start();
        download.join();
        settle();
        // No activity was started from the destroyed screen.
        assertNull(shadowOf(game.get()).getNextStartedActivity());
    }

    // The profile shows the user's details, points, QR card and progress; a new picture is uploaded and kept by the server.
    @Test
    public void profileShowsDetailsAndUploadsAPicture() {
        signedIn();
        // Granting the media read permission up front keeps a permission request from stopping the
        // picture flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ActivityMyProfile profile = launch(ActivityMyProfile.class);
        assertTrue(waitFor(() -> "100".equals(text(profile.getWindow().getDecorView(), R.id.rewardpoints))));
        assertTrue(waitFor(() -> "Asha Learner".equals(text(profile.getWindow().getDecorView(), R.id.userName))));
        assertEquals("asha.learner@lb.example", text(profile.getWindow().getDecorView(), R.id.userEmail));
        // The supervisor's email appears in the profile's details, which load separately from the
        // name and the points.
        assertTrue(waitFor(() -> shows(profile, "ravi.supervisor@lb.example")));
        profile.findViewById(R.id.my_qr_code).performClick();
        Dialog card = shownDialog();
        android.widget.ImageView qr = card.findViewById(R.id.qrCodeImage);
        assertTrue(waitFor(() -> qr.getVisibility() == View.VISIBLE));
        // The QR bitmap is decoded the way a scanner would, and its text must contain the user's
        // name.
        assertTrue(scan(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap()).contains("Asha Learner"));
        card.dismiss();
        profile.findViewById(R.id.progressTab).performClick();
        // The progress tab joins each count with its status label, matching the chart's 1 and 5.
        assertTrue(waitFor(() -> shows(profile, "5 Not Started") && shows(profile, "1 Completed")));

        profile.findViewById(R.id.userProfileImage).performClick();
        Dialog picture = shownDialog();
        // Uploading before choosing a picture only shows the select-picture toast; the dialog
        // stays open for the next steps.
        picture.findViewById(R.id.btnUpload).performClick();
        assertEquals(profile.getString(R.string.selectProfilePic), ShadowToast.getTextOfLatestToast());
        picture.findViewById(R.id.btnCamera).performClick();
        // The camera button starts an activity for result; the test answers it with a content URI
        // whose stream is a small generated PNG.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://photos/me.png");
        shadowOf(profile.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        picture.findViewById(R.id.btnUpload).performClick();
        // The dialog closes once the upload has finished; the server then holds the picture under
        // the learner's id.
        assertTrue(waitFor(() -> !picture.isShowing()));
        assertEquals(profile.getString(R.string.upload_profile_login), ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.files.get("profile/learner1.jpg"));
    }

    // A supervisor's team lists the members; a member's card opens their details; the learner sees their supervisor.
    @Test
    public void teamListsMembersAndSupervisorIsShown() {
        // Signed in as the supervisor, whose team holds the learners.
        signedIn("super1", "Super@123");
        MyTeamActivity team = launch(MyTeamActivity.class);
        assertTrue(waitFor(() -> shows(team, "Asha Learner") && shows(team, "Meera Teammate")));
        // Climbs from the name text to the first ancestor with the cardView id, because that card
        // takes the click, not the text.
        View card = find(layout(team.getWindow().getDecorView()), "Meera Teammate");
        while (card.getId() != R.id.cardView) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent member = nextStarted(team);
        assertEquals(TeamUserActivity.class.getName(), member.getComponent().getClassName());
        // The details screen is built from the started intent, so it loads the member that the
        // card passed on.
        TeamUserActivity details = launch(TeamUserActivity.class, member);
        assertTrue(waitFor(() -> shows(details, "meera.teammate@lb.example")));

        // Signs in again as the learner; page 1 of the pager lists that learner's supervisor.
        signedIn();
        MyTeamActivity mine = launch(MyTeamActivity.class);
        ((ViewPager) mine.findViewById(R.id.container)).setCurrentItem(1);
        assertTrue(waitFor(() -> shows(mine, "Ravi Supervisor")));
    }

    // The profile's team tab is left before its call fails (the server is down): the failure finds no screen to report on.
    @Test
    public void teamTabLeftBeforeItsCallFails() {
        signedIn("super1", "Super@123");
        ActivityController<ActivityMyProfile> profile = Robolectric.buildActivity(ActivityMyProfile.class).setup();
        // settle lets the profile's own startup calls finish while the server is still up, so only
        // the team tab's call fails.
        settle();
        server.stop();
        profile.get().findViewById(R.id.myteamTab).performClick();
        // Running the pending fragment transaction now makes the team fragment start its call
        // before the screen is destroyed.
        profile.get().getSupportFragmentManager().executePendingTransactions();
        profile.pause().stop().destroy();
        settle();
        // No toast appears, so the failure callback did not report on the destroyed screen.
        assertNull(ShadowToast.getLatestToast());
    }

    // The download network and the language are changed after confirmation (a cancel keeps the old choice);
    // clearing removes the files; the language change ends the session.
    @Test
    public void settingsChangePreferencesClearFilesAndLogOut() throws Exception {
        signedIn();
        // The access token is kept so the test can show at the end that the server no longer
        // accepts it.
        String token = SessionStore.modelLoginResponse.getAccess_token();
        ActivitySetting settings = launch(ActivitySetting.class);
        SharedPreferences prefs = settings.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        settings.findViewById(R.id.radioWiFi).performClick();
        // Each network choice takes effect only after its confirmation dialog; a positive answer
        // stores "wifi".
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals("wifi", prefs.getString("DATA_SELECTION", ""));
        settings.findViewById(R.id.MobileRadio).performClick();
        // Cancelling the mobile choice leaves the stored value at "wifi" and keeps the WiFi radio
        // checked.
        shownDialog().findViewById(R.id.btnNegative).performClick();
        assertEquals("wifi", prefs.getString("DATA_SELECTION", ""));
        assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.radioWiFi)).isChecked());

        // A course zip under CourseContent in the files directory and a file in the cache
        // directory show that each clear action touches only its own place.
        File course = new File(settings.getFilesDir(), "CourseContent/101.zip");
        course.getParentFile().mkdirs();
        assertTrue(course.createNewFile());
        File cached = new File(settings.getCacheDir(), "thumb.png");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.clearAllCourses).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        // Clearing courses removed the zip but left the cache file; clearing the cache then
        // removes that file.
        assertFalse(course.exists());
        assertTrue(cached.exists());
        settings.findViewById(R.id.clearCache).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(cached.exists());

        settings.findViewById(R.id.hindiLayout).performClick();
        // The language change asks twice, and both dialogs are confirmed before the preference is
        // written.
        shownDialog().findViewById(R.id.btnPositive).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        // The chosen language is stored as "hi", the app returns to login, and the old token now
        // gets 401.
        assertEquals("hi", settings.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).getString("APP_LANGUAGE", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertEquals(401, status("api/v1/user/GetUserDetails", token));
    }

    // Help shows the FAQ page for this organisation.
    @Test
    public void helpShowsTheFaqPage() {
        signedIn();
        ActivityHelp help = launch(ActivityHelp.class);
        // The help layout is hidden and the FAQ WebView shows the asset page instead.
        assertEquals(View.GONE, help.findViewById(R.id.help_layout).getVisibility());
        WebView faq = help.findViewById(R.id.webview_help);
        assertEquals(View.VISIBLE, faq.getVisibility());
        assertTrue(shadowOf(faq).getLastLoadedUrl().endsWith("/assets/faq/faq.html"));
    }

    // Logout from the drawer forgets the remembered sign-in and ends the session on the server.
    @Test
    public void drawerLogoutEndsTheSession() throws Exception {
        // Terms are marked accepted before the dashboard sign-in, so sign-in goes straight to the
        // dashboard.
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        UjjivanDashboardActivity dash = dashboard("learner1", "Learner@123");
        String token = SessionStore.modelLoginResponse.getAccess_token();
        pickMenu(dash, 122);
        // The logout confirmation's positive button returns to login and ends the token on the
        // server.
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(dash).getComponent().getClassName());
        assertEquals(401, status("api/v1/user/GetUserDetails", token));
        // A fresh welcome screen goes to login rather than the dashboard, so the remembered
        // sign-in was cleared.
        assertEquals(LoginActivity.class.getName(), nextStarted(launch(WelcomeActivity.class)).getComponent().getClassName());
    }

    // The to-do list after sign-in holds the user's courses and open surveys; a done one is refused, an open one opens, skip goes home.
    @Test
    public void todoListOpensOpenCoursesAndSkipsToTheDashboard() {
        // This user flag makes sign-in open the to-do list; signedIn returns that intent.
        server.store.user("learner1").addProperty("isShowTODODashboard", true);
        Intent next = signedIn();
        assertEquals(TODOListActivity.class.getName(), next.getComponent().getClassName());
        TODOListActivity todo = launch(TODOListActivity.class, next);
        assertTrue(waitFor(() -> shows(todo, "Customer First Selling") && shows(todo, "Closing Techniques")));
        // The list is loaded a second time, so settle lets that reload finish before taps reach
        // rows that it would replace.
        settle(); // the screen loads the list twice

        tap(todo, "Product Basics: Vehicles");
        // A completed course shows the completed-course message in a dialog and starts nothing.
        assertEquals(todo.getString(R.string.completedCourse), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
        assertNull(shadowOf(todo).getNextStartedActivity());
        // The dialog is dismissed so that it does not cover the rows tapped next.
        ShadowDialog.getLatestDialog().dismiss();
        tap(todo, "Customer First Selling");
        Intent course = nextStarted(todo);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("CourseID"));
        tap(todo, "Training satisfaction");
        Intent survey = nextStarted(todo);
        assertEquals(SurveyQuestionActivity.class.getName(), survey.getComponent().getClassName());
        // The survey is passed as a ModelSurvey parcelable whose id is that of the tapped survey.
        assertEquals(1, ((ModelSurvey) survey.getParcelableExtra("ModelSurvey")).getId());
        // Skip leaves the list for the dashboard.
        todo.findViewById(R.id.tv_skip_todo).performClick();
        assertEquals(UjjivanDashboardActivity.class.getName(), nextStarted(todo).getComponent().getClassName());
    }

    // The list holds the user's messages, a tab filters them, and a course message is read and opens the course.
    @Test
    public void notificationsFilterByTabAndOpenTheirTarget() {
        // Notification 2 loses its url, so opening it has to rely on its type alone.
        server.store.find("notifications", "id", 2).remove("url"); // a survey notification comes without a link
        signedIn();
        NotificationActivity list = launch(NotificationActivity.class);
        assertTrue(waitFor(() -> shows(list, "A new course has been assigned to you.")));
        assertTrue(shows(list, "Please take the onboarding survey."));

        // The quiz tab shows the empty label because the store holds no quiz notifications.
        list.findViewById(R.id.quizTypeLayout).performClick();
        assertTrue(waitFor(() -> list.findViewById(R.id.noNotification).getVisibility() == View.VISIBLE));
        list.findViewById(R.id.surveyTypeLayout).performClick();
        // The survey tab keeps the survey message and drops the course one; the partial text "A
        // new course" is enough, since find matches substrings.
        assertTrue(waitFor(() -> shows(list, "Please take the onboarding survey.") && !shows(list, "A new course")));
        tap(list, "Please take the onboarding survey.");
        assertEquals(SurveyActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // Tapping marks the notification read on the server and opens the survey screen.
        assertTrue(server.store.find("notifications", "id", 2).get("isRead").getAsBoolean());

        list.findViewById(R.id.allNotificationLayout).performClick();
        assertTrue(waitFor(() -> shows(list, "A new course has been assigned to you.")));
        tap(list, "A new course has been assigned to you.");
        Intent course = nextStarted(list);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        // The course notification opens course "1", passed as a string extra.
        assertEquals("1", course.getStringExtra("CourseID"));
        assertTrue(server.store.find("notifications", "id", 1).get("isRead").getAsBoolean());
    }

    // A pushed quiz message shows a notification whose tap opens the quiz; a closed quiz is refused.
    @Test
    public void pushedQuizMessageOpensTheQuiz() {
        signedIn();
        // setupService builds and creates the service the way the system would before a message
        // arrives.
        FirebaseNotificationService service = Robolectric.setupService(FirebaseNotificationService.class);
        // The service turns the quiz message into a posted notification whose content intent opens
        // the quiz corner.
        service.onMessageReceived(push("Quiz time", "1"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Quiz time", shown.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent behind the notification's content intent launches the quiz corner,
        // which starts quiz 1's question screen.
        ActivityQuizCorner corner = launch(ActivityQuizCorner.class, shadowOf(shown.contentIntent).getSavedIntent());
        Intent quiz = nextStarted(corner);
        assertEquals(SocialQuizQuestionsActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(1, quiz.getIntExtra("QuizId", 0));

        service.onMessageReceived(push("Old quiz", "2"));
        // The first posted notification is read again for the second message, about quiz 2.
        shown = shadowOf(manager).getAllNotifications().get(0);
        ActivityQuizCorner closed = launch(ActivityQuizCorner.class, shadowOf(shown.contentIntent).getSavedIntent());
        // Quiz 2 is not open, so the screen shows the quiz-not-found toast and starts nothing.
        assertTrue(waitFor(() -> closed.getString(R.string.err_check_quiz_exist).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    // Empty fields and a missing area are refused; a full suggestion reaches the server and shows in the list.
    @Test
    public void suggestionIsCheckedPostedAndListed() {
        signedIn();
        MySuggestionActivity mine = launch(MySuggestionActivity.class);
        // A user with no suggestions sees the empty label.
        assertTrue(waitFor(() -> mine.findViewById(R.id.noSuggestion).getVisibility() == View.VISIBLE));
        // The filter action on this screen opens the add form.
        mine.findViewById(R.id.action_filter).performClick();
        Intent add = nextStarted(mine);
        assertEquals(AddSuggestionActivity.class.getName(), add.getComponent().getClassName());

        AddSuggestionActivity form = launch(AddSuggestionActivity.class, add);
        form.findViewById(R.id.saveButton).performClick();
        // Saving with empty fields swaps the description field's background to the error drawable.
        assertEquals(R.drawable.suggestion_error_edit_text, shadowOf(form.findViewById(R.id.descriptionEditText).getBackground()).getCreatedFromResId());
        type(form, R.id.suggestionEditText, "Evening batches");
        type(form, R.id.descriptionEditText, "Run the safety course after six for the service staff.");
        form.findViewById(R.id.saveButton).performClick();
        // With both texts filled but no area chosen, the form refuses with a toast and posts
        // nothing.
        assertEquals("Please select Area Of Business", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.areaOfBusinessSpinner)).setSelection(2);
        form.findViewById(R.id.saveButton).performClick();
        // Exactly one suggestion reaches the store, carrying the user id, the brief and the area.
        assertTrue(waitFor(() -> server.store.list("suggestions").size() == 1));
        JsonObject stored = server.store.list("suggestions").get(0).getAsJsonObject();
        assertEquals("learner1", stored.get("userId").getAsString());
        assertEquals("Evening batches", stored.get("suggestionBrief").getAsString());
        assertEquals("Service", stored.get("contextualAreaofBusiness").getAsString());

        MySuggestionActivity again = launch(MySuggestionActivity.class);
        // A new list screen loads the posted suggestion and shows its description.
        assertTrue(waitFor(() -> shows(again, "Run the safety course after six for the service staff.")));

        // With the network gone, saving again shows the no-internet dialog, and the store still
        // holds a single suggestion.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.saveButton).performClick();
        assertEquals(form.getString(R.string.noInternet), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
        assertEquals(1, server.store.list("suggestions").size());
    }

    // ---- helpers: the user's view of a screen ----

    /** Lays the window out as the screen draws it, so lists build their rows. */
    static View layout(View root) {
        // Measures exactly 1080 by 6000 and lays out at that size, so lists build rows for up to
        // 6000 pixels of height; rows below that are never built and cannot be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }

    /** The shown text view holding text, or null. */
    static TextView find(View root, String text) {
        // isShown requires the view and all its ancestors to be visible and attached; contains
        // lets part of a text match, and the first hit in depth-first order wins.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Lays the window out before searching, so list rows exist when shows looks for text.
     */
    static boolean shows(Activity a, String text) {
        return find(layout(a.getWindow().getDecorView()), text) != null;
    }

    /** Taps the text the way a finger would: the row or control that takes the touch. */
    static void tap(Activity a, String text) {
        View v = find(layout(a.getWindow().getDecorView()), text);
        assertNotNull("not shown: " + text, v);
        // Climbs until it reaches a clickable view or a direct child of an AbsListView, because
        // list rows take taps through the list's item click and not through a listener of their
        // own.
        while (!v.isClickable() && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable()) {
            v.performClick();
        } else {
            AbsListView list = (AbsListView) v.getParent();
            // The row's adapter position and item id are looked up from the list, so the item
            // click carries the same values a real touch would.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        // Calls waitFor with a condition that is already true, so whatever that call does between
        // checks happens once after the tap.
        waitFor(() -> true);
    }

    /** Taps a day cell of the calendar's current month page. */
    static void tapDay(Activity a, View calendar, LocalDate day) {
        // Layout runs first so the calendar grid has child views to click.
        layout(a.getWindow().getDecorView());
        GridView grid = currentPage((ViewGroup) calendar);
        assertNotNull(grid);
        for (int p = 0; p < grid.getCount(); p++) {
            Object item = grid.getItemAtPosition(p);
            // Grid items are either Calendar or Date, and both are turned into a Date before
            // comparing.
            Date date = item instanceof Calendar ? ((Calendar) item).getTime() : (Date) item;
            // The date is converted to a day in the system default zone, the same zone
            // LocalDate.now uses.
            if (date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) {
                // The grid holds children only for visible positions, so the child index is the
                // position minus the first visible one; for example, position 12 with the first
                // visible at 0 uses child 12.
                grid.performItemClick(grid.getChildAt(p - grid.getFirstVisiblePosition()), p, p);
                return;
            }
        }
        // The error names the requested day when the shown month has no cell for it.
        throw new AssertionError("no cell for " + day);
    }

    /**
     * Searches depth first for a GridView whose page in the pager is the page scrolled into view.
     */
    private static GridView currentPage(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof GridView) {
                View page = child;
                // Walks up to the pager's direct child, which is the page that holds this grid.
                while (!(page.getParent() instanceof ViewPager)) {
                    page = (View) page.getParent();
                }
                // A page is current when its left edge equals the pager's scrollX; for example,
                // with 1080-wide pages, the page at left 1080 is current when scrollX is 1080.
                if (page.getLeft() == ((ViewPager) page.getParent()).getScrollX()) {
                    return (GridView) child;
                }
            } else if (child instanceof ViewGroup) {
                GridView hit = currentPage((ViewGroup) child);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The texts a view draws on screen (a chart's slice values). */
    static List<String> drawnTexts(View view) {
        // Measures and lays out at a fixed 600 by 600, so the chart has a size to draw into even
        // when it is not attached.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        List<String> texts = new ArrayList<>();
        // Only drawText is overridden, so text drawn by other Canvas methods is not captured, and
        // everything else draws to an unused bitmap.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Signs in through the app as a user who accepted the terms earlier; returns the screen the app opens next. */
    Intent signedIn(String user, String password) {
        // The terms flag is set on the store before signing in, so sign-in skips the terms step
        // for this user.
        server.store.user(user).addProperty("isTermsConditionsAccepted", true);
        return signIn(user, password);
    }

    Intent signedIn() {
        // Uses the default learner account that most tests in this class sign in as.
        return signedIn("learner1", "Learner@123");
    }

    /** A quiz message as the push service hands it over. */
    private static RemoteMessage push(String title, String quizId) {
        // The bundle carries the notification title and body together with the NotificationType
        // and QuizId data fields that the service reads.
        android.os.Bundle b = new android.os.Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", "A quiz is waiting for you");
        b.putString("NotificationType", "QuizNotification");
        b.putString("QuizId", quizId);
        return new RemoteMessage(b);
    }

    /** The status the stand-in answers a call with the given token. */
    int status(String path, String token) throws Exception {
        // A plain HTTP request with a bearer header returns the status code without reading the
        // body; the settings and logout tests expect 401 once the session has ended.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "bearer " + token);
        return c.getResponseCode();
    }

    /** Reads a QR code the way a scanner would. */
    static String scan(android.graphics.Bitmap bitmap) {
        // getPixels fills the array row by row, width times height entries, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // Any decode failure is rethrown as an AssertionError, so the test fails with the
            // decoder's cause.
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A small picture as a gallery would hand it over. */
    static byte[] png() {
        // Makes an 8 by 8 solid blue bitmap and compresses it to PNG, a format that ignores the
        // quality value of 100.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
