// The host for the start: Robolectric stands in for the device and launches the manifest's launcher activity
// against the stand-in LMS server (stubs/server). It prints what each screen shows and follows the app's own navigation.
package com.zennenor.empoweredtls.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.zennenor.empoweredtls.stubserver.LmsServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ShadowBuild.setTags("release-keys"); // a release build on an unrooted device
        LmsServer server = LmsServer.start(Integer.getInteger("lms.port", 0));
        System.setProperty("lms.server", server.baseUrl());
        System.out.println("stand-in LMS server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the person using the device allows the permissions the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Activity screen = launch(Class.forName(launcher.activityInfo.name), main);
        boolean signedIn = false;
        for (int step = 0; step < 6 && screen != null; step++) {
            settle(screen, 8000);
            print(screen);
            // Under Robolectric, startActivity only records the intent and does not open the
            // screen as Android would, so the host takes the intent from the shadow and builds the
            // next activity itself in launch.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null && !signedIn && screen.findViewById(id(screen, "inputUserID")) != null) {
                signedIn = true;
                type(screen, "inputOrg", System.getProperty("lms.org", "LB"));
                type(screen, "inputUserID", System.getProperty("lms.user", "learner1"));
                type(screen, "inputPassword", System.getProperty("lms.password", "Learner@123"));
                System.out.println("  (entered the seeded user and pressed the login button)");
                screen.findViewById(id(screen, "btnLogin")).performClick();
                settle(screen, 8000);
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null) print(screen);
            }
            if (next == null && screen.findViewById(id(screen, "radioAccept")) != null) {
                ((android.widget.CompoundButton) screen.findViewById(id(screen, "radioAccept"))).setChecked(true);
                System.out.println("  (accepted the terms and pressed Accept)");
                screen.findViewById(id(screen, "acceptButton")).performClick();
                settle(screen, 8000);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) System.out.println("  (the app asks the device to " + next.getAction() + " " + next.getDataString() + ")");
            // An intent with no component ends the walk here, whereas Android would resolve it
            // through the package manager to an app that handles it.
            screen = next == null || next.getComponent() == null ? null : launch(Class.forName(next.getComponent().getClassName()), next);
        }
        server.stop();
    }

    private static Activity launch(Class<?> type, Intent intent) {
        System.out.println("== " + type.getSimpleName());
        return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the main looper run the app's callbacks until a new screen is started or the time is up. */
    private static void settle(Activity a, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Robolectric's main looper runs queued callbacks only when idled, not by itself as on
            // a device, so idle() runs them here.
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(a).peekNextStartedActivity() != null) break;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private static void type(Activity a, String name, String text) {
        View v = a.findViewById(id(a, name));
        if (v instanceof EditText) ((EditText) v).setText(text);
    }

    private static void print(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("  screen " + a.getClass().getSimpleName() + ": " + texts);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            List<String> dialog = new ArrayList<>();
            collect(d.getWindow().getDecorView(), dialog);
            System.out.println("  dialog: " + dialog);
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = v instanceof EditText ? ((EditText) v).getHint() : ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
