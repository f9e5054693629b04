package com.app.tideswing.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's backends, which can't be had: the REST API (/v1/api/..., /v2/api/...),
 * the chat service (/api/v1/..., /api/v2/...), the IM WebSocket (/api/v2/websocket) and the object
 * storage the app uploads to and downloads from, all on one port of 127.0.0.1. State is kept in
 * memory ({@link Store}); every reply is computed from the request and that state, in the app's
 * envelope {result, error, errorMessage}.
 * <pre>
 *   TideServer s = TideServer.start();   // a free port on 127.0.0.1
 *   SPUtil.putString("sp_host_api", s.url());
 *   s.lastSmsCode("13800000000");        // the code the "SMS gateway" sent
 *   s.stop();
 * </pre>
 */
public class TideServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final MockWebServer web = new MockWebServer();
    final Store store = new Store();
    final ImHub im = new ImHub(this);
    ChatApi chat;
    private final List<Route> routes = new ArrayList<>();

    public static TideServer start() throws IOException {
        TideServer s = new TideServer();
        new AccountApi(s).register();
        new PostApi(s).register();
        s.chat = new ChatApi(s);
        s.chat.register();
        s.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        s.web.start(InetAddress.getByName("127.0.0.1"), 0);
        return s;
    }

    private static TideServer shared;

    /**
     * One server for this class loader, started on first use and never stopped. The app's Apis
     * fixes its hosts when it is first loaded, and Robolectric keeps one class loader for many
     * tests, so tests that run the app against the stand-in share this one (each with its own
     * mobile numbers).
     */
    public static synchronized TideServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    /** Base URL, e.g. http://127.0.0.1:40123, for "sp_host_api". */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    /** The last SMS code sent to this mobile, as the user would read it on the phone; null if none. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    /**
     * Signs a user up, or in, the way the app does (captcha, SMS code, login) and names them; for a
     * peer in runs and tests. Returns {userId, the Authorization header value for that session}.
     */
    public String[] login(String mobile, String nickname) throws IOException {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        Map<?, ?> captcha = (Map<?, ?>) ((Map<?, ?>) call(http, "GET", "/v1/api/geetest/register?clientType=native", null, null)).get("data");
        call(http, "GET", "/v1/api/account/sms?type=0&countryCode=86&mobile=" + mobile + "&challenge="
                + captcha.get("challenge") + "&validate=local&seccode=local", null, null);
        Map<?, ?> login = (Map<?, ?>) call(http, "POST", "/v1/api/account/login", null,
                map("mobile", mobile, "countryCode", "86", "code", lastSmsCode(mobile)));
        String auth = "Bearer " + login.get("token");
        call(http, "PUT", "/v1/api/account/data/nickname", auth, map("nickname", nickname));
        return new String[]{(String) login.get("userId"), auth};
    }

    private Object call(okhttp3.OkHttpClient http, String method, String path, String auth, Object body) throws IOException {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url() + path);
        if (auth != null) b.header("Authorization", auth);
        b.method(method, body == null ? null
                : okhttp3.RequestBody.create(GSON.toJson(body), okhttp3.MediaType.get("application/json; charset=UTF-8")));
        try (okhttp3.Response response = http.newCall(b.build()).execute()) {
            Map<?, ?> envelope = GSON.fromJson(response.body().string(), Map.class);
            if (((Number) envelope.get("error")).intValue() != 0) throw new IOException(path + ": " + envelope);
            return envelope.get("result");
        }
    }

    /** Adds a web domain to the trusted domains the app-config names. */
    public void trustDomain(String domain) {
        synchronized (store) {
            store.trustedDomains.add(domain);
        }
    }

    /** The device token (push registration id) a user's app last uploaded. */
    public String deviceToken(String userId) {
        synchronized (store) {
            return store.user(userId).deviceToken;
        }
    }

    /** Publishes an app release: the version check offers it (forced if mandatory) and its APK downloads from here. */
    public void publishRelease(int versionCode, boolean mandatory, String notes, byte[] apk) {
        synchronized (store) {
            Store.StoredFile f = new Store.StoredFile();
            f.bytes = apk;
            f.contentType = "application/vnd.android.package-archive";
            f.open = true;
            store.releasePath = "/apk/app-" + versionCode + ".apk";
            store.files.put(store.releasePath, f);
            store.releaseVersion = versionCode;
            store.releaseMandatory = mandatory;
            store.releaseNotes = notes;
        }
    }

    /**
     * Asks a user's app for its log of one day (yyyyMMdd): a type-705 entry on the user's comment
     * timeline until that log is uploaded. Returns the request's id.
     */
    public String askForLog(String userId, String date) {
        synchronized (store) {
            String id = String.valueOf(++store.seq);
            store.logAsks.computeIfAbsent(userId, k -> new ArrayList<>())
                    .add(map("id", id, "date", date, "time", store.now()));
            return id;
        }
    }

    /** The logs a user's app uploaded on request: {id, date, fileName, md5 (as the app gave it), file (the bytes stored)}. */
    public List<Map<String, Object>> uploadedLogs(String userId) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : store.uploadedLogs) {
                if (!userId.equals(u.get("userId"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(u);
                m.put("file", store.files.get((String) u.get("path")).bytes);
                out.add(m);
            }
            return out;
        }
    }

    public void stop() throws IOException {
        im.closeAll();
        web.shutdown();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    /** A call that needs a logged-in user. */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    /** A call made before login. */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    /** A business error: answered as {result: null, error: code, errorMessage: message}. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Handlers that answer with their own status or body return one of these. */
    static MockResponse status(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    MockResponse dispatch(RecordedRequest rr) {
        HttpUrl url = rr.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/api/v2/websocket")) {
            return im.upgrade(rr);
        }
        if (path.equals("/dns-query")) {
            String q = url.queryParameter("dns");
            byte[] query = q != null ? java.util.Base64.getUrlDecoder().decode(q) : rr.getBody().readByteArray();
            return new MockResponse().setHeader("Content-Type", "application/dns-message")
                    .setBody(new okio.Buffer().write(DohAnswer.answer(query)));
        }
        for (Route route : routes) {
            if (!route.method.equals(rr.getMethod())) continue;
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            try {
                Req r = new Req(rr, m);
                synchronized (store) {
                    if (!route.open) r.user = store.authorize(rr.getHeader("Authorization"));
                    else r.user = store.userOf(rr.getHeader("Authorization"));
                    Object result = route.handler.handle(r);
                    if (result instanceof MockResponse) return (MockResponse) result;
                    return json(envelope(result, 0, ""));
                }
            } catch (ApiError e) {
                return json(envelope(null, e.code, e.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                return status(500, String.valueOf(e));
            }
        }
        // Object storage: what was uploaded is served back on GET (images, chat files, videos, logs).
        if (rr.getMethod().equals("PUT")) {
            synchronized (store) {
                return store.putFile(path, rr.getHeader("Authorization"), rr.getHeader("Content-Type"),
                        rr.getBody().readByteArray());
            }
        }
        if (rr.getMethod().equals("GET")) {
            synchronized (store) {
                Store.StoredFile f = store.files.get(path);
                if (f != null && (f.open || store.validFileToken(path, url.queryParameter("token")))) {
                    return new MockResponse().setHeader("Content-Type", f.contentType)
                            .setBody(new okio.Buffer().write(f.bytes));
                }
            }
        }
        return status(404, "");
    }

    static Map<String, Object> envelope(Object result, int error, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("error", error);
        m.put("errorMessage", message == null ? "" : message);
        return m;
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8")
                .setBody(GSON.toJson(body));
    }

    // ---- requests ----

    /** One request: its params merged from the query string and a JSON or form body. */
    static class Req {
        final RecordedRequest raw;
        final Map<String, Object> p = new LinkedHashMap<>();
        final List<String> vars = new ArrayList<>();
        Store.User user;

        Req(RecordedRequest raw, Matcher m) {
            this.raw = raw;
            for (int i = 1; i <= m.groupCount(); i++) vars.add(m.group(i));
            HttpUrl url = raw.getRequestUrl();
            for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
            String body = raw.getBody().clone().readUtf8().trim();
            if (body.startsWith("{")) {
                p.putAll(plainMap(JsonParser.parseString(body).getAsJsonObject()));
            } else if (!body.isEmpty() && body.contains("=")) {
                HttpUrl form = HttpUrl.get("http://x/?" + body);
                for (String name : form.queryParameterNames()) p.put(name, form.queryParameter(name));
            }
        }

        String var(int i) {
            return vars.get(i);
        }

        String str(String k) {
            Object v = p.get(k);
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null || "".equals(v) ? null : String.valueOf(v);
        }

        String str(String k, String def) {
            String v = str(k);
            return v == null || v.isEmpty() ? def : v;
        }

        long num(String k, long def) {
            String v = str(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list param, sent as a JSON array or as a JSON string holding one. */
        @SuppressWarnings("unchecked")
        List<Object> list(String k) {
            Object v = p.get(k);
            if (v instanceof List) return (List<Object>) v;
            String text = v == null ? "" : String.valueOf(v).trim();
            if (text.startsWith("[")) {
                try {
                    return (List<Object>) plain(JsonParser.parseString(text));
                } catch (RuntimeException notJson) {
                    // a list's toString(): [a, b]
                    text = text.substring(1, text.length() - 1);
                }
            }
            List<Object> items = new ArrayList<>();
            for (String s : text.split(",")) if (!s.trim().isEmpty()) items.add(s.trim());
            return items;
        }

        /** A param that is a JSON object, sent as an object or as a JSON string holding one. */
        @SuppressWarnings("unchecked")
        Map<String, Object> map(String k) {
            Object v = p.get(k);
            if (v instanceof Map) return (Map<String, Object>) v;
            if (v instanceof String && ((String) v).trim().startsWith("{")) {
                return plainMap(JsonParser.parseString((String) v).getAsJsonObject());
            }
            return null;
        }

        String need(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数 " + k);
            return v;
        }
    }

    static Map<String, Object> plainMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), plain(e.getValue()));
        return m;
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return plainMap(e.getAsJsonObject());
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }

    /** Builds a map from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
