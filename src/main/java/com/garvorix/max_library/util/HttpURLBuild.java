/*
 * Collects headers, form fields, files or a raw body on the caller's thread, then build() hands
 * send() to a shared pool. send() picks the body kind, writes it, reads the whole reply as UTF-8
 * and passes it to deliver(), which posts to the main thread and checks the cancel flag there. The
 * worker reads the maps, so every setter belongs before build().
 */
package com.garvorix.max_library.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garvorix.max_library.base.GarvoRixMax;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One POST request: a form (url-encoded, or multipart when the Content-Type header says
 * multipart/form-data) or a raw body. build() sends it on a worker thread.
 */
public class HttpURLBuild {
    /**
     * One cached pool serves all requests and adds threads as needed, so requests run in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    /**
     * Insertion order is kept, so fields and parts go out in the order they were added. Repeating
     * a key replaces its value but keeps the key's first position.
     */
    private final Map<String, String> heads = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Values are File or Uri objects, and they are sent only in a multipart body.
     */
    private final Map<String, Object> files = new LinkedHashMap<>();
    /**
     * When set, this is the whole body, and params and files are ignored.
     */
    private String rawData;
    private HttpClientUtils.OnRequestCallBack callBack;
    /**
     * Written on the caller's thread and read on the main thread in deliver.
     */
    private volatile boolean canceled;

    HttpURLBuild(String url) {
        this.url = url;
    }

    public HttpURLBuild setHead(String key, String value) {
        if (value != null) {
            heads.put(key, value);
        }
        return this;
    }

    public HttpURLBuild addParameter(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public HttpURLBuild addParameter(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            addParameter(e.getKey(), e.getValue());
        }
        return this;
    }

    public HttpURLBuild addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public HttpURLBuild addFile(String key, Uri uri) {
        files.put(key, uri);
        return this;
    }

    public HttpURLBuild addRawData(String data) {
        rawData = data;
        return this;
    }

    public HttpURLBuild setCallBack(HttpClientUtils.OnRequestCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public HttpURLBuild build() {
        EXECUTOR.execute(this::send);
        return this;
    }

    /**
     * Only silences the callback; a request that is already running still completes.
     */
    public void cancel() {
        canceled = true;
    }

    private void send() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            // A Content-Type head replaces this default and is kept out of the loop, so it is set
            // exactly once below.
            String type = "application/x-www-form-urlencoded; charset=UTF-8";
            for (Map.Entry<String, String> e : heads.entrySet()) {
                if (e.getKey().equalsIgnoreCase("Content-Type")) {
                    type = e.getValue();
                } else {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            byte[] body;
            if (rawData != null) {
                body = rawData.getBytes(StandardCharsets.UTF_8);
            } else if (type.startsWith("multipart/form-data")) {
                // Each request gets a fresh random boundary, and any boundary given in the header
                // is replaced. For example, "multipart/form-data" becomes "multipart/form-data;
                // boundary=----max" followed by 32 hex digits.
                String boundary = "----max" + UUID.randomUUID().toString().replace("-", "");
                type = "multipart/form-data; boundary=" + boundary;
                body = multipart(boundary);
            } else {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Pairs are URL-encoded, so "a b" and "1&2" become "a+b" and "1%262". Files
                    // are not sent in this form.
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                body = form.toString().getBytes(StandardCharsets.UTF_8);
            }
            conn.setRequestProperty("Content-Type", type);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            // Integer division accepts any 2xx code: 204 passes, while 404 fails with "HTTP 404"
            // and its reply body is never read.
            if (code / 100 != 2) {
                String msg = "HTTP " + code;
                conn.disconnect();
                deliver(false, msg);
                return;
            }
            String text;
            try (InputStream in = conn.getInputStream()) {
                text = new String(readAll(in), StandardCharsets.UTF_8);
            }
            deliver(true, text);
        } catch (Exception e) {
            // Bad URLs, timeouts and IO errors all land here, and a null message reaches onError
            // as "null".
            deliver(false, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Text fields come first, then each file with Content-Type image/jpeg whatever its content.
     * Every file is read fully into memory, and the body ends with the closing boundary.
     */
    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, Object> e : files.entrySet()) {
            String name;
            byte[] data;
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                name = file.getName();
                try (InputStream in = new FileInputStream(file)) {
                    data = readAll(in);
                }
            } else {
                Uri uri = (Uri) e.getValue();
                name = uri.getLastPathSegment() == null ? "image.jpg" : uri.getLastPathSegment();
                try (InputStream in = GarvoRixMax.context.getContentResolver().openInputStream(uri)) {
                    data = readAll(in);
                }
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + name + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /**
     * Reads to the end of the stream in 8 KB chunks and returns all the bytes at once;
     * ModelDownLoadHelper uses it too.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void deliver(boolean ok, String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Checked when the posted task runs, so a cancel() made any time before then
            // suppresses the result.
            if (canceled || callBack == null) {
                return;
            }
            if (ok) {
                callBack.onSuccess(text);
            } else {
                callBack.onError(text);
            }
        });
    }
}
