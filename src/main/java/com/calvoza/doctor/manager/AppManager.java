/*
 * Starts the app's login, web and image-preview screens through one lazily created shared
 * instance. Every goWeb overload fills in defaults and passes to the seven-argument form, which
 * packs the URL, title, flag and three display switches into a Bundle keyed by WebExplorerFragment
 * constants and launches WebActivity. goLogin starts the login screen, finishes the activity
 * ActivityTool reports as current, then calls TxSdkUtils.logoutUser.
 */
package com.calvoza.doctor.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.utils.ActivityTool;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.activity.ActivityImagePreview;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.util.TxSdkUtils;

import java.util.ArrayList;

/**
 * 页面管理类
 */
public class AppManager {

    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        // The outer test skips locking once the instance exists; the inner test keeps two threads
        // that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void goLogin(Context context) {
        CommonUtil.startActivity(context, LoginActivity.class);
        // Finishes the screen that called for login so that it does not stay on the back stack
        // under the login screen.
        ActivityTool.getCurrentActivity().finish();
        TxSdkUtils.logoutUser();
    }

    public void goWeb(Context context, String url, String title) {
        goWeb(context, url, title, "", true, false, false);
    }

    public void goWeb(Context context, String url, String title, String flag) {
        goWeb(context, url, title, flag, true, false, false);
    }

    /**
     * In this overload the third argument is the flag, not a title; the title is sent as an empty
     * string.
     */
    public void goWeb(Context context, String url, String flag, boolean isShowEdit) {
        goWeb(context, url, "", flag, true, isShowEdit, false);
    }

    public void goWeb(Context context, String url, String title, String flag, boolean isShowDetail) {
        goWeb(context, url, title, flag, true, false, isShowDetail);
    }

    public void goWeb(Context context, String url) {
        goWeb(context, url, "", "", true, false, false);
    }

    /**
     * The toolbar switch is true in every other overload, so only this form can hide it.
     */
    public void goWeb(Context context, String url, String title, String flag, boolean isShowToolbar, boolean isShowEdit, boolean isShowDetail) {
        Bundle bundle = new Bundle();
        bundle.putString(WebExplorerFragment.EXTRA_URL, url);
        bundle.putString(WebExplorerFragment.EXTRA_TITLE, title);
        bundle.putString(WebExplorerFragment.WEB_FLAG, flag);
        bundle.putBoolean(WebExplorerFragment.SHOW_TITLE, isShowToolbar);
        bundle.putBoolean(WebExplorerFragment.SHOW_EDIT, isShowEdit);
        bundle.putBoolean(WebExplorerFragment.SHOW_DETAIL, isShowDetail);
        // 推送等非 Activity 的 context 需要 NEW_TASK 才能启动
        CommonUtil.startActivityByFlag(context, WebActivity.class, bundle, context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 图片预览
     *
     * @param mContext
     * @param list
     */
    public void imagePreview(Context mContext, ArrayList<String> list) {
        Intent intent = new Intent(mContext, ActivityImagePreview.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list);
        // Preview always opens at the first image, whatever the list length.
        bundle.putInt("position", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
