/*
 * Drives a progress display: show it, update it with counts and a ratio, then stop it.
 */
package com.lib.net.callback;

public interface IProgress {
    void showProgress();

    void update(long progress, long total, float ratio, String unit);

    void stopProgress();
}
