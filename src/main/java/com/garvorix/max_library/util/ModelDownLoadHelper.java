/*
 * handlerModelVersion checks each listed model against its cached file and stored version.
 * Up-to-date models are reported at once, and the others are downloaded in parallel on the
 * AppExecutors network pool and reported once written. Every report goes through done(), which
 * posts to the main thread, so the listener runs there in whatever order the checks and downloads
 * finish.
 */
package com.garvorix.max_library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.garvorix.max_library.bean.ModelDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Keeps each model at externalCacheDir/&lt;modelCode&gt;.pb: downloads it unless that version is already
 * there, then reports the path once per model on the main thread. A failed download reports nothing.
 */
public class ModelDownLoadHelper {

    public interface ModelStateListener {
        void modelIsDone(String path, String code);
    }

    private final ModelStateListener listener;
    private final Context context;

    public ModelDownLoadHelper(ModelStateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void handlerModelVersion(List<ModelDataBean> models) {
        // A null context or list returns without any report.
        if (context == null || models == null) {
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        SharedPreferences versions = context.getSharedPreferences("max_model_versions", Context.MODE_PRIVATE);
        for (ModelDataBean model : models) {
            File file = new File(dir, model.getModelCode() + ".pb");
            // Both the file and a matching stored version are needed, so a stored "3" against a
            // listed "4" downloads again. getVersion() must not be null.
            if (file.isFile() && model.getVersion().equals(versions.getString(model.getModelCode(), null))) {
                done(file, model);
                continue;
            }
            AppExecutors.getInstance().networkIO().execute(() -> {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(model.getUrl()).openConnection();
                    // A non-2xx status counts as a failure before any file is touched.
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    // Writing to .part and then renaming means a .pb file is only ever complete,
                    // and the version is recorded only after the rename.
                    File part = new File(dir, model.getModelCode() + ".part");
                    try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                        out.write(HttpURLBuild.readAll(in));
                    }
                    if (!part.renameTo(file)) {
                        throw new java.io.IOException("cannot write " + file);
                    }
                    versions.edit().putString(model.getModelCode(), model.getVersion()).apply();
                    done(file, model);
                } catch (Exception e) {
                    LogUtil.e("ModelDownLoadHelper", "模型下载失败 " + model.getModelCode() + ": " + e);
                }
            });
        }
    }

    private void done(File file, ModelDataBean model) {
        new Handler(Looper.getMainLooper()).post(() -> listener.modelIsDone(file.getAbsolutePath(), model.getModelCode()));
    }
}
