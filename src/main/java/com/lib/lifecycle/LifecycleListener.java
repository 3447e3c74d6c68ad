/*
 * Callbacks a listener receives as its host starts, stops and is destroyed.
 */
package com.lib.lifecycle;

public interface LifecycleListener {
    void onLifecycleStart();

    void onLifecycleStop();

    void onLifecycleDestroy();
}
