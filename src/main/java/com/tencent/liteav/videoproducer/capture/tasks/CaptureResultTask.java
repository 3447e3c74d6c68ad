/*
 * Bundles a finished capture result, its session and the request that produced it into a Runnable.
 * Running it passes all three to the SessionCallback's process method, so the result is handled on
 * whichever thread executes the task.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class CaptureResultTask implements Runnable {
    private final Camera2Capture.SessionCallback      mCallback;
    private final TotalCaptureResult                  mResult;
    private final CameraCaptureSession                mSession;
    private final CaptureRequest                      mRequest;

    private CaptureResultTask(final Camera2Capture.SessionCallback callback, final TotalCaptureResult result,
            final CameraCaptureSession session, final CaptureRequest request) {
        mCallback = callback;
        mResult = result;
        mSession = session;
        mRequest = request;
    }

    /**
     * The constructor is private, so callers go through this factory and get back a plain
     * Runnable.
     */
    public static Runnable create(final Camera2Capture.SessionCallback callback, final TotalCaptureResult result,
            final CameraCaptureSession session, final CaptureRequest request) {
        return new CaptureResultTask(callback, result, session, request);
    }

    @Override
    public void run() {
        // The argument order here differs from the constructor's: result, session, then request.
        mCallback.process(mResult, mSession, mRequest);
    }
}
