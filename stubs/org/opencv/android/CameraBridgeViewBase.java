// Stand-in for the OpenCV Android SDK's CameraBridgeViewBase (the Android SDK needs a device): a view
// that hands each camera frame to its listener and shows the frame the listener returns.
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public abstract class CameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraBridge";

    public interface CvCameraViewFrame {
        Mat rgba();

        Mat gray();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    protected CvCameraViewListener2 mListener;
    protected boolean mEnabled;
    protected boolean mCameraPermissionGranted;
    private Bitmap mCacheBitmap;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setWillNotDraw(false);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    public void setCameraPermissionGranted() {
        mCameraPermissionGranted = true;
        checkCurrentState();
    }

    public void enableView() {
        mEnabled = true;
        checkCurrentState();
    }

    public void disableView() {
        mEnabled = false;
        checkCurrentState();
    }

    private void checkCurrentState() {
        if (mEnabled && mCameraPermissionGranted) {
            connectCamera(getWidth(), getHeight());
        } else {
            disconnectCamera();
        }
    }

    protected abstract boolean connectCamera(int width, int height);

    protected abstract void disconnectCamera();

    /** Called by the camera for each frame: the listener's returned Mat is what the view shows. */
    protected void deliverAndDrawFrame(CvCameraViewFrame frame) {
        Mat shown = mListener != null ? mListener.onCameraFrame(frame) : frame.rgba();
        // Only four-channel Mats are drawn; OpenCV's view also draws grey and three-channel ones.
        if (shown == null || shown.empty() || shown.channels() != 4) {
            return;
        }
        synchronized (this) {
            // A frame of another size gets a new bitmap here, whereas OpenCV's view logs a failed
            // conversion and skips the frame.
            if (mCacheBitmap == null || mCacheBitmap.getWidth() != shown.cols() || mCacheBitmap.getHeight() != shown.rows()) {
                mCacheBitmap = Bitmap.createBitmap(shown.cols(), shown.rows(), Bitmap.Config.ARGB_8888);
            }
            try {
                Utils.matToBitmap(shown, mCacheBitmap);
            } catch (RuntimeException e) {
                Log.w(TAG, "frame not shown: " + e);
            }
        }
        postInvalidate();
    }

    protected static Mat gray(Mat rgba) {
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        return gray;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this) {
            if (mCacheBitmap != null) {
                canvas.drawBitmap(mCacheBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
        }
    }

    /**
     * Surface events do nothing here; OpenCV's view connects the camera only while its surface
     * exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
