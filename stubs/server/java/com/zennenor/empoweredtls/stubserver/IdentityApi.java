// Part of the stand-in LMS server (the real back end can't be had here): sign-in, passwords, OTPs, organisation and configuration.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

class IdentityApi {

    static final String PASSWORD_RULE = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$";
    private static final int MAX_FAILED_LOGINS = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(LmsServer s) {
        Store st = s.store;

        s.routeOpen("GET", "api/v1/user/GetLatestVersionNew", r -> {
            JsonObject v = st.find("appVersions", "appName", r.q("appName"));
            return v == null ? Response.status(204)
                    : Response.json(Store.pick(v, "id", "versionCode", "versionName", "releaseNote", "priorityLevel", "appLink", "uploadedBy", "pointingLink"));
        });
        s.routeOpen("GET", "api/v1/identity/GetOnPremiseFlag", r -> {
            JsonObject org = st.find("organisations", "orgCode", r.q("orgCode"));
            return org == null ? Response.status(204) : Response.json(Store.pick(org, "isOnPremise"));
        });
        s.routeOpen("POST", "api/v1/identity/GetLoginToken", r -> login(st, r.form()));
        s.routeOpen("POST", "api/v1/identity/GetAuthenticationOTP", r -> {
            JsonObject b = r.obj();
            String id = st.cipher.decrypt(Store.str(b, "username"));
            JsonObject u = account(st, Store.str(b, "orgCode"), id);
            // a registered mobile number needs no password: the OTP sent to it is the check
            if (u == null || !byMobile(u, id) && !Store.str(u, "password").equals(st.cipher.decrypt(Store.str(b, "password")))) {
                return Response.json(false);
            }
            Response blocked = blocked(u);
            if (blocked != null) {
                return blocked;
            }
            issueOtp(st, u, "login");
            return Response.json(true);
        });
        s.routeOpen("POST", "api/v1/user/ForgotPassword", r -> {
            JsonObject b = r.obj();
            JsonObject u = account(st, st.cipher.decrypt(Store.str(b, "orgCode")), st.cipher.decrypt(Store.str(b, "userId")));
            if (u == null) {
                return Response.json(400, "User not found");
            }
            issueOtp(st, u, "reset");
            return Response.text(200, "true");
        });
        s.routeOpen("POST", "api/v1/user/VerifyOTP", r -> {
            JsonObject otp = resetOtp(st, r.obj());
            if (otp != null) {
                otp.addProperty("verified", true);
            }
            return Response.json(otp != null);
        });
        s.routeOpen("POST", "api/v1/user/CreateNewPassword", r -> {
            JsonObject b = r.obj();
            JsonObject otp = resetOtp(st, b);
            String pass = st.cipher.decrypt(Store.str(b, "newPassword"));
            if (otp == null || !otp.has("verified") || pass == null || !pass.equals(st.cipher.decrypt(Store.str(b, "confirmPassword")))) {
                return Response.json(false);
            }
            boolean changed = setPassword(st.user(Store.str(otp, "userId")), pass);
            if (changed) {
                st.list("otps").remove(otp);
            }
            return Response.json(changed);
        });
        s.route("POST", "api/v1/user/ChangePassword", r -> {
            JsonObject b = r.obj();
            String current = st.cipher.decrypt(Store.str(b, "currentPassword"));
            String pass = st.cipher.decrypt(Store.str(b, "newPassword"));
            if (!Store.str(r.user(), "password").equals(current)) {
                return Response.text(400, "The current password is incorrect.");
            }
            if (pass == null || !pass.equals(st.cipher.decrypt(Store.str(b, "repeatPassword")))) {
                return Response.text(400, "The new passwords do not match.");
            }
            if (!pass.matches(PASSWORD_RULE)) {
                return Response.text(400, "The password needs 8 or more characters with upper and lower case letters, a digit and one of @$!%*?&.");
            }
            return setPassword(r.user(), pass) ? Response.text(200, "true")
                    : Response.text(400, "The new password must not match any of your last 5 passwords.");
        });
        s.route("GET", "api/v1/user/CheckUserToken", r -> Response.status(200));
        s.route("POST", "api/v1/user/LogOut", r -> {
            st.revokeToken(r.token());
            return Response.text(200, "true");
        });
        s.routeOpen("POST", "api/v1/user/PostSSOUUID", r -> {
            String uuid = Store.str(r.obj(), "uuid");
            if (uuid.isEmpty()) {
                return Response.json(400, "uuid missing");
            }
            JsonObject sso = st.find("ssoSessions", "uuid", uuid);
            if (sso == null || Store.str(sso, "userId").isEmpty()) {
                return Response.status(204);
            }
            JsonObject out = new JsonObject();
            out.addProperty("username", Store.str(sso, "userId"));
            return Response.json(out);
        });
        s.routeOpenPrefix("GET", "api/v1/saml/SAMLRequestGenerate/", r -> Response.html(200, ssoPage(r.rest(), "")));
        s.routeOpenPrefix("POST", "api/v1/saml/SAMLRequestGenerate/", r -> {
            Map<String, String> f = r.form();
            JsonObject u = account(st, f.get("orgCode"), f.get("userId"));
            if (u == null || !Store.str(u, "password").equals(f.get("password")) || blocked(u) != null) {
                return Response.html(401, ssoPage(r.rest(), "Sign-in failed."));
            }
            JsonObject sso = st.find("ssoSessions", "uuid", r.rest());
            if (sso == null) {
                sso = new JsonObject();
                sso.addProperty("uuid", r.rest());
                st.list("ssoSessions").add(sso);
            }
            sso.addProperty("userId", Store.str(u, "userId"));
            sso.addProperty("used", false);
            return Response.html(200, "<html><body><p>Signed in as " + Store.str(u, "userName") + ". Return to the app.</p></body></html>");
        });
        s.route("POST", "api/v1/course/PostResendOTP", r -> {
            JsonObject b = r.obj();
            JsonObject u = null;
            for (JsonObject c : st.where("users", "mobileNumber", Store.str(b, "MobileNumber"))) {
                if (Store.str(c, "orgCode").equalsIgnoreCase(Store.str(r.user(), "orgCode"))) {
                    u = c;
                }
            }
            if (u == null || Store.str(b, "MobileNumber").isEmpty()) {
                return Response.json(false);
            }
            JsonObject otp = issueOtp(st, u, "attendance");
            for (String f : new String[]{"scheduleId", "courseId", "moduleId", "attendanceDate"}) {
                otp.add(f, b.get(f));
            }
            return Response.json(true);
        });

        s.route("GET", "api/v1/identity/GetOrganizationDetail", r ->
                Response.json(Store.pick(org(st, r.user()), "customerCode", "logoname", "subOrgValue", "theme")));
        s.route("GET", "api/v1/identity/GetBlobStorageStatus", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("value", Store.str(org(st, r.user()), "blobStorage"));
            return Response.json(out);
        });
        LmsServer.Handler permissions = r -> {
            JsonObject role = st.find("roles", "code", Store.str(r.user(), "userRole"));
            JsonArray granted = role == null ? new JsonArray() : role.getAsJsonArray("permissions");
            JsonArray out = new JsonArray();
            for (JsonElement p : st.list("permissions")) {
                JsonObject o = Store.pick(p.getAsJsonObject(), "code", "name");
                o.addProperty("isAccess", granted.contains(p.getAsJsonObject().get("code")));
                out.add(o);
            }
            return Response.json(out);
        };
        s.route("GET", "api/v1/user/GetMobilePermissions", permissions);
        s.route("GET", "api/v1/user/GetUserPermissions", permissions);
        s.route("GET", "api/v1/user/GetTermsConditionPasswordFlag", r ->
                Response.json(Store.pick(r.user(), "isTermsConditionsAccepted", "isPasswordModified")));
        s.route("GET", "api/v1/masters/GetTermsCondition", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("licenseAgreementDescription", Store.str(org(st, r.user()), "termsText"));
            return Response.json(out);
        });
        s.route("POST", "api/v1/user/PostTermsConditionFlag", r -> {
            r.user().addProperty("isTermsConditionsAccepted", true);
            return Response.json(Store.pick(r.user(), "isTermsConditionsAccepted"));
        });
        s.route("GET", "api/v1/configuration/GetUserConfiguration", r -> {
            JsonObject u = r.user();
            JsonObject out = Store.pick(u, "id", "userName", "gender", "profilePicture", "lastLoggedInTime", "isShowTODODashboard");
            for (String f : new String[]{"emailId", "userRole", "implicitRole"}) {
                out.addProperty(f, st.cipher.encrypt(Store.str(u, f)));
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetApplicationConfigurableStatus", r -> Response.json(org(st, r.user()).get("applicationConfiguration")));
        s.route("GET", "api/v1/user/GetDashboardConfig", r -> Response.json(org(st, r.user()).get("dashboardConfig")));
    }

    static JsonObject org(Store st, JsonObject user) {
        return st.find("organisations", "orgCode", Store.str(user, "orgCode"));
    }

    /** The account an organisation code and a user id (or mobile number) name, or null. */
    static JsonObject account(Store st, String orgCode, String idOrMobile) {
        if (orgCode == null || idOrMobile == null) {
            return null;
        }
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Store.str(u, "orgCode").equalsIgnoreCase(orgCode.trim())
                    && (Store.str(u, "userId").equalsIgnoreCase(idOrMobile.trim()) || Store.str(u, "mobileNumber").equals(idOrMobile.trim()))) {
                return u;
            }
        }
        return null;
    }

    /** Whether the account was named by its mobile number. */
    private static boolean byMobile(JsonObject u, String idOrMobile) {
        return !Store.str(u, "mobileNumber").isEmpty() && Store.str(u, "mobileNumber").equals(idOrMobile.trim());
    }

    /** 412 for an expired account, 413 for a locked one, as the sign-in screens read them. */
    private static Response blocked(JsonObject u) {
        String status = Store.str(u, "status");
        return status.equals("expired") ? Response.status(412) : status.equals("locked") ? Response.status(413) : null;
    }

    private static Response login(Store st, Map<String, String> f) {
        JsonObject org = st.find("organisations", "orgCode", f.get("orgCode"));
        String id = f.get("username") == null ? null : st.cipher.decrypt(f.get("username"));
        JsonObject u = account(st, f.get("orgCode"), id);
        if (org == null || u == null) {
            return Response.json(401, "invalid_grant");
        }
        Response blocked = blocked(u);
        if (blocked != null) {
            return blocked;
        }
        boolean ok;
        if ("1".equals(f.get("saml"))) {
            JsonObject sso = null;
            for (JsonObject c : st.where("ssoSessions", "userId", Store.str(u, "userId"))) {
                if (c.has("used") && !c.get("used").getAsBoolean()) {
                    sso = c;
                }
            }
            ok = sso != null && org.get("ssoAllowed").getAsBoolean();
            if (ok) {
                sso.addProperty("used", true);
            }
        } else {
            String sent = f.get("password") == null ? null : st.cipher.decrypt(f.get("password"));
            String pass = Store.str(u, "password");
            String otp = f.get("otp") == null || f.get("otp").isEmpty() ? null : st.cipher.decrypt(f.get("otp"));
            boolean otpChecked = otp != null && !otp.equals("AuthOTP");
            ok = sent != null && (otpChecked && byMobile(u, id) || (org.get("isOnPremise").getAsBoolean() ? sent.equals(Store.str(u, "userId") + pass)
                    : sent.equalsIgnoreCase(FieldCipher.sha512(pass))));
            if (ok && otpChecked) {
                JsonObject issued = null;
                for (JsonObject c : st.where("otps", "userId", Store.str(u, "userId"))) {
                    if (Store.str(c, "purpose").equals("login") && Store.str(c, "otp").equals(otp.trim())) {
                        issued = c;
                    }
                }
                if (issued == null) {
                    return Response.status(410);
                }
                st.list("otps").remove(issued);
            }
        }
        if (!ok) {
            int failed = Store.num(u, "failedLogins") + 1;
            u.addProperty("failedLogins", failed);
            if (failed >= MAX_FAILED_LOGINS) {
                u.addProperty("status", "locked");
                return Response.status(413);
            }
            return Response.json(401, "invalid_grant");
        }
        u.addProperty("failedLogins", 0);
        u.add("lastLoggedInTime", u.has("loggedInTime") ? u.get("loggedInTime") : u.get("lastLoggedInTime"));
        u.addProperty("loggedInTime", Store.now());
        u.addProperty("fcmToken", f.get("fcmtoken"));
        u.addProperty("deviceId", f.get("IMEI"));
        JsonObject out = new JsonObject();
        out.addProperty("access_token", st.issueToken(Store.str(u, "userId")));
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", "86400");
        out.addProperty("statusCode", 200);
        return Response.json(out);
    }

    /** A fresh one-time code for the user, replacing the earlier one (SMS delivery is outside this stand-in; tests read "otps"). */
    private static JsonObject issueOtp(Store st, JsonObject u, String purpose) {
        for (JsonObject old : st.where("otps", "userId", Store.str(u, "userId"))) {
            if (Store.str(old, "purpose").equals(purpose)) {
                st.list("otps").remove(old);
            }
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("userId", Store.str(u, "userId"));
        otp.addProperty("purpose", purpose);
        otp.addProperty("otp", String.format("%06d", RANDOM.nextInt(1000000)));
        otp.addProperty("issued", Store.now());
        st.list("otps").add(otp);
        return otp;
    }

    private static JsonObject resetOtp(Store st, JsonObject b) {
        JsonObject u = account(st, st.cipher.decrypt(Store.str(b, "organizationCode")), st.cipher.decrypt(Store.str(b, "userID")));
        String sent = st.cipher.decrypt(Store.str(b, "otp"));
        for (JsonObject c : st.where("otps", "userId", u == null ? null : Store.str(u, "userId"))) {
            if (Store.str(c, "purpose").equals("reset") && Store.str(c, "otp").equals(sent)) {
                return c;
            }
        }
        return null;
    }

    /** Sets a new password unless it is one of the last five; the account then counts as modified. */
    private static boolean setPassword(JsonObject u, String pass) {
        if (!u.has("passwordHistory")) {
            u.add("passwordHistory", new JsonArray());
        }
        JsonArray history = u.getAsJsonArray("passwordHistory");
        if (pass.equals(Store.str(u, "password")) || history.contains(new com.google.gson.JsonPrimitive(pass))) {
            return false;
        }
        history.add(Store.str(u, "password"));
        while (history.size() > 4) {
            history.remove(0);
        }
        u.addProperty("password", pass);
        u.addProperty("isPasswordModified", true);
        return true;
    }

    private static String ssoPage(String uuid, String message) {
        return "<html><body><h3>Single sign-on</h3><p>" + message + "</p>"
                + "<form method=\"post\" action=\"/api/v1/saml/SAMLRequestGenerate/" + uuid + "\">"
                + "<input name=\"orgCode\" placeholder=\"Organisation\"/><input name=\"userId\" placeholder=\"User ID\"/>"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"/><button type=\"submit\">Sign in</button></form></body></html>";
    }
}
