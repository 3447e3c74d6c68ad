// Stand-in for the OpenCV Android SDK's Utils (the Android SDK needs a device): copies pixels between
// an RGBA/RGB/grey Mat and an ARGB_8888 Bitmap of the same size.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = mat.cols(), h = mat.rows(), ch = mat.channels();
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            throw new IllegalArgumentException("Mat " + w + "x" + h + " does not match bitmap "
                    + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        byte[] data = new byte[w * h * ch];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * ch;
            int r = data[o] & 0xff;
            // A two-channel Mat is drawn as grey from its first channel here, whereas OpenCV's
            // Utils rejects it.
            int g = ch >= 3 ? data[o + 1] & 0xff : r;
            int b = ch >= 3 ? data[o + 2] & 0xff : r;
            int a = ch == 4 ? data[o + 3] & 0xff : 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (byte) (p >> 16);
            data[i * 4 + 1] = (byte) (p >> 8);
            data[i * 4 + 2] = (byte) p;
            data[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }
}
