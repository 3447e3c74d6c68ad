/*
 * chekPermissions filters the list and answers at once when nothing is missing; otherwise it
 * stores the listener and asks the system. The activity must forward its
 * onRequestPermissionsResult here, where the stored listener gets exactly one answer and is then
 * cleared.
 */
package com.garvorix.max_library.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions a screen needs and tells its listener the outcome. Shared storage
 * permissions that the system no longer grants (Android 11+ / 13+) are left out, since the library
 * writes only to its own cache.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 0x4d41;
    private static final PermissionsUtils INSTANCE = new PermissionsUtils();
    /**
     * Only one request is tracked, so a second call with missing permissions before the answer
     * replaces the stored listener.
     */
    private IPermissionsResult pending;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // && binds before ||, so each storage permission is dropped at its own API level:
            // WRITE from 30 and READ from 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            // A permission listed twice is asked for only once.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        // This is also reached for an empty list or one holding only dropped storage permissions,
        // and then no system dialog appears.
        if (missing.isEmpty()) {
            listener.passPermissons();
            return;
        }
        pending = listener;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored, as are answers that arrive with nothing pending.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        IPermissionsResult listener = pending;
        pending = null;
        // An empty result, as when the request is interrupted, counts as refusal.
        if (grantResults.length == 0) {
            listener.forbitPermissons();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.forbitPermissons();
                return;
            }
        }
        listener.passPermissons();
    }
}
