/*
 * Drives the app's start, sign-in, OTP, single sign-on, password reset, terms and password change
 * screens under Robolectric against a stub server whose store records (users, app versions,
 * organisations, OTPs, SSO sessions) each test edits before launching a screen. A test types into
 * fields, clicks, and then checks the next started intent, a CustomAlertDialog message, a toast or
 * a field error. It also checks the server store and the app's local database afterwards. Helpers
 * chain WelcomeActivity into LoginActivity, fill the sign-in form, wait for and dismiss alerts,
 * and read the code the server stored for a user and purpose.
 */
package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.model.ResponseGetSSOUser;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.stubserver.Store;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.ActivityUjjivanSignUp;
import com.zennenor.empoweredtls.view.ChangePasswordActivity;
import com.zennenor.empoweredtls.view.ForgotPasswordActivity;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.LoginMobileActivity;
import com.zennenor.empoweredtls.view.NewPasswordActivity;
import com.zennenor.empoweredtls.view.OTPVerification;
import com.zennenor.empoweredtls.view.TermsConditionActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.WelcomeActivity;
import com.zennenor.empoweredtls.view.fragment.FragmentChangePassword;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, sign-in (password, OTP, single sign-on), forgotten password, terms and password change. */
public class SignInJobsTest extends AppTestBase {

    // A remembered user is signed in again at the next start and lands on the dashboard.
    @Test
    public void startSignsTheRememberedUserIn() {
        // The first sign-in creates the remembered row and makes the server record a loggedInTime,
        // kept here for the check below.
        assertOpens(UjjivanDashboardActivity.class, signIn("super1", "Super@123"));
        String firstSignIn = Store.str(server.store.user("super1"), "loggedInTime");

        // Launching WelcomeActivity again with no typing must sign super1 in by itself.
        Intent next = nextStarted(launch(WelcomeActivity.class));

        assertOpens(UjjivanDashboardActivity.class, next);
        assertTrue(next.getBooleanExtra("isOnlineLogin", false));
        // The second sign-in's lastLoggedInTime must carry the first sign-in's loggedInTime.
        assertEquals(firstSignIn, Store.str(server.store.user("super1"), "lastLoggedInTime"));
    }

