// Part of the stand-in LMS server (the real back end can't be had here): process / store audits and RTM dealer audits.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EvalApi {

    /** Question sets in data.json "evalQuestions", by the audit each screen runs. */
    private static final String[][] SETS = {
            {"process", "course/GetProcessEvalQuestions", "course/PostProcessEvaluation", "user/PostLastProcessResultEvaluation"},
            {"critical", "user/GetProcessEvalCriticalAuditQuestions", "user/PostProcessEvaluationCriticalAudit", "user/PostLastProcessEvaluationCriticalAudit"},
            {"night", "user/GetProcessEvalNightAuditQuestions", "user/PostProcessEvaluationNightAudit", "user/PostLastProcessEvaluationNightAudit"},
            {"ops", "user/GetProcessEvalOperationAuditQuestions", "user/PostProcessEvaluationOperationAudit", "user/PostLastProcessEvaluationOperationAudit"},
            {"rtm", "user/GetRTMEvalQuestions", "user/PostRTMProcessEvaluation", "user/PostLastProcessEvaluation"}};

    public static void register(LmsServer s) {
        Store st = s.store;

        s.route("GET", "api/v1/course/GetProcessEvalHeader", r -> Response.json(st.list("evalHeaders")));
        s.route("GET", "api/v1/course/GetStoreInfo", r -> Response.json(st.list("evalStores")));
        s.route("GET", "api/v1/course/GetSearchedstore", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : CafeApi.filter(st.list("evalStores"), r.q("search"), "name")) {
                JsonObject o = new JsonObject();
                o.add("supervisorId", e.getAsJsonObject().get("id"));
                o.add("name", e.getAsJsonObject().get("name"));
                o.add("userId", e.getAsJsonObject().get("name"));
                o.add("userName", e.getAsJsonObject().get("name"));
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/course/GetdealercodeName", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("dealers")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject o = Store.pick(d, "id", "name");
                JsonArray codes = new JsonArray();
                for (JsonElement c : d.getAsJsonArray("codes")) {
                    JsonObject code = new JsonObject();
                    code.add("id", d.get("id"));
                    code.add("code", c);
                    code.add("name", c);
                    codes.add(code);
                }
                o.add("delershipcode", codes);
                out.add(o);
            }
            return Response.json(out);
        });

        s.route("POST", "api/v1/course/GeProcessTransactionID", r ->
                Response.json(transaction(st, r, "PE", Store.pick(r.obj(), "DateforEvaluation", "Region", "Manager", "EvalUser", "EvalUserID"))));
        s.route("POST", "api/v1/user/GetRTMEvalTransactionID", r ->
                Response.json(transaction(st, r, "RTM", Store.pick(r.obj(), "dealercode", "dealerName", "dateforEvaluation", "cAName1", "cAName2", "cXMName", "gMName", "hostessName"))));
        s.route("POST", "api/v1/course/Postfileupload", r -> {
            JsonArray names = new JsonArray();
            for (Request.Part p : r.parts()) {
                if (p.bytes.length > CafeApi.MAX_UPLOAD) {
                    return Response.status(412);
                }
                if (p.filename != null) {
                    names.add(CafeApi.save(st, "evaluations", p));
                }
            }
            return names.size() == 0 ? Response.json(400, "No file") : Response.json(names);
        });

        for (String[] set : SETS) {
            s.route("GET", "api/v1/" + set[1], r -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : questions(st, set[0])) {
                    out.add(question(e.getAsJsonObject()));
                }
                return Response.json(out);
            });
            s.route("POST", "api/v1/" + set[2], r -> submit(st, r, set[0]));
            s.route("POST", "api/v1/" + set[3], r -> {
                JsonObject ev = st.find("evaluations", "transactionId", Store.str(r.obj(), "transactionId"));
                // the RTM follow-up names no transaction: it closes the user's latest submitted one
                if (ev == null) {
                    for (JsonObject e : st.where("evaluations", "userId", r.userId())) {
                        ev = Store.str(e, "status").equals("open") ? ev : e;
                    }
                }
                if (ev == null || !Store.str(ev, "userId").equals(r.userId()) || Store.str(ev, "status").equals("open")) {
                    return Response.json(400, "No submitted evaluation");
                }
                ev.addProperty("status", "final");
                return Response.json(result(ev));
            });
        }
    }

    private static String transaction(Store st, Request r, String prefix, JsonObject header) {
        JsonObject ev = header.deepCopy();
        ev.addProperty("transactionId", prefix + Store.now().substring(0, 10).replace("-", "") + "-" + st.nextId("evaluations", "id"));
        ev.addProperty("id", st.nextId("evaluations", "id"));
        ev.addProperty("userId", r.userId());
        ev.addProperty("status", "open");
        st.list("evaluations").add(ev);
        return Store.str(ev, "transactionId");
    }

    private static JsonArray questions(Store st, String set) {
        return UserApi.list(st.obj("evalQuestions").getAsJsonArray(set));
    }

    /** The stored question in the shape of the question screens (ModelEvalQuesMaster / ModelRTMEvaluationQuestions). */
    private static JsonObject question(JsonObject q) {
        JsonObject o = Store.pick(q, "id", "category", "section", "questionText", "optionType", "marks", "allowNA", "allowTextReply", "isRequired");
        JsonArray options = new JsonArray();
        for (JsonElement e : UserApi.list(q.getAsJsonArray("options"))) {
            JsonObject opt = Store.pick(e.getAsJsonObject(), "optionText", "isAnswer", "devidedMarks");
            opt.add("processQuestionOptionID", e.getAsJsonObject().get("id"));
            opt.add("processQuestionID", q.get("id"));
            opt.add("refQuestionID", q.get("id"));
            options.add(opt);
        }
        o.addProperty("options", options.size());
        o.addProperty("optionCount", options.size());
        o.add("aPIOptions", options);
        return o;
    }

    /**
     * Scores a submission from the stored answers: a correct choice earns the question's marks; in
     * "Extreme Violation" a wrong choice adds that option's (negative) marks and counts a violation.
     */
    private static Response submit(Store st, Request r, String set) {
        JsonObject b = r.obj();
        JsonObject ev = st.find("evaluations", "transactionId", Store.str(b, "transactionId"));
        if (ev == null || !Store.str(ev, "userId").equals(r.userId())) {
            return Response.json(400, "Unknown transaction id");
        }
        if (!Store.str(ev, "status").equals("open")) {
            return Response.json(400, "This evaluation was already submitted");
        }
        JsonArray answers = b.has("aPIPostQuestionDetails") && b.get("aPIPostQuestionDetails").isJsonArray() ? b.getAsJsonArray("aPIPostQuestionDetails") : new JsonArray();
        int total = 0;
        float obtained = 0;
        int violations = 0;
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement img : UserApi.list(a.has("imagelist") && a.get("imagelist").isJsonArray() ? a.getAsJsonArray("imagelist") : null)) {
                if (!st.files.containsKey(img.getAsString())) {
                    return Response.json(400, "Unknown image " + img.getAsString());
                }
            }
            JsonObject q = CafeApi.byId(questions(st, set), Store.num(a, "referenceQuestionID"));
            if (q == null) {
                continue;
            }
            JsonObject chosen = null;
            for (JsonElement id : UserApi.list(a.has("optionAnswerId") && a.get("optionAnswerId").isJsonArray() ? a.getAsJsonArray("optionAnswerId") : null)) {
                chosen = chosen == null ? CafeApi.byId(UserApi.list(q.getAsJsonArray("options")), id.getAsInt()) : chosen;
            }
            total += Store.num(q, "marks");
            boolean right = chosen != null && chosen.get("isAnswer").getAsBoolean();
            if (Store.str(q, "section").equalsIgnoreCase("Extreme Violation")) {
                if (chosen != null && !right) {
                    obtained += chosen.get("devidedMarks").getAsFloat();
                    violations++;
                }
            } else if (right) {
                obtained += Store.num(q, "marks");
            }
        }
        float percentage = total > 0 ? obtained * 100 / total : 0;
        JsonObject header = st.find("evalHeaders", "audit", set);
        int pass = header != null && header.has("passPercentage") ? Store.num(header, "passPercentage") : 60;
        ev.addProperty("audit", set);
        ev.addProperty("status", "submitted");
        ev.addProperty("submittedOn", Store.now());
        ev.add("submission", b.deepCopy());
        ev.addProperty("marksObtained", obtained);
        ev.addProperty("totalMarks", total);
        ev.addProperty("obtainedPercentage", percentage);
        ev.addProperty("countOfExtremeViolation", violations);
        ev.addProperty("assessmentResult", violations == 0 && percentage >= pass ? "Pass" : "Fail");
        return Response.json(result(ev));
    }

    private static JsonObject result(JsonObject ev) {
        JsonObject o = Store.pick(ev, "assessmentResult", "marksObtained", "totalMarks");
        o.addProperty("postAssessmentStatus", Store.str(ev, "status").equals("final") ? "Completed" : "Submitted");
        return o;
    }
}
