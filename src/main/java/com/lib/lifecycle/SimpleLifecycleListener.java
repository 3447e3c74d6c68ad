/*
 * No-op LifecycleListener to extend when only some callbacks are needed.
 */
package com.lib.lifecycle;

public class SimpleLifecycleListener implements LifecycleListener {
    @Override
    public void onLifecycleStart() {

    }

    @Override
    public void onLifecycleStop() {

    }

    @Override
    public void onLifecycleDestroy() {

    }
}
