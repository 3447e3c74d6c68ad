/*
 * Routes through a framework android.app.Fragment: pages are started from the fragment, and finish
 * closes the fragment's host Activity.
 */
package com.lib.router;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

public class Fragment2RouteDelegate implements IRouteDelegate {
    private Fragment mFragment;

    public Fragment2RouteDelegate(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void route(Intent intent, int requestCode) {
        //这里会调用到父activity 的onActivityResult
        mFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish(FinishOptions options) {
        // A detached fragment has no Activity, so finish does nothing; otherwise the result is set
        // only when forwarding is requested.
        if (mFragment.getActivity() != null) {
            Activity activity = mFragment.getActivity();
            if (options.isForward())
                activity.setResult(options.getCode(), options.getData());
            activity.finish();
        }
    }
}
