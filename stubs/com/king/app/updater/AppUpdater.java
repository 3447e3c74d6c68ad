// Stand-in for the app-update library's AppUpdater (com.king.app.updater): instead of its own
// download service it hands the APK's URL to the system (ACTION_VIEW), which downloads it.
package com.king.app.updater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUpdater {
    private final Context context;
    private final String url;

    public AppUpdater(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
