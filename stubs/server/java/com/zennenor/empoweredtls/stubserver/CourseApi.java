// Part of the stand-in LMS server (the real back end can't be had here): the course side. Catalogue and my courses,
// course details and modules, content files, progress and completion, assessments, feedback, assignments, discussion
// forum, classroom and webinar schedules with attendance, development plans, certificates and ratings.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.zennenor.empoweredtls.stubserver.Store.num;
import static com.zennenor.empoweredtls.stubserver.Store.str;

/**
 * Registers the course-side HTTP routes on the given LmsServer and answers them from the JSON
 * lists in the shared Store, reading and changing those rows in place. prepare, which register
 * runs first, sets schedule dates relative to today and adds empty registration lists. It also
 * generates the thumbnails and content files (PNG, PDF, MP4 and a SCORM zip) that the open content
 * routes later serve from store.files. Progress moves upward through one path. Completion posts,
 * SCORM values, micro-learning page reads, assessment attempts, feedback and attendance each
 * record a row and then reach refresh. refresh recomputes the enrolment status from module and
 * assessment status and, on the first completion, stamps the date and awards reward points. Row
 * lookups compare every field as case-insensitive text, so a numeric id matches whether it was
 * stored as a number or a string.
 */
public class CourseApi {

    private static final String C = "api/v1/course/";
    private static final String CONTENT = "org-content/onprem-prod-client-content/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a");

    private final LmsServer s;
    private final Store st;

    private CourseApi(LmsServer s) {
        this.s = s;
        this.st = s.store;
    }

    public static void register(LmsServer s) throws IOException {
        CourseApi a = new CourseApi(s);
        a.prepare();
        a.catalogue();
        a.progress();
        a.assessments();
        a.learning();
        a.classroom();
    }

    // ---- seed preparation and content files ----

    /** Dates of the seeded schedules follow today; every content file the courses name is generated from the data. */
    private void prepare() throws IOException {
        for (JsonObject sc : rows("schedules")) {
            if (!sc.has("startDate")) {
                LocalDate start = LocalDate.now().plusDays(num(sc, "startInDays"));
                put(sc, "startDate", start.toString(), "endDate", start.plusDays(Math.max(1, num(sc, "days")) - 1).toString());
            }
            if (!sc.has("registrationEndDate")) {
                sc.addProperty("registrationEndDate", str(sc, "startDate"));
            }
            if (!sc.has("registrations")) {
                sc.add("registrations", new JsonArray());
            }
        }
        for (JsonObject c : rows("courses")) {
            st.files.put(str(c, "thumbnailPath"), png(num(c, "courseId")));
            for (JsonObject m : modules(c)) {
                String file = str(m, "contentFile");
                String dir = "courses/" + num(c, "courseId") + "/" + num(m, "moduleId") + "/";
                if (file.endsWith(".zip")) {
                    st.files.put(dir + "index.html", scormPage(m).getBytes(StandardCharsets.UTF_8));
                    st.files.put(dir + file, scormZip(m));
                } else if (file.endsWith(".pdf")) {
                    st.files.put(dir + file, pdf(str(m, "moduleName"), str(m, "description")));
                } else if (file.endsWith(".png")) {
                    st.files.put(dir + file, png(num(m, "moduleId")));
                } else if (file.endsWith(".mp4")) {
                    st.files.put(dir + file, mp4(Math.max(1, num(m, "duration")) * 60));
                }
            }
        }
        for (JsonObject cat : rows("courseCategories")) {
            st.files.put(str(cat, "imagePath"), png(num(cat, "id")));
        }
        for (JsonObject plan : rows("developmentPlans")) {
            st.files.put(str(plan, "uploadThumbnail"), png(num(plan, "id")));
        }
        st.files.put("assets/courses/frame.html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Course player</title></head>"
                + "<body><iframe id=\"content\" style=\"border:0;width:100%;height:100%\"></iframe></body></html>").getBytes(StandardCharsets.UTF_8));
        // Content and thumbnails are fetched without the Authorization header (players, Glide, downloads).
        s.routeOpenPrefix("GET", "org-content/", r -> file(r.rest().replaceFirst("^onprem-prod-client-content/", "")));
        s.routeOpenPrefix("GET", "assets/", r -> file("assets/" + r.rest()));
    }

    private Response file(String key) {
        byte[] data = st.files.get(key);
        return data == null ? Response.status(404) : Response.bytes(data, mime(key));
    }

    // ---- catalogue, my courses, enrolment ----

    private void catalogue() {
        s.routePrefix("GET", "api/v1/mycourses/", this::myCourses);
        s.route("GET", C + "GetCourseCategories", r -> rows("courseCategories").isEmpty() ? Response.status(204)
                : Response.json(st.list("courseCategories")));
        s.route("GET", C + "GetCourseSubcategories", r -> {
            int category = r.qi("categoryId", 0);
            String search = given(r.q("search")) ? r.q("search").toLowerCase() : "";
            JsonArray out = new JsonArray();
            for (JsonObject sub : rows("courseSubcategories")) {
                if ((category <= 0 || num(sub, "categoryId") == category) && str(sub, "name").toLowerCase().contains(search)) {
                    JsonObject o = sub.deepCopy();
                    o.addProperty("categoryName", str(row("courseCategories", "id", num(sub, "categoryId")), "name"));
                    out.add(o);
                }
            }
            return Response.json(page(out, r.qi("pageIndex", 1), r.qi("pageSize", -1)));
        });
        s.route("GET", C + "GetCourseEnrollConfiguration", r -> Response.json(obj("value", str(st.obj("courseConfig"), "enrollConfiguration"))));
        s.route("GET", C + "GetCourseModules", r -> {
            JsonObject c = course(r.qi("courseId", 0));
            return c == null || !visible(r.userId(), c) ? Response.status(204) : Response.json(courseView(r, c, true));
        });
        s.route("GET", C + "GetIsCourseApplicable", r -> Response.json(enrolment(r.userId(), r.qi("courseId", 0)) == null ? 0 : 1));
        s.route("POST", C + "EnrollForCourse", r -> {
            int cid = r.qi("courseId", 0);
            JsonObject c = course(cid);
            String mode = str(st.obj("courseConfig"), "enrollConfiguration");
            if (c == null || !bool(c, "isCatalogue") || !(mode.equalsIgnoreCase("SelfEnroll") || mode.equalsIgnoreCase("TrainingApproval"))) {
                return error(400, "This course can't be enrolled into directly");
            }
            if (enrolment(r.userId(), cid) == null) {
                enrol(r.userId(), cid);
                JsonObject req = row("courseRequests", "userId", r.userId(), "courseId", cid);
                if (req != null) {
                    req.addProperty("requestStatus", "Enrolled");
                }
            }
            return Response.json("Enrolled");
        });
        s.route("POST", C + "RequestForCourse", r -> {
            JsonObject b = r.obj();
            int cid = num(b, "courseId");
            String mode = str(st.obj("courseConfig"), "enrollConfiguration");
            if (course(cid) == null || !(mode.equalsIgnoreCase("TrainingRequest") || mode.equalsIgnoreCase("TrainingApproval"))) {
                return error(400, "This course can't be requested");
            }
            if (enrolment(r.userId(), cid) != null) {
                return error(400, "You are already enrolled");
            }
            JsonObject req = row("courseRequests", "userId", r.userId(), "courseId", cid);
            if (req == null) {
                req = obj("id", st.nextId("courseRequests", "id"), "userId", r.userId(), "courseId", cid);
                st.list("courseRequests").add(req);
            } else if (str(req, "requestStatus").equalsIgnoreCase("Requested")) {
                return error(400, "Already requested");
            }
            put(req, "requestStatus", "Requested", "requestedFrom", str(r.user(), "reportsTo"), "date", stamp());
            return Response.json("Requested");
        });
        s.route("GET", C + "GetCourseRequested", r -> {
            return Response.json(obj("requestedFrom", str(r.user(), "reportsTo"), "requestedFromLevel",
                    str(r.user(), "reportsTo").isEmpty() ? 0 : 1));
        });
        s.route("POST", "api/v1/user/GetPreRequisiteStatus", r -> {
            JsonObject c = course(num(r.obj(), "courseId"));
            if (c == null) {
                return error(400, "Course not found");
            }
            JsonObject pre = course(num(c, "preRequisiteCourseId"));
            JsonObject e = pre == null ? null : enrolment(r.userId(), num(pre, "courseId"));
            return Response.json(obj("courseId", num(pre == null ? c : pre, "courseId"), "courseName", str(pre == null ? c : pre, "title"),
                    "courseStatus", pre == null ? "completed" : e == null ? "notstarted" : str(e, "status")));
        });
        s.route("POST", C + "GetUserCourses", r -> {
            JsonObject b = r.obj();
            JsonObject u = resolveUser(str(b, "userId"));
            if (u == null || !(str(u, "userId").equalsIgnoreCase(r.userId()) || str(u, "reportsTo").equalsIgnoreCase(r.userId()))) {
                return Response.status(403);
            }
            JsonArray out = new JsonArray();
            for (JsonObject e : rows("enrolments", "userId", str(u, "userId"))) {
                JsonObject c = course(num(e, "courseId"));
                JsonObject o = Store.pick(c, "code", "title", "courseType", "thumbnailPath");
                put(o, "status", str(e, "status"), "courseStartDate", dayStamp(str(e, "enrolledOn")), "courseCompleteDate",
                        dayStamp(str(e, "completedOn")));
                out.add(o);
            }
            return Response.json(page(out, num(b, "page"), num(b, "pageSize")));
        });
        s.route("POST", C + "GetDevelopmentplans", r -> {
            JsonObject b = r.obj();
            String search = str(b, "search").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject plan : plans(r.userId())) {
                if ((!given(str(b, "devPlanID")) || str(b, "devPlanID").equals(str(plan, "id")))
                        && str(plan, "developmentName").toLowerCase().contains(search)) {
                    JsonObject o = Store.pick(plan, "id", "developmentCode", "developmentName", "aboutPlan", "enableFeedback",
                            "enforceLinearApproach", "feedbackId", "uploadThumbnail");
                    o.addProperty("status", planStatus(r.userId(), plan));
                    out.add(o);
                }
            }
            return Response.json(obj("data", page(out, num(b, "page"), num(b, "pageSize")), "totalRecords", out.size()));
        });
        s.route("GET", C + "GetDevelopmentplansCourses", r -> {
            JsonObject plan = plan(r.userId(), r.qi("devPlanId", 0));
            JsonArray out = new JsonArray();
            for (JsonElement id : plan == null ? new JsonArray() : plan.getAsJsonArray("courseIds")) {
                out.add(courseView(r, course(id.getAsInt()), false));
            }
            return Response.json(out);
        });
        s.route("GET", C + "IsDevFeedbackSubmitted", r -> {
            int dp = r.qi("courseId", 0);
            return Response.json(!rows("feedbackSubmissions", "userId", r.userId(), "courseId", dp, "moduleId", dp).isEmpty());
        });
    }

    /**
     * api/v1/mycourses/{page}/{size}/{category}/{search}/{status}/{courseType}/{subCategory}/..., then the catalogue flag
     * (segment 7 or 8, whichever of the two is the later true/false), the sort key after it, and an optional
     * YourJobRole/{skillId} or CareerPath/{jobRoleId} part. "null" (or "undefined", "0") marks an empty segment.
     */
    private Response myCourses(Request r) {
        String[] p = r.rest().split("/", -1);
        int b = bool(seg(p, 8)) ? 8 : bool(seg(p, 7)) ? 7 : -1;
        boolean catalogue = b >= 0 && seg(p, b).equalsIgnoreCase("true");
        String sort = b >= 0 ? seg(p, b + 1) : "";
        String mode = "";
        int modeId = 0;
        for (int i = Math.max(b + 2, 7); i < p.length; i++) {
            if (mode.isEmpty() && (p[i].equalsIgnoreCase("YourJobRole") || p[i].equalsIgnoreCase("CareerPath"))) {
                mode = p[i];
            } else if (!mode.isEmpty() && p[i].matches("\\d+")) {
                modeId = Integer.parseInt(p[i]);
                break;
            }
        }
        String category = seg(p, 2);
        String search = seg(p, 3).toLowerCase();
        String status = seg(p, 4);
        String type = seg(p, 5);
        String sub = seg(p, 6);
        JsonObject u = r.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows("courses")) {
            JsonObject e = enrolment(r.userId(), num(c, "courseId"));
            boolean listed;
            if (mode.equalsIgnoreCase("YourJobRole")) {
                listed = contains(c, "jobRoleIds", num(u, "jobRoleId")) && (modeId == 0 || contains(c, "skillIds", modeId));
            } else if (mode.equalsIgnoreCase("CareerPath")) {
                listed = modeId > 0 ? contains(c, "jobRoleIds", modeId) : anyOf(c, "jobRoleIds", u.getAsJsonArray("dreamJobRoleIds"));
            } else {
                listed = catalogue ? bool(c, "isCatalogue") : e != null;
            }
            String courseStatus = e == null ? "notstarted" : str(e, "status");
            if (listed && (!given(category) || category.equals(str(c, "categoryId")))
                    && (!given(sub) || sub.equals(str(c, "subCategoryId")))
                    && (!given(type) || type.equalsIgnoreCase(str(c, "courseType")))
                    && (!given(search) || (str(c, "title") + " " + str(c, "code") + " " + str(c, "description")).toLowerCase().contains(search))
                    && (!status.matches("(?i)notstarted|inprogress|completed") || status.equalsIgnoreCase(courseStatus))) {
                found.add(c);
            }
        }
        found.sort(order(r.userId(), sort));
        JsonArray out = new JsonArray();
        for (JsonObject c : found) {
            out.add(courseView(r, c, false));
        }
        return Response.json(page(out, toInt(seg(p, 0), 1), toInt(seg(p, 1), 10)));
    }

    private Comparator<JsonObject> order(String uid, String sort) {
        switch (sort.toLowerCase()) {
            case "a-z":
                return Comparator.comparing(c -> str(c, "title").toLowerCase());
            case "z-a":
                return Comparator.comparing((JsonObject c) -> str(c, "title").toLowerCase()).reversed();
            case "new":
                return Comparator.comparing((JsonObject c) -> str(c, "createdOn")).reversed();
            case "toprated":
                return Comparator.comparing((JsonObject c) -> rating(num(c, "courseId"))).reversed();
            case "trending":
                return Comparator.comparing((JsonObject c) -> rows("enrolments", "courseId", num(c, "courseId")).size()).reversed();
            case "expiringsoon":
                return Comparator.comparing(c -> {
                    String due = str(enrolment(uid, num(c, "courseId")), "dueDate");
                    return due.isEmpty() ? "9999" : due;
                });
            case "recently":
                return Comparator.comparing((JsonObject c) -> {
                    JsonObject e = enrolment(uid, num(c, "courseId"));
                    return e == null ? "" : e.has("lastActivity") ? str(e, "lastActivity") : str(e, "enrolledOn");
                }).reversed();
            default:
                return Comparator.comparing(c -> num(c, "courseId"));
        }
    }

    // ---- progress, bookmarks, content downloads ----

    private void progress() {
        s.route("POST", C + "PostContentCompletion", r -> {
            JsonObject b = r.obj();
            int cid = num(b, "courseId");
            String plain = st.cipher.decrypt(str(b, "status"));
            String status = plain != null && plain.startsWith(String.valueOf(cid)) ? plain.substring(String.valueOf(cid).length()) : "";
            if (!status.matches("completed|inprogress") || module(cid, num(b, "moduleId")) == null || enrolment(r.userId(), cid) == null) {
                return error(400, "Invalid completion");
            }
            setContent(r.userId(), cid, num(b, "moduleId"), status, str(b, "location"));
            return Response.status(200);
        });
        s.route("GET", C + "GetBookmarkingData", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : rows("scormData", "userId", r.userId(), "courseId", r.qi("courseId", 0), "moduleId", r.qi("moduleId", 0))) {
                out.add(Store.pick(v, "courseId", "moduleId", "varName", "varValue"));
            }
            return Response.json(out);
        });
        s.route("POST", C + "PostBookmarkingData", r -> scorm(r, "courseId", "moduleId", "varName", "varValue"));
        s.route("POST", C + "PostBookmarkingDataSync", r -> scorm(r, "CourseID", "ModuleID", "VarName", "VarValue"));
        s.route("GET", "api/v1/user/DownloadFileByUrl", r -> {
            int cid = r.qi("courseId", 0);
            JsonObject m = module(cid, r.qi("moduleId", 0));
            if (m == null || str(m, "contentFile").isEmpty() || enrolment(r.userId(), cid) == null) {
                return Response.status(404);
            }
            return file("courses/" + cid + "/" + num(m, "moduleId") + "/" + str(m, "contentFile"));
        });
        s.route("GET", C + "GetAuthoringDetail", r -> {
            JsonObject a = row("authoring", "authoringId", r.qi("authoringId", 0));
            if (a == null) {
                return Response.status(204);
            }
            JsonArray pages = a.getAsJsonArray("pages");
            JsonArray out = new JsonArray();
            for (int i = 0; i < pages.size(); i++) {
                JsonObject o = Store.pick(pages.get(i).getAsJsonObject(), "title", "content");
                put(o, "id", num(a, "authoringId") * 100 + i + 1, "authoringMasterId", str(a, "authoringId"), "path", "", "pageNumber",
                        i + 1, "isActive", true, "isDeleted", false, "authoringInteractiveVideoPopups", new JsonArray());
                out.add(o);
            }
            int index = r.qi("pageIndex", 1);
            // The player fetches one page at a time; reaching the last page completes the micro-learning module.
            if (r.qi("pageSize", 0) == 1) {
                for (JsonObject e : rows("enrolments", "userId", r.userId())) {
                    for (JsonObject m : modules(course(num(e, "courseId")))) {
                        if (num(m, "lcmsId") == num(a, "authoringId") && str(m, "moduleType").equalsIgnoreCase("Microlearning")) {
                            setContent(r.userId(), num(e, "courseId"), num(m, "moduleId"), index >= pages.size() ? "completed" : "inprogress",
                                    String.valueOf(index));
                        }
                    }
                }
            }
            return Response.json(page(out, index, r.qi("pageSize", 0)));
        });
    }

    /** Stores SCORM run-time values; a lesson or completion status of completed/passed completes the content. */
    private Response scorm(Request r, String courseF, String moduleF, String nameF, String valueF) {
        Set<String> touched = new HashSet<>();
        for (JsonElement el : r.json().getAsJsonArray()) {
            JsonObject v = el.getAsJsonObject();
            int cid = num(v, courseF);
            int mid = num(v, moduleF);
            if (enrolment(r.userId(), cid) == null || module(cid, mid) == null) {
                return error(400, "Not enrolled in this course");
            }
            JsonObject row = row("scormData", "userId", r.userId(), "courseId", cid, "moduleId", mid, "varName", str(v, nameF));
            if (row == null) {
                row = obj("userId", r.userId(), "courseId", cid, "moduleId", mid, "varName", str(v, nameF));
                st.list("scormData").add(row);
            }
            row.addProperty("varValue", str(v, valueF));
            touched.add(cid + "/" + mid);
        }
        for (String key : touched) {
            int cid = Integer.parseInt(key.split("/")[0]);
            int mid = Integer.parseInt(key.split("/")[1]);
            boolean done = false;
            for (String var : new String[]{"cmi.core.lesson_status", "cmi.completion_status", "cmi.success_status"}) {
                done |= str(row("scormData", "userId", r.userId(), "courseId", cid, "moduleId", mid, "varName", var), "varValue")
                        .matches("(?i)completed|passed");
            }
            JsonObject loc = row("scormData", "userId", r.userId(), "courseId", cid, "moduleId", mid, "varName", "cmi.core.lesson_location");
            setContent(r.userId(), cid, mid, done ? "completed" : "inprogress", str(loc, "varValue"));
        }
        return Response.status(200);
    }

    // ---- assessments (pre, post, content, adaptive) ----

    private void assessments() {
        s.route("GET", C + "GetAssessmentConfigID", r -> {
            JsonObject cfg = config(r.qi("courseId", 0), r.qi("moduleId", 0), kind(r));
            return Response.json(String.valueOf(cfg == null ? 0 : num(cfg, "id")));
        });
        s.route("GET", C + "GetAssessmentHeader", r -> {
            JsonObject cfg = config(r.qi("courseId", 0), r.qi("moduleId", 0), kind(r));
            return cfg == null ? Response.status(204) : Response.json(header(r.userId(), cfg, false));
        });
        s.route("GET", C + "GetAdaptiveHeader", r -> {
            JsonObject cfg = config(r.qi("courseId", 0), 0, "adaptive");
            return cfg == null ? Response.status(204) : Response.json(header(r.userId(), cfg, true));
        });
        s.route("GET", C + "GetAssessmentQuestions", r -> {
            JsonObject cfg = configFor(r.qi("assessmentConfigurationId", 0), r.qi("courseId", 0), r.qi("moduleId", 0), kind(r));
            if (cfg == null || remaining(r.userId(), cfg) <= 0) {
                return error(400, "No attempts left");
            }
            JsonArray out = new JsonArray();
            for (JsonObject q : questions(r.userId(), cfg)) {
                JsonObject o = Store.pick(q, "id", "questionText", "optionType");
                put(o, "section", "objective", "contentType", "objective", "contentPath", "");
                JsonArray options = new JsonArray();
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    options.add(obj("assessmentOptionID", opt.getAsJsonObject().get("id"), "optionText",
                            opt.getAsJsonObject().get("text"), "optionContentPath", "", "uploadImage", ""));
                }
                o.add("optionsList", options);
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("GET", C + "GetAdaptiveQuestion", r -> {
            JsonObject cfg = config(r.qi("courseId", 0), 0, "adaptive");
            if (cfg == null || remaining(r.userId(), cfg) <= 0) {
                return error(400, "No attempts left");
            }
            JsonArray out = new JsonArray();
            for (JsonObject q : questions(r.userId(), cfg)) {
                JsonObject o = Store.pick(q, "id", "questionText", "optionType");
                put(o, "courseId", num(cfg, "courseId"), "moduleId", "0", "contentType", "objective", "contentPath", "");
                JsonArray options = new JsonArray();
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    options.add(obj("assessmentOptionID", opt.getAsJsonObject().get("id"), "optionText",
                            opt.getAsJsonObject().get("text")));
                }
                o.add("aPIassessmentOptions", options);
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("POST", C + "PostAssessmentQuestion", r -> {
            JsonObject b = r.obj();
            String type = bool(b, "isAdaptiveLearning") ? "adaptive" : bool(b, "isPreAssessment") ? "pre" : bool(b, "isContentAssessment") ? "content" : "post";
            return submit(r.userId(), configFor(num(b, "assessmentSheetConfigID"), num(b, "courseID"), num(b, "moduleID"), type),
                    b.getAsJsonArray("aPIPostQuestionDetails"));
        });
        s.route("POST", C + "PostAdaptiveQuestionOption", r -> {
            JsonArray details = r.obj().getAsJsonArray("aPIPostQuestionDetails");
            int cid = details == null || details.size() == 0 ? 0 : num(details.get(0).getAsJsonObject(), "courseId");
            return submit(r.userId(), config(cid, 0, "adaptive"), details);
        });
        s.route("GET", C + "IsAssessmentReview", r -> {
            return Response.json(obj("isAssessmentReview", bool(course(r.qi("courseId", 0)), "isAssessmentReview")));
        });
        s.route("GET", C + "GetReviewQuestion", r -> {
            JsonObject cfg = configFor(r.qi("assessmentConfigurationId", 0), r.qi("courseId", 0), r.qi("moduleId", 0), kind(r));
            List<JsonObject> tries = attempts(r.userId(), cfg);
            if (tries.isEmpty()) {
                return Response.status(204);
            }
            JsonArray answers = tries.get(tries.size() - 1).getAsJsonArray("answers");
            JsonArray out = new JsonArray();
            for (JsonElement a : answers) {
                JsonObject q = question(cfg, num(a.getAsJsonObject(), "questionId"));
                Set<Integer> chosen = ids(a.getAsJsonObject().getAsJsonArray("optionIds"));
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    out.add(obj("questionId", num(q, "id"), "questionText", str(q, "questionText"), "optionText",
                            str(opt.getAsJsonObject(), "text"), "optionContentPath", "", "selectedAnswer",
                            chosen.contains(num(opt.getAsJsonObject(), "id")) ? "Yes" : "No", "isCorrectAnswer",
                            bool(opt.getAsJsonObject(), "correct")));
                }
            }
            return Response.json(out);
        });
    }

    /** Scores the answers against the stored correct options; one mark per question, all options must match. */
    private Response submit(String uid, JsonObject cfg, JsonArray details) {
        if (cfg == null || details == null) {
            return error(400, "Assessment not found");
        }
        if (remaining(uid, cfg) <= 0) {
            return error(400, "No attempts left");
        }
        JsonArray answers = new JsonArray();
        int obtained = 0;
        for (JsonElement d : details) {
            JsonObject q = question(cfg, num(d.getAsJsonObject(), "referenceQuestionID"));
            if (q == null) {
                continue;
            }
            Set<Integer> chosen = ids(d.getAsJsonObject().getAsJsonArray("optionAnswerId"));
            Set<Integer> right = new HashSet<>();
            for (JsonElement opt : q.getAsJsonArray("options")) {
                if (bool(opt.getAsJsonObject(), "correct")) {
                    right.add(num(opt.getAsJsonObject(), "id"));
                }
            }
            obtained += chosen.equals(right) ? 1 : 0;
            JsonArray optionIds = new JsonArray();
            for (Integer id : chosen) {
                optionIds.add(id);
            }
            answers.add(obj("questionId", num(q, "id"), "optionIds", optionIds, "correct", chosen.equals(right)));
        }
        int total = answers.size();
        boolean pass = total > 0 && 100.0 * obtained / total >= num(cfg, "passingPercentage");
        JsonObject attempt = obj("id", st.nextId("assessmentAttempts", "id"), "userId", uid, "configId", num(cfg, "id"), "obtainedMarks",
                obtained, "totalMarks", total, "result", pass ? "Passed" : "Failed", "answers", answers, "date", stamp());
        st.list("assessmentAttempts").add(attempt);
        refresh(uid, num(cfg, "courseId"));
        return Response.json(obj("assessmentResult", pass ? "Passed" : "Failed", "marksObtained", obtained, "postAssessmentStatus",
                pass ? "completed" : "incomplete", "totalMarks", total));
    }

    private JsonObject header(String uid, JsonObject cfg, boolean adaptive) {
        JsonObject c = course(num(cfg, "courseId"));
        JsonObject m = module(num(cfg, "courseId"), num(cfg, "moduleId"));
        List<JsonObject> tries = attempts(uid, cfg);
        JsonObject shown = null;
        for (JsonObject a : tries) {
            shown = shown != null && str(shown, "result").equals("Passed") ? shown : a;
        }
        int total = shown == null ? questions(uid, cfg).size() : num(shown, "totalMarks");
        JsonObject o = obj("courseTitle", str(c, "title"), "moduleTitle", m == null ? str(cfg, "title") : str(m, "moduleName"),
                "durationInMins", num(cfg, "durationInMins"), "passingPercentage", num(cfg, "passingPercentage"), "noOfAttempts",
                remaining(uid, cfg), "obtainedMarks", shown == null ? 0 : num(shown, "obtainedMarks"), "totalMarks", total, "status",
                shown == null ? JsonNull.INSTANCE : shown.get("result"));
        if (adaptive) {
            put(o, "configurationId", num(cfg, "id"), "noofQuestion", questions(uid, cfg).size(), "passingMarks",
                    (int) Math.ceil(total * num(cfg, "passingPercentage") / 100.0), "percentage",
                    total == 0 || shown == null ? 0 : 100f * num(shown, "obtainedMarks") / total);
        } else {
            put(o, "noOfQuestion", questions(uid, cfg).size(), "totalNumberOfAttempts", num(cfg, "attempts"), "negativeMarkingPercentage",
                    "0", "isEvaluationBySME", false, "isReviewedBySME", false, "isNegativeMarking", false);
        }
        return o;
    }

    /** All questions; an adaptive test leaves out the ones the learner already answered correctly (unless none are left). */
    private List<JsonObject> questions(String uid, JsonObject cfg) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement q : cfg.getAsJsonArray("questions")) {
            all.add(q.getAsJsonObject());
        }
        if (!str(cfg, "type").equals("adaptive")) {
            return all;
        }
        Set<Integer> mastered = new HashSet<>();
        for (JsonObject a : attempts(uid, cfg)) {
            for (JsonElement x : a.getAsJsonArray("answers")) {
                if (bool(x.getAsJsonObject(), "correct")) {
                    mastered.add(num(x.getAsJsonObject(), "questionId"));
                }
            }
        }
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject q : all) {
            if (!mastered.contains(num(q, "id"))) {
                open.add(q);
            }
        }
        return open.isEmpty() ? all : open;
    }

    // ---- feedback, assignments, discussion forum, certificate, ratings ----

    private void learning() {
        s.route("GET", C + "GetFeedbackConfigurationID", r ->
                Response.json(String.valueOf(num(row("feedbacks", "feedbackId", r.qi("feedbackId", 0)), "configId"))));
        s.route("GET", C + "GetFeedbackQuestions", r -> {
            JsonObject f = row("feedbacks", "configId", r.qi("configId", 0));
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement el : f == null ? new JsonArray() : f.getAsJsonArray("questions")) {
                JsonObject q = el.getAsJsonObject();
                JsonObject o = Store.pick(q, "id", "questionText", "questionType");
                JsonArray options = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
                put(o, "options", options, "noOfOption", options.size(), "questionNumber", ++n, "isActive", true, "isEmoji",
                        str(q, "questionType").equals("rating"));
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("POST", C + "PostFeedback", r -> {
            JsonArray answers = r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray();
            if (answers.size() == 0) {
                return error(400, "No answers");
            }
            JsonObject first = answers.get(0).getAsJsonObject();
            JsonObject f = null;
            for (JsonObject fb : rows("feedbacks")) {
                for (JsonElement q : fb.getAsJsonArray("questions")) {
                    f = num(q.getAsJsonObject(), "id") == num(first, "questionId") ? fb : f;
                }
            }
            if (f == null) {
                return error(400, "Unknown feedback");
            }
            if (row("feedbackSubmissions", "userId", r.userId(), "feedbackId", num(f, "feedbackId"), "courseId", num(first, "courseId"),
                    "moduleId", num(first, "moduleId")) != null) {
                return error(400, "Feedback already submitted");
            }
            JsonObject sub = obj("userId", r.userId(), "feedbackId", num(f, "feedbackId"), "courseId", num(first, "courseId"), "moduleId",
                    num(first, "moduleId"), "answers", answers, "date", stamp());
            st.list("feedbackSubmissions").add(sub);
            refresh(r.userId(), num(first, "courseId"));
            return Response.status(200);
        });

        s.route("GET", C + "GetAssignment", r -> {
            JsonObject a = row("assignments", "assignmentId", r.qi("assignmentId", 0));
            return a == null ? Response.status(204) : Response.json(Store.pick(a, "name", "description"));
        });
        s.route("POST", C + "CheckAssignmentSubmit", r ->
                Response.json(row("assignmentSubmissions", "userId", r.userId(), "assignmentId", num(r.obj(), "assignmentId")) != null));
        s.route("POST", C + "GetAssignmentById", r -> {
            List<JsonObject> subs = rows("assignmentSubmissions", "userId", r.userId(), "assignmentId", num(r.obj(), "assignmentId"));
            if (subs.isEmpty()) {
                return Response.status(204);
            }
            JsonObject o = subs.get(subs.size() - 1).deepCopy();
            int id = num(r.user(), "id");
            put(o, "userId", id, "createdBy", id, "modifiedBy", id);
            return Response.json(o);
        });
        s.route("POST", C + "UploadAssignment", r -> {
            String text = "";
            int assignmentId = 0;
            int cid = 0;
            Request.Part upload = null;
            for (Request.Part p : r.parts()) {
                if (p.filename != null) {
                    upload = p;
                } else if ("textAnswer".equals(p.name)) {
                    text = partText(p);
                } else if ("assignmentId".equals(p.name)) {
                    assignmentId = toInt(partText(p), 0);
                } else if ("courseId".equals(p.name)) {
                    cid = toInt(partText(p), 0);
                }
            }
            JsonObject a = row("assignments", "assignmentId", assignmentId);
            if (a == null || enrolment(r.userId(), num(a, "courseId")) == null) {
                return error(400, "Assignment not found");
            }
            if (text.trim().isEmpty() && upload == null) {
                return error(400, "Write an answer or attach a file");
            }
            List<JsonObject> subs = rows("assignmentSubmissions", "userId", r.userId(), "assignmentId", assignmentId);
            if (!subs.isEmpty() && !str(subs.get(subs.size() - 1), "status").equalsIgnoreCase("Rejected")) {
                return error(400, "Already submitted");
            }
            int id = st.nextId("assignmentSubmissions", "id");
            JsonObject sub = obj("id", id, "assignmentId", assignmentId, "courseId", cid == 0 ? num(a, "courseId") : cid, "userId", r.userId(),
                    "textAnswer", text, "filePath", upload == null ? "" : "/files/" + save("course/assignments/" + id, upload), "fileType",
                    upload == null ? "" : upload.contentType, "status", "pending", "remark", "", "createdDate", stamp(), "modifiedDate",
                    stamp());
            st.list("assignmentSubmissions").add(sub);
            return Response.status(200);
        });

        s.routePrefix("GET", "api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/", r -> {
            String[] p = r.rest().split("/");
            JsonArray out = new JsonArray();
            for (JsonObject post : rows("discussionPosts", "courseId", toInt(seg(p, 0), 0))) {
                JsonObject o = post.deepCopy();
                JsonObject u = st.user(str(post, "userId"));
                put(o, "userId", num(u, "id"), "useName", str(u, "userName"));
                out.add(o);
            }
            return out.size() == 0 ? Response.status(404) : Response.json(page(out, toInt(seg(p, 1), 1), toInt(seg(p, 2), 0)));
        });
        s.route("POST", C + "CreateDiscussionTopic", r -> {
            int parent = 0;
            int cid = 0;
            String subject = "";
            Request.Part upload = null;
            for (Request.Part p : r.parts()) {
                if (p.filename != null) {
                    upload = p;
                } else if ("parentId".equals(p.name)) {
                    parent = toInt(partText(p), 0);
                } else if ("courseId".equals(p.name)) {
                    cid = toInt(partText(p), 0);
                } else if ("subjectText".equals(p.name)) {
                    subject = partText(p);
                }
            }
            JsonObject parentPost = row("discussionPosts", "id", parent);
            if (course(cid) == null || subject.trim().isEmpty() || parent != 0 && parentPost == null) {
                return error(400, "Write a topic or a comment");
            }
            if (upload != null && upload.bytes.length > 5 * 1024 * 1024) {
                return error(413, "The file is larger than 5 MB");
            }
            if (upload != null && !mime(upload.filename).matches("image/.*|application/pdf|video/mp4|text/plain")) {
                return error(412, "This file type can't be attached");
            }
            int id = st.nextId("discussionPosts", "id");
            JsonObject post = obj("id", id, "courseId", cid, "postThreadId", parentPost == null ? id : num(parentPost, "postThreadId"), "postParentId",
                    parent, "postLevel", parentPost == null ? 0 : num(parentPost, "postLevel") + 1, "sortOrder",
                    rows("discussionPosts", "courseId", cid).size() + 1, "subjectText", subject, "userId", r.userId(), "date", stamp(),
                    "filePath", upload == null ? "NULL" : "/files/" + save("course/discussion/" + id, upload), "fileType",
                    upload == null ? "NULL" : mime(upload.filename));
            st.list("discussionPosts").add(post);
            return Response.json(obj("Id", id, "CourseId", cid, "PostId", num(post, "postThreadId"), "SubjectText", subject));
        });

        s.route("GET", C + "DownloadCertificate", r -> {
            int id = r.qi("courseId", 0);
            JsonObject c = course(id);
            JsonObject plan = plan(r.userId(), id);
            JsonObject e = c == null ? null : enrolment(r.userId(), id);
            boolean done = e != null ? str(e, "status").equals("completed") : plan != null && planStatus(r.userId(), plan).equals("completed");
            if (!done || (c != null && !bool(c, "isCertificate"))) {
                return error(400, "The course is not completed yet");
            }
            JsonObject u = r.user();
            JsonObject post = c == null ? null : config(id, 0, "post");
            List<JsonObject> tries = attempts(r.userId(), post);
            JsonObject best = tries.isEmpty() ? null : tries.get(tries.size() - 1);
            return Response.json(obj("courseId", id, "courseTitle", c == null ? str(plan, "developmentName") : str(c, "title"), "userId",
                    num(u, "id"), "userName", str(u, "userName"), "employeeCode", str(u, "userId"), "courseStartDate",
                    e == null ? "" : str(e, "enrolledOn"), "completionDate", e == null ? today() : str(e, "completedOn"), "from_date",
                    e == null ? "" : str(e, "enrolledOn"), "to_date", e == null ? today() : str(e, "completedOn"), "designation", "",
                    "department", str(u, "group"), "area", str(u, "area"), "region", str(u, "area"), "locationName", str(u, "location"),
                    "address", str(u, "location"), "position", "", "groupName", str(u, "group"), "authorityName",
                    str(st.obj("courseConfig"), "certificateAuthority"), "certificateImageName", JsonNull.INSTANCE, "percentage",
                    best == null || num(best, "totalMarks") == 0 ? 0 : 100 * num(best, "obtainedMarks") / num(best, "totalMarks"),
                    "assessmentResult", best == null ? "" : str(best, "result")));
        });

        s.route("POST", "api/v1/user/PostRatingAndReview", r -> {
            JsonObject b = r.obj();
            int cid = num(b, "courseId");
            int stars = num(b, "reviewRating");
            if (stars < 1 || stars > 5 || enrolment(r.userId(), cid) == null) {
                return error(400, "InvalidData");
            }
            JsonObject rating = row("ratings", "userId", r.userId(), "courseId", cid);
            if (rating == null) {
                rating = obj("id", st.nextId("ratings", "id"), "userId", r.userId(), "courseId", cid);
                st.list("ratings").add(rating);
            }
            put(rating, "reviewRating", stars, "average", num(b, "average"), "reviewText", str(b, "reviewText"), "date", stamp());
            return Response.status(200);
        });
        s.route("GET", "api/v1/gadget/GetIsRatingExist", r -> Response.json(row("ratings", "userId", r.userId(), "courseId", r.qi("courseId", 0)) != null));
        s.route("GET", "api/v1/gadget/GetRatingAndReviews", r -> {
            int cid = r.qi("courseId", 0);
            List<JsonObject> list = rows("ratings", "courseId", cid);
            if (list.isEmpty()) {
                return error(400, "NotFound");
            }
            JsonObject o = obj("id", cid, "courseId", cid, "courseTitle", str(course(cid), "title"), "average",
                    Math.round(rating(cid) * 10) / 10.0);
            String[] names = {"oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
            JsonArray reviews = new JsonArray();
            int[] counts = new int[5];
            for (JsonObject x : list) {
                counts[num(x, "reviewRating") - 1]++;
                JsonObject v = Store.pick(x, "id", "courseId", "reviewRating", "reviewText", "date");
                put(v, "ratingId", num(x, "id"), "userId", num(st.user(str(x, "userId")), "id"), "useName",
                        str(st.user(str(x, "userId")), "userName"));
                reviews.add(v);
            }
            for (int i = 0; i < 5; i++) {
                o.addProperty(names[i], counts[i]);
                o.addProperty(names[i] + "Percentage", 100 * counts[i] / list.size());
            }
            o.add("aPICourseReview", reviews);
            return Response.json(o);
        });
    }

    // ---- classroom and webinar schedules, requests, attendance ----

    private void classroom() {
        s.route("GET", C + "GetScheduleNewDetails", r -> schedules(r, false));
        s.route("GET", C + "GetIltRequestResponse", r -> schedules(r, true));
        s.route("GET", C + "GetIltRequestResponseNEW", r -> schedules(r, true));
        s.route("POST", C + "PostNewEnrollmentRequest", r -> request(r, str(r.obj(), "reason")));
        s.route("POST", C + "PostEnrollmentRequest", r -> request(r, str(r.obj(), "comment")));
        LmsServer.Handler availability = r -> {
            JsonObject b = r.obj();
            JsonObject sc = row("schedules", "scheduleId", num(b, "scheduleID"));
            if (sc == null || !registered(sc, r.userId())) {
                return error(400, "You are not registered for this schedule");
            }
            if (!str(b, "trainingRequesStatus").matches("Availability|Unavailability")) {
                return error(400, "Choose available or not available");
            }
            JsonObject req = trainingRequest(r.userId(), num(sc, "scheduleId"));
            if (req == null) {
                req = newRequest(r.userId(), sc, "Approved", "");
            }
            put(req, "availability", str(b, "trainingRequesStatus"), "availabilityReason", str(b, "reason"));
            return Response.json(true);
        };
        s.route("POST", C + "PostAvailability", availability);
        s.route("POST", C + "PostRequest", availability);

        s.route("GET", "api/v1/identity/GetConfigIltAttendanceStatus", r -> Response.json(obj("value", str(st.obj("courseConfig"), "iltAttendanceStatus"))));
        s.route("POST", C + "GetNewScheduleList", r -> {
            JsonObject b = r.obj();
            String field = str(b, "Search");
            String text = given(str(b, "searchText")) ? str(b, "searchText").toLowerCase() : "";
            JsonArray out = new JsonArray();
            for (JsonObject sc : rows("schedules")) {
                JsonObject v = scheduleRow(sc);
                String hay = field.equalsIgnoreCase("ScheduleType") ? str(sc, "scheduleType") : field.equalsIgnoreCase("AcademyName") ? academy(r.user(), sc)
                        : field.equalsIgnoreCase("CourseName") ? str(v, "courseName") : field.equalsIgnoreCase("ScheduleCode") ? str(sc, "scheduleCode")
                        : field.equalsIgnoreCase("ModuleName") ? str(sc, "moduleName") : v.toString();
                if ((str(b, "showAllData").equals("true") || str(sc, "trainerId").equalsIgnoreCase(r.userId())) && hay.toLowerCase().contains(text)) {
                    out.add(v);
                }
            }
            JsonArray paged = page(out, num(b, "Page"), num(b, "PageSize"));
            return paged.size() == 0 ? Response.status(204) : Response.json(paged);
        });
        s.route("POST", C + "GetNewScheduleDetailsList", r -> {
            JsonObject sc = row("schedules", "scheduleId", num(r.obj(), "scheduleId"));
            return sc == null ? Response.status(204) : Response.json(scheduleRow(sc));
        });
        s.route("POST", "api/v1/user/GetAttendanceDetails", r -> {
            JsonObject sc = row("schedules", "scheduleId", num(r.obj(), "scheduleID"));
            if (sc == null) {
                return Response.status(204);
            }
            JsonArray out = new JsonArray();
            LocalDate end = LocalDate.parse(str(sc, "endDate"));
            for (LocalDate d = LocalDate.parse(str(sc, "startDate")); !d.isAfter(end); d = d.plusDays(1)) {
                out.add(obj("attendanceDate", d.atStartOfDay().format(DAY_TIME), "attendanceStatus",
                        contains(sc, "holidays", d.toString()) ? "Holiday" : "NA"));
            }
            return Response.json(out);
        });
        s.route("POST", C + "PostILTAttendance", r -> {
            for (JsonElement el : r.json().getAsJsonArray()) {
                JsonObject b = el.getAsJsonObject();
                JsonObject sc = row("schedules", "scheduleId", num(b, "scheduleId"));
                if (sc == null || !str(sc, "trainerId").equalsIgnoreCase(r.userId())) {
                    return error(400, "Only the trainer of this schedule can mark attendance");
                }
                JsonObject u = resolveUser(str(b, "EUserID"));
                if (u == null && !str(b, "OTP").isEmpty()) {
                    for (JsonObject otp : rows("otps", "purpose", "attendance", "otp", str(b, "OTP"), "scheduleId", num(sc, "scheduleId"))) {
                        u = st.user(str(otp, "userId"));
                        st.list("otps").remove(otp);
                    }
                }
                if (u == null) {
                    return error(400, str(b, "OTP").isEmpty() ? "Unknown participant" : "Invalid OTP");
                }
                Response failed = mark(sc, str(u, "userId"), str(b, "attendanceDate"), r.userId());
                if (failed != null) {
                    return failed;
                }
            }
            return Response.json(true);
        });
        s.route("POST", C + "PostILTAttendanceUpdate", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement el : r.json().getAsJsonArray()) {
                JsonObject b = el.getAsJsonObject().deepCopy();
                JsonObject sc = row("schedules", "scheduleId", num(b, "scheduleId"));
                if (sc == null) {
                    return error(400, "Unknown schedule");
                }
                if (!str(b, "userId").equals(str(r.user(), "id")) && !str(b, "userId").equalsIgnoreCase(r.userId())) {
                    return error(400, "You can only mark your own attendance");
                }
                Response failed = mark(sc, r.userId(), str(b, "attendanceDate"), r.userId());
                if (failed != null) {
                    return failed;
                }
                put(b, "id", st.nextId("attendance", "id") - 1, "CourseTitle", str(course(num(sc, "courseId")), "title"));
                out.add(b);
            }
            return Response.json(out);
        });
    }

    /** A classroom or webinar enrolment request for one schedule of a module the learner is enrolled in. */
    private Response request(Request r, String reason) {
        JsonObject b = r.obj();
        JsonObject sc = row("schedules", "scheduleId", num(b, "scheduleID"));
        if (sc == null || num(sc, "moduleId") != num(b, "moduleID") || enrolment(r.userId(), num(sc, "courseId")) == null) {
            return error(400, "Schedule not found");
        }
        for (JsonObject other : rows("schedules", "courseId", num(sc, "courseId"), "moduleId", num(sc, "moduleId"))) {
            JsonObject req = trainingRequest(r.userId(), num(other, "scheduleId"));
            if (registered(other, r.userId()) || req != null && str(req, "status").equals("Requested")) {
                return error(400, "You have already requested or registered for a schedule of this module");
            }
        }
        if (today().compareTo(str(sc, "registrationEndDate")) > 0) {
            return error(400, "Registration for this schedule has closed");
        }
        if (num(sc, "seatCapacity") > 0 && sc.getAsJsonArray("registrations").size() >= num(sc, "seatCapacity")) {
            return error(400, "This schedule is full");
        }
        JsonObject req = trainingRequest(r.userId(), num(sc, "scheduleId"));
        if (req == null) {
            req = newRequest(r.userId(), sc, "Requested", reason);
        }
        put(req, "status", "Requested", "reason", reason, "requestedFrom",
                str(b, "requestedFrom").isEmpty() ? str(r.user(), "reportsTo") : str(b, "requestedFrom"));
        return Response.json(obj("description", "Your request for " + str(sc, "scheduleCode") + " has been sent"));
    }

    private JsonObject newRequest(String uid, JsonObject sc, String status, String reason) {
        JsonObject req = obj("id", st.nextId("trainingRequests", "id"), "userId", uid, "courseId", num(sc, "courseId"), "moduleId",
                num(sc, "moduleId"), "scheduleId", num(sc, "scheduleId"), "status", status, "reason", reason, "date", stamp());
        st.list("trainingRequests").add(req);
        return req;
    }

    /** Records one day's attendance; null when marked, else the error answer. */
    private Response mark(JsonObject sc, String uid, String date, String markedBy) {
        LocalDate day = day(date);
        if (day == null || day.isBefore(LocalDate.parse(str(sc, "startDate"))) || day.isAfter(LocalDate.parse(str(sc, "endDate")))) {
            return error(400, "The date is outside this schedule");
        }
        if (!registered(sc, uid)) {
            return error(400, "The participant is not registered for this schedule");
        }
        if (row("attendance", "scheduleId", num(sc, "scheduleId"), "userId", uid, "date", day.toString()) != null) {
            return error(420, "Attendance is already marked for this day");
        }
        JsonObject a = obj("id", st.nextId("attendance", "id"), "scheduleId", num(sc, "scheduleId"), "courseId", num(sc, "courseId"),
                "moduleId", num(sc, "moduleId"), "userId", uid, "date", day.toString(), "status", "ATTD", "markedBy", markedBy, "marked",
                stamp());
        st.list("attendance").add(a);
        refresh(uid, num(sc, "courseId"));
        return null;
    }

    private Response schedules(Request r, boolean webinar) {
        JsonObject o = iltView(r.user(), r.qi("courseId", 0), r.qi("moduleId", 0), webinar);
        return o == null ? Response.status(204) : Response.json(o);
    }

    /** The webinar screen reads a registration as "Registered" until the learner answers with their availability. */
    private JsonObject iltView(JsonObject u, int cid, int mid, boolean webinar) {
        List<JsonObject> scheds = rows("schedules", "courseId", cid, "moduleId", mid);
        if (scheds.isEmpty()) {
            return null;
        }
        String uid = str(u, "userId");
        JsonObject reg = registeredSchedule(uid, cid, mid);
        JsonObject o = new JsonObject();
        boolean attended = !rows("attendance", "userId", uid, "courseId", cid, "moduleId", mid).isEmpty();
        o.addProperty("overallStatus", attended ? "Completed" : reg == null ? "" : today().compareTo(str(reg, "endDate")) > 0 ? "InComplete"
                : today().compareTo(str(reg, "startDate")) >= 0 ? "Inprogress" : "");
        JsonObject regReq = reg == null ? null : trainingRequest(uid, num(reg, "scheduleId"));
        String regStatus = webinar && str(regReq, "availability").isEmpty() ? "Registered" : str(regReq, "availability");
        JsonArray list = new JsonArray();
        for (JsonObject sc : scheds) {
            JsonObject req = trainingRequest(uid, num(sc, "scheduleId"));
            list.add(scheduleView(u, sc, sc == reg ? webinar ? regStatus : "Approved" : req == null ? "" : str(req, "status"), req));
        }
        put(o, "requestScheduleDetailsForRegistered",
                reg == null ? JsonNull.INSTANCE : scheduleView(u, reg, regStatus, regReq), "requestScheduleDetailsList",
                list);
        return o;
    }

    private JsonObject scheduleView(JsonObject u, JsonObject sc, String status, JsonObject req) {
        JsonObject trainer = st.user(str(sc, "trainerId"));
        return obj("id", num(sc, "scheduleId"), "scheduleID", num(sc, "scheduleId"), "scheduleCode", str(sc, "scheduleCode"),
                "courseID", num(sc, "courseId"), "courseName", str(course(num(sc, "courseId")), "title"), "academyAgencyID",
                num(sc, "academyId"), "academyAgencyName", academy(u, sc), "academyTrainerID", num(trainer, "id"), "academyTrainerName",
                str(trainer, "userName"), "agencyTrainerName", str(trainer, "userName"), "trainerType", "Internal", "trainerDescription",
                "", "contactPersonName", str(trainer, "userName"), "contactNumber", str(trainer, "mobileNumber"), "placeID",
                num(sc, "academyId"), "placeName", str(sc, "placeName"), "placeType", str(sc, "scheduleType"), "city", str(sc, "city"),
                "postalAddress", str(sc, "address") + ", " + str(sc, "city"), "seatCapacity", str(sc, "seatCapacity"), "scheduleType",
                str(sc, "scheduleType"), "startDate", str(sc, "startDate") + " " + str(sc, "startTime") + ":00", "endDate",
                str(sc, "endDate") + " " + str(sc, "endTime") + ":00", "registrationEndDate", str(sc, "registrationEndDate") + " 23:59:59",
                "startTime", str(sc, "startTime"), "endTime", str(sc, "endTime"), "eventLogo", "", "rejectedReason",
                status.equals("Rejected") ? str(req, "reason") : "", "trainingRequesStatus", status);
    }

    /** The row shape of the trainer's attendance lists (times as HH:mm:ss). */
    private JsonObject scheduleRow(JsonObject sc) {
        JsonObject c = course(num(sc, "courseId"));
        return obj("id", num(sc, "scheduleId"), "courseID", num(sc, "courseId"), "courseName", str(c, "title"), "courseType",
                str(c, "courseType"), "moduleId", num(sc, "moduleId"), "moduleName", str(sc, "moduleName"), "scheduleCode",
                str(sc, "scheduleCode"), "startDate", str(sc, "startDate") + " 00:00:00", "endDate", str(sc, "endDate") + " 00:00:00",
                "startTime", str(sc, "startTime") + ":00", "endTime", str(sc, "endTime") + ":00", "place", str(sc, "city"), "placeName",
                str(sc, "placeName"), "postalAddress", str(sc, "address") + ", " + str(sc, "city"), "venue", str(sc, "placeName"));
    }

    private String academy(JsonObject u, JsonObject sc) {
        JsonObject org = row("organisations", "orgCode", str(u, "orgCode"));
        for (JsonElement a : org != null && org.has("academies") ? org.getAsJsonArray("academies") : new JsonArray()) {
            if (num(a.getAsJsonObject(), "id") == num(sc, "academyId")) {
                return str(a.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    private boolean registered(JsonObject sc, String uid) {
        for (JsonElement e : sc.getAsJsonArray("registrations")) {
            if (e.getAsString().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject registeredSchedule(String uid, int cid, int mid) {
        for (JsonObject sc : rows("schedules", "courseId", cid, "moduleId", mid)) {
            if (registered(sc, uid)) {
                return sc;
            }
        }
        return null;
    }

    private JsonObject trainingRequest(String uid, int scheduleId) {
        return row("trainingRequests", "userId", uid, "scheduleId", scheduleId);
    }

    // ---- the course and module views the app reads ----

    private JsonObject courseView(Request r, JsonObject c, boolean withSections) {
        String uid = r.userId();
        int cid = num(c, "courseId");
        JsonObject e = enrolment(uid, cid);
        JsonObject req = row("courseRequests", "userId", uid, "courseId", cid);
        JsonObject o = Store.pick(c, "courseId", "code", "title", "description", "courseType", "thumbnailPath", "language");
        put(o, "courseCode", str(c, "code"), "courseTitle", str(c, "title"), "status", e == null ? "notstarted" : e.get("status"),
                "courseRating", rating(cid), "courseStartDate", e == null ? "" : dayStamp(str(e, "enrolledOn")), "courseCompleteDate",
                e == null ? "" : dayStamp(str(e, "completedOn")));
        String due = str(e, "dueDate");
        put(o, "completionPeriodDays",
                due.isEmpty() ? "" : String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(due)))),
                "courseApprovalStatus", e != null ? "Enrolled" : req == null ? "" : str(req, "requestStatus"), "isPreRequisiteCourse",
                num(c, "preRequisiteCourseId") > 0 ? "True" : "False", "courseURL", "", "isCourseApplicable", e != null, "isApplicable",
                e != null, "isCourseExpired",
                e != null && !due.isEmpty() && !str(e, "status").equals("completed") && due.compareTo(today()) < 0, "isPreAssessment",
                config(cid, 0, "pre") != null, "isAssessment", config(cid, 0, "post") != null, "isAdaptiveLearning",
                config(cid, 0, "adaptive") != null, "isFeedback", num(c, "feedbackId") > 0, "feedbackId", num(c, "feedbackId"),
                "isAssignment", num(c, "assignmentId") > 0, "assignmentId", num(c, "assignmentId"), "isCertificate",
                bool(c, "isCertificate"));
        if (withSections) {
            JsonArray sections = new JsonArray();
            for (JsonElement sec : c.getAsJsonArray("sections")) {
                JsonObject so = Store.pick(sec.getAsJsonObject(), "sectionId", "sectionTitle", "sectionDescription", "sectionNumber");
                JsonArray mods = new JsonArray();
                int seq = 0;
                for (JsonElement m : sec.getAsJsonObject().getAsJsonArray("modules")) {
                    mods.add(moduleView(r, c, num(sec.getAsJsonObject(), "sectionId"), m.getAsJsonObject(), ++seq));
                }
                so.add("modules", mods);
                sections.add(so);
            }
            o.add("sections", sections);
        }
        return o;
    }

    private JsonObject moduleView(Request r, JsonObject c, int sectionId, JsonObject m, int seq) {
        String uid = r.userId();
        int cid = num(c, "courseId");
        int mid = num(m, "moduleId");
        String type = str(m, "moduleType");
        String file = str(m, "contentFile");
        String dir = "http://" + r.headers.getFirst("Host") + "/" + CONTENT + "courses/" + cid + "/" + mid + "/";
        JsonObject o = Store.pick(m, "moduleId", "moduleName", "moduleType", "description", "duration", "creditPoints", "lcmsId");
        o.addProperty("actualModuleType", type);
        // Module file URLs travel encrypted; the app reads them through DataSecurity.DecryptServerResponce.
        put(o, "path", file.isEmpty() ? "" : st.cipher.encrypt(dir + (file.endsWith(".zip") ? "index.html" : file)), "zipPath",
                file.endsWith(".zip") ? st.cipher.encrypt(dir + file) : "", "thumbnail", "", "assesmentType",
                type.equalsIgnoreCase("Assessment") ? "content" : "", "isMobileCompatible", true, "youtubeVideoId", "");
        JsonObject pre = config(cid, mid, "pre");
        JsonObject post = config(cid, mid, "post");
        put(o, "isPreAssessment", pre != null, "isAssessment", post != null, "preAssessmentId", pre == null ? 0 : num(pre, "id"),
                "assessmentId", post == null ? 0 : num(post, "id"), "isFeedback", num(m, "feedbackId") > 0, "feedbackId",
                num(m, "feedbackId"), "status", moduleStatus(uid, cid, m), "contentStatus", contentStatus(uid, cid, m),
                "preAssessmentStatus", attemptStatus(uid, pre), "assessmentStatus", attemptStatus(uid, post), "feedbackStatus",
                num(m, "feedbackId") > 0 && row("feedbackSubmissions", "userId", uid, "courseId", cid, "moduleId", mid) != null ? "completed" : "",
                "sectionId", sectionId, "sequenceNo", seq, "selectedLanguageCode", "en", "isMultilingual", false, "location",
                str(row("moduleProgress", "userId", uid, "courseId", cid, "moduleId", mid), "location"), "trainingRequestStatus", "");
        JsonObject sc = registeredSchedule(uid, cid, mid);
        List<JsonObject> all = rows("schedules", "courseId", cid, "moduleId", mid);
        if (sc == null && !all.isEmpty()) {
            sc = all.get(0);
        }
        if (sc != null) {
            JsonObject req = trainingRequest(uid, num(sc, "scheduleId"));
            put(o, "trainingRequestStatus", registered(sc, uid) ? "Registered" : req == null ? "" : str(req, "status"), "scheduleID",
                    num(sc, "scheduleId"), "scheduleCode", str(sc, "scheduleCode"), "startDate", str(sc, "startDate") + " 00:00:00",
                    "endDate", str(sc, "endDate") + " 00:00:00", "registrationEndDate", str(sc, "registrationEndDate") + " 00:00:00",
                    "startTime", str(sc, "startTime"), "endTime", str(sc, "endTime"), "eventLogo", "", "placeName", str(sc, "placeName"),
                    "city", str(sc, "city"), "address", str(sc, "address"), "apizooms", meeting(sc, "zoom"), "apiteams",
                    meeting(sc, "teams"));
        }
        return o;
    }

    /** Zoom or MS Teams details of a webinar schedule, in the shape the webinar screen lists. */
    private JsonArray meeting(JsonObject sc, String kind) {
        JsonArray out = new JsonArray();
        if (sc.has(kind)) {
            JsonObject o = sc.getAsJsonObject(kind).deepCopy();
            put(o, "is_" + kind + "_created", "true", "id", num(sc, "scheduleId"), "scheduleCode", str(sc, "scheduleCode"), "startDate",
                    str(sc, "startDate"), "endDate", str(sc, "endDate"), "startTime", str(sc, "startTime"), "endTime", str(sc, "endTime"),
                    "scheduleTime", str(sc, "startTime") + " - " + str(sc, "endTime"), "enableSchedule",
                    today().compareTo(str(sc, "endDate")) <= 0);
            out.add(o);
        }
        return out;
    }

    // ---- progress state ----

    private void setContent(String uid, int cid, int mid, String status, String location) {
        JsonObject p = row("moduleProgress", "userId", uid, "courseId", cid, "moduleId", mid);
        if (p == null) {
            p = obj("userId", uid, "courseId", cid, "moduleId", mid);
            st.list("moduleProgress").add(p);
        }
        if (!str(p, "contentStatus").equals("completed")) {
            p.addProperty("contentStatus", status);
        }
        put(p, "location", location, "updated", stamp());
        refresh(uid, cid);
    }

    private String contentStatus(String uid, int cid, JsonObject m) {
        String type = str(m, "moduleType");
        int mid = num(m, "moduleId");
        if (type.equalsIgnoreCase("Assessment")) {
            return attemptStatus(uid, config(cid, mid, "content"));
        }
        if (type.equalsIgnoreCase("Classroom") || type.equalsIgnoreCase("Webinar")) {
            return rows("attendance", "userId", uid, "courseId", cid, "moduleId", mid).isEmpty() ? "" : "completed";
        }
        return str(row("moduleProgress", "userId", uid, "courseId", cid, "moduleId", mid), "contentStatus");
    }

    private String moduleStatus(String uid, int cid, JsonObject m) {
        int mid = num(m, "moduleId");
        JsonObject post = config(cid, mid, "post");
        String content = contentStatus(uid, cid, m);
        if (content.equals("completed") && (post == null || passed(uid, post))) {
            return "completed";
        }
        return !content.isEmpty() || !attempts(uid, post).isEmpty() || !attempts(uid, config(cid, mid, "pre")).isEmpty() ? "inprogress" : "notstarted";
    }

    private String courseStatus(String uid, JsonObject c) {
        int cid = num(c, "courseId");
        List<JsonObject> mods = modules(c);
        boolean all = !mods.isEmpty();
        boolean any = false;
        for (JsonObject m : mods) {
            String ms = moduleStatus(uid, cid, m);
            all &= ms.equals("completed");
            any |= !ms.equals("notstarted");
        }
        JsonObject post = config(cid, 0, "post");
        all &= post == null || passed(uid, post);
        any |= !attempts(uid, post).isEmpty() || !attempts(uid, config(cid, 0, "pre")).isEmpty() || !attempts(uid, config(cid, 0, "adaptive")).isEmpty();
        return all ? "completed" : any ? "inprogress" : "notstarted";
    }

    /** Recomputes the enrolment status; the first completion stamps the date and awards the course's points. */
    private void refresh(String uid, int cid) {
        JsonObject e = enrolment(uid, cid);
        JsonObject c = course(cid);
        if (e == null || c == null) {
            return;
        }
        boolean was = str(e, "status").equals("completed");
        String now = courseStatus(uid, c);
        put(e, "status", was ? "completed" : now, "lastActivity", stamp());
        if (!was && now.equals("completed")) {
            e.addProperty("completedOn", today());
            if (num(c, "rewardPoints") > 0) {
                DashboardApi.award(st, uid, num(c, "rewardPoints"), "Completed " + str(c, "title"));
            }
        }
    }

    private String planStatus(String uid, JsonObject plan) {
        boolean all = true;
        boolean any = false;
        for (JsonElement id : plan.getAsJsonArray("courseIds")) {
            String status = str(enrolment(uid, id.getAsInt()), "status");
            all &= status.equals("completed");
            any |= status.equals("completed") || status.equals("inprogress");
        }
        return all ? "completed" : any ? "inprogress" : "notstarted";
    }

    private List<JsonObject> plans(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject plan : rows("developmentPlans")) {
            if (contains(plan, "userIds", uid)) {
                out.add(plan);
            }
        }
        return out;
    }

    private JsonObject plan(String uid, int id) {
        for (JsonObject plan : plans(uid)) {
            if (num(plan, "id") == id) {
                return plan;
            }
        }
        return null;
    }

    // ---- assessment lookups ----

    private JsonObject config(int cid, int mid, String type) {
        return row("assessments", "courseId", cid, "moduleId", mid, "type", type);
    }

    private JsonObject configFor(int id, int cid, int mid, String type) {
        JsonObject cfg = id > 0 ? row("assessments", "id", id) : null;
        return cfg != null ? cfg : config(cid, mid, type);
    }

    private static String kind(Request r) {
        return "true".equals(r.q("isAdaptiveLearning")) ? "adaptive" : "true".equals(r.q("isPreAssessment")) ? "pre"
                : "true".equals(r.q("isContentAssessment")) ? "content" : "post";
    }

    private List<JsonObject> attempts(String uid, JsonObject cfg) {
        return cfg == null ? new ArrayList<>() : rows("assessmentAttempts", "userId", uid, "configId", num(cfg, "id"));
    }

    private boolean passed(String uid, JsonObject cfg) {
        return row("assessmentAttempts", "userId", uid, "configId", num(cfg, "id"), "result", "Passed") != null;
    }

    private int remaining(String uid, JsonObject cfg) {
        return passed(uid, cfg) && !str(cfg, "type").equals("adaptive") ? 0 : Math.max(0, num(cfg, "attempts") - attempts(uid, cfg).size());
    }

    /** "completed" once passed (a pre-assessment once taken), "inprogress" after a failed try, else "". */
    private String attemptStatus(String uid, JsonObject cfg) {
        List<JsonObject> tries = attempts(uid, cfg);
        return tries.isEmpty() ? "" : passed(uid, cfg) || str(cfg, "type").equals("pre") ? "completed" : "inprogress";
    }

    private static JsonObject question(JsonObject cfg, int id) {
        for (JsonElement q : cfg.getAsJsonArray("questions")) {
            if (num(q.getAsJsonObject(), "id") == id) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- store lookups ----

    /** Rows of list(key) whose fields equal the given values (field, value, field, value, ...), compared as text. */
    private List<JsonObject> rows(String key, Object... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(key)) {
            boolean match = e.isJsonObject();
            for (int i = 0; match && i < fieldValues.length; i += 2) {
                match = String.valueOf(fieldValues[i + 1]).equalsIgnoreCase(str(e.getAsJsonObject(), (String) fieldValues[i]));
            }
            if (match) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject row(String key, Object... fieldValues) {
        List<JsonObject> l = rows(key, fieldValues);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject course(int id) {
        return row("courses", "courseId", id);
    }

    private static List<JsonObject> modules(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement sec : c == null ? new JsonArray() : c.getAsJsonArray("sections")) {
            for (JsonElement m : sec.getAsJsonObject().getAsJsonArray("modules")) {
                out.add(m.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject module(int cid, int mid) {
        for (JsonObject m : modules(course(cid))) {
            if (num(m, "moduleId") == mid) {
                return m;
            }
        }
        return null;
    }

    private JsonObject enrolment(String uid, int cid) {
        return row("enrolments", "userId", uid, "courseId", cid);
    }

    private void enrol(String uid, int cid) {
        JsonObject e = obj("userId", uid, "courseId", cid, "status", "notstarted", "enrolledOn", today());
        st.list("enrolments").add(e);
    }

    private boolean visible(String uid, JsonObject c) {
        return bool(c, "isCatalogue") || enrolment(uid, num(c, "courseId")) != null;
    }

    private float rating(int cid) {
        List<JsonObject> list = rows("ratings", "courseId", cid);
        float sum = 0;
        for (JsonObject x : list) {
            sum += num(x, "reviewRating");
        }
        return list.isEmpty() ? 0 : sum / list.size();
    }

    /** A user named by userId, by the encrypted userId the app shows in QR codes, or by numeric id. */
    private JsonObject resolveUser(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        JsonObject u = st.user(key);
        String plain = u == null ? st.cipher.decrypt(key) : null;
        u = u == null && plain != null ? st.user(plain) : u;
        return u != null ? u : row("users", "id", key);
    }

    /** Keeps an uploaded part in store.files (served at files/<name>) and returns its name. */
    private String save(String folder, Request.Part p) {
        String name = folder + "/" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        st.files.put(name, p.bytes);
        return name;
    }

    // ---- small helpers ----

    private static Response error(int status, String description) {
        return Response.json(status, obj("statusCode", status, "description", description, "message", description));
    }

    private static JsonObject obj(Object... fieldValues) {
        return put(new JsonObject(), fieldValues);
    }

    /** Adds field/value pairs; a value is a JsonElement, a number, a boolean, text or null. */
    private static JsonObject put(JsonObject o, Object... fieldValues) {
        for (int i = 0; i < fieldValues.length; i += 2) {
            Object v = fieldValues[i + 1];
            o.add((String) fieldValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** One page (1-based) of list; a size of 0 or less means everything. */
    private static JsonArray page(JsonArray list, int index, int size) {
        if (size <= 0) {
            return list;
        }
        JsonArray out = new JsonArray();
        for (int i = (Math.max(index, 1) - 1) * size; i < Math.min(list.size(), Math.max(index, 1) * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** A Retrofit @Part String arrives as JSON text (the Gson converter quotes it). */
    private static String partText(Request.Part p) {
        String t = p.text().trim();
        return t.startsWith("\"") && t.endsWith("\"") && t.length() > 1 ? JsonParser.parseString(t).getAsString() : t;
    }

    private static String seg(String[] p, int i) {
        return i >= 0 && i < p.length ? p[i] : "";
    }

    private static boolean given(String v) {
        return v != null && !v.isEmpty() && !v.matches("(?i)null|undefined|0");
    }

    private static boolean bool(String v) {
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false");
    }

    private static boolean bool(JsonObject o, String f) {
        return str(o, f).equalsIgnoreCase("true");
    }

    private static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean contains(JsonObject o, String f, Object value) {
        for (JsonElement e : o != null && o.has(f) ? o.getAsJsonArray(f) : new JsonArray()) {
            if (e.getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyOf(JsonObject o, String f, JsonArray values) {
        for (JsonElement v : values == null ? new JsonArray() : values) {
            if (contains(o, f, v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static Set<Integer> ids(JsonArray a) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            out.add(e.getAsInt());
        }
        return out;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String stamp() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String dayStamp(String day) {
        return day.isEmpty() ? "" : day + " 00:00:00";
    }

    /** An attendance date as the app sends it: "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy ..." or "dd/MM/yyyy". */
    private static LocalDate day(String v) {
        String[] patterns = {"yyyy-MM-dd", "MM/dd/yyyy", "dd/MM/yyyy"};
        for (String p : patterns) {
            try {
                String part = v.length() >= 10 ? v.substring(0, 10) : v;
                return LocalDate.parse(part, DateTimeFormatter.ofPattern(p));
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return null;
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".zip") ? "application/zip" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : n.endsWith(".txt") ? "text/plain" : "application/octet-stream";
    }

    // ---- generated content files ----

    /** A one-colour PNG (colour picked from the id). */
    private static byte[] png(int seed) throws IOException {
        int[] palette = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00897B, 0xE53935};
        int colour = palette[Math.abs(seed) % palette.length];
        int w = 160;
        int h = 90;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(colour >> 16 & 255);
                raw.write(colour >> 8 & 255);
                raw.write(colour & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF with the title and the text, wrapped. */
    private static byte[] pdf(String title, String text) {
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 50 780 Td (" + pdfText(title) + ") Tj /F1 11 Tf");
        StringBuilder line = new StringBuilder();
        for (String word : (text + " ").split(" ")) {
            if (line.length() + word.length() > 85 || word.isEmpty()) {
                content.append(" 0 -18 Td (").append(pdfText(line.toString().trim())).append(") Tj");
                line.setLength(0);
            }
            line.append(word).append(' ');
        }
        content.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s.replaceAll("<[^>]*>", "").replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** An MP4 container (ftyp + moov/mvhd) of the given length that carries no media tracks. */
    private static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
                .putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int v : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            b.putInt(v);
        }
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** The launch page of a SCORM 1.2 module: it reports itself completed through the player's API. */
    private static String scormPage(JsonObject m) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(m, "moduleName") + "</title><script>"
                + "function api(w){for(var i=0;w&&i<10;i++){if(w.API)return w.API;if(w.parent===w)break;w=w.parent;}return null;}"
                + "window.onload=function(){var a=api(window)||(window.opener&&api(window.opener));if(!a)return;a.LMSInitialize('');"
                + "a.LMSSetValue('cmi.core.lesson_location','1');a.LMSSetValue('cmi.core.lesson_status','completed');a.LMSCommit('');};"
                + "</script></head><body><h1>" + str(m, "moduleName") + "</h1><p>" + str(m, "description") + "</p></body></html>";
    }

    private static byte[] scormZip(JsonObject m) throws IOException {
        String manifest = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><manifest identifier=\"M" + num(m, "moduleId") + "\" version=\"1.2\" "
                + "xmlns=\"http://www.imsproject.org/xsd/imscp_rootv1p1p2\" xmlns:adlcp=\"http://www.adlnet.org/xsd/adlcp_rootv1p2\">"
                + "<organizations default=\"O1\"><organization identifier=\"O1\"><title>" + str(m, "moduleName") + "</title>"
                + "<item identifier=\"I1\" identifierref=\"R1\"><title>" + str(m, "moduleName") + "</title></item></organization></organizations>"
                + "<resources><resource identifier=\"R1\" type=\"webcontent\" adlcp:scormtype=\"sco\" href=\"index.html\">"
                + "<file href=\"index.html\"/></resource></resources></manifest>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            z.putNextEntry(new ZipEntry("imsmanifest.xml"));
            z.write(manifest.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
            z.putNextEntry(new ZipEntry("index.html"));
            z.write(scormPage(m).getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return bytes.toByteArray();
    }
}
