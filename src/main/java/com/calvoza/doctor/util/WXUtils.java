/*
 * Builds the pieces of a WeChat share request: a time-stamped transaction id and PNG bytes from a
 * bitmap.
 */
package com.calvoza.doctor.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat share requests.
 */
public class WXUtils {

    /** A request id unique to this call, e.g. "webpage1700000000000". */
    public static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value; the bytes are complete before any recycle below, so the
        // returned array stays valid.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
