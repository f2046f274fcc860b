/*
 * These Robolectric tests drive the app's own screens against an in-process test server, then
 * check both the views and the server's store. They cover the product catalogue opened from the
 * dashboard card, a comparison left before its lists answer, a completed course's certificate, and
 * a module downloaded online then opened and synced through an offline sign-in. The server store
 * and the SessionStore statics are shared within a test, so a test's setup on the store must come
 * before its sign-in. An activity is only created when the test launches the intent the previous
 * screen started; a click alone creates none. The private helpers find the catalogue's current
 * fragment, a course module's row and a laid-out recycler row, and wait for the catalogue list to
 * be full and settled.
 */
package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityOffline;
import com.zennenor.empoweredtls.view.ActivityOfflineCourseDetails;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.LoginActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.profab.ActivityProfab;
import com.zennenor.empoweredtls.profab.FragmentProfabGroups;
import com.zennenor.empoweredtls.profab.FragmentProfabSubGroup;
import com.zennenor.empoweredtls.view.CertificateActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product catalogue, offline courses, certificate. */
public class CatalogueOfflineJobsTest extends AppTestBase {

    // The dashboard card opens the catalogue; a category filters it; one product shows its
    // features; two picked products are compared side by side, a third pick is refused.
    @Test
    public void productCatalogue() {
        // The dashboard builds its cards asynchronously, so the card is polled for before it is
        // clicked.
        UjjivanDashboardActivity dash = dashboard("super1", "Super@123");
        assertTrue(waitFor(() -> dash.findViewById(R.id.card_survey) != null));
        dash.findViewById(R.id.card_survey).performClick();
        // nextStarted gives the intent the dashboard started on the click; launching it is what
        // creates the catalogue activity.
        ActivityProfab profab = launch(ActivityProfab.class, nextStarted(dash));
        RecyclerView products = profab.findViewById(R.id.recycleProfabProducts);
        // The store holds three products, so a count of 3 means the whole unfiltered list has
        // arrived.
        assertTrue(waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3));

