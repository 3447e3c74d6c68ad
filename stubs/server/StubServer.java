/*
 * Stands in for the app's backend, which can't be had. A small JDK HTTP server on 127.0.0.1 that
 * keeps its state in memory (loaded from seed.json) and answers with the envelope both of the
 * app's HTTP clients parse: {"code":"0","msg":...,"data":...}; code 10009 = token missing/stale.
 * This class is the core (server, routing, envelope, token check, paging, seed loading); the *Api
 * classes beside it register the endpoints of one area each.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One endpoint: reads the request, changes the state and returns the envelope's data. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A path outside the envelope (uploads, files, APK, certificate page) that writes its own reply. */
    interface Raw {
        void handle(Req r, HttpExchange ex) throws IOException;
    }

    /** A refused request, answered with this code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String EXPIRED = "10009";

    final SecureRandom random = new SecureRandom();
    final JsonObject db;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Raw> raws = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();     // mobile -> last SMS code
    final Map<String, String> qrCodes = new HashMap<>();   // QR code -> "" while waiting, doctor id once confirmed
    private final Map<String, String> tokens = new HashMap<>();   // token -> doctor id
    private final Map<String, String> sessions = new HashMap<>(); // doctor id + client -> its current token
    private int lastId = 100000;

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[server] listening at " + s.url());
    }

    private StubServer(int port) throws IOException {
        db = JsonParser.parseString(resolveDates(readSeed())).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new AuthApi(this);
        new MineApi(this);
        new HomeApi(this);
        new PatientApi(this);
        new FollowUpApi(this);
        new ClinicalApi(this);
        new PlanApi(this);
        new ChatApi(this);
        http.start();
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (for BaseUrlConfig.URL_ROOT; WEB_URL is this + "/h5"). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to this mobile (what the server printed to its log), or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Signs the doctor with this mobile in as the app would (no SMS); returns the login data (token, doctorRcId, rcToken). */
    public synchronized JsonObject login(String mobile) {
        return signIn(get("doctors", "mobile", mobile, "该手机号未注册"), "app");
    }

    /** Makes every issued token stale, as when the sessions expire. */
    public synchronized void revokeTokens() {
        tokens.clear();
        sessions.clear();
    }

    /** A new QR code, as the web client shows one for the app to scan. */
    public synchronized String issueQrCode() {
        String code = "qr" + randomHex(8);
        qrCodes.put(code, "");
        return code;
    }

    /** The id of the doctor who confirmed this QR code, or null while nobody has. */
    public synchronized String qrLoginOf(String code) {
        String id = qrCodes.get(code);
        return id == null || id.isEmpty() ? null : id;
    }

    /** A copy of one table of the state (e.g. "consults", "patients", "followUps", "plans"). */
    public synchronized JsonArray rows(String table) {
        return t(table).deepCopy();
    }

    // ---- routing ----

    void on(String path, Route r) {
        routes.put(path, r);
    }

    /** An endpoint that needs no token. */
    void open(String path, Route r) {
        routes.put(path, r);
        open.add(path);
    }

    /** A non-envelope path; also answers everything below it. */
    void raw(String path, Raw r) {
        raws.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.equals("/") && "POST".equals(ex.getRequestMethod())) path = "/upload"; // the upload client posts to the host root
        Req r;
        try {
            r = new Req(ex, path);
        } catch (RuntimeException e) {
            reply(ex, 200, envelope("1", "无法解析请求: " + e.getMessage(), JsonNull.INSTANCE));
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            Raw raw = null;
            for (Map.Entry<String, Raw> e : raws.entrySet()) {
                if (path.equals(e.getKey()) || path.startsWith(e.getKey() + "/")) raw = e.getValue();
            }
            if (raw == null) {
                reply(ex, 404, envelope("404", "没有这个接口: " + path, JsonNull.INSTANCE));
                return;
            }
            try {
                synchronized (this) {
                    raw.handle(r, ex);
                }
            } catch (Fail f) {
                reply(ex, 200, envelope(f.code, f.getMessage(), JsonNull.INSTANCE));
            }
            return;
        }
        String code = "0", msg = "success";
        JsonElement data = JsonNull.INSTANCE;
        synchronized (this) {
            try {
                if (!open.contains(path) && (r.me = doctorOf(r.token())) == null) {
                    throw new Fail(EXPIRED, "登录已失效，请重新登录");
                }
                data = GSON.toJsonTree(route.handle(r));
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                code = "500";
                msg = "服务器内部错误: " + e;
            }
        }
        System.out.println("[server] " + ex.getRequestMethod() + " " + path + " " + r.p + " -> " + code
                + (code.equals("0") ? "" : " " + msg));
        reply(ex, 200, envelope(code, msg, data));
    }

    private static byte[] envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        reply(ex, status, "application/json;charset=utf-8", body);
    }

    void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- tokens ----

    JsonObject doctorOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("doctors", "id", id);
    }

    /** Issues a token for this doctor and client ("app" or "web"); the client's earlier token goes stale. An app sign-in also gets a new IM signature (rcToken). */
    JsonObject signIn(JsonObject doctor, String client) {
        String id = str(doctor, "id"), token = randomHex(16);
        String old = sessions.put(id + "/" + client, token);
        if (old != null) tokens.remove(old);
        tokens.put(token, id);
        if (client.equals("app") || !doctor.has("rcToken")) doctor.addProperty("rcToken", randomHex(24));
        return obj("token", token, "doctorRcId", str(doctor, "rid"), "rcToken", str(doctor, "rcToken"),
                "isCompileBasicInfo", doctor.get("isCompileBasicInfo"), "isAssistant", doctor.get("isAssistant"));
    }

    /** Checks and uses up the SMS code sent to this mobile. */
    void checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw fail("验证码错误");
        codes.remove(mobile);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    int newId() {
        return ++lastId;
    }

    // ---- state helpers ----

    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(table)) if (eq(o, key, value)) l.add(o);
        return l;
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonObject o : all(table)) if (eq(o, key, value)) return o;
        return null;
    }

    JsonObject get(String table, String key, Object value, String missing) {
        JsonObject o = find(table, key, value);
        if (o == null) throw fail(missing);
        return o;
    }

    /** The row with this key that belongs to the signed-in doctor. */
    JsonObject mine(Req r, String table, String key, Object value, String missing) {
        for (JsonObject o : where(table, key, value)) if (eq(o, "doctorId", str(r.me, "id"))) return o;
        throw fail(missing);
    }

    List<JsonObject> mine(Req r, String table) {
        return where(table, "doctorId", str(r.me, "id"));
    }

    JsonObject insert(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    boolean remove(String table, Predicate<JsonObject> which) {
        boolean any = false;
        JsonArray a = t(table);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (which.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    JsonObject myPatient(Req r, Object patientId) {
        return mine(r, "patients", "id", patientId, "患者不存在");
    }

    JsonObject myConsult(Req r, Object consultId) {
        return mine(r, "consults", "consultId", consultId, "问诊不存在");
    }

    /** A consult as the lists show it: its own fields plus the patient's. */
    JsonObject consultItem(JsonObject c) {
        JsonObject o = pick(c, "consultId", "consultType", "consultStatus", "consultContent", "createTime", "waitTime",
                "endAppointmentDate", "diagnosisType", "disease", "patientId");
        JsonObject p = find("patients", "id", str(c, "patientId"));
        if (p != null) {
            o.add("userId", p.get("userId"));
            o.add("patientName", p.get("name"));
            o.add("patientAge", p.get("age"));
            o.add("patientMonths", p.get("months"));
            o.add("patientDays", p.get("days"));
            o.add("patientGender", p.get("gender"));
        }
        JsonObject group = find("tripartites", "createConsultId", str(c, "consultId"));
        if (group != null) o.add("groupId", group.get("groupId"));
        return o;
    }

    /** One page of items in the shapes the app reads: {list, paginator{...}, total, hasNextPage, pageNum}. */
    JsonObject page(List<JsonObject> items, Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), num = Math.max(1, r.i("pageNum", 1));
        int from = Math.min(items.size(), (num - 1) * size), to = Math.min(items.size(), from + size);
        boolean more = to < items.size();
        JsonObject pg = obj("total", items.size(), "pageNum", num, "pageSize", size,
                "pages", (items.size() + size - 1) / size, "hasNextPage", more, "nextPage", more ? num + 1 : 0);
        JsonObject out = obj("list", items.subList(from, to), "paginator", pg);
        out.addProperty("total", items.size());
        out.addProperty("hasNextPage", more);
        out.addProperty("pageNum", num);
        return out;
    }

    static boolean eq(JsonObject o, String key, Object value) {
        return value != null && String.valueOf(value).equals(str(o, key));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The text of a field, or "" when it is missing. */
    static String txt(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long ms(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---- seed ----

    /** seed.json from the class path, else from stubs/server next to the project the classes were built in, else from the working dir. */
    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            List<Path> places = new ArrayList<>();
            try {
                Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                places.add(classes.resolve("../../stubs/server/seed.json").normalize());
            } catch (Exception ignored) {
                // not loaded from a directory
            }
            places.add(Paths.get("stubs/server/seed.json"));
            for (Path p : places) {
                if (in == null && Files.exists(p)) in = Files.newInputStream(p);
            }
        }
        if (in == null) throw new IOException("seed.json not found");
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Seed dates are relative to the start: "@today", "@today+3" (a yyyy-MM-dd date) and "@ms-30m" (epoch millis, units m/h/d). */
    private static String resolveDates(String text) {
        Matcher m = Pattern.compile("\"@ms([+-]\\d+)([mhd])\"").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long unit = m.group(2).equals("m") ? 60_000L : m.group(2).equals("h") ? 3_600_000L : 86_400_000L;
            m.appendReplacement(sb, String.valueOf(System.currentTimeMillis() + Long.parseLong(m.group(1)) * unit));
        }
        m.appendTail(sb);
        m = Pattern.compile("@today([+-]\\d+)?").matcher(sb.toString());
        sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- request ----

    /** A request's parameters (query, JSON body, form or multipart fields merged), headers and files. */
    static class Req {
        final String path;
        final JsonObject p = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Headers headers;
        JsonObject me;

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            this.headers = ex.getRequestHeaders();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("multipart/form-data")) {
                multipart(body, type);
            } else if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    p.add(e.getKey(), e.getValue());
                }
            } else {
                form(text);
            }
        }

        private void form(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void multipart(byte[] body, String type) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!name.find()) continue;
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    p.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        String token() {
            String t = headers.getFirst("Authorization");
            return t == null ? null : t.replaceFirst("^Bearer ", "").trim();
        }

        String s(String key) {
            return str(p, key);
        }

        /** A parameter that must be there and not blank; else the request is refused with this message. */
        String need(String key, String missing) {
            String v = s(key);
            if (v == null || v.trim().isEmpty() || v.equals("null")) throw fail(missing);
            return v.trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        boolean b(String key) {
            String v = s(key);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        /** A list parameter: a JSON array, a JSON array sent as text, "a,b" text, or one value. */
        JsonArray a(String key) {
            JsonElement e = p.get(key);
            if (e == null || e.isJsonNull()) return new JsonArray();
            if (e.isJsonArray()) return e.getAsJsonArray();
            String v = e.getAsString().trim();
            if (v.startsWith("[")) return JsonParser.parseString(v).getAsJsonArray();
            JsonArray a = new JsonArray();
            for (String x : v.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
            return a;
        }
    }
}
