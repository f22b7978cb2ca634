/*
 * Stand-in for the app's shop server, which can't be had: a small plain-JDK HTTP server that
 * answers the paths the app calls (data.service.*, util.LoginUtil, StartFragment) in the request
 * and reply format the app reads (form field "p" = JSON params, "n" = JSON page params, reply
 * {"data":..,"responseMessage":{"messageType","errorType","errorMessage"}}).
 * State lives in memory per instance (MallStore), seeded from mallserver/seed.json.
 * The app reaches it through the JVM HTTP proxy settings (see startAsProxy), so the fixed host
 * names in the code stay unchanged and requests arrive with absolute URIs; routing uses the path.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MallServer {

    /** One API call: gets the parsed request, returns the reply's "data", or throws ApiError. */
    interface Route {
        JsonElement handle(Req req) throws ApiError;
    }

    /** An error reply: messageType "error" with the given errorType and errorMessage. */
    static class ApiError extends Exception {
        final String type;

        ApiError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The hosts the app's code names; versionControl hands them back so the proxy keeps routing here. */
    static final String SITE_URL = "http://mall.example/";
    static final String API_VERSION = "index.php/_CLIENT/Api/";

    private final HttpServer server;
    private final ExecutorService executor;
    final MallStore store;
    private final Map<String, Route> routes = new HashMap<>();

    private MallServer() throws IOException {
        store = MallStore.fromSeed();
        UserApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server with fresh seeded state on a free loopback port. */
    public static MallServer start() {
        try {
            return new MallServer();
        } catch (IOException e) {
            throw new IllegalStateException("mall server failed to start", e);
        }
    }

    /** Starts a server and points the JVM's HTTP proxy settings at it, so the app's hosts reach it. */
    public static MallServer startAsProxy() {
        MallServer s = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        System.setProperty("http.nonProxyHosts", "");
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to a phone number (no SMS gateway here; it is also printed). */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    void route(String path, Route r) {
        routes.put(path.toLowerCase(Locale.ROOT), r);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) {
                path = "/";
            }
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String api = apiPath(path);
            if (api != null) {
                serveApi(ex, api);
            } else if (!Pages.serve(this, ex, path)) {
                reply(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(envelope(null, "error", "404", "页面不存在")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(envelope(null, "error", "500", "服务器内部错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** "index.php/_CLIENT/Api/user/login" gives "user/login"; paths outside an Api root give null. */
    static String apiPath(String path) {
        String[] roots = {"index.php/_CLIENT/Api/", "index.php/_BUSINESS/Api_C/"};
        for (String root : roots) {
            int i = path.indexOf(root);
            if (i >= 0) {
                return path.substring(i + root.length());
            }
        }
        return null;
    }

    private void serveApi(HttpExchange ex, String api) throws IOException {
        Req req = new Req(this, ex, api);
        JsonObject reply;
        Route r = routes.get(api.toLowerCase(Locale.ROOT));
        if (r == null) {
            reply = envelope(null, "error", "404", "接口不存在: " + api);
        } else {
            try {
                JsonElement data;
                synchronized (store) {
                    data = r.handle(req);
                }
                if (req.replyMessage != null) {
                    reply = envelope(data, "success", "0", req.replyMessage);
                } else {
                    reply = envelope(data, "success", "0", "");
                }
            } catch (ApiError e) {
                reply = envelope(null, "error", e.type, e.getMessage());
            }
        }
        if (req.setToken != null) {
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + req.setToken + "; Path=/");
        }
        reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject envelope(JsonElement data, String type, String errorType, String message) {
        JsonObject msg = new JsonObject();
        msg.addProperty("messageType", type);
        msg.addProperty("errorType", errorType);
        msg.addProperty("errorMessage", message);
        JsonObject o = new JsonObject();
        if (data != null && !(data instanceof JsonNull)) {
            o.add("data", data);
        }
        o.add("responseMessage", msg);
        return o;
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request

    /** A parsed request: form/query fields, multipart parts, the session user. */
    static class Req {
        final MallServer server;
        final String path;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final String headerToken;
        /** Set by login routes: the token handed back as a session cookie. */
        String setToken;
        /** Success replies normally carry an empty errorMessage; a route may set one. */
        String replyMessage;
        private JsonObject p;

        Req(MallServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.path = path;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, fields);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                Multipart.parse(type, body, fields, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String h : cookieHeaders) {
                    for (String c : h.split(";")) {
                        int eq = c.indexOf('=');
                        if (eq > 0) {
                            cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                        }
                    }
                }
            }
            String t = ex.getRequestHeaders().getFirst("api_token");
            if (t == null) {
                t = ex.getRequestHeaders().getFirst("token");
            }
            headerToken = t;
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        /** The JSON object sent in field "p" (empty when absent or not an object). */
        JsonObject p() {
            if (p == null) {
                p = parseObject(fields.get("p"));
            }
            return p;
        }

        /** A string param from "p", or "" when absent. */
        String s(String key) {
            return MallStore.str(p(), key);
        }

        static JsonObject parseObject(String s) {
            if (s == null || s.trim().isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement e = new JsonParser().parse(s);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** Page number from field "n" ({"currPage":..,"perPage":..} or a bare number), from 1. */
        int page() {
            String n = fields.get("n");
            JsonObject o = parseObject(n);
            int v = o.has("currPage") ? MallStore.num(o, "currPage").intValue() : 0;
            if (v == 0 && n != null && n.trim().matches("\\d+")) {
                v = Integer.parseInt(n.trim());
            }
            return Math.max(1, v);
        }

        int perPage() {
            JsonObject o = parseObject(fields.get("n"));
            int v = o.has("perPage") ? MallStore.num(o, "perPage").intValue() : 0;
            return v > 0 ? v : 10;
        }

        /** The token this request carries: a session cookie, a header, or "api_token" in p. */
        String token() {
            MallStore st = server.store;
            for (String v : cookies.values()) {
                if (st.tokens.containsKey(v)) {
                    return v;
                }
            }
            if (headerToken != null && st.tokens.containsKey(headerToken)) {
                return headerToken;
            }
            String t = s("api_token");
            return st.tokens.containsKey(t) ? t : null;
        }

        /** The logged-in user, or null. */
        JsonObject optUser() {
            String t = token();
            return t == null ? null : server.store.users.get(server.store.tokens.get(t));
        }

        /** The logged-in user; errorType "5" (the app sends the user to log in) when there is none. */
        JsonObject user() throws ApiError {
            JsonObject u = optUser();
            if (u == null) {
                throw new ApiError("5", "请先登录");
            }
            return u;
        }
    }

    static JsonPrimitive text(String s) {
        return new JsonPrimitive(s == null ? "" : s);
    }

    /** multipart/form-data bodies (okhttp MultipartBody): text parts become fields, file parts files. */
    static class Multipart {
        static void parse(String type, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            int pos = all.indexOf(boundary);
            while (pos >= 0) {
                int start = pos + boundary.length();
                if (all.startsWith("--", start)) {
                    break;
                }
                int next = all.indexOf(boundary, start);
                if (next < 0) {
                    break;
                }
                String part = all.substring(start, next);
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd >= 0) {
                    String head = part.substring(0, headEnd);
                    String content = part.substring(headEnd + 4);
                    if (content.endsWith("\r\n")) {
                        content = content.substring(0, content.length() - 2);
                    }
                    String name = attr(head, "name");
                    String file = attr(head, "filename");
                    byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                    if (name != null && file != null) {
                        String key = name;
                        for (int k = 1; files.containsKey(key); k++) {
                            key = name + "#" + k;
                        }
                        files.put(key, bytes);
                    } else if (name != null) {
                        fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }
}
