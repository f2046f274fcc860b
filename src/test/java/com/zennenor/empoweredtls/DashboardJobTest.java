package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.utils.CountDrawable;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.zennenor.empoweredtls.view.NotificationActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard after sign-in: its fragment and cards, drawer, bottom bar, search, notifications, CEO message. */
public class DashboardJobTest extends AppTestBase {

    // After sign-in: the user's name, the dashboard fragment, the CEO message, a card, a drawer entry and the bottom bar.
    @Test
    public void dashboardShowsTheUserAndOpensItsScreens() {
        UjjivanDashboardActivity dash = open("super1", "Super@123");
        assertEquals("Ravi Supervisor", text(dash.getWindow().getDecorView(), R.id.textName));
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentUjjivanDashboard);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.messageHeading) != null);
        assertEquals("Welcome", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messageHeading));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();

        dash.findViewById(R.id.cardMyCourses).performClick();
        Intent courses = shadowOf(dash).getNextStartedActivity();
        assertOpens(AllCoursesActivity.class, courses);
        assertEquals("My courses", courses.getStringExtra("PageTitle"));
        assertEquals("Yes", courses.getStringExtra("isTab"));

        assertTrue(menu(dash).contains(dash.getString(R.string.My_Progress_menu)));
        pickMenu(dash, 110);
        assertOpens(ActivityUserProgress.class, shadowOf(dash).getNextStartedActivity());

        dash.findViewById(R.id.bottom_nav_profile).performClick();
        assertOpens(ActivityMyProfile.class, shadowOf(dash).getNextStartedActivity());
    }

    // The badge shows the unseen notifications; search opens the course list for the query; the bell marks all seen.
    @Test
    public void searchAndNotifications() {
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        ActivityController<UjjivanDashboardActivity> screen = startDashboard("learner1", "Learner@123");
        UjjivanDashboardActivity dash = screen.get();
        screen.pause().resume(); // back on the dashboard: the badge is refreshed on every resume
        settle(); // each count reply sets the badge; a late one would undo the bell's reset
        assertEquals("2", badge(dash));
        Toolbar search = dash.findViewById(R.id.searchtoolbar);
        ((SearchView) search.getMenu().findItem(R.id.action_filter_search).getActionView()).setQuery("Safety", true);
        Intent results = shadowOf(dash).getNextStartedActivity();
        assertOpens(AllCoursesActivity.class, results);
        assertEquals("Safety", results.getStringExtra("search"));

        shadowOf(dash).clickMenuItem(R.id.notification);
        assertOpens(NotificationActivity.class, nextStarted(dash));
        assertEquals("0", badge(dash));
        for (JsonObject n : server.store.where("notifications", "userId", "learner1")) {
            assertTrue(n.get("isObserved").getAsBoolean());
        }
    }

    // Attendance (menu 112) needs the "ilta" permission: a learner gets a notice, a trainer the attendance list.
    @Test
    public void attendanceMenuFollowsThePermission() {
        UjjivanDashboardActivity learner = open("super1", "Super@123");
        pickMenu(learner, 112);
        assertEquals(learner.getString(R.string.attendance_feature), ShadowToast.getTextOfLatestToast());

        UjjivanDashboardActivity trainer = open("admin1", "Admin@123");
        pickMenu(trainer, 112);
        assertOpens(ILTCourseList.class, shadowOf(trainer).getNextStartedActivity());
    }

    /** Signs in through the app and opens the dashboard it starts, waiting for its calls. */
    private static UjjivanDashboardActivity open(String user, String password) {
        return startDashboard(user, password).get();
    }

    private static ActivityController<UjjivanDashboardActivity> startDashboard(String user, String password) {
        Intent next = signIn(user, password);
        assertOpens(UjjivanDashboardActivity.class, next);
        ActivityController<UjjivanDashboardActivity> dash = Robolectric.buildActivity(UjjivanDashboardActivity.class, next).setup();
        waitFor(() -> ((ListView) dash.get().findViewById(R.id.list_menu_items)).getAdapter() != null);
        settle(); // the permissions the menu entries check answer apart from the menu
        return dash;
    }

    /** The count the bell's badge shows. */
    private static String badge(UjjivanDashboardActivity dash) {
        Toolbar toolbar = dash.findViewById(R.id.toolbar);
        LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.notification).getIcon();
        Drawable count = icon.findDrawableByLayerId(R.id.ic_group_count);
        return count instanceof CountDrawable ? ((CountDrawable) count).getCount() : null;
    }

    private static List<String> menu(UjjivanDashboardActivity dash) {
        ListView list = dash.findViewById(R.id.list_menu_items);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ModelMenu) list.getAdapter().getItem(i)).getMenuName());
        }
        return names;
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
