package com.lib.other;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread pool for the app's small jobs.
 */
public class DefaultThreadExecutor {

    private static final DefaultThreadExecutor INSTANCE = new DefaultThreadExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static DefaultThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
