/*
 * Starts pages and closes the current screen for a plain Context, choosing the start call by the
 * context's runtime type; finish acts only when that context is an Activity.
 */
package com.lib.router;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.TintContextWrapper;

import com.lib.utils.Logger;

/**
 * 上下文路由委托
 */
public final class ContextRouteDelegate implements IRouteDelegate {
    private Context mContext;

    public ContextRouteDelegate(Context context) {
        mContext = context;
    }

    @Override
    public void route(Intent intent, int requestCode) {
        // The Activity check runs first so a result can still come back to the caller. Service and
        // Application contexts have no startActivityForResult, so requestCode is dropped for them.
        if (mContext instanceof Activity) {
            //activity 优先
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else if (mContext instanceof Service || mContext instanceof Application) {
            //非 Activity 上下文需要添加 new Task 标记才能启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (mContext instanceof TintContextWrapper) {
            // The base context is treated as the Activity behind the wrapper, so the result still
            // returns to that Activity.
            Activity activity = (Activity) ((TintContextWrapper) mContext).getBaseContext();
            activity.startActivityForResult(intent, requestCode);
        } else {
            Logger.e("not support context:" + mContext.getClass().getName());
            // Any other context type falls back to a new-task start; a launch exception is printed
            // and swallowed, so it does not reach RouteManger.
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish(FinishOptions options) {
        // This only works when the context is itself an Activity. Other contexts are left
        // untouched.
        if (!(mContext instanceof Activity))
            return;
        Activity activity = (Activity) mContext;
        if (options.isForward())
            activity.setResult(options.getCode(), options.getData());
        activity.finish();
    }
}
