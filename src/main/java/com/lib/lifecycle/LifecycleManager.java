/*
 * Tracks a host's lifecycle state and fans each start, stop or destroy event out to a set of
 * listeners. Listeners added late are brought up to date by replaying the current state, and
 * destroy sends stop first when the host is not already stopped. After destroy the set is emptied,
 * and stop and destroy calls are ignored while the state stays destroyed.
 */
package com.lib.lifecycle;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleManager implements Lifecycle, LifecycleListener {
    private static final int STATE_STARTED = 1;

    private static final int STATE_STOPPED = 2;

    private static final int STATE_DESTROYED = 3;

    /**
     * At most one of these flags is true at a time, as set by changeState; all false means created
     * and not yet started.
     */
    private boolean isStarted;
    private boolean isStopped;
    private boolean isDestroyed;

    public void onCreate() {
        isStarted = false;
        isStopped = false;
        isDestroyed = false;
    }

    private final Set<LifecycleListener> mLifecycleListeners = new HashSet<LifecycleListener>();

    @Override
    public void addListener(LifecycleListener listener) {
        if (listener == null) {
            return;
        }

        mLifecycleListeners.add(listener);

        // Replays the current state: after destroy the flags leave isStopped false, so a late
        // listener gets onLifecycleStop and then onLifecycleDestroy.
        if (isStarted) {
            listener.onLifecycleStart();
        } else if (isDestroyed) {
            if (!isStopped) {
                listener.onLifecycleStop();
            }
            listener.onLifecycleDestroy();
        } else if (isStopped) {
            listener.onLifecycleStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        if (listener != null) {
            mLifecycleListeners.remove(listener);
        }
    }

    @Override
    public void onLifecycleStart() {
        changeState(STATE_STARTED);
        synchronized (mLifecycleListeners) {
            for (LifecycleListener listener : mLifecycleListeners) {
                listener.onLifecycleStart();
            }
        }
    }

    @Override
    public void onLifecycleStop() {
        if (isDestroyed) {
            return;
        }
        changeState(STATE_STOPPED);
        synchronized (mLifecycleListeners) {
            for (LifecycleListener listener : mLifecycleListeners) {
                listener.onLifecycleStop();
            }
        }
    }

    @Override
    public void onLifecycleDestroy() {
        if (isDestroyed) {
            return;
        }
        // Example: started then destroyed sends stop to every listener and then destroy; stopped
        // then destroyed skips the second stop.
        if (!isStopped) {
            onLifecycleStop();
        }
        changeState(STATE_DESTROYED);
        synchronized (mLifecycleListeners) {
            for (LifecycleListener listener : mLifecycleListeners) {
                listener.onLifecycleDestroy();
            }
        }
        mLifecycleListeners.clear();
    }

    private void changeState(int newState) {
        isStarted = newState == STATE_STARTED;
        isStopped = newState == STATE_STOPPED;
        isDestroyed = newState == STATE_DESTROYED;
    }
}
