// Stand-in for the OpenCV Android SDK's loader callback (the Android SDK needs a device): status codes.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    /**
     * Lacks OpenCV's other status codes.
     */
    int INIT_FAILED = 255;

    void onManagerConnected(int status);
}
