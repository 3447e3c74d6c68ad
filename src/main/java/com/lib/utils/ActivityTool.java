/*
 * Keeps one process-wide stack of activities with the newest on top, so any code can find the
 * foreground activity or finish them all. Each activity must call addActivity and removeActivity
 * itself to keep the stack accurate.
 */
package com.lib.utils;

import android.app.Activity;

import java.util.ArrayDeque;

public class ActivityTool {
    public static ArrayDeque<Activity> mActivityStack = new ArrayDeque<>();

    public static void addActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    public static Activity getCurrentActivity() {
        return mActivityStack.peek();
    }

    public static void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }


    public static void removeAll() {
        if (mActivityStack.size() > 0) {
            // Iteration starts at the newest activity, and the finished activities stay in the
            // deque until removeActivity is called for them.
            for (Activity activity : mActivityStack) {
                activity.finish();
            }
        }
    }
}
