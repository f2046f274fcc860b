package com.zennenor.empoweredtls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.NativeData;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.WelcomeActivity;
import com.zennenor.empoweredtls.stubserver.LmsServer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test against a fresh stand-in LMS server on 127.0.0.1, always on the same port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static int port;
    protected LmsServer server;

    @Before
    public void startServer() throws Exception {
        ShadowBuild.setTags("release-keys"); // a release build on an unrooted device
        server = LmsServer.start(port);
        port = server.port();
        System.setProperty("lms.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ServiceClass.BASE_URL = server.baseUrl().replaceAll("/$", "");
        ServiceClass.FINAL_BASE_URL = ServiceClass.BASE_URL;
        for (Field f : ServiceClass.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == retrofit2.Retrofit.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        if (NativeData.key == null) {
            nextStarted(launch(WelcomeActivity.class)); // every run of the app starts here: it copies native-lib's values into NativeData
        }
    }

    @After
    public void stopServer() {
        settle(); // a reply that came after the test would run in the next one, on this one's screens
        server.stop();
    }

    /**
     * Idles the main looper until the app has no call open and no reply waits on the looper (10 s at most). A call is
     * open while a thread works on it; the app counts as settled after three quiet checks 10 ms apart, which let a call
     * the looper has just started reach its thread.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !working() ? quiet + 1 : 0;
        } while (quiet < 3 && System.currentTimeMillis() < end);
    }

    /** Whether a thread works for the app: its stack holds a frame of the app (or the stand-in server), an OkHttp call, an HTTP request or an image load. */
    private static boolean working() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey() != Thread.currentThread() && Arrays.stream(t.getValue())
                .anyMatch(f -> f.getClassName().matches("com\\.zennenor\\..*|okhttp3\\.RealCall\\$AsyncCall|com\\.loopj\\..*Request|com\\.bumptech\\.glide\\.load\\.engine\\.DecodeJob")));
    }

    /** Idles the main looper until the condition holds (10 s at most); returns whether it held. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Signs in through the app and opens the dashboard it starts, waiting for the menu and the dashboard's other calls. */
    protected static UjjivanDashboardActivity dashboard(String user, String password) {
        UjjivanDashboardActivity dash = launch(UjjivanDashboardActivity.class, signIn(user, password));
        waitFor(() -> ((ListView) dash.findViewById(R.id.list_menu_items)).getAdapter() != null);
        settle(); // the configuration reply shows the welcome dialog: closed here, it does not come up later
        Dialog ceo = ShadowDialog.getLatestDialog();
        if (ceo != null) {
            ceo.dismiss();
        }
        return dash;
    }

    /** Taps the dashboard's side-menu entry with the given id. */
    protected static void pickMenu(UjjivanDashboardActivity dash, int menuId) {
        ListView list = dash.findViewById(R.id.list_menu_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ModelMenu) list.getAdapter().getItem(i)).getMenuID() == menuId) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + menuId);
    }

    /** Starts the app at its launcher and signs in on the login screen it opens; returns the screen the app opens next. */
    protected static Intent signIn(String user, String password) {
        LoginActivity login = launch(LoginActivity.class, nextStarted(launch(WelcomeActivity.class)));
        type(login, R.id.inputOrg, "LB");
        type(login, R.id.inputUserID, user);
        type(login, R.id.inputPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return nextStarted(login);
    }

    protected static Intent signIn() {
        return signIn("learner1", "Learner@123");
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity the given one started last, waiting for it. */
    protected static Intent nextStarted(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    protected static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
