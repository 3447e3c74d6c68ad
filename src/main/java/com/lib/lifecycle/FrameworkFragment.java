/*
 * Headless framework fragment that relays its own start, pause, stop and destroy callbacks to a
 * LifecycleManager, so listeners added through it follow the hosting screen's lifecycle.
 */
package com.lib.lifecycle;

import android.app.Fragment;
import android.os.Bundle;

public class FrameworkFragment extends Fragment implements Lifecycle {
    private LifecycleManager mManager = new LifecycleManager();

    @Override
    public void addListener(LifecycleListener listener) {
        mManager.addListener(listener);
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        mManager.removeListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        mManager.onLifecycleStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the activity is finishing, destroy is sent from onPause already; the later onStop
        // and onDestroy calls reach a manager that is already destroyed and do nothing.
        if (getActivity() != null && getActivity().isFinishing()) {
            mManager.onLifecycleDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mManager.onLifecycleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mManager.onLifecycleDestroy();
    }
}
