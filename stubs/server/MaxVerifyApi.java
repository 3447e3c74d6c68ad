// Stand-in for the identity/document verification service the library com.garvorix.max_library talks to
// (its "gauss" OCR and real-name API with model downloads and liveness charging, the H5 verification
// entry, the invoice platform and the contact form), which can't be had. A JDK HttpServer on 127.0.0.1
// with in-memory state from a seed file: it checks tokens, platform number and request data, serves the
// models, keeps contact messages, charges and uploaded invoices, checks names against ID numbers and
// invoices against its invoice register. What a picture "reads as" (the OCR result of each service) is
// seed data, since no OCR engine runs here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaxVerifyApi {
    private final HttpServer http;
    private final JsonObject seed;
    /** Every request: path, form fields, and the byte size of each uploaded file (as "file:name"). */
    public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> invoiceUploads = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> vrcJobs = new HashMap<>();
    public volatile int charges;

    private MaxVerifyApi(JsonObject seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static MaxVerifyApi start(File seedFile) throws IOException {
        return new MaxVerifyApi(JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> form = new LinkedHashMap<>();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form);
        } else if (type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            json.entrySet().forEach(e -> form.put(e.getKey(), e.getValue().getAsString()));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Map<String, String> call = new LinkedHashMap<>(form);
        call.put("path", path);
        calls.add(call);
        if (path.startsWith("model/")) {
            JsonObject model = findModel(path.substring(6).replace(".pb", ""));
            if (model == null) {
                send(ex, 404, "no such model");
                return;
            }
            StringBuilder text = new StringBuilder();
            model.getAsJsonArray("outputs").forEach(o -> text.append(o.getAsString()).append('\n'));
            send(ex, 200, text.toString());
            return;
        }
        send(ex, 200, new Gson().toJson(answer(path, form, ex)));
    }

    private JsonObject answer(String path, Map<String, String> form, HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        switch (path) {
            case "set/sendMsg.json":
                if (empty(form.get("name")) || empty(form.get("phoneNumber")) || empty(form.get("companyName"))) {
                    return fail("400", "姓名、手机号和公司名称必填");
                }
                messages.add(form);
                return ok("已收到");
            case "h5/param_url.json":
                if (!seed.get("platformNo").getAsString().equals(form.get("global")) || empty(form.get("sign"))) {
                    JsonObject refused = new JsonObject(); // the H5 entry's own shape: success, msg, code
                    refused.addProperty("success", false);
                    refused.addProperty("msg", "签名或平台号错误");
                    refused.addProperty("code", 401);
                    return refused;
                }
                JsonObject page = ok();
                page.addProperty("data", url() + "h5/verify?time=" + form.get("time") + "&back=" + form.get("backUrl"));
                return page;
            case "invoice/app/verify/upload_verify_result.json": {
                JsonObject platform = seed.getAsJsonObject("invoicePlatform");
                if (!platform.get("token").getAsString().equals(token)
                        || !platform.get("deviceId").getAsString().equals(ex.getRequestHeaders().getFirst("device_id"))) {
                    return fail("401", "token或设备id无效");
                }
                invoiceUploads.add(form);
                JsonObject up = new JsonObject();
                up.addProperty("code", "200");
                up.addProperty("data", "UP" + invoiceUploads.size());
                return up;
            }
            default:
        }
        if (!path.startsWith("gauss/")) {
            return fail("404", "no such service");
        }
        if (token == null || !contains(seed.getAsJsonArray("tokens"), token)) {
            return fail("10009", "token无效");
        }
        if (path.equals("gauss/sdk/getModel.json")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonObject("models").getAsJsonArray(String.valueOf(form.get("productCode")))) {
                JsonObject m = e.getAsJsonObject(), item = new JsonObject();
                item.addProperty("modelCode", m.get("modelCode").getAsString());
                item.addProperty("version", m.get("version").getAsString());
                item.addProperty("url", url() + "model/" + m.get("modelCode").getAsString() + ".pb");
                list.add(item);
            }
            JsonObject r = ok();
            r.add("data", list);
            return r;
        }
        String platformNo = form.containsKey("platformNo") ? form.get("platformNo") : "";
        if (!seed.get("platformNo").getAsString().equals(platformNo)) {
            return fail("10006", "平台号错误");
        }
        if (path.equals("gauss/sdk/ios_android_charging.json")) {
            String signed = platformNo + form.get("type") + form.get("startTime");
            if (!verify(signed, form.get("sign"))) {
                return fail("403", "签名错误");
            }
            charges++;
            return ok("扣费成功");
        }
        if (path.equals("gauss/vrc_ocr/finalResult.json")) {
            Integer polls = vrcJobs.get(form.get("no"));
            if (polls == null) {
                return fail("404", "编号不存在");
            }
            if (polls < 1) {
                vrcJobs.put(form.get("no"), polls + 1);
                JsonObject r = fail("202", "处理中");
                r.addProperty("data", "无效的编号或正在处理");
                return r;
            }
            JsonObject r = ok();
            r.add("data", seed.getAsJsonObject("ocr").get("vrc_ocr_sdk"));
            return r;
        }
        JsonObject req;
        try {
            req = JsonParser.parseString(form.get("reqData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("400", "reqData格式错误");
        }
        if (!req.has("outside_no") || !req.has("timestamp")) {
            return fail("400", "缺少outside_no或timestamp");
        }
        String service = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
        if (service.equals("invoice_verify_sdk")) {
            for (JsonElement e : seed.getAsJsonArray("invoices")) {
                JsonObject inv = e.getAsJsonObject();
                if (inv.get("no").getAsString().equals(str(req, "no")) && inv.get("code").getAsString().equals(str(req, "code"))) {
                    return ok("核验一致");
                }
            }
            return fail("300", "查无此票");
        }
        boolean image = !empty(form.get("file:image")) && !"0".equals(form.get("file:image")) || !empty(str(req, "image"));
        if (!image) {
            return fail("400", "图片为空");
        }
        if (service.equals("real_auth_sdk")) {
            JsonObject people = seed.getAsJsonObject("people");
            boolean match = people.has(str(req, "idCard")) && people.get(str(req, "idCard")).getAsString().equals(str(req, "name"));
            JsonObject data = new JsonObject();
            data.addProperty("code", match ? "200" : "201");
            data.addProperty("msg", match ? "认证通过" : "姓名与身份证号不一致");
            JsonObject r = ok();
            r.add("data", data);
            return r;
        }
        if (service.equals("vrc_ocr_sdk")) {
            String no = "VRC" + (vrcJobs.size() + 1);
            vrcJobs.put(no, 0);
            return ok(no);
        }
        JsonObject ocr = seed.getAsJsonObject("ocr");
        String key = ocr.has(service + "#" + form.get("type")) ? service + "#" + form.get("type") : service;
        if (!ocr.has(key)) {
            return fail("404", "不支持的服务");
        }
        JsonObject r = ok();
        r.add("data", ocr.get(key).deepCopy());
        r.addProperty("outside_no", str(req, "outside_no"));
        return r;
    }

    private boolean verify(String text, String sign) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(seed.get("publicKey").getAsString()))));
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject findModel(String code) {
        for (Map.Entry<String, JsonElement> product : seed.getAsJsonObject("models").entrySet()) {
            for (JsonElement e : product.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("modelCode").getAsString().equals(code)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("error_code", "0");
        r.addProperty("message", "成功");
        return r;
    }

    private static JsonObject ok(String data) {
        JsonObject r = ok();
        r.addProperty("data", data);
        return r;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("error_code", code);
        r.addProperty("message", message);
        r.addProperty("code", code);
        return r;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(s)) {
                return true;
            }
        }
        return false;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=\"")) {
                form.put("file:" + name, String.valueOf(value.length()));
            } else {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
