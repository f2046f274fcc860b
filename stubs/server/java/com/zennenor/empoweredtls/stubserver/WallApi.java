// Part of the stand-in LMS server (the real back end can't be had here): the social wall (posts, likes, comments).
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class WallApi {

    private static final int MAX_IMAGES = 5;

    public static void register(LmsServer s) {
        Store st = s.store;
        CafeApi.placeholders(st, "wallFeeds");

        s.route("GET", "api/v1/course/GetWallFeeds", r -> {
            List<JsonObject> feeds = new ArrayList<>();
            for (JsonElement e : st.list("wallFeeds")) {
                feeds.add(e.getAsJsonObject());
            }
            feeds.sort((a, b) -> (Store.str(b, "createdDate") + String.format("%09d", Store.num(b, "id")))
                    .compareTo(Store.str(a, "createdDate") + String.format("%09d", Store.num(a, "id"))));
            JsonArray out = new JsonArray();
            for (JsonObject f : feeds) {
                out.add(feed(st, f, r.userId()));
            }
            return Response.json(UserApi.page(out, Math.max(1, r.qi("page", 1)), r.qi("pageSize", 20)));
        });
        s.route("POST", "api/v1/course/PostWallFeed", r -> {
            String caption = "";
            List<Request.Part> files = new ArrayList<>();
            for (Request.Part p : r.parts()) {
                if (p.bytes.length > CafeApi.MAX_UPLOAD) {
                    return Response.status(412);
                }
                if ("feedDetails".equals(p.name)) {
                    caption = p.text().trim();
                } else if (p.filename != null) {
                    files.add(p);
                }
            }
            String type = files.isEmpty() ? "text" : kind(files.get(0));
            for (Request.Part p : files) {
                if (!kind(p).equals(type)) {
                    return Response.json(400, "Post images, one video or one document, not a mix");
                }
            }
            if ((files.isEmpty() && caption.isEmpty()) || files.size() > (type.equals("image") ? MAX_IMAGES : 1)) {
                return Response.json(400, files.isEmpty() ? "Write something or add a file" : "Too many files");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId("wallFeeds", "id"));
            f.addProperty("userId", r.userId());
            f.addProperty("type", type);
            f.addProperty("caption", caption);
            f.addProperty("createdDate", Store.now());
            JsonArray contents = new JsonArray();
            for (Request.Part p : files) {
                contents.add(CafeApi.save(st, "wall/" + f.get("id").getAsInt(), p));
            }
            f.add("contents", contents);
            f.add("likes", new JsonArray());
            st.list("wallFeeds").add(f);
            return Response.json(feed(st, f, r.userId()));
        });
        s.route("POST", "api/v1/course/LikeWallFeed", r -> {
            JsonObject f = CafeApi.byId(st, "wallFeeds", r.qi("feedId", 0));
            if (f == null) {
                return Response.status(404);
            }
            JsonArray likes = f.getAsJsonArray("likes");
            if (!likes.remove(new JsonPrimitive(r.userId()))) {
                likes.add(r.userId());
            }
            return Response.json(Store.pick(feed(st, f, r.userId()), "likes", "selfLiked"));
        });
        s.route("POST", "api/v1/course/DeleteWallFeed", r -> {
            JsonObject f = CafeApi.byId(st, "wallFeeds", r.qi("feedId", 0));
            if (f == null) {
                return Response.status(404);
            }
            if (!Store.str(f, "userId").equals(r.userId()) && !Store.str(r.user(), "userRole").equals("BA")) {
                return Response.json(403, "Only the author can delete this post");
            }
            st.list("wallFeeds").remove(f);
            for (JsonObject c : st.where("wallComments", "feedId", f.get("id").getAsInt())) {
                st.list("wallComments").remove(c);
            }
            return Response.json(true);
        });

        s.route("GET", "api/v1/course/GetFeedComments", r -> CafeApi.byId(st, "wallFeeds", r.qi("feedId", 0)) == null
                ? Response.status(404) : Response.json(comments(st, r.qi("feedId", 0), r.userId())));
        s.route("POST", "api/v1/course/PostFeedComment", r -> {
            JsonObject b = r.obj();
            int feedId = Store.num(b, "feedTableId");
            if (CafeApi.byId(st, "wallFeeds", feedId) == null) {
                return Response.status(404);
            }
            if (Store.str(b, "comment").trim().isEmpty()) {
                return Response.json(400, "Write a comment");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId("wallComments", "id"));
            c.addProperty("feedId", feedId);
            c.addProperty("userId", r.userId());
            c.addProperty("comment", Store.str(b, "comment"));
            c.addProperty("createdDate", Store.now());
            st.list("wallComments").add(c);
            return Response.json(comments(st, feedId, r.userId()));
        });
        s.route("POST", "api/v1/course/DeleteFeedComments", r -> {
            JsonObject c = CafeApi.byId(st, "wallComments", r.qi("commentId", 0));
            if (c == null) {
                return Response.status(404);
            }
            if (!Store.str(c, "userId").equals(r.userId())) {
                return Response.json(403, "Only the author can delete this comment");
            }
            st.list("wallComments").remove(c);
            return Response.json(comment(st, c, r.userId()));
        });
    }

    /** image, video, or pdf for any other document (the wall's content types). */
    private static String kind(Request.Part p) {
        String type = p.contentType == null || p.contentType.contains("*") || p.contentType.startsWith("application/octet")
                ? URLConnection.guessContentTypeFromName(p.filename) : p.contentType;
        return type == null ? "pdf" : type.startsWith("image/") ? "image" : type.startsWith("video/") ? "video" : "pdf";
    }

    private static JsonObject feed(Store st, JsonObject f, String me) {
        JsonObject author = st.user(Store.str(f, "userId"));
        JsonObject o = Store.pick(f, "id", "type", "caption", "createdDate");
        o.add("userId", author == null ? null : author.get("id"));
        o.addProperty("userName", Store.str(author, "userName"));
        o.add("profilePicture", author == null ? null : author.get("profilePicture"));
        o.addProperty("likes", f.getAsJsonArray("likes").size());
        o.addProperty("selfLiked", f.getAsJsonArray("likes").contains(new JsonPrimitive(me)));
        o.addProperty("comments", st.where("wallComments", "feedId", f.get("id").getAsInt()).size());
        JsonArray contents = new JsonArray();
        for (JsonElement c : f.getAsJsonArray("contents")) {
            JsonObject location = new JsonObject();
            location.add("location", c);
            contents.add(location);
        }
        o.add("wallFeedContents", contents);
        return o;
    }

    private static JsonArray comments(Store st, int feedId, String me) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.where("wallComments", "feedId", feedId)) {
            out.add(comment(st, c, me));
        }
        return out;
    }

    private static JsonObject comment(Store st, JsonObject c, String me) {
        JsonObject author = st.user(Store.str(c, "userId"));
        JsonObject o = Store.pick(c, "id", "comment", "createdDate");
        o.addProperty("userName", Store.str(author, "userName"));
        o.add("profilePicture", author == null ? null : author.get("profilePicture"));
        o.addProperty("isSelfCommented", Store.str(c, "userId").equals(me));
        return o;
    }
}
