// Part of the stand-in LMS server (the real back end can't be had here): progress, to-do, leaderboard, rewards, calendar, banners, gamification.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DashboardApi {

    static void register(LmsServer s) throws Exception {
        Store st = s.store;

        s.route("GET", "api/v1/course/GetUserProgress", r -> Response.json(progress(st, r.userId())));
        s.route("GET", "api/v1/course/GetRefreshedChartStatus", r -> Response.json(progress(st, r.userId())));
        s.route("POST", "api/v1/course/GetUserProgressByID", r -> {
            JsonObject u = st.user(Store.str(r.obj(), "userID"));
            return u == null || !Store.str(u, "orgCode").equalsIgnoreCase(Store.str(r.user(), "orgCode"))
                    ? Response.status(204) : Response.json(progress(st, Store.str(u, "userId")));
        });
        s.route("GET", "api/v1/course/GetTODOList", r -> {
            String soon = day(7);
            JsonArray out = new JsonArray();
            for (JsonObject e : st.where("enrolments", "userId", r.userId())) {
                JsonObject course = st.find("courses", "courseId", Store.num(e, "courseId"));
                JsonObject o = new JsonObject();
                o.add("id", e.get("courseId"));
                o.addProperty("title", Store.str(course, "title"));
                o.addProperty("type", "Course");
                o.addProperty("scheduleDate", Store.str(e, "enrolledOn"));
                o.addProperty("endDate", Store.str(e, "dueDate"));
                o.addProperty("status", Store.str(e, "status"));
                o.addProperty("isPriority", !Store.str(e, "status").equals("completed") && !Store.str(e, "dueDate").isEmpty()
                        && Store.str(e, "dueDate").compareTo(soon) <= 0);
                out.add(o);
            }
            // surveys the user has not answered yet
            for (JsonElement e : st.list("surveys")) {
                JsonObject sv = e.getAsJsonObject();
                if (CafeApi.result(st, "surveyResponses", "surveyId", Store.num(sv, "id"), r.userId()) == null) {
                    JsonObject o = Store.pick(sv, "id");
                    o.add("title", sv.get("surveySubject"));
                    o.addProperty("type", "Survey");
                    o.addProperty("status", "pending");
                    out.add(o);
                }
            }
            return out.size() == 0 ? Response.status(204) : Response.json(out);
        });
        s.route("GET", "api/v1/user/GetIsExpiringCourses", r -> {
            boolean expired = false;
            for (JsonObject e : st.where("enrolments", "userId", r.userId())) {
                String due = Store.str(e, "dueDate");
                expired |= !Store.str(e, "status").equals("completed") && !due.isEmpty() && due.compareTo(day(0)) < 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("isCourseExpired", String.valueOf(expired));
            return Response.json(out);
        });

        s.route("POST", "api/v1/course/GetTopRanks", r -> {
            List<JsonObject> board = leaderboard(st, r.user(), Store.str(r.obj(), "configuredColumnName"));
            int ranks = Store.num(r.obj(), "ranks");
            return Response.json(ranks > 0 && board.size() > ranks ? board.subList(0, ranks) : board);
        });
        s.route("POST", "api/v1/course/GetMyRank", r -> {
            for (JsonObject row : leaderboard(st, r.user(), Store.str(r.obj(), "configuredColumnName"))) {
                if (Store.str(row, "userId").equals(r.userId())) {
                    List<JsonObject> mine = new ArrayList<>();
                    mine.add(row);
                    return Response.json(mine);
                }
            }
            return Response.json(new JsonArray());
        });
        s.route("GET", "api/v1/user/GetRewardPointUser", r -> Response.json(points(st, r.userId())));
        s.route("GET", "api/v1/course/GetRewardCount", r -> Response.json(rewardsByDate(st, r.userId()).size()));
        s.route("GET", "api/v1/course/GetRewardPoints", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> d : rewardsByDate(st, r.userId()).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("earnedPoint", d.getValue());
                o.addProperty("rewardDate", d.getKey());
                rows.add(o);
            }
            return Response.json(UserApi.page(rows, r.qi("pageIndex", 1), Math.max(r.qi("pageSize", 10), 1)));
        });
        s.route("GET", "api/v1/user/GetRewardPointsDetails", r -> {
            String date = r.q("date") == null ? "" : r.q("date");
            Map<String, Integer> byWhat = new TreeMap<>();
            for (JsonObject p : st.where("rewards", "userId", r.userId())) {
                if (date.startsWith(Store.str(p, "date"))) {
                    byWhat.merge(Store.str(p, "description"), Store.num(p, "points"), Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> d : byWhat.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("description", d.getKey());
                o.addProperty("totalPoint", d.getValue());
                out.add(o);
            }
            return Response.json(out);
        });

        s.route("GET", "api/v1/course/GetOrgAcademyList", r -> Response.json(UserApi.list(IdentityApi.org(st, r.user()).getAsJsonArray("academies"))));
        s.route("POST", "api/v1/course/GetCalenderEvents", r -> Response.json(events(st, r.obj(), "registrations", r.userId())));
        s.route("POST", "api/v1/course/GetTrainerCalenderEvents", r -> Response.json(events(st, r.obj(), "trainerId", r.userId())));
        s.route("POST", "api/v1/course/GetOrgCalenderEvents", r -> Response.json(events(st, r.obj(), "academyId", Store.str(r.obj(), "academyId"))));

        s.route("GET", "api/v1/course/GetAllImagesPath", r -> Response.json(UserApi.list(IdentityApi.org(st, r.user()).getAsJsonArray("banners"))));

        JsonObject game = st.obj("gamification");
        String zipName = "gamification/game-" + Store.str(game, "version") + ".zip";
        st.files.put(zipName, zip(game.has("bundle") ? game.getAsJsonObject("bundle") : new JsonObject()));
        s.route("GET", "api/v1/masters/GetGamificationVersionList", r -> {
            JsonObject v = new JsonObject();
            v.add("version", game.get("version"));
            v.addProperty("file", "http://" + r.headers.getFirst("Host") + "/files/" + zipName);
            JsonArray out = new JsonArray();
            out.add(v);
            return Response.json(out);
        });
    }

    /** Adds reward points for a user today (other areas call this on completions, quizzes, ...). */
    public static void award(Store st, String userId, int points, String description) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("points", points);
        p.addProperty("date", day(0));
        p.addProperty("description", description);
        st.list("rewards").add(p);
    }

    private static JsonObject progress(Store st, String userId) {
        int done = 0;
        int going = 0;
        int idle = 0;
        for (JsonObject e : st.where("enrolments", "userId", userId)) {
            String status = Store.str(e, "status");
            done += status.equals("completed") ? 1 : 0;
            going += status.equals("inprogress") ? 1 : 0;
            idle += status.equals("completed") || status.equals("inprogress") ? 0 : 1;
        }
        float total = Math.max(done + going + idle, 1);
        JsonObject p = new JsonObject();
        p.addProperty("completedCount", done);
        p.addProperty("inprogressCount", going);
        p.addProperty("notStartedCount", idle);
        p.addProperty("completedCountPercentage", done * 100f / total);
        p.addProperty("inprogressCountPercentage", going * 100f / total);
        p.addProperty("notStartedCountPercentage", idle * 100f / total);
        return p;
    }

    private static int points(Store st, String userId) {
        int sum = 0;
        for (JsonObject p : st.where("rewards", "userId", userId)) {
            sum += Store.num(p, "points");
        }
        return sum;
    }

    /** Points per day, newest day first. */
    private static Map<String, Integer> rewardsByDate(Store st, String userId) {
        Map<String, Integer> byDate = new TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject p : st.where("rewards", "userId", userId)) {
            byDate.merge(Store.str(p, "date"), Store.num(p, "points"), Integer::sum);
        }
        return byDate;
    }

    /** Active users of the caller's organisation by points (ties share a rank), optionally only those sharing the caller's value of a profile column. */
    private static List<JsonObject> leaderboard(Store st, JsonObject me, String column) {
        boolean filter = !column.isEmpty() && !column.equals("null");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : st.where("users", "orgCode", Store.str(me, "orgCode"))) {
            if (Store.str(u, "status").equals("active") && (!filter || Store.str(settings(u), column).equals(Store.str(settings(me), column)))) {
                JsonObject row = Store.pick(u, "userId", "userName", "gender", "profilePicture");
                row.addProperty("totalPoint", points(st, Store.str(u, "userId")));
                for (JsonElement l : UserApi.list(IdentityApi.org(st, me).getAsJsonArray("levels"))) {
                    JsonObject level = l.getAsJsonObject();
                    if (Store.num(row, "totalPoint") >= Store.num(level, "minPoint") && Store.num(row, "totalPoint") <= Store.num(level, "maxPoint")) {
                        row.add("level", level.get("level"));
                        row.add("levelCode", level.get("levelCode"));
                        row.add("maximumLevelPoint", level.get("maxPoint"));
                    }
                }
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Store.num(b, "totalPoint") != Store.num(a, "totalPoint") ? Store.num(b, "totalPoint") - Store.num(a, "totalPoint")
                : Store.str(a, "userName").compareTo(Store.str(b, "userName")));
        for (int i = 0; i < rows.size(); i++) {
            boolean tie = i > 0 && Store.num(rows.get(i), "totalPoint") == Store.num(rows.get(i - 1), "totalPoint");
            rows.get(i).addProperty("rank", tie ? Store.num(rows.get(i - 1), "rank") : i + 1);
        }
        return rows;
    }

    private static JsonObject settings(JsonObject u) {
        return u.has("settings") ? u.getAsJsonObject("settings") : new JsonObject();
    }

    /** Classroom sessions in the body's fromDate..toDate whose field holds value (or, for registrations, lists it). */
    private static JsonArray events(Store st, JsonObject body, String field, String value) {
        String from = Store.str(body, "fromDate");
        String to = Store.str(body, "toDate");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("schedules")) {
            JsonObject sc = e.getAsJsonObject();
            boolean match = field.equals("registrations") ? UserApi.list(sc.getAsJsonArray("registrations")).contains(new com.google.gson.JsonPrimitive(value))
                    : value.isEmpty() || value.equals("0") || Store.str(sc, field).equalsIgnoreCase(value);
            if (match && (from.length() < 10 || Store.str(sc, "endDate").compareTo(from.substring(0, 10)) >= 0)
                    && (to.length() < 10 || Store.str(sc, "startDate").compareTo(to.substring(0, 10)) <= 0)) {
                JsonObject course = st.find("courses", "courseId", Store.num(sc, "courseId"));
                JsonObject ev = Store.pick(sc, "courseId", "moduleName", "placeName", "scheduleCode");
                ev.addProperty("title", Store.str(course, "title"));
                ev.addProperty("courseName", Store.str(course, "title"));
                ev.addProperty("courseCode", Store.str(course, "code"));
                ev.addProperty("start", Store.str(sc, "startDate") + "T" + Store.str(sc, "startTime") + ":00");
                ev.addProperty("end", Store.str(sc, "endDate") + "T" + Store.str(sc, "endTime") + ":00");
                ev.add("startTimes", sc.get("startTime"));
                ev.add("endTimes", sc.get("endTime"));
                ev.addProperty("color", "#1E88E5");
                ev.addProperty("actions", "");
                out.add(ev);
            }
        }
        return out;
    }

    private static String day(int plusDays) {
        return java.time.LocalDate.now().plusDays(plusDays).toString();
    }

    private static byte[] zip(JsonObject entries) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (String name : entries.keySet()) {
                z.putNextEntry(new ZipEntry(name));
                z.write(entries.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
