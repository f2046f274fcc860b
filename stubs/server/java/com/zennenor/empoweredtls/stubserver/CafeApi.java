// Part of the stand-in LMS server (the real back end can't be had here): knowledge café (news, media, articles,
// publications, library, policies, quiz, survey, poll) and the helpers the wall, evaluation and ProFAB areas share.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class CafeApi {

    /** Uploads above this size are refused with 412, which the app shows as "file too large". */
    static final int MAX_UPLOAD = 20 * 1024 * 1024;

    public static void register(LmsServer s) {
        Store st = s.store;
        placeholders(st, "news", "mediaItems", "publicationFolders", "publicationSubFolders", "publications", "libraryBooks", "policyDocuments");

        // news
        s.route("GET", "api/v1/user/GetNewsUpdateList", r -> Response.json(currentNews(st)));
        s.route("GET", "api/v1/user/SearchNews", r -> Response.json(filter(currentNews(st), r.q("search"), "headline", "subHead", "detailDescription")));
        s.route("GET", "api/v1/user/GetNewsUpdatesRead", r -> read(st, "news", r.qi("id", 0)));

        // media library
        s.route("GET", "api/v1/user/GetAllMediaLibraryList", r -> Response.json(st.list("mediaAlbums")));
        s.route("POST", "api/v1/user/GetSearchedMediaList", r -> {
            JsonObject b = r.obj();
            String q = Store.str(b, "search");
            JsonArray hits = new JsonArray();
            for (JsonElement e : st.list("mediaAlbums")) {
                JsonObject a = e.getAsJsonObject();
                if (filter(albumItems(st, a), q, "objectTitle", "keywords").size() > 0 || filter(one(a), q, "albumName").size() > 0) {
                    hits.add(a);
                }
            }
            int size = Store.num(b, "pageSize");
            JsonObject out = new JsonObject();
            out.add("records", size > 0 ? UserApi.page(hits, Math.max(1, Store.num(b, "page")), size) : hits);
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetMediaImageList", r -> Response.json(albumItems(st, byId(st, "mediaAlbums", r.qi("albumId", 0)))));
        s.route("GET", "api/v1/user/SearchMediaImage", r ->
                Response.json(filter(albumItems(st, byId(st, "mediaAlbums", r.qi("albumId", 0))), r.q("search"), "objectTitle", "keywords")));
        s.route("GET", "api/v1/user/GetMediaRead", r -> read(st, "mediaItems", r.qi("id", 0)));

        // articles
        s.route("GET", "api/v1/user/GetInterestingArticleList", r -> Response.json(st.list("articleCategories")));
        s.route("GET", "api/v1/user/GetArticleTopics", r -> Response.json(all(st, "articleTopics", "articleId", r.qi("articleId", 0))));
        s.route("GET", "api/v1/user/SearchInterestingArticle", r -> {
            JsonArray hits = filter(all(st, "articleTopics", "articleId", r.qi("articleId", 0)), r.q("search"), "article", "articleDescription");
            return hits.size() == 0 ? Response.status(204) : Response.json(hits);
        });
        s.route("GET", "api/v1/user/GetInterestingArticleRead", r -> read(st, "articleTopics", r.qi("id", 0)));

        // publications: folders, their sub-folders, and the publications of each
        s.route("GET", "api/v1/user/GetPublicationTrueList", r -> Response.json(st.list("publicationFolders")));
        s.route("GET", "api/v1/user/GetPublicationSubFolders", r -> {
            JsonObject folder = byId(st, "publicationFolders", r.qi("folderId", 0));
            JsonArray out = new JsonArray();
            for (JsonElement e : all(st, "publicationSubFolders", "folderId", r.qi("folderId", 0))) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("folderTitle", Store.str(folder, "folderTitle"));
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/user/GetPublicationList", r -> Response.json(all(st, "publications", "folderId", r.qi("folderId", 0))));
        s.route("GET", "api/v1/user/GetAllPublicationsBySubFolders", r -> Response.json(all(st, "publications", "subFolderId", r.qi("folderId", 0))));
        s.route("GET", "api/v1/user/GetSearchedPublicationList", r ->
                Response.json(filter(all(st, "publications", "folderId", r.qi("folderId", 0)), r.q("search"), "publication")));
        s.route("GET", "api/v1/user/GetSearchedPublicationBySubFolderList", r ->
                Response.json(filter(all(st, "publications", "subFolderId", r.qi("folderId", 0)), r.q("search"), "publication")));
        s.route("GET", "api/v1/user/GetPublicationRead", r -> read(st, "publications", r.qi("id", 0)));

        // central library and policy documents
        s.route("GET", "api/v1/user/GetCentralLibraryCategory", r -> Response.json(st.list("libraryCategories")));
        s.route("GET", "api/v1/user/GetCentralBookLibrary", r -> Response.json(books(st)));
        s.route("GET", "api/v1/user/GetSearchedLibraryBook", r -> Response.json(filter(books(st), r.q("search"), "bookName", "author", "keywordForSearch")));
        s.route("GET", "api/v1/user/GetSearchedCategorisedLibraryBook", r -> Response.json(all(books(st), "category", r.q("category"))));
        s.route("GET", "api/v1/user/GetPolicyDocumentsList", r -> Response.json(st.list("policyDocuments")));

        quiz(s, st);
        survey(s, st);
        poll(s, st);
    }

    // ---- quiz corner: questions go out without their answers; a submission is scored from the stored ones

    private static void quiz(LmsServer s, Store st) {
        s.route("GET", "api/v1/gadget/GetAllQuizList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("quizzes")) {
                if (open(e.getAsJsonObject())) {
                    out.add(Store.pick(e.getAsJsonObject(), "id", "quizTitle", "date", "status", "createdDate"));
                }
            }
            return out.size() == 0 ? Response.status(204) : Response.json(out);
        });
        s.route("GET", "api/v1/gadget/GetQuizQuestionsList", r -> {
            JsonObject quiz = byId(st, "quizzes", r.qi("quizId", 0));
            if (quiz == null || !open(quiz)) {
                return Response.status(406);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject o = Store.pick(q, "id", "question", "mark");
                o.add("quizId", quiz.get("id"));
                o.addProperty("isActive", true);
                o.addProperty("answersArePictures", false);
                o.addProperty("randomizeSequence", false);
                JsonArray options = new JsonArray();
                for (JsonElement oe : q.getAsJsonArray("options")) {
                    JsonObject opt = Store.pick(oe.getAsJsonObject(), "id", "answerText");
                    opt.add("quizQuestionId", q.get("id"));
                    options.add(opt);
                }
                o.add("aPIQuizOptionMaster", options);
                out.add(o);
            }
            return out.size() == 0 ? Response.status(204) : Response.json(out);
        });
        s.route("POST", "api/v1/gadget/SubmitQuizAnswers", r -> {
            JsonObject b = r.obj();
            JsonObject quiz = byId(st, "quizzes", Store.num(b, "quizId"));
            if (quiz == null || !open(quiz)) {
                return Response.status(406);
            }
            JsonArray answers = b.has("aPIQuizResultDetail") && b.get("aPIQuizResultDetail").isJsonArray() ? b.getAsJsonArray("aPIQuizResultDetail") : new JsonArray();
            int score = 0;
            int total = 0;
            int correct = 0;
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                total += Store.num(q, "mark");
                JsonObject chosen = byId(q.getAsJsonArray("options"), chosenOption(answers, Store.num(q, "id")));
                if (chosen != null && chosen.get("isCorrectAnswer").getAsBoolean()) {
                    score += Store.num(q, "mark");
                    correct++;
                }
            }
            JsonObject result = replaceResult(st, "quizResults", "quizId", quiz.get("id").getAsInt(), r.userId());
            result.add("answers", answers.deepCopy());
            result.addProperty("score", score);
            result.addProperty("totalMarks", total);
            result.addProperty("correctAnswers", correct);
            result.addProperty("submittedOn", Store.now());
            return Response.json(Store.pick(result, "quizId", "score", "totalMarks", "correctAnswers"));
        });
        s.route("GET", "api/v1/gadget/GetQuizReviewAnswers", r -> {
            JsonObject quiz = byId(st, "quizzes", r.qi("quizId", 0));
            JsonObject result = result(st, "quizResults", "quizId", r.qi("quizId", 0), r.userId());
            if (quiz == null || result == null) {
                return Response.status(204);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                int chosen = chosenOption(result.getAsJsonArray("answers"), Store.num(q, "id"));
                for (JsonElement oe : q.getAsJsonArray("options")) {
                    JsonObject opt = oe.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("quizID", quiz.get("id"));
                    o.add("quizQuestionID", q.get("id"));
                    o.add("quizQuestionText", q.get("question"));
                    o.add("quizOptionID", opt.get("id"));
                    o.add("quizOptionText", opt.get("answerText"));
                    o.add("isCorrectAnswer", opt.get("isCorrectAnswer"));
                    o.addProperty("selectedAnswer", Store.num(opt, "id") == chosen ? "Yes" : "No");
                    out.add(o);
                }
            }
            return Response.json(out);
        });
    }

    private static boolean open(JsonObject quiz) {
        String closes = Store.str(quiz, "date");
        return quiz.get("status").getAsBoolean() && (closes.isEmpty() || closes.compareTo(Store.now().substring(0, 10)) >= 0);
    }

    private static int chosenOption(JsonArray answers, int questionId) {
        for (JsonElement e : answers) {
            if (Store.num(e.getAsJsonObject(), "quizQuestionId") == questionId) {
                return Store.num(e.getAsJsonObject(), "quizOptionId");
            }
        }
        return 0;
    }

    // ---- surveys: "questions" (flat) and, for a survey with an lcmsId, "nested" (each option names the next question)

    private static void survey(LmsServer s, Store st) {
        s.route("GET", "api/v1/gadget/GetSurveyList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("surveys")) {
                out.add(Store.pick(e.getAsJsonObject(), "id", "surveySubject", "lcmsId"));
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/gadget/CheckSurveyExist", r -> {
            JsonObject survey = byId(st, "surveys", r.qi("surveyId", 0));
            return survey == null || result(st, "surveyResponses", "surveyId", r.qi("surveyId", 0), r.userId()) != null
                    ? Response.status(406) : Response.json(Store.str(survey, "surveySubject"));
        });
        s.route("GET", "api/v1/gadget/GetSurvey", r -> {
            JsonObject survey = byId(st, "surveys", r.qi("surveyId", 0));
            if (survey == null) {
                return Response.status(204);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : surveyQuestions(survey)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.add("aPISurveyOption", o.remove("options"));
                o.add("averageRespondTime", survey.get("averageRespondTime"));
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("POST", "api/v1/gadget/SubmitSurvey", r -> {
            JsonObject b = r.obj();
            JsonObject survey = byId(st, "surveys", Store.num(b, "surveyId"));
            JsonArray answers = b.has("modelSurveySubmitOptionList") && b.get("modelSurveySubmitOptionList").isJsonArray()
                    ? b.getAsJsonArray("modelSurveySubmitOptionList") : new JsonArray();
            if (survey == null) {
                return Response.json(400, "Unknown survey");
            }
            if (result(st, "surveyResponses", "surveyId", Store.num(b, "surveyId"), r.userId()) != null) {
                return Response.status(406);
            }
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = byId(surveyQuestions(survey), Store.num(a, "serveyQuestionId"));
                if (q == null) {
                    return Response.json(400, "Unknown question " + Store.num(a, "serveyQuestionId"));
                }
                for (JsonElement id : UserApi.list(a.has("serveyOptionId") && a.get("serveyOptionId").isJsonArray() ? a.getAsJsonArray("serveyOptionId") : null)) {
                    if (byId(q.getAsJsonArray("options"), id.getAsInt()) == null) {
                        return Response.json(400, "Unknown option " + id);
                    }
                }
            }
            replaceResult(st, "surveyResponses", "surveyId", Store.num(b, "surveyId"), r.userId()).add("answers", answers.deepCopy());
            return Response.json(true);
        });
        s.route("GET", "api/v1/course/GetRootQuestion", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : nested(st, r.q("lcmsId"))) {
                if (Store.num(q, "isRoot") == 1) {
                    out.add(nestedQuestion(q, r.q("lcmsId")));
                }
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/course/GetNestedSurveyOptions", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : nested(st, r.q("lcmsId"))) {
                if (Store.num(q, "questionId") == r.qi("questionId", 0)) {
                    for (JsonElement oe : q.getAsJsonArray("options")) {
                        JsonObject o = Store.pick(oe.getAsJsonObject(), "id", "optionText", "nextQuestionId");
                        o.add("questionId", q.get("questionId"));
                        o.addProperty("lcmsId", Integer.parseInt(r.q("lcmsId")));
                        out.add(o);
                    }
                }
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/course/GetSurveyQuestionById", r -> {
            for (JsonElement e : st.list("surveys")) {
                for (JsonObject q : nested(st, Store.str(e.getAsJsonObject(), "lcmsId"))) {
                    if (Store.num(q, "questionId") == r.qi("questionId", 0)) {
                        return Response.json(nestedQuestion(q, Store.str(e.getAsJsonObject(), "lcmsId")));
                    }
                }
            }
            return Response.status(204);
        });
        s.route("POST", "api/v1/course/SubmitNestedSurvey", r -> {
            JsonObject b = r.obj();
            JsonObject survey = byId(st, "surveys", Store.num(b, "surveyId"));
            if (survey == null || !survey.has("nested")) {
                return Response.json(400, "Unknown survey");
            }
            if (result(st, "surveyResponses", "surveyId", Store.num(b, "surveyId"), r.userId()) != null) {
                return Response.status(406);
            }
            JsonArray answers = b.has("apiNestedSurveyResultDetail") && b.get("apiNestedSurveyResultDetail").isJsonArray()
                    ? b.getAsJsonArray("apiNestedSurveyResultDetail") : new JsonArray();
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                boolean known = false;
                for (JsonObject q : nested(st, Store.str(survey, "lcmsId"))) {
                    known |= Store.num(q, "questionId") == Store.num(a, "surveyQuestionId")
                            && byId(q.getAsJsonArray("options"), Store.num(a, "surveyOptionId")) != null;
                }
                if (!known) {
                    return Response.json(400, "Unknown answer " + a);
                }
            }
            replaceResult(st, "surveyResponses", "surveyId", Store.num(b, "surveyId"), r.userId()).add("answers", answers.deepCopy());
            return Response.json(true);
        });
    }

    /** The survey's questions as {id, question, section, optionType, options:[{id, optionText}]}; a nested survey's all single-choice. */
    private static JsonArray surveyQuestions(JsonObject survey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : UserApi.list(survey.has("questions") ? survey.getAsJsonArray("questions") : survey.getAsJsonArray("nested"))) {
            JsonObject q = e.getAsJsonObject();
            JsonObject o = Store.pick(q, "id", "question", "section", "optionType");
            if (!o.has("id")) {
                o.add("id", q.get("questionId"));
                o.addProperty("section", "Objective");
                o.addProperty("optionType", "SingleSelection");
            }
            JsonArray options = new JsonArray();
            for (JsonElement oe : UserApi.list(q.getAsJsonArray("options"))) {
                options.add(Store.pick(oe.getAsJsonObject(), "id", "optionText"));
            }
            o.add("options", options);
            out.add(o);
        }
        return out;
    }

    private static java.util.List<JsonObject> nested(Store st, String lcmsId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonObject survey = lcmsId == null ? null : st.find("surveys", "lcmsId", lcmsId);
        for (JsonElement e : UserApi.list(survey == null ? null : survey.getAsJsonArray("nested"))) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject nestedQuestion(JsonObject q, String lcmsId) {
        JsonObject o = Store.pick(q, "questionId", "question", "isRoot");
        o.addProperty("lcmsId", Integer.parseInt(lcmsId));
        return o;
    }

    // ---- opinion polls: one vote a user, totals counted from the stored votes

    private static void poll(LmsServer s, Store st) {
        s.route("GET", "api/v1/gadget/GetAllPolls", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("polls")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("completionStatus", result(st, "pollVotes", "pollId", Store.num(o, "id"), r.userId()) == null ? "pending" : "completed");
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("POST", "api/v1/gadget/SubmitPoll", r -> {
            JsonObject b = r.obj();
            JsonObject poll = byId(st, "polls", Store.num(b, "pollsId"));
            int option = 0;
            for (int i = 1; poll != null && i <= 5; i++) {
                if (!Store.str(b, "option" + i).isEmpty() && Store.str(b, "option" + i).equals(Store.str(poll, "option" + i))) {
                    option = option == 0 ? i : -1;
                }
            }
            if (option <= 0) {
                return Response.json(400, "Choose one option of the poll");
            }
            if (result(st, "pollVotes", "pollId", Store.num(poll, "id"), r.userId()) != null) {
                return Response.json(400, "Already voted");
            }
            replaceResult(st, "pollVotes", "pollId", Store.num(poll, "id"), r.userId()).addProperty("option", option);
            return Response.json(Store.pick(b, "id", "pollsId", "option1", "option2", "option3", "option4", "option5"));
        });
        s.route("GET", "api/v1/gadget/GetPollTotal", r -> {
            JsonObject poll = byId(st, "polls", r.qi("pollId", 0));
            if (poll == null) {
                return Response.status(204);
            }
            JsonObject totals = new JsonObject();
            int options = 0;
            for (int i = 1; i <= 5; i++) {
                int count = 0;
                for (JsonObject v : st.where("pollVotes", "pollId", poll.get("id").getAsInt())) {
                    count += Store.num(v, "option") == i ? 1 : 0;
                }
                totals.addProperty("count" + i, count);
                totals.addProperty("optionText" + i, Store.str(poll, "option" + i));
                options += Store.str(poll, "option" + i).isEmpty() ? 0 : 1;
            }
            // the chart reads element i for option i+1: one copy of the totals per option
            JsonArray out = new JsonArray();
            for (int i = 0; i < options; i++) {
                out.add(totals);
            }
            return Response.json(out);
        });
    }

    // ---- shared helpers

    static JsonObject byId(Store st, String key, int id) {
        return st.find(key, "id", id);
    }

    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (Store.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Elements of list(key) whose field equals value. */
    static JsonArray all(Store st, String key, String field, Object value) {
        return all(st.list(key), field, value);
    }

    static JsonArray all(JsonArray list, String field, Object value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (String.valueOf(value).equalsIgnoreCase(Store.str(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Elements with search in any of the fields (case-insensitive); all of them for an empty search. */
    static JsonArray filter(JsonArray list, String search, String... fields) {
        JsonArray out = new JsonArray();
        String q = search == null ? "" : search.trim().toLowerCase();
        for (JsonElement e : list) {
            boolean hit = q.isEmpty();
            for (String f : fields) {
                hit |= Store.str(e.getAsJsonObject(), f).toLowerCase().contains(q);
            }
            if (hit) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Counts one more read of an item and answers with it. */
    private static Response read(Store st, String key, int id) {
        JsonObject item = byId(st, key, id);
        if (item == null) {
            return Response.status(404);
        }
        item.addProperty("hitCount", Store.num(item, "hitCount") + 1);
        return Response.json(item);
    }

    /** The user's stored answer to one item (quiz, survey, poll), or null. */
    static JsonObject result(Store st, String key, String field, int id, String userId) {
        for (JsonObject o : st.where(key, field, id)) {
            if (Store.str(o, "userId").equals(userId)) {
                return o;
            }
        }
        return null;
    }

    /** A fresh answer record for the user, replacing an earlier one. */
    static JsonObject replaceResult(Store st, String key, String field, int id, String userId) {
        st.list(key).remove(result(st, key, field, id, userId));
        JsonObject o = new JsonObject();
        o.addProperty(field, id);
        o.addProperty("userId", userId);
        st.list(key).add(o);
        return o;
    }

    private static JsonArray currentNews(Store st) {
        String today = Store.now().substring(0, 10);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("news")) {
            JsonObject n = e.getAsJsonObject();
            if (Store.str(n, "publishDate").compareTo(today) <= 0 && (Store.str(n, "validityDate").isEmpty() || Store.str(n, "validityDate").compareTo(today) >= 0)) {
                out.add(n);
            }
        }
        return out;
    }

    private static JsonArray albumItems(Store st, JsonObject album) {
        JsonArray out = new JsonArray();
        if (album == null) {
            return out;
        }
        for (JsonElement e : all(st, "mediaItems", "albumId", album.get("id").getAsInt())) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("album", album.get("albumName"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray books(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("libraryBooks")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("category", Store.str(byId(st, "libraryCategories", Store.num(o, "categoryId")), "category"));
            out.add(o);
        }
        return out;
    }

    /** Saves an uploaded part under folder and returns its file name (served at files/<name>). */
    static String save(Store st, String folder, Request.Part p) {
        String name = folder + "/" + System.nanoTime() + "-" + (p.filename == null ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        st.files.put(name, p.bytes);
        return name;
    }

    /** Generated stand-in files for the .png/.pdf paths named anywhere in the given top-level lists (no art is fetched). */
    static void placeholders(Store st, String... keys) {
        for (String key : keys) {
            addPlaceholder(st, st.list(key));
        }
    }

    private static void addPlaceholder(Store st, JsonElement v) {
        if (v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) {
                addPlaceholder(st, x);
            }
        } else if (v.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> f : v.getAsJsonObject().entrySet()) {
                addPlaceholder(st, f.getValue());
            }
        } else if (v.isJsonPrimitive()) {
            String path = v.getAsString().replaceFirst("^[/\\\\]+", "");
            if (!st.files.containsKey(path) && path.matches("(?i).+\\.png")) {
                st.files.put(path, png(path));
            } else if (!st.files.containsKey(path) && path.matches("(?i).+\\.pdf")) {
                st.files.put(path, pdf(path.substring(path.lastIndexOf('/') + 1)));
            }
        }
    }

    /** A 96x64 solid picture whose colour follows from the name, so different files look different. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 760 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
