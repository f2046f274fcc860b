package com.zennenor.empoweredtls;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the course and learning job tests: sign-in, the course details screen and its lists. */
public abstract class CourseTestBase extends AppTestBase {

    /** Taps the button and confirms the app's dialog. */
    static void confirm(Activity a, int buttonId) {
        a.findViewById(buttonId).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
    }

    /** Signs the seeded learner in as a returning user (terms accepted) and forgets the screens that sign-in opened. */
    void login() {
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Opens the details screen with the extras the course list passes. */
    static CourseDetailsNewActivity openCourse(int courseId, String title) {
        return courseScreen(courseId, title).get();
    }

    /** The same, with its controller, to take the screen through its lifecycle. */
    static ActivityController<CourseDetailsNewActivity> courseScreen(int courseId, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class)
                .putExtra("CourseId", courseId).putExtra("CourseTitle", title).putExtra("CourseCode", "")
                .putExtra("CourseDescription", "").putExtra("CourseType", "elearning");
        ActivityController<CourseDetailsNewActivity> c = Robolectric.buildActivity(CourseDetailsNewActivity.class, i).setup();
        CourseDetailsNewActivity a = c.get();
        assertTrue(waitFor(() -> fragmentRoot(a) != null && ((ExpandableListView) fragmentRoot(a).findViewById(R.id.expandableModuleList))
                .getExpandableListAdapter() != null));
        settle(); // the enrol configuration and the refreshed modules answer after the first list
        return c;
    }

    /** The view of the fragment the details screen shows (course or development plan). */
    static View fragmentRoot(FragmentActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.courseContainer);
        return f == null ? null : f.getView();
    }

    /** The module rows of the details screen, built by its adapter. */
    static List<View> moduleRows(FragmentActivity a) {
        ExpandableListView list = fragmentRoot(a).findViewById(R.id.expandableModuleList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<View> out = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                out.add(adapter.getChildView(g, c, false, null, list));
            }
        }
        return out;
    }

    static View moduleRow(FragmentActivity a, String name) {
        for (View row : moduleRows(a)) {
            if (text(row, R.id.title_module).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no module " + name);
    }

    /** The rows of a list, laid out on a tall screen so that every row is bound. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The course titles a course list shows. */
    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        if (rv.getAdapter() == null) {
            return out;
        }
        for (View row : rows(rv)) {
            TextView t = row.findViewById(R.id.courseTitle);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
