// Stand-in for the OpenCV Android SDK's loader (the Android SDK needs a device): loads the JVM build of
// OpenCV (org.openpnp:opencv, natives for x86 and Arm) that provides org.opencv.core here.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    private static Boolean loaded;

    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
        return loaded;
    }

    public static boolean initAsync(String version, Context context, LoaderCallbackInterface callback) {
        // Ignores the version and calls back before returning, whereas OpenCV's loader answers
        // asynchronously.
        boolean ok = initDebug();
        if (callback != null) {
            callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        }
        return ok;
    }
}
