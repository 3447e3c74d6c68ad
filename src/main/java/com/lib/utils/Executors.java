/*
 * Runs submitted tasks one at a time, in submission order, on the single background thread of a
 * lazily created singleton; the synchronized exec guards creating it.
 */
package com.lib.utils;

import java.util.concurrent.Executor;

public class Executors {

    private Executor mExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();

    private static Executors executors;

    private Executors() {
    }

    public static synchronized void exec(Runnable command) {
        if (executors == null) {
            executors = new Executors();
        }
        executors.mExecutor.execute(command);
    }
}
