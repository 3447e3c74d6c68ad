/*
 * Process-wide holder of two executors that every caller shares through getInstance.
 */
package com.garvorix.max_library.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * diskIO runs one task at a time (frame analysis); networkIO runs each task at once. A screen may shut
 * networkIO down when it closes; the next user gets a new pool.
 */
public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    /**
     * Not final because networkIO() swaps in a fresh pool after shutdownNetWork. Both methods are
     * synchronized, so concurrent callers see the same replacement.
     */
    private ExecutorService networkIO = Executors.newCachedThreadPool();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public synchronized Executor networkIO() {
        if (networkIO.isShutdown()) {
            networkIO = Executors.newCachedThreadPool();
        }
        return networkIO;
    }

    public synchronized void shutdownNetWork() {
        // Tasks already submitted still finish, but the old pool rejects new ones; only
        // networkIO() hands out a working pool again.
        networkIO.shutdown();
    }
}
