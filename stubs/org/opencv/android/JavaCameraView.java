// Stand-in for the OpenCV Android SDK's JavaCameraView (a device camera): the "camera" films the image
// file named by the setting JavaCameraView.frameFile (system property max.camera.frame by default) and
// delivers it as RGBA frames, about ten a second, while the view is enabled. Without a file it films a
// plain grey 1280x720 scene. There is no flash device, so mCamera stays null and openFlash does nothing.
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.util.Objects;

public class JavaCameraView extends CameraBridgeViewBase {
    private static final String TAG = "JavaCameraView";
    public static volatile String frameFile = System.getProperty("max.camera.frame");
    public static volatile long frameIntervalMs = 100;

    public Camera mCamera;
    private volatile Thread mThread;

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores width and height: frames take the image's size, whereas OpenCV's view picks a camera
     * preview size that fits them.
     */
    @Override
    protected synchronized boolean connectCamera(int width, int height) {
        if (mThread != null || !OpenCVLoader.initDebug()) {
            return mThread != null;
        }
        mThread = new Thread(this::filmFrames, "camera-frames");
        mThread.start();
        return true;
    }

    @Override
    protected void disconnectCamera() {
        Thread thread;
        synchronized (this) {
            thread = mThread;
            mThread = null;
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                // Waits at most a second, so onCameraViewStopped may come after this returns;
                // OpenCV's view joins its worker without a limit.
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void releaseCamera() {
        disconnectCamera();
        mCamera = null;
    }

    public void openFlash(boolean on) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }

    private static Mat scene(String file) {
        Mat bgr = file == null ? new Mat() : Imgcodecs.imread(file);
        if (bgr.empty()) {
            return new Mat(720, 1280, CvType.CV_8UC4, new Scalar(128, 128, 128, 255));
        }
        Mat rgba = new Mat();
        Imgproc.cvtColor(bgr, rgba, Imgproc.COLOR_BGR2RGBA);
        return rgba;
    }

    private void filmFrames() {
        String file = frameFile;
        Mat scene = scene(file);
        Mat[] buffers = {new Mat(), new Mat()};
        if (mListener != null) {
            // Called on the frame thread, like onCameraViewStopped below; OpenCV's view calls both
            // on the thread that enables or disables it.
            mListener.onCameraViewStarted(scene.cols(), scene.rows());
        }
        try {
            for (int i = 0; mThread == Thread.currentThread(); i++) {
                if (!Objects.equals(file, frameFile)) {
                    file = frameFile;
                    scene = scene(file);
                }
                Mat buffer = buffers[i % 2];
                scene.copyTo(buffer);
                deliverAndDrawFrame(new CvCameraViewFrame() {
                    @Override
                    public Mat rgba() {
                        return buffer;
                    }

                    @Override
                    public Mat gray() {
                        return CameraBridgeViewBase.gray(buffer);
                    }
                });
                Thread.sleep(frameIntervalMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Log.e(TAG, "frame listener failed", e);
        }
        if (mListener != null) {
            mListener.onCameraViewStopped();
        }
    }
}
