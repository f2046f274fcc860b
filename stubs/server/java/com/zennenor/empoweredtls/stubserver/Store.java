// Part of the stand-in LMS server (the real back end can't be had here): the in-memory state, loaded from data.json.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** The whole state: top-level keys of data.json, changed in place by the calls. */
    public final JsonObject data;
    /** Files by name, served at GET files/<name> without a token: data.json "files" (name: text) plus uploads. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final FieldCipher cipher;
    private final Map<String, String> tokens = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
        this.cipher = new FieldCipher(obj("cipher"));
        for (Map.Entry<String, JsonElement> f : obj("files").entrySet()) {
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static Store load(String file) throws java.io.IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** Top-level array under key (created empty when missing). */
    public JsonArray list(String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** Top-level object under key (created empty when missing). */
    public JsonObject obj(String key) {
        if (!data.has(key) || !data.get(key).isJsonObject()) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** Elements of list(key) whose field equals value (compared as text, case-insensitive). */
    public List<JsonObject> where(String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (e.isJsonObject() && String.valueOf(value).equalsIgnoreCase(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** First element of list(key) whose field equals value, or null. */
    public JsonObject find(String key, String field, Object value) {
        List<JsonObject> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** One more than the largest numeric field in list(key). */
    public int nextId(String key, String field) {
        int max = 0;
        for (JsonElement e : list(key)) {
            if (e.isJsonObject() && e.getAsJsonObject().has(field)) {
                max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
            }
        }
        return max + 1;
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    public String issueToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    JsonObject userForToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : user(tokens.get(token));
    }

    /** A field as text ("" when missing or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of o holding only the given fields. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f).deepCopy());
            }
        }
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
