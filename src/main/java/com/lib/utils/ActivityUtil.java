/*
 * Adds a fragment to a container view of a FragmentActivity in a single committed transaction,
 * optionally under a tag that can be used to look it up later.
 */
package com.lib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityUtil {
    public static void addFragmentToActivity(FragmentActivity activity, int containerId,
                                             Fragment fragment,String tag) {
        // commit() runs the transaction asynchronously and throws if it is called after the
        // activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment,tag)
                .commit();
    }

    public static void addFragmentToActivity(FragmentActivity activity, int containerId,
                                             Fragment fragment) {
        addFragmentToActivity(activity, containerId, fragment,null);
    }
}
