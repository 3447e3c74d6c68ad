/*
 * AndroidX counterpart of FrameworkFragment: a headless container fragment that forwards its
 * lifecycle callbacks to a LifecycleManager holding the registered listeners.
 */
package com.lib.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 该类起底层fragment作用
 *
 */
public class SupportFragment extends Fragment implements Lifecycle {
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
        // Resets the manager to the not-started state, in which a listener added now gets no
        // replayed callback.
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
        // A finishing activity triggers destroy at pause; the manager then ignores the following
        // stop and destroy.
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
