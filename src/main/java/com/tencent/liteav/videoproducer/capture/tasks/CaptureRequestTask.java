/*
 * Wraps a capture request and its session with a Camera2Capture.SessionCallback in a Runnable. The
 * callback's process call can then be handed off and run later with the values captured at
 * creation.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

final class CaptureRequestTask implements Runnable {
    private final Camera2Capture.SessionCallback      mCallback;
    private final CaptureRequest                      mRequest;
    private final CameraCaptureSession                mSession;

    private CaptureRequestTask(final Camera2Capture.SessionCallback callback, final CaptureRequest request,
            final CameraCaptureSession session) {
        mCallback = callback;
        mRequest = request;
        mSession = session;
    }

    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static Runnable create(final Camera2Capture.SessionCallback callback, final CaptureRequest request,
            final CameraCaptureSession session) {
        return new CaptureRequestTask(callback, request, session);
    }

    @Override
    public void run() {
        mCallback.process(mRequest, mSession);
    }
}
