/*
 * Stands in for the app's backend, which can't be had: sign-in (SMS codes, tokens, QR login of the
 * web client), the version check with its APK download, the push id, face-verification tokens, and
 * the file store the image upload client posts to (upload token, multipart upload, file download).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.str;

class AuthApi {
    private final StubServer s;
    private final Map<String, Long> uploadTokens = new HashMap<>(); // token -> deadline (seconds)
    private final Map<String, byte[]> files = new HashMap<>();

    AuthApi(StubServer s) {
        this.s = s;
        s.open("/api/base/smsCode/sendCode", this::sendCode);
        s.open("/api/doctor/login", this::login);
        s.on("/api/base/smsCode/checkCode", r -> {
            s.checkCode(r.need("mobile", "手机号不能为空"), r.need("code", "验证码不能为空"));
            return null;
        });
        s.on("/api/base/sysVersion/start", r -> {
            JsonObject v = s.db.getAsJsonObject("version").deepCopy();
            v.addProperty("downloadPath", s.url() + "/download/" + str(v, "file"));
            return v;
        });
        s.on("/api/base/mob/push/saveRid", r -> {
            r.me.addProperty("pushRid", r.need("rid", "rid不能为空"));
            return null;
        });
        s.on("/api/base/face/getToken", r -> obj("token", s.randomHex(16)));
        s.on("/api/base/face/getFaceid", this::faceId);
        s.on("/api/base/qiniu/uploadToken", this::uploadToken);
        s.raw("/upload", this::upload);
        s.raw("/files", (r, ex) -> {
            byte[] f = files.get(URLDecoder.decode(r.path.substring("/files/".length()), StandardCharsets.UTF_8));
            s.reply(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
        });
        s.raw("/download", this::download);
    }

    private Object sendCode(StubServer.Req r) {
        String mobile = r.need("mobile", "手机号不能为空");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        String code = String.format("%06d", s.random.nextInt(1_000_000));
        s.codes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return null;
    }

    /** loginType 1: mobile + SMS code. loginType 9: the signed-in app confirms a QR code the web client shows. */
    private Object login(StubServer.Req r) {
        if ("9".equals(r.s("loginType"))) {
            JsonObject me = s.doctorOf(r.token());
            if (me == null) throw new StubServer.Fail(StubServer.EXPIRED, "登录已失效，请重新登录");
            if (!StubServer.eq(me, "rid", r.s("doctorId"))) throw fail("账号不一致");
            String qr = r.need("qrCode", "二维码无效");
            if (!"".equals(s.qrCodes.get(qr))) throw fail("二维码已失效");
            s.qrCodes.put(qr, str(me, "id"));
            return s.signIn(me, "web");
        }
        String mobile = r.need("mobile", "手机号不能为空");
        JsonObject doctor = s.get("doctors", "mobile", mobile, "该手机号未注册");
        s.checkCode(mobile, r.need("code", "验证码不能为空"));
        return s.signIn(doctor, "app");
    }

    /** Face verification starts only for the doctor's own name and ID number. */
    private Object faceId(StubServer.Req r) {
        String name = r.need("name", "姓名不能为空"), idNo = r.need("idNo", "身份证号不能为空");
        if (!name.equals(str(r.me, "name")) || !idNo.equalsIgnoreCase(str(r.me, "idCard"))) {
            return obj("code", "1", "msg", "姓名与身份证号不一致", "result", null);
        }
        return obj("code", "0", "msg", "success", "result",
                obj("faceId", s.randomHex(12), "orderNo", "F" + s.newId(), "nonce", s.randomHex(16)));
    }

    /** A token in the usual "key:sign:policy" form; the upload must come within the hour. */
    private Object uploadToken(StubServer.Req r) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                obj("scope", "doctor", "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
        // The middle part is random hex, not the HMAC-SHA1 signature of the policy that Qiniu
        // upload tokens carry, and nothing here checks it.
        String token = "stand-in:" + s.randomHex(10) + ":" + policy;
        uploadTokens.put(token, deadline);
        return obj("token", token, "url", s.url() + "/files");
    }

    /** Multipart form upload (fields token, key, file); answers {key, hash} and serves the file under /files/key. */
    private void upload(StubServer.Req r, HttpExchange ex) throws IOException {
        Long deadline = uploadTokens.get(r.s("token"));
        byte[] file = r.files.get("file");
        String error = deadline == null || deadline < System.currentTimeMillis() / 1000 ? "invalid upload token"
                : file == null ? "file is missing" : null;
        if (error != null) {
            s.reply(ex, 401, "application/json", obj("error", error).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The hash is the hex SHA-1 of the file, not the URL-safe Base64 etag Qiniu answers with;
        // as with Qiniu, a missing key falls back to the hash.
        String hash = sha1(file), key = r.s("key") == null ? hash : r.s("key");
        files.put(key, file);
        System.out.println("[server] stored upload " + key + " (" + file.length + " bytes)");
        ex.getResponseHeaders().set("X-Reqid", s.randomHex(8));
        s.reply(ex, 200, "application/json", obj("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The APK named by the version check: an archive holding its version; a Range request gets that part. */
    private void download(StubServer.Req r, HttpExchange ex) throws IOException {
        JsonObject v = s.db.getAsJsonObject("version");
        if (!r.path.equals("/download/" + str(v, "file"))) {
            s.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The archive holds no manifest and no signature, so Android's package installer rejects
        // it, unlike a real APK.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(str(v, "version").getBytes(StandardCharsets.UTF_8));
            zip.setLevel(0); // and, stored, resources the size of a small app's (64 KB)
            zip.putNextEntry(new ZipEntry("resources.arsc"));
            zip.write(new byte[64 * 1024]);
        }
        byte[] apk = out.toByteArray();
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) { // a part, as a download manager asks first to learn the length
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]), to = ends[1].isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(ends[1]), apk.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            s.reply(ex, 206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(apk, from, to + 1));
            return;
        }
        s.reply(ex, 200, "application/vnd.android.package-archive", apk);
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
