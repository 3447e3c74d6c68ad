/*
 * Wraps PermissionX for a one-shot request. The result reaches the listener as onSuccess only when
 * every permission is granted, and as onFail otherwise. A permission denied for good first brings
 * up a dialog that sends the user to settings, using the listener's text.
 */
package com.calvoza.doctor.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

/**
 * Runtime permission request: onSuccess when all are granted, else onFail; a permission denied for
 * good first offers the settings page with the text of onAlwaysDeniedData().
 */
public class PermissionUtils {

    public static void requestPermission(Context context, String[] permissions, OnSuccessListener listener) {
        // The context must be a FragmentActivity; any other Context throws a ClassCastException at
        // this cast.
        PermissionX.init((FragmentActivity) context)
                .permissions(permissions)
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, listener.onAlwaysDeniedData(), "去设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    // A partial grant, such as two permissions asked and one granted, still counts
                    // as failure.
                    if (allGranted) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                });
    }

    /**
     * One listener serves both outcomes and also gives the dialog text, so all three methods must
     * be implemented.
     */
    public interface OnSuccessListener {
        void onSuccess();

        void onFail();

        String onAlwaysDeniedData();
    }
}
