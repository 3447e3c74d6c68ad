/*
 * Downloads a URL into a file by copying the stream on a new thread. Every callback is posted to a
 * main-looper Handler, so they all run on the main thread, in the order they were posted. The
 * order is start, then one progress call per chunk read, then either finish or a single error.
 */
package com.calvoza.doctor.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Plain URLConnection download of url into dir/fileName on a worker thread; the callbacks (start,
 * progress(soFar, total), finish, error) run on the main thread.
 */
public class FileDownloadUtil {
    /**
     * Shared instance; each call to download starts its own thread, so parallel downloads do not
     * share state.
     */
    public static final FileDownloadUtil INSTANCE = new FileDownloadUtil();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(String url, String dir, String fileName, Function0<Unit> onStart,
                         Function2<Long, Long, Unit> onProgress, Function0<Unit> onFinish, Function1<Throwable, Unit> onError) {
        // Posted before the thread starts, so onStart always runs ahead of any progress, finish or
        // error callback.
        mainHandler.post(onStart::invoke);
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                // This is -1 when the server gives no length, so onProgress then receives -1 as
                // the total.
                long total = connection.getContentLengthLong();
                // The result of mkdirs is not checked; if the folder can't be made, opening the
                // output stream throws and onError is called.
                new File(dir).mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buffer = new byte[8192];
                    long soFar = 0;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        soFar += read;
                        // The running count is copied into a final local so the lambda sees this
                        // chunk's value and not a later one.
                        long done = soFar;
                        // One post per read of up to 8192 bytes; for example, a 20000-byte file
                        // usually gives progress at 8192, 16384 and 20000.
                        mainHandler.post(() -> onProgress.invoke(done, total));
                    }
                }
                // Runs only after the try-with-resources has closed both streams, so the file is
                // complete when onFinish is called.
                mainHandler.post(onFinish::invoke);
            } catch (Exception e) {
                // Catches failures from any step, whether the URL, the connection, the folder, a
                // read or a write; onFinish is then never posted.
                mainHandler.post(() -> onError.invoke(e));
            }
        }).start();
    }
}
