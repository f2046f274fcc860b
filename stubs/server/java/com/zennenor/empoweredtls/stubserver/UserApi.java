// Part of the stand-in LMS server (the real back end can't be had here): profile, team, settings, notifications, career, suggestions.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class UserApi {

    static void register(LmsServer s) {
        Store st = s.store;

        s.route("GET", "api/v1/user/GetUserDetails", r -> Response.json(profile(st, r.user())));
        s.route("POST", "api/v1/user/GetUserByID", r -> {
            JsonObject u = st.user(Store.str(r.obj(), "ID"));
            return u == null || !sameOrg(u, r.user()) ? Response.status(204) : Response.json(profile(st, u));
        });
        s.route("GET", "api/v1/user/GetUserSetting", r ->
                Response.json(page(list(IdentityApi.org(st, r.user()).getAsJsonArray("settings")), r.qi("page", 1), r.qi("pageSize", 50))));
        s.route("POST", "api/v1/user/UploadProfilePicture", r -> {
            String name = "profile/" + r.userId() + ".jpg";
            st.files.put(name, Base64.getMimeDecoder().decode(Store.str(r.obj(), "base64String").replaceFirst("^data:[^,]*,", "")));
            r.user().addProperty("profilePicture", name);
            return Response.text(200, "true");
        });
        s.route("GET", "api/v1/user/GetMyProfilePicture", r -> {
            byte[] pic = st.files.get(Store.str(r.user(), "profilePicture"));
            return pic == null ? Response.status(204) : Response.bytes(pic, "image/jpeg");
        });
        s.route("GET", "api/v1/user/GetMyTeam", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : st.where("users", "reportsTo", r.userId())) {
                JsonObject o = Store.pick(m, "userId", "profilePicture");
                o.addProperty("name", Store.str(m, "userName"));
                o.addProperty("changedUserRole", roleName(st, m));
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetMySupervisor", r -> {
            JsonObject sup = st.user(Store.str(r.user(), "reportsTo"));
            if (sup == null) {
                return Response.status(204);
            }
            JsonObject o = Store.pick(sup, "profilePicture");
            o.addProperty("name", Store.str(sup, "userName"));
            o.addProperty("userRole", roleName(st, sup));
            return Response.json(o);
        });
        s.route("GET", "api/v1/course/GetSearchedSupervisor", r -> {
            String q = r.q("search") == null ? "" : r.q("search").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject u : st.where("users", "orgCode", Store.str(r.user(), "orgCode"))) {
                if (!st.where("users", "reportsTo", Store.str(u, "userId")).isEmpty()
                        && (Store.str(u, "userName").toLowerCase().contains(q) || Store.str(u, "userId").toLowerCase().contains(q))) {
                    JsonObject o = Store.pick(u, "userId", "userName");
                    o.add("supervisorId", u.get("id"));
                    o.add("name", u.get("userName"));
                    out.add(o);
                }
            }
            return Response.json(out);
        });

        // the user's job role: responsibilities, key result areas, job aids, career paths
        s.route("GET", "api/v1/user/GetJobResponsibilities", r -> Response.json(list(jobRole(st, r.user()).getAsJsonArray("responsibilities"))));
        s.route("GET", "api/v1/user/GetKeyResultAreas", r -> Response.json(list(jobRole(st, r.user()).getAsJsonArray("keyResultAreas"))));
        s.route("GET", "api/v1/user/GetJobAidRole", r -> Response.json(list(jobRole(st, r.user()).getAsJsonArray("jobAids"))));
        s.route("GET", "api/v1/user/GetUserJobRoles", r -> Response.json(careerRole(st, jobRole(st, r.user()))));
        s.route("GET", "api/v1/user/GetRecommendedJobRoles", r -> Response.json(careerRole(st, jobRole(st, r.user()))));
        s.route("GET", "api/v1/user/GetCareerBasedJobNames", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : list(r.user().getAsJsonArray("dreamJobRoleIds"))) {
                out.add(careerRole(st, st.find("jobRoles", "jobRoleId", id.getAsInt())));
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetUserPositions", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : list(r.user().getAsJsonArray("dreamJobRoleIds"))) {
                JsonObject role = st.find("jobRoles", "jobRoleId", id.getAsInt());
                if (Store.num(role, "numberOfPositions") > 0) {
                    out.add(careerRole(st, role));
                }
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetJobRole", r -> {
            String q = r.q("search") == null ? "" : r.q("search").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("jobRoles")) {
                JsonObject role = e.getAsJsonObject();
                if (Store.str(role, "jobRoleName").toLowerCase().contains(q)) {
                    JsonObject o = new JsonObject();
                    o.add("id", role.get("jobRoleId"));
                    o.add("title", role.get("jobRoleName"));
                    out.add(o);
                }
            }
            return Response.json(out);
        });
        s.route("POST", "api/v1/user/AddJobRole", r -> {
            if (!r.user().has("dreamJobRoleIds")) {
                r.user().add("dreamJobRoleIds", new JsonArray());
            }
            JsonArray dream = r.user().getAsJsonArray("dreamJobRoleIds");
            JsonArray added = new JsonArray();
            for (JsonElement id : list(r.obj().getAsJsonArray("jobRoleId"))) {
                if (st.find("jobRoles", "jobRoleId", id.getAsInt()) != null && !dream.contains(id)) {
                    dream.add(id);
                    added.add(id);
                }
            }
            JsonObject out = new JsonObject();
            out.add("jobRoleId", added);
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetMasterTest", r -> {
            JsonObject role = st.find("jobRoles", "jobRoleId", r.qi("jobRoleId", 0));
            return role == null ? Response.status(204) : Response.json(list(role.getAsJsonArray("masterTests")));
        });
        s.route("GET", "api/v1/user/GetCompetencyskill", r -> {
            JsonObject ratings = r.user().has("competencyRatings") ? r.user().getAsJsonObject("competencyRatings") : new JsonObject();
            JsonArray skills = new JsonArray();
            for (JsonElement e : list(jobRole(st, r.user()).getAsJsonArray("competencySkills"))) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("performanceRating", Store.str(ratings, Store.str(o, "competencySkillId")));
                skills.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("competencySkill", skills);
            return Response.json(out);
        });

        // notifications: "category" is what the screen's tabs filter on (course, survey, quiz, classroom)
        s.route("GET", "api/v1/notification/GetNotification", r -> {
            String type = r.q("type") == null ? "" : r.q("type");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject n : st.where("notifications", "userId", r.userId())) {
                if (type.isEmpty() || type.equalsIgnoreCase(Store.str(n, "category")) || type.equalsIgnoreCase(Store.str(n, "type"))) {
                    mine.add(0, Store.pick(n, "id", "message", "type", "url", "isRead"));
                }
            }
            JsonArray out = page(mine, r.qi("page", 1), r.qi("pageSize", 100));
            return out.size() == 0 ? Response.status(204) : Response.json(out);
        });
        s.route("GET", "api/v1/notification/GetNotificationCount", r -> {
            int unseen = 0;
            for (JsonObject n : st.where("notifications", "userId", r.userId())) {
                unseen += n.has("isObserved") && n.get("isObserved").getAsBoolean() ? 0 : 1;
            }
            return Response.json(unseen);
        });
        s.route("POST", "api/v1/user/ReadAllCount", r -> {
            for (JsonObject n : st.where("notifications", "userId", r.userId())) {
                n.addProperty("isObserved", true);
            }
            return Response.json(true);
        });
        s.route("POST", "api/v1/user/ReadNotification", r -> {
            for (JsonObject n : st.where("notifications", "id", r.qi("id", 0))) {
                if (Store.str(n, "userId").equalsIgnoreCase(r.userId())) {
                    n.addProperty("isRead", true);
                    n.addProperty("isObserved", true);
                    return Response.text(200, "true");
                }
            }
            return Response.status(404);
        });

        s.route("GET", "api/v1/user/GetMySuggestion", r -> {
            String q = r.q("search") == null || r.q("search").equals("null") ? "" : r.q("search").toLowerCase();
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject sg : st.where("suggestions", "userId", r.userId())) {
                if ((Store.str(sg, "suggestionBrief") + " " + Store.str(sg, "detailedDescription")).toLowerCase().contains(q)) {
                    mine.add(0, sg);
                }
            }
            JsonArray out = page(mine, r.qi("pageIndex", 1), r.qi("pageSize", 10));
            return out.size() == 0 ? Response.status(204) : Response.json(out);
        });
        s.route("POST", "api/v1/user/PostMySuggestionFile", r -> {
            JsonObject sg = r.obj().deepCopy();
            sg.addProperty("id", st.nextId("suggestions", "id"));
            sg.addProperty("userId", r.userId());
            sg.addProperty("createdBy", Store.num(r.user(), "id"));
            sg.addProperty("date", Store.now());
            sg.addProperty("createdDate", Store.now());
            sg.addProperty("status", "Submitted");
            sg.addProperty("isDeleted", false);
            st.list("suggestions").add(sg);
            return Response.json("Suggestion " + Store.str(sg, "id") + " submitted");
        });
    }

    /** Adds a notification for a user (other areas call this when something is assigned to them). */
    public static void notify(Store st, String userId, String type, String category, String message, String url) {
        JsonObject n = new JsonObject();
        n.addProperty("id", st.nextId("notifications", "id"));
        n.addProperty("userId", userId);
        n.addProperty("type", type);
        n.addProperty("category", category);
        n.addProperty("message", message);
        n.addProperty("url", url);
        n.addProperty("isRead", false);
        st.list("notifications").add(n);
    }

    /** The profile the app reads (ModelProfile); contact fields go through the field cipher. */
    private static JsonObject profile(Store st, JsonObject u) {
        JsonObject p = Store.pick(u, "id", "userName", "gender", "userRole", "profilePicture", "currency", "timeZone", "area", "business", "location", "group");
        p.addProperty("userId", st.cipher.encrypt(Store.str(u, "userId")));
        p.addProperty("emailId", st.cipher.encrypt(Store.str(u, "emailId")));
        p.addProperty("mobileNumber", st.cipher.encrypt(Store.str(u, "mobileNumber")));
        p.addProperty("roleName", roleName(st, u));
        JsonObject sup = st.user(Store.str(u, "reportsTo"));
        p.addProperty("reportsTo", sup == null ? null : st.cipher.encrypt(Store.str(sup, "emailId")));
        if (u.has("settings")) {
            for (String k : u.getAsJsonObject("settings").keySet()) {
                p.add(k, u.getAsJsonObject("settings").get(k));
            }
        }
        return p;
    }

    private static String roleName(Store st, JsonObject u) {
        JsonObject role = st.find("roles", "code", Store.str(u, "userRole"));
        return role == null ? Store.str(u, "userRole") : Store.str(role, "name");
    }

    private static boolean sameOrg(JsonObject a, JsonObject b) {
        return Store.str(a, "orgCode").equalsIgnoreCase(Store.str(b, "orgCode"));
    }

    private static JsonObject jobRole(Store st, JsonObject u) {
        JsonObject role = st.find("jobRoles", "jobRoleId", Store.num(u, "jobRoleId"));
        return role == null ? new JsonObject() : role;
    }

    /** A job role as ModelUserJobRoles: id, name, open positions and the roles it leads to. */
    private static JsonObject careerRole(Store st, JsonObject role) {
        JsonObject o = Store.pick(role, "jobRoleId", "jobRoleName", "numberOfPositions");
        JsonArray next = new JsonArray();
        for (JsonElement id : list(role.getAsJsonArray("nextJobRoleIds"))) {
            JsonObject n = st.find("jobRoles", "jobRoleId", id.getAsInt());
            if (n != null) {
                next.add(Store.pick(n, "jobRoleId", "jobRoleName", "numberOfPositions"));
            }
        }
        o.add("nextJobRoles", next);
        return o;
    }

    static JsonArray list(JsonArray a) {
        return a == null ? new JsonArray() : a;
    }

    /** Page pageIndex (from 1) of pageSize items. */
    static JsonArray page(Iterable<JsonElement> items, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : items) {
            if (i >= (pageIndex - 1) * pageSize && i < pageIndex * pageSize) {
                out.add(e);
            }
            i++;
        }
        return out;
    }
}
