/*
 * Contract for a host whose listeners are told of its lifecycle.
 */
package com.lib.lifecycle;

/**
 * 该类用于监听宿主的生命周期
 *
 */
public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
