/*
 * A no-op IProgress whose show, stop and update callbacks do nothing.
 */
package com.calvoza.doctor.net;

import com.lib.net.callback.IProgress;

public class SimpleNetProgress implements IProgress {
    @Override
    public void showProgress() {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void update(long progress, long total, float ratio, String tag) {

    }
}
