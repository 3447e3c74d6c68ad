/*
 * Checks whether the app may post notifications, and opens this app's notification settings page
 * so the user can turn them on. Both are static and keep no state.
 */
package com.calvoza.doctor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may show notifications, and the settings page to allow them.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat reports the app-wide switch, not the state of any single
        // channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openPush(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package name picks which app's settings page the system opens.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
