// Stands in for the course platform's API server: a local HTTP server with in-memory state seeded from seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    public static final String HOST = "/apis/";
    public static final String TK_HOST = "/courseraApi/cloud/apis/";

    public interface Handler {
        JsonObject handle(Request r);
    }

    /** Thrown by Request.user() when the request carries no valid token. */
    public static class Unauthorized extends RuntimeException {
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The seed's top-level sections (users, projects, courses, ...), changed in place by the areas. */
    public final JsonObject state;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final long tokenTtl = Long.getLong("api.tokenTtl", 7200) * 1000;
    private int nextId = 100000;

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    private static class Session {
        String userId, token, refreshToken;
        long expires, refreshExpires;
    }

    public class Request {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        final String token;

        Request(HttpExchange ex, String bodyText) {
            method = ex.getRequestMethod();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
            JsonElement b = bodyText.isEmpty() ? null : JsonParser.parseString(bodyText);
            body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        /** A @Path param, else a @Query/@QueryMap param, else a top-level @Body field as text; null if absent. */
        public String str(String name) {
            if (path.containsKey(name)) return path.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String name, int def) {
            String s = str(name);
            try {
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            Session s = token == null ? null : tokens.get(token);
            if (s == null || s.expires < System.currentTimeMillis()) return null;
            return activeUser("id", s.userId);
        }

        /** The logged-in user; answers code "401" when there is none. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Unauthorized();
            return u;
        }
    }

    private ApiServer(int port) throws IOException {
        // All state lives in memory and is reseeded from seed.json on each start, so nothing
        // changed through these endpoints survives a restart.
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        LiveApi.register(this);
        CourseMediaApi.register(this);
        CourseApi.register(this);
        QaApi.register(this);
        QbApi.register(this);
        HomeApi.register(this);
        StudyApi.register(this);
        OssApi.register(this);
        MyAccountApi.register(this);
        MyServiceApi.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.getInteger("api.port", 0)).url());
    }

    /** Registers a handler for a path as written in NetService, relative to HostConfig.getHost(). */
    public void on(String method, String path, Handler h) {
        route(method, HOST + path, h);
    }

    /** Registers a handler answering with raw bytes (media, files) for every path under HOST + prefix. */
    public void onRaw(String prefix, com.sun.net.httpserver.HttpHandler h) {
        http.createContext(HOST + prefix, h);
    }

    /** Same, relative to HostConfig.getTkHost(). */
    public void onTk(String method, String path, Handler h) {
        route(method, TK_HOST + path, h);
    }

    private void route(String method, String fullPath, Handler h) {
        Route r = new Route();
        r.method = method;
        r.parts = fullPath.split("/");
        r.handler = h;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getPath().split("/");
            for (Route route : routes) {
                Map<String, String> params = match(route, ex.getRequestMethod(), parts);
                if (params == null) continue;
                String bodyText = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonObject reply;
                synchronized (this) {
                    Request r = new Request(ex, bodyText);
                    r.path.putAll(params);
                    try {
                        reply = route.handler.handle(r);
                    } catch (Unauthorized e) {
                        reply = reply("401", "登录已过期", null);
                    }
                }
                send(ex, 200, GSON.toJson(reply));
                return;
            }
            send(ex, 404, "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "");
        }
    }

    private static Map<String, String> match(Route route, String method, String[] parts) {
        if (!route.method.equals(method) || route.parts.length != parts.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = route.parts[i];
            if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), decode(parts[i]));
            else if (!p.equals(parts[i])) return null;
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- replies ----

    public static JsonObject reply(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok(String msg, Object data) {
        return reply("200", msg, data);
    }

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject fail(String msg) {
        return reply("500", msg, null);
    }

    // ---- state ----

    /** A top-level section of the state, created empty if the seed lacks it. */
    public JsonArray list(String section) {
        if (!state.has(section)) state.add(section, new JsonArray());
        return state.getAsJsonArray(section);
    }

    /** The first object of a section whose field equals value, or null. */
    public JsonObject find(String section, String field, String value) {
        for (JsonElement e : list(section)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A user not cancelled, found by a field (id, phone, openid). */
    public JsonObject activeUser(String field, String value) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonElement f = u.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value) && !u.has("cancelled")) return u;
        }
        return null;
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    // ---- sessions ----

    /** Issues a token pair for the user: {id, token, refreshToken, tokenExpire}. */
    public JsonObject login(String userId) {
        Session s = new Session();
        s.userId = userId;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.refreshToken = UUID.randomUUID().toString().replace("-", "");
        s.expires = System.currentTimeMillis() + tokenTtl;
        s.refreshExpires = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        tokens.put(s.token, s);
        refreshTokens.put(s.refreshToken, s);
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("token", s.token);
        o.addProperty("refreshToken", s.refreshToken);
        o.addProperty("tokenExpire", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s.expires)));
        return o;
    }

    /** Trades a refresh token for a new token pair, or null if it is unknown, expired or its user gone. */
    public JsonObject refresh(String refreshToken) {
        Session s = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (s == null || s.refreshExpires < System.currentTimeMillis() || activeUser("id", s.userId) == null) return null;
        tokens.remove(s.token);
        return login(s.userId);
    }

    public void logout(Request r) {
        Session s = tokens.remove(r.token);
        if (s != null) refreshTokens.remove(s.refreshToken);
    }

    /** Ends every session of the user. */
    public void logoutAll(String userId) {
        tokens.values().removeIf(s -> s.userId.equals(userId));
        refreshTokens.values().removeIf(s -> s.userId.equals(userId));
    }
}
