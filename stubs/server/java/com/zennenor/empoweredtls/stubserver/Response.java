// Part of the stand-in LMS server (the real back end can't be had here): one answer.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

public class Response {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final byte[] body;
    public final String contentType;

    public Response(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** 200 with the value as JSON (a JsonElement, a String, a number, a map, ...). */
    public static Response json(Object value) {
        return json(200, value);
    }

    public static Response json(int status, Object value) {
        return new Response(status, GSON.toJson(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** A status with no body (204, 401, ...). */
    public static Response status(int status) {
        return new Response(status, new byte[0], "text/plain");
    }

    /** Plain text, e.g. the "true" body some callers read through ResponseBody.string(). */
    public static Response text(int status, String text) {
        return new Response(status, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    public static Response html(int status, String html) {
        return new Response(status, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    public static Response bytes(byte[] data, String contentType) {
        return new Response(200, data, contentType == null ? "application/octet-stream" : contentType);
    }
}
