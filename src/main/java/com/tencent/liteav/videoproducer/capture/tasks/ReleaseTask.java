/*
 * Defers a call to Camera2Capture.release() into a Runnable, so the release happens on whatever
 * thread runs the task.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

final class ReleaseTask implements Runnable {
    private final Camera2Capture mCapture;

    private ReleaseTask(final Camera2Capture capture) {
        mCapture = capture;
    }

    public static Runnable create(final Camera2Capture capture) {
        return new ReleaseTask(capture);
    }

    @Override
    public void run() {
        mCapture.release();
    }
}