        Spinner categories = profab.findViewById(R.id.selectCategory);
        assertTrue(waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3));
        settle(); // the spinner reports its first entry, and the screen loads all products again for it
        // Category entry 2 matches only one of the three products, so the list drops to 1; entry 0
        // below restores all 3.
        categories.setSelection(2);
        settle(); // Robolectric reports the choice at once and again when the spinner is laid out; each report loads the list
        assertEquals(1, products.getAdapter().getItemCount());
        categories.setSelection(0);
        settle();
        assertEquals(3, products.getAdapter().getItemCount());

        // row forces a layout first, so the view holder and its card exist before the click.
        row(products, 0).findViewById(R.id.cardProductDetails).performClick();
        assertTrue(waitFor(() -> current(profab) instanceof FragmentProfabGroups));
        ListView features = profab.findViewById(R.id.list_features);
        // The title is checked only after features has its two entries and the benefits list,
        // advantages list and image pager all have adapters, so the detail screen is filled.
        assertTrue(waitFor(() -> features.getAdapter() != null && features.getAdapter().getCount() == 2
                && ((ListView) profab.findViewById(R.id.list_benifits)).getAdapter() != null && ((ListView) profab.findViewById(R.id.list_advantages)).getAdapter() != null
                && ((ViewPager) profab.findViewById(R.id.imagesViewPager)).getAdapter() != null));
        assertEquals("Haul 1.5", text(profab.getWindow().getDecorView(), R.id.productTitle));
        // Tapping a feature opens a dialog that lists the same two features; it is the latest
        // dialog shown.
        shadowOf(features).performItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ListView) dialog.findViewById(R.id.list_features)).getAdapter().getCount());
        dialog.dismiss();
        // Exactly one analytics row for product 1, so opening the detail must record the view
        // once, not once per load.
        assertEquals(1, server.store.where("profabAnalytics", "productId", 1).size());

        profab.findViewById(R.id.imgProfabBack).performClick();
        // After going back the list view is looked up again, since the one held above may no
        // longer be the one on screen.
        RecyclerView again = waitForList(profab);
        row(again, 0).findViewById(R.id.radio_compare_products).performClick();
        row(again, 2).findViewById(R.id.radio_compare_products).performClick();
        // Rows 0 and 2 are already picked, so this third pick is refused with a toast, and the
        // comparison below shows rows 0 and 2: "Haul 1.5" and "CityVan".
        row(again, 1).findViewById(R.id.radio_compare_products).performClick();
        assertEquals("You can only compare 2 products.", ShadowToast.getTextOfLatestToast());
        profab.findViewById(R.id.button_compare_products).performClick();
        assertTrue(waitFor(() -> current(profab) instanceof FragmentProfabSubGroup));
        View root = profab.getWindow().getDecorView();
        assertEquals("Haul 1.5", text(root, R.id.prod_name_one));
        assertEquals("CityVan", text(root, R.id.prod_name_two));
        ListView other = profab.findViewById(R.id.list_features_two);
        // The second product of the comparison has one feature.
        assertTrue(waitFor(() -> other.getAdapter() != null && other.getAdapter().getCount() == 1));
    }

    // The comparison is left as soon as it opens: its lists answer after it has gone, and the catalogue shows again.
    @Test
    public void comparisonLeftBeforeItsListsAnswer() throws InterruptedException {
        UjjivanDashboardActivity dash = dashboard("super1", "Super@123");
        assertTrue(waitFor(() -> dash.findViewById(R.id.card_survey) != null));
        dash.findViewById(R.id.card_survey).performClick();
        ActivityProfab profab = launch(ActivityProfab.class, nextStarted(dash));
        RecyclerView products = waitForList(profab);
        row(products, 0).findViewById(R.id.radio_compare_products).performClick();
        row(products, 1).findViewById(R.id.radio_compare_products).performClick();
        profab.findViewById(R.id.button_compare_products).performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The main looper is pumped by hand for up to ten seconds and stops as soon as the
        // comparison fragment is current. Replies still queued then run only after the back click
        // below.
        for (long end = System.currentTimeMillis() + 10_000; !(current(profab) instanceof FragmentProfabSubGroup) && System.currentTimeMillis() < end; ) {
            // one message at a time, so that none of the comparison's replies runs before it is left
            if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
        }
        profab.findViewById(R.id.imgProfabBack).performClick();
        // Applies the back transition at once, so the catalogue fragment is in place before its
        // list is waited for.
        profab.getFragmentManager().executePendingTransactions();
        assertEquals(3, waitForList(profab).getAdapter().getItemCount());
    }

    // A completed course's certificate: the server's data fills the app's HTML template in the
    // web view (through the page's DataInterface); a course not completed is refused.
    // Saving it as a PDF draws through android.graphics.pdf.PdfDocument, whose native part Robolectric lacks.
    @Test
    public void certificateOfCompletedCourse() throws Exception {
        // Sets the stored learner's terms flag before signIn, as offlineCourse does too.
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        signIn();
        // Course 102 is the one the store holds as completed; its title comes back below as the
        // certificate's CourseTitle.
        CertificateActivity cert = launch(CertificateActivity.class, new Intent().putExtra("CourseID", 102).putExtra("course_type", "elearning"));
        WebView page = cert.findViewById(R.id.certificateWebView);
        File html = new File(cert.getFilesDir(), "certificate/certificate.html");
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertEquals("file:///" + html.getAbsolutePath(), shadowOf(page).getLastLoadedUrl());
        assertTrue(new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8).contains("data-key=\"CourseTitle\""));
        Object data = shadowOf(page).getJavascriptInterface("DataInterface");
        // The bridge's class is not visible here, so getUserData is called by reflection, and its
        // string is parsed as JSON.
        JSONObject user = new JSONObject((String) data.getClass().getMethod("getUserData").invoke(data));
        assertEquals("Asha Learner", user.getString("UserName"));
        assertEquals("Product Basics: Vehicles", user.getString("CourseTitle"));
        assertEquals("Learning Bud Academy", user.getString("authorityName"));
        // certImgName names an image that must sit beside the HTML template in the same directory.
        assertTrue(new File(html.getParentFile(), user.getString("certImgName")).exists());

        // Course 101 has no cleared assessment, so the certificate screen answers with a dialog
        // instead of a page.
        launch(CertificateActivity.class, new Intent().putExtra("CourseID", 101).putExtra("course_type", "elearning"));
        assertEquals("You have not cleared the assessment", text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
    }

    // A module downloaded online is kept in LXP_DB; signing in without a network opens the offline
    // course list; the module opens from the local file, and its completion is sent once back online;
    // progress the server refuses stays unsent, to be sent again.
    @Test
    public void offlineCourse() {
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class).putExtra("CourseId", 101)
                .putExtra("CourseTitle", "Customer First Selling").putExtra("CourseCode", "").putExtra("CourseDescription", "")
                .putExtra("CourseType", "elearning");
        CourseDetailsNewActivity details = launch(CourseDetailsNewActivity.class, open);
        assertTrue(waitFor(() -> module(details, "Needs analysis guide") != null));
        // The download runs in the background; isModuleExist is polled until module 1013 is in the
        // local course database.
        module(details, "Needs analysis guide").findViewById(R.id.btnDownload).performClick();
        CRUDOperationsCourse db = new CRUDOperationsCourse(details);
        assertTrue(waitFor(() -> db.isModuleExist(1013)));

        ShadowConnectivityManager net = shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network info is kept before it is cleared, so it can be restored later to
        // bring the device back online.
        NetworkInfo online = ((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.inputOrg, "LB");
        type(login, R.id.inputUserID, "learner1");
        // Even with no active network, a wrong password gets the incorrect-credential dialog, and
        // the dialog is dismissed before the right one is typed.
        type(login, R.id.inputPassword, "Wrong@123");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.incorrect_credential), text(shownDialog().getWindow().getDecorView(), R.id.dialogMsg));
        ShadowDialog.getLatestDialog().dismiss();
        type(login, R.id.inputPassword, "Learner@123");
        login.findViewById(R.id.btnLogin).performClick();
        Intent offline = nextStarted(login);
        // The right password with no network leads to the offline course list, marked by this
        // extra.
        assertTrue(offline.getBooleanExtra("isOfflineLogin", false));
        ActivityOffline courses = launch(ActivityOffline.class, offline);
        RecyclerView list = courses.findViewById(R.id.mRecycleCourses);
        // Only course 101 was downloaded, so the offline list has one course and that course has
        // one module.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent course = nextStarted(courses);
        // The offline list passes the course id as a long extra, not an int.
        assertEquals(101L, course.getLongExtra("CourseID", 0));
        ActivityOfflineCourseDetails local = launch(ActivityOfflineCourseDetails.class, course);
        assertEquals("Customer First Selling", text(local.getWindow().getDecorView(), R.id.courseTitleText));
        RecyclerView modules = local.findViewById(R.id.moduleRecycleView);
        assertEquals(1, modules.getAdapter().getItemCount());
        row(modules, 0).findViewById(R.id.playLayout).performClick();
        Intent play = nextStarted(local);
        // ModulePath must name a file that exists on the device, so the module plays from local
        // storage.
        assertTrue(new File(play.getStringExtra("ModulePath")).exists());

        // Nothing was sent while offline, so the server has no progress for module 1013 yet.
        assertNull(server.store.find("moduleProgress", "moduleId", "1013"));
        // progress also kept for a course the learner is not enrolled in: the server refuses it
        db.insertCourseVar(new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME, 105, 1051, "cmi.core.lesson_status", "completed", 0, "2025-01-10 10:00:00"));
        net.setActiveNetworkInfo(online);
        // Restoring the network and signing in again starts the sync of unsent progress.
        launch(UjjivanDashboardActivity.class, signIn());
        assertTrue(waitFor(() -> server.store.find("moduleProgress", "moduleId", "1013") != null));
        settle(); // the refusal answers too
        // The accepted module 1013 is gone from the unsent rows and only the refused 1051 remains;
        // a list of both would mean sent rows are kept.
        assertEquals(Arrays.asList(1051), db.getValuesDistinctModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME)); // only the refused rows stay unsent
    }

    /**
     * The waitFor result is not asserted here; callers check the count themselves. The list is
     * looked up again after settle rather than reusing the one seen inside the lambda.
     */
    private static RecyclerView waitForList(ActivityProfab profab) {
        waitFor(() -> {
            RecyclerView list = profab.findViewById(R.id.recycleProfabProducts);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        settle(); // the spinner's first entry loads the products again
        return profab.findViewById(R.id.recycleProfabProducts);
    }

    /**
     * The catalogue uses the framework fragment manager, whose API is deprecated.
     */
    @SuppressWarnings("deprecation")
    private static android.app.Fragment current(ActivityProfab profab) {
        return profab.getFragmentManager().findFragmentById(R.id.content_profab_frame);
    }

    /** The row of a module on the course details screen, or null before it shows. */
    private static View module(CourseDetailsNewActivity details, String name) {
        // Each step of the chain can be null before the course fragment has its view, and then the
        // method returns null, which lets waitFor poll on it.
        androidx.fragment.app.Fragment f = details.getSupportFragmentManager().findFragmentById(R.id.courseContainer);
        ExpandableListView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.expandableModuleList);
        ExpandableListAdapter adapter = list == null ? null : list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // A null convertView makes the adapter build a new row on each call, so the
                // returned view is not the one on screen; the first child whose title equals name
                // exactly is returned.
                View row = adapter.getChildView(g, c, false, null, list);
                if (text(row, R.id.title_module).equals(name)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The laid-out row at a position of a recycler view. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out, so this exact
        // 1080 by 4000 pass must come first; a position that does not fit in that height gets no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
