// Stand-in for the video SDK's camera capture (Camera2Capture in
// com.tencent.liteav.videoproducer.capture.tasks), as used by the task classes beside it. The
// camera is a device and there is none here: release() has nothing to free.
package com.tencent.liteav.videoproducer.capture.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class Camera2Capture {

    public interface SessionCallback {
        void process(CaptureRequest request, CameraCaptureSession session);

        void process(TotalCaptureResult result, CameraCaptureSession session, CaptureRequest request);
    }

    public void release() {
    }

    /**
     * Orders two {width, height} sizes by area.
     */
    public static int compare(int[] lhs, int[] rhs) {
        return Integer.compare(lhs[0] * lhs[1], rhs[0] * rhs[1]);
    }
}
