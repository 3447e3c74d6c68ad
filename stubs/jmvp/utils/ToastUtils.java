// Stand-in for the jmvp MVP micro-framework's toast helper (not served by any registry): shows a short
// toast on the main thread.
package jmvp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void Toast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(Context context, String msg) {
        Toast(context, msg);
    }
}
