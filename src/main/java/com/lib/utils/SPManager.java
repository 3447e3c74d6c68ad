/*
 * Static helpers store and read string, int and boolean settings in one private preferences file,
 * fetched by a fixed name from ApplicationHolder's context on every call. Writes go through apply,
 * and reads fall back to fixed defaults when a key is missing.
 */
package com.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application context.
 */
public class SPManager {

    /**
     * The file name; changing it leaves settings saved under the old name unreachable.
     */
    private static final String NAME = "doctor_sp";

    private static SharedPreferences sp() {
        return ApplicationHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void sPutString(String key, String value) {
        // apply() changes the in-memory values at once and writes the file in the background, so a
        // read straight after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String sGetString(String key) {
        // A missing key reads as the empty string, the same as a stored empty string.
        return sp().getString(key, "");
    }

    public static void sPutInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int sGetInt(String key) {
        // A missing key reads as 0, so an unset value and a stored 0 look alike.
        return sp().getInt(key, 0);
    }

    public static void sPutBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean sGetBoolean(String key) {
        return sGetBoolean(key, false);
    }

    public static boolean sGetBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