    // A newer version with priority 1 blocks the start; a lower priority only passes it on to sign-in.
    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // The learningbud version record is changed before any screen launches, so the start-up
        // version check sees code 7 and its release note.
        JsonObject version = server.store.find("appVersions", "appName", "learningbud");
        version.addProperty("versionCode", "7");
        version.addProperty("releaseNote", "Faster downloads");
        version.addProperty("priorityLevel", 1);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Polls until the latest dialog is the UpdateDialog, since the version check does not
        // finish synchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals("Faster downloads", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.releaseNote));
        // With priority 1 nothing else may start behind the dialog.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Same record, lower priority: a fresh start goes on to sign-in and hands it the version
        // as a ModelVersionHistory parcelable.
        version.addProperty("priorityLevel", 0);
        Intent next = nextStarted(launch(WelcomeActivity.class));
        assertOpens(LoginActivity.class, next);
        assertEquals("7", ((ModelVersionHistory) next.getParcelableExtra("ModelVersionHistory")).getVersionCode());
    }

    // When the remembered password no longer works, the start falls back to the sign-in screen.
    @Test
    public void startWithAStaleRememberedPasswordOpensSignIn() {
        signIn("super1", "Super@123");
        // Only the server copy changes, so the locally remembered password is now stale.
        server.store.user("super1").addProperty("password", "Changed@123");
        assertOpens(LoginActivity.class, nextStarted(launch(WelcomeActivity.class)));
    }

    // User id, password, organisation and remember me: the dashboard opens and the user is stored.
    @Test
    public void signInRemembersTheUser() {
        LoginActivity login = loginScreen();
        assertTrue(((CheckBox) login.findViewById(R.id.rememberMe)).isChecked());
        assertEquals(View.GONE, login.findViewById(R.id.rememberMe).getVisibility()); // the dashboard needs the stored row
        Intent next = typeAndSignIn(login, "LB", "super1", "Super@123");

        assertOpens(UjjivanDashboardActivity.class, next);
        assertTrue(next.getBooleanExtra("isOnlineLogin", false));
        DatabaseHandler db = new DatabaseHandler(login);
        // Exactly one employee row must exist, stored with the organisation typed at sign-in.
        assertEquals(1, db.getEmpCount());
        assertEquals("LB", db.getEmployeeData().getOrg_code());
        assertTrue(new CRUDOperationsUser(login).isUserValid("super1", "LB", "Super@123"));
        // The role saved in the "userrole" preferences file after this sign-in must be "EU".
        assertEquals("EU", login.getSharedPreferences("userrole", 0).getString("userrole", ""));
    }

    // Empty fields, a wrong password, an expired (412) and a locked (413) account are refused.
    @Test
    public void signInRefusesBadInput() {
        LoginActivity login = loginScreen();
        // Clicking with every field empty must produce both the alert and the inline error on the
        // user id field.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.invalid_credentials), alert());
        assertEquals(login.getString(R.string.enter_userID), error(login, R.id.inputUserID));

        // Each refusal uses a fresh sign-in screen with organisation LB, so no state from one case
        // leaks into the next.
        assertRefused("super1", "Wrong@123", R.string.incorrect_credential);
        assertRefused("expired1", "Expired@123", R.string.acc_expired);
        assertRefused("locked1", "Locked@123", R.string.acc_locked);
        // None of the refused attempts may leave an employee row behind.
        assertEquals(0, new DatabaseHandler(login).getEmpCount());
    }

    // An OTP organisation refuses a locked account, then signs in through OTPVerification with the code the server sent.
    @Test
    public void otpSignIn() {
        otpOrganisation();
        // The account is locked on the server before the first attempt, then made active again for
        // the second attempt on the same screen.
        server.store.user("team1").addProperty("status", "locked");
        LoginActivity login = loginScreen();
        press(login, "hdb", "team1", "Team@1234");
        assertEquals(login.getString(R.string.acc_locked), alert());
        server.store.user("team1").addProperty("status", "active");
        Intent toOtp = typeAndSignIn(login, "hdb", "team1", "Team@1234");
        assertOpens(OTPVerification.class, toOtp);
        // The OTP screen must learn the organisation through the "orgCode" extra.
        assertEquals("hdb", toOtp.getStringExtra("orgCode"));

        OTPVerification otp = launch(OTPVerification.class, toOtp);
        // The code typed is read from the server store, so the test does not depend on how codes
        // are generated.
        type(otp, R.id.edt_enter_otp, sentOtp("team1", "login"));
        otp.findViewById(R.id.btn_validate_otp).performClick();

        assertOpens(UjjivanDashboardActivity.class, nextStarted(otp));
        assertEquals("hdb", new DatabaseHandler(otp).getEmployeeData().getOrg_code());
    }

    // An OTP user who has not accepted the terms gets the terms screen, and the dashboard does not open as well.
    @Test
    public void otpSignInWithTermsPendingOpensOnlyTerms() {
        otpOrganisation();
        // An OTP user who has not accepted the terms; the valid code below must lead to the terms
        // screen.
        server.store.user("team1").addProperty("isTermsConditionsAccepted", false);
        OTPVerification otp = launch(OTPVerification.class, typeAndSignIn(loginScreen(), "hdb", "team1", "Team@1234"));
        type(otp, R.id.edt_enter_otp, sentOtp("team1", "login"));
        otp.findViewById(R.id.btn_validate_otp).performClick();

        assertOpens(TermsConditionActivity.class, nextStarted(otp));
        settle();
        // nextStarted already took the terms intent from the queue, so after settling any further
        // start, such as the dashboard, would show up here.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    // The mobile-number screen; an empty number, an empty OTP, a resent OTP and the old code it replaced.
    @Test
    public void mobileSignInWithResentOtp() {
        otpOrganisation();
        LoginMobileActivity mobile = launch(LoginMobileActivity.class);
        // A null password leaves the password field alone and the user id is empty, so the screen
        // must refuse before calling the server.
        press(mobile, "hdb", "", null);
        assertEquals(mobile.getString(R.string.checkFields), alert());
        settle();
        assertNull(shadowOf(mobile).getNextStartedActivity());
        // No code may have been created for a request the screen refused.
        assertEquals(0, server.store.list("otps").size());

        // The mobile number goes into the user id field; the codes below are looked up under
        // team1, so this number must resolve to that user.
        Intent toOtp = typeAndSignIn(mobile, "hdb", "9000000003", null);
        assertOpens(OTPVerification.class, toOtp);
        String first = sentOtp("team1", "login");

        OTPVerification otp = launch(OTPVerification.class, toOtp);
        // Validating with an empty code field must give a toast, not an alert.
        otp.findViewById(R.id.btn_validate_otp).performClick();
        assertEquals("Please enter Otp", ShadowToast.getTextOfLatestToast());

        // Moves the main looper's clock five minutes ahead so the resend button's wait runs out
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(otp.findViewById(R.id.resendOtp).isEnabled());
        otp.findViewById(R.id.resendOtp).performClick();
        // The resend counts as done once the stored login code differs from the first one.
        waitFor(() -> !first.equals(sentOtp("team1", "login")));

        // The replaced code must now be refused.
        type(otp, R.id.edt_enter_otp, first);
        otp.findViewById(R.id.btn_validate_otp).performClick();
        assertEquals(otp.getString(R.string.invalidOTP), alert());

        type(otp, R.id.edt_enter_otp, sentOtp("team1", "login"));
        otp.findViewById(R.id.btn_validate_otp).performClick();
        assertOpens(UjjivanDashboardActivity.class, nextStarted(otp));
    }

    // The single sign-on page for this screen's UUID, then the automatic sign-in on LoginActivity.
    @Test
    public void singleSignOn() throws Exception {
        LoginActivity start = loginScreen();
        // The sign-up action starts the SSO screen, whose intent is taken directly from the start
        // queue.
        start.findViewById(R.id.actionSignUp).performClick();
        ActivityUjjivanSignUp sso = launch(ActivityUjjivanSignUp.class, shadowOf(start).getNextStartedActivity());
        String page = shadowOf((WebView) sso.findViewById(R.id.webview_signup)).getLastLoadedUrl();
        // The page loaded must be the server's SAML request URL for this screen, with the page in
        // the failure message.
        assertTrue(page, page.startsWith(server.baseUrl() + "api/v1/saml/SAMLRequestGenerate/"));
        // Posts the credentials as the page's form would, with the @ percent-encoded; the WebView
        // itself does not submit anything under Robolectric.
        assertEquals(200, post(page, "orgCode=ujjivan&userId=ssouser1&password=Sso%4012345"));
        Intent toLogin = nextStarted(sso);
        assertOpens(LoginActivity.class, toLogin);
        // The SSO screen passes the signed-in user to LoginActivity as a serializable
        // "ssoUserInfo" extra.
        assertEquals("ssouser1", ((ResponseGetSSOUser) toLogin.getSerializableExtra("ssoUserInfo")).getUsername());

        // Opening LoginActivity with that extra must sign in with no typing at all.
        LoginActivity login = launch(LoginActivity.class, toLogin);
        assertOpens(UjjivanDashboardActivity.class, nextStarted(login));
        // The server must mark the SSO session as used after the automatic sign-in.
        assertTrue(server.store.find("ssoSessions", "userId", "ssouser1").get("used").getAsBoolean());
    }

    // An OTP for the user, a wrong then the right code, and a new password that mismatches, then matches.
    @Test
    public void forgotAndResetPassword() {
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
        forgot.findViewById(R.id.btnSubmit).performClick();
        // Submitting with nothing typed must flag the user id field first.
        assertEquals(forgot.getString(R.string.enter_userID), error(forgot, R.id.userID));
        type(forgot, R.id.userID, "team1");
        type(forgot, R.id.orgCode, "LB");
        forgot.findViewById(R.id.btnSubmit).performClick();
        // The user id field turns disabled once the code is sent, which is used here as the sign
        // that the OTP step has started.
        waitFor(() -> !forgot.findViewById(R.id.userID).isEnabled());
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.otp).getVisibility());
        String code = sentOtp("team1", "reset");

        // Picks a code that surely differs from the sent one: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        type(forgot, R.id.otp, code.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals(forgot.getString(R.string.otp_not_correct), alert());
        type(forgot, R.id.otp, code);
        forgot.findViewById(R.id.btnSubmit).performClick();
        Intent toNew = nextStarted(forgot);
        assertOpens(NewPasswordActivity.class, toNew);
        // The new-password screen receives the user through the "UserID" extra.
        assertEquals("team1", toNew.getStringExtra("UserID"));

        NewPasswordActivity reset = launch(NewPasswordActivity.class, toNew);
        type(reset, R.id.newPassword, "Fresh@2024");
        // Fresh@2024 against Fresh@2025 must fail the match check locally, before any call.
        type(reset, R.id.reTypePassword, "Fresh@2025");
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reset.getString(R.string.enter_confirmPassword_sameError), error(reset, R.id.reTypePassword));
        type(reset, R.id.reTypePassword, "Fresh@2024");
        reset.findViewById(R.id.btnSubmit).performClick();

        assertOpens(LoginActivity.class, nextStarted(reset));
        // The server's stored password must become the new one.
        assertEquals("Fresh@2024", Store.str(server.store.user("team1"), "password"));
    }

    // A reset to the password in use is refused (the last five may not be reused).
    @Test
    public void resetToTheCurrentPasswordIsRefused() {
        // A confirmed reset code is put straight into the store so the new-password screen can be
        // opened without going through the forgotten-password steps; the extras below carry the
        // same user and code.
        server.store.list("otps").add(verifiedResetOtp("team1", "123456"));
        Intent toNew = new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity.class)
                .putExtra("UserID", "team1").putExtra("OrgCode", "LB").putExtra("OTP", "123456");
        NewPasswordActivity reset = launch(NewPasswordActivity.class, toNew);
        // Team@1234 is team1's password in use, so the server must refuse it as a reuse.
        type(reset, R.id.newPassword, "Team@1234");
        type(reset, R.id.reTypePassword, "Team@1234");
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reset.getString(R.string.changePassFailedLast5), alert());
    }

    // Terms shown after the first sign-in; accepting needs the tick, then the dashboard opens.
    @Test
    public void acceptTerms() {
        // The argument-less sign-in is checked against learner1's record below; it must lead to
        // the terms screen.
        Intent toTerms = signIn();
        assertOpens(TermsConditionActivity.class, toTerms);
        TermsConditionActivity terms = launch(TermsConditionActivity.class, toTerms);
        // Waits until the terms text has loaded, recognised by the phrase it contains.
        waitFor(() -> text(terms.getWindow().getDecorView(), R.id.termsText).contains("own learning"));

        terms.findViewById(R.id.acceptButton).performClick();
        // Accepting without the tick gives a toast and must leave the server flag false.
        assertEquals(terms.getString(R.string.pleaseAccept), ShadowToast.getTextOfLatestToast());
        assertFalse(server.store.user("learner1").get("isTermsConditionsAccepted").getAsBoolean());

        terms.findViewById(R.id.radioAccept).performClick();
        terms.findViewById(R.id.acceptButton).performClick();
        assertOpens(UjjivanDashboardActivity.class, nextStarted(terms));
        assertTrue(server.store.user("learner1").get("isTermsConditionsAccepted").getAsBoolean());
        // After accepting, the offline store must hold learner1's credentials.
        assertTrue(new CRUDOperationsUser(terms).isUserValid("learner1", "LB", "Learner@123"));
    }

    // The offline store keeps a hash, not the password, and takes a password changed since the last sign-in.
    @Test
    public void offlineCredentialsFollowAChangedPassword() {
        // Terms are marked accepted first so the first sign-in goes straight to the dashboard.
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        assertOpens(UjjivanDashboardActivity.class, signIn());
        // The password changes on the server after the offline row already exists.
        server.store.user("learner1").addProperty("password", "Learner@456");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.inputOrg, "LB");
        type(login, R.id.inputUserID, "learner1");
        type(login, R.id.inputPassword, "Learner@456");
        login.findViewById(R.id.btnLogin).performClick();
        assertOpens(UjjivanDashboardActivity.class, nextStarted(login));

        CRUDOperationsUser users = new CRUDOperationsUser(login);
        assertTrue(users.isUserValid("learner1", "LB", "Learner@456"));
        // The offline store must now take only the new password, not the old one.
        assertFalse(users.isUserValid("learner1", "LB", "Learner@123"));
        // Opens the app's LXP_DB file read-only to inspect the stored UserPassword column
        // directly.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(login.getDatabasePath("LXP_DB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The stored value must not contain the plain password.
        assertFalse(DatabaseUtils.stringForQuery(db, "SELECT UserPassword FROM UserInfo", null).contains("Learner@456"));
        db.close();
    }

    // With the password never changed, accepting leads to the forced password change; declining leaves.
    @Test
    public void termsThenForcedPasswordChangeOrDecline() {
        // A password never modified means the step after accepting the terms is the forced change.
        server.store.user("learner1").addProperty("isPasswordModified", false);
        Intent toTerms = signIn();
        TermsConditionActivity terms = launch(TermsConditionActivity.class, toTerms);
        waitFor(() -> terms.findViewById(R.id.acceptButton).isEnabled());
        terms.findViewById(R.id.radioAccept).performClick();
        terms.findViewById(R.id.acceptButton).performClick();
        assertOpens(ChangePasswordActivity.class, nextStarted(terms));

        // The same terms intent is launched again to try the decline path on a fresh screen.
        TermsConditionActivity again = launch(TermsConditionActivity.class, toTerms);
        waitFor(() -> again.findViewById(R.id.declineButton).isEnabled());
        again.findViewById(R.id.declineButton).performClick();
        // Declining must close the terms screen, which is then finishing.
        assertTrue(again.isFinishing());
    }

    // The forced change after sign-in: a password breaking the rule keeps Save off, a good one is saved.
    @Test
    public void changePasswordAfterSignIn() {
        server.store.user("team1").addProperty("isPasswordModified", false);
        Intent toChange = signIn("team1", "Team@1234");
        assertOpens(ChangePasswordActivity.class, toChange);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, toChange);

        // team12345 has neither the capital letter nor the symbol that Team@5678 has, and must
        // keep Save off with the rule shown on the new password field.
        assertFalse(typePasswords(change, "Team@1234", "team12345", "team12345"));
        assertEquals(change.getString(R.string.passwordValidation), error(change, R.id.newPassword));

        assertTrue(typePasswords(change, "Team@1234", "Team@5678", "Team@5678"));
        change.findViewById(R.id.saveButton).performClick();
        assertOpens(UjjivanDashboardActivity.class, nextStarted(change));
        assertEquals("Team@5678", Store.str(server.store.user("team1"), "password"));
        // The server flag must flip so the forced change is not asked for again.
        assertTrue(server.store.user("team1").get("isPasswordModified").getAsBoolean());
        assertTrue(new CRUDOperationsUser(change).isUserValid("team1", "LB", "Team@5678")); // offline sign-in takes the new one
    }

    // An empty old password or a mismatch keeps Save off; the same password and a wrong current one are refused.
    @Test
    public void changePasswordChecks() {
        server.store.user("team1").addProperty("isPasswordModified", false);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, signIn("team1", "Team@1234"));
        // An empty current password keeps Save off even though the two new ones match.
        assertFalse(typePasswords(change, "", "Team@5678", "Team@5678"));
        // Team@5678 against Team@5679 must put the mismatch error on the retype field.
        assertFalse(typePasswords(change, "Team@1234", "Team@5678", "Team@5679"));
        assertEquals(change.getString(R.string.passwordDontMatch), error(change, R.id.retypePassword));

        // Save is enabled for a new password equal to the current one; the refusal only comes on
        // saving.
        assertTrue(typePasswords(change, "Team@1234", "Team@1234", "Team@1234"));
        change.findViewById(R.id.saveButton).performClick();
        assertEquals(change.getString(R.string.oldPasswordSame), error(change, R.id.newPassword));
        // The refusal also clears the current password field.
        assertEquals("", text(change.getWindow().getDecorView(), R.id.oldPassword));

        assertTrue(typePasswords(change, "Wrong@1234", "Team@5678", "Team@5678"));
        change.findViewById(R.id.saveButton).performClick();
        // A wrong current password is refused with the server's message, and the stored password
        // must stay as it was.
        assertEquals("The current password is incorrect.", alert());
        assertEquals("Team@1234", Store.str(server.store.user("team1"), "password"));
    }

    // The profile's change-password card: success asks to sign in again.
    @Test
    public void changePasswordFromProfile() {
        signIn("super1", "Super@123");
        ActivityMyProfile profile = launch(ActivityMyProfile.class);
        settle();
        // commitNow puts the change-password fragment into the profile's frame at once, so its
        // fields exist before typing.
        profile.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new FragmentChangePassword()).commitNow();
        typePasswords(profile, "Super@123", "Super@4567", "Super@4567");
        profile.findViewById(R.id.saveButton).performClick();
        // The profile path confirms with an AndroidX AlertDialog, not the app's CustomAlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("Super@4567", Store.str(server.store.user("super1"), "password"));

        // Dismissing the confirmation must lead back to sign-in.
        ShadowDialog.getLatestDialog().dismiss();
        assertOpens(LoginActivity.class, nextStarted(profile));
    }

    // The password change is left before its call ends: neither the reply nor, with the server down, the failure
    // finds a screen to report on.
    @Test
    public void changePasswordLeftBeforeItsCallEnds() {
        signIn("super1", "Super@123");
        // The call still reaches the server after the screen is gone, so the stored password
        // changes.
        leaveWhileChanging("Super@123", "Super@4567");
        assertEquals("Super@4567", Store.str(server.store.user("super1"), "password"));
        // With the server stopped, the second change can only fail.
        server.stop();
        leaveWhileChanging("Super@4567", "Super@8910");
        // This one check covers both calls: an AlertDialog shown after either one would still be
        // the latest dialog here.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    /** The sign-in screen as the launcher opens it. */
    private static LoginActivity loginScreen() {
        // The sign-in screen is opened from WelcomeActivity's own intent, so it carries whatever
        // the start passes on.
        return launch(LoginActivity.class, nextStarted(launch(WelcomeActivity.class)));
    }

    /**
     * Fills and submits the form, then returns the intent the screen started, as nextStarted gives
     * it.
     */
    private static Intent typeAndSignIn(Activity a, String org, String user, String password) {
        press(a, org, user, password);
        return nextStarted(a);
    }

    /**
     * Types organisation, user id and, when not null, password, then clicks the login button with
     * the same id on both sign-in screens.
     */
    private static void press(Activity a, String org, String user, String password) {
        type(a, R.id.inputOrg, org);
        type(a, R.id.inputUserID, user);
        if (password != null) type(a, R.id.inputPassword, password); // the mobile screen keeps its own
        a.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Each case gets a new sign-in screen with organisation LB; after the alert no screen may have
     * been started.
     */
    private void assertRefused(String user, String password, int message) {
        LoginActivity login = loginScreen();
        press(login, "LB", user, password);
        assertEquals(login.getString(message), alert());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Opens the profile's password change, saves a new password and leaves the profile before the call ends. */
    private void leaveWhileChanging(String old, String fresh) {
        // Built through an ActivityController rather than launch so the test can drive the
        // profile's lifecycle down to destroy itself.
        ActivityController<ActivityMyProfile> profile = Robolectric.buildActivity(ActivityMyProfile.class).setup();
        settle();
        profile.get().getSupportFragmentManager().beginTransaction().replace(R.id.frame, new FragmentChangePassword()).commitNow();
        typePasswords(profile.get(), old, fresh, fresh);
        profile.get().findViewById(R.id.saveButton).performClick();
        // The profile is torn down right after the click and before settling, so the reply or
        // failure comes back to a destroyed screen.
        profile.pause().stop().destroy();
        // Lets the pending call finish after the destroy.
        settle();
    }

    /** Types the three passwords; returns whether Save is enabled for them. */
    private static boolean typePasswords(Activity a, String old, String fresh, String retype) {
        // Fields are typed in the order old, new, retype, and Save is read only after the last.
        type(a, R.id.oldPassword, old);
        type(a, R.id.newPassword, fresh);
        type(a, R.id.retypePassword, retype);
        return a.findViewById(R.id.saveButton).isEnabled();
    }

    /**
     * Returns the field's inline error as text, or null when no error is set.
     */
    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Message of the app's alert dialog once it shows. */
    private static String alert() {
        // Waits for a CustomAlertDialog that is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Dismissing it means the next alert() call waits for a new dialog instead of matching
        // this one again.
        d.dismiss();
        // The message is still read from the dismissed dialog's view tree.
        return text(d.getWindow().getDecorView(), R.id.dialogMsg);
    }

    /**
     * A null intent is compared as null, so a missing start fails the assertion with the expected
     * screen named, instead of throwing.
     */
    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Makes "hdb" (an organisation the app signs in by OTP) with team1 as its member. */
    private void otpOrganisation() {
        // A deep copy of the LB organisation gives hdb the same settings except its code, without
        // touching LB itself.
        JsonObject org = server.store.find("organisations", "orgCode", "LB").deepCopy();
        org.addProperty("orgCode", "hdb");
        server.store.list("organisations").add(org);
        // team1 is moved into hdb for the OTP tests.
        server.store.user("team1").addProperty("orgCode", "hdb");
    }

    /**
     * Returns the code of the first OTP record for the user with the given purpose, or an empty
     * string when there is none.
     */
    private String sentOtp(String user, String purpose) {
        for (JsonObject o : server.store.where("otps", "userId", user)) {
            if (Store.str(o, "purpose").equals(purpose)) return Store.str(o, "otp");
        }
        return "";
    }

    /** A reset code the user has already confirmed on ForgotPasswordActivity. */
    private static JsonObject verifiedResetOtp(String user, String otp) {
        // Marked verified as if the user had already confirmed it on ForgotPasswordActivity.
        JsonObject o = new JsonObject();
        o.addProperty("userId", user);
        o.addProperty("purpose", "reset");
        o.addProperty("otp", otp);
        o.addProperty("verified", true);
        return o;
    }

    /** Posts the sign-on page's form as the WebView would; returns the status. */
    private static int post(String url, String form) throws Exception {
        // A plain HttpURLConnection posts to the same URL the WebView loaded.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and gives its HTTP status.
        return c.getResponseCode();
    }
}
