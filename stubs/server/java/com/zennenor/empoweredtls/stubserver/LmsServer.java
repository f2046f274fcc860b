// Part of the stand-in LMS server (the real back end can't be had here): HTTP front, routes and the token check.
package com.zennenor.empoweredtls.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LmsServer {

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** Areas written alongside this one; each is registered when its class is present. */
    private static final String[] OPTIONAL_AREAS = {"CourseApi", "CafeApi", "WallApi", "EvalApi", "ProfabApi"};

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final List<String[]> prefixes = new ArrayList<>();

    private LmsServer(int port, Store store) throws Exception {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routeOpenPrefix("GET", "files/", r -> store.files.containsKey(r.rest())
                ? Response.bytes(store.files.get(r.rest()), java.net.URLConnection.guessContentTypeFromName(r.rest())) : Response.status(404));
        IdentityApi.register(this);
        UserApi.register(this);
        DashboardApi.register(this);
        for (String area : OPTIONAL_AREAS) {
            try {
                Class.forName(LmsServer.class.getPackage().getName() + "." + area)
                        .getMethod("register", LmsServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that area is not written yet
            }
        }
        http.start();
    }

    public static LmsServer start(int port) {
        try {
            return new LmsServer(port, Store.load(System.getProperty("lms.data", "stubs/server/data.json")));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in LMS server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A call that needs a valid Authorization token (401 without one). Path without leading slash. */
    public void route(String method, String path, Handler h) {
        add(method, path, h, false);
    }

    /** A call made before sign-in: no token needed. */
    public void routeOpen(String method, String path, Handler h) {
        add(method, path, h, true);
    }

    /** Every path starting with prefix (token needed); Request.rest() gives the remainder. */
    public void routePrefix(String method, String prefix, Handler h) {
        prefixes.add(new String[]{method, prefix});
        add(method, "\u0000" + prefix, h, false);
    }

    /** A prefix route with no token needed (pages and files the app opens without the header). */
    public void routeOpenPrefix(String method, String prefix, Handler h) {
        prefixes.add(new String[]{method, prefix});
        add(method, "\u0000" + prefix, h, true);
    }

    private void add(String method, String path, Handler h, boolean isOpen) {
        String key = method + " " + path;
        if (routes.put(key, h) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        open.put(key, isOpen);
    }

    private void serve(HttpExchange ex) {
        Response res;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            String key = method + " " + path;
            String rest = null;
            if (!routes.containsKey(key)) {
                for (String[] p : prefixes) {
                    if (p[0].equals(method) && path.startsWith(p[1])) {
                        key = method + " \u0000" + p[1];
                        rest = path.substring(p[1].length());
                        break;
                    }
                }
            }
            Handler h = routes.get(key);
            Request req = new Request(ex, path, rest, readAll(ex.getRequestBody()), store);
            if (h == null) {
                res = Response.status(404);
            } else if (!open.get(key) && req.user() == null) {
                res = Response.status(401);
            } else {
                res = h.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.json(500, e.toString());
        }
        try {
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            boolean empty = res.body.length == 0;
            ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
            if (!empty) {
                OutputStream out = ex.getResponseBody();
                out.write(res.body);
                out.close();
            }
        } catch (Exception ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        LmsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in LMS server at " + s.baseUrl());
    }
}
