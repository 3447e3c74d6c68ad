/*
 * Builds Bundles of navigation extras and opens screens by route name through
 * TUICore.startActivity. A lazily created singleton offers several goWeb overloads. Each fills in
 * defaults and passes to the seven-argument form, which stores the URL, title, flag and three
 * display switches under the public key constants before starting the "WebActivity" route.
 * goActivity forwards a route and bundle unchanged, and imagePreview opens "ActivityImagePreview"
 * with a URL list.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;

public class AppManager {

    /**
     * Bundle keys under which goWeb stores its arguments; the receiving screen has to read them
     * with these same strings.
     */
    public static String EXTRA_TITLE = "EXTRA_TITLE";
    public static String EXTRA_URL = "EXTRA_URL";
    public static String WEB_FLAG = "WEB_FLAG";
    public static String SHOW_EDIT = "SHOW_EDIT";
    public static String SHOW_TITLE = "SHOW_TITLE";
    public static String SHOW_DETAIL = "SHOW_DETAIL";

    private AppManager() {
    }

    /**
     * volatile together with the second null check inside the lock means threads racing on first
     * use all end up with the one instance created under the lock.
     */
    private static volatile AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void goWeb(Context context, String url, String title) {
        goWeb(context, url, title, "", true, false, false);
    }

    public void goWeb(Context context, String url, String title, String webFlag) {
        goWeb(context, url, title, webFlag, true, false, false);
    }

    /**
     * The third argument here is the web flag, not the title, and the title goes in empty, unlike
     * the four-string overload.
     */
    public void goWeb(Context context, String url, String webFlag, boolean showEdit) {
        goWeb(context, url, "", webFlag, true, showEdit, false);
    }

    public void goWeb(Context context, String url, String title, String webFlag, boolean showDetail) {
        goWeb(context, url, title, webFlag, true, false, showDetail);
    }

    public void goWeb(Context context, String url) {
        goWeb(context, url, "", "", true, false, false);
    }

    /**
     * Every shorter overload passes showTitle as true and leaves edit off unless told otherwise.
     */
    public void goWeb(Context context, String url, String title, String webFlag, boolean showTitle, boolean showEdit, boolean showDetail) {
        Bundle bundle = new Bundle();
        bundle.putString(AppManager.EXTRA_URL, url);
        bundle.putString(AppManager.EXTRA_TITLE, title);
        bundle.putString(AppManager.WEB_FLAG, webFlag);
        bundle.putBoolean(AppManager.SHOW_TITLE, showTitle);
        bundle.putBoolean(AppManager.SHOW_EDIT, showEdit);
        bundle.putBoolean(AppManager.SHOW_DETAIL, showDetail);
        TUICore.startActivity("WebActivity", bundle);
    }

    public void goActivity(String activityPath, Bundle bundle) {
        TUICore.startActivity(activityPath, bundle);
    }

    public void imagePreview(Context context, ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", urls);
        // Position 0 starts the preview at the first URL in the list.
        bundle.putInt("position", 0);
        TUICore.startActivity("ActivityImagePreview", bundle);
    }
}
