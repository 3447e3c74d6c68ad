/*
 * Image helpers for the camera screens: mapping an on-screen frame onto the camera frame's pixels,
 * exporting bitmaps as Base64 or files, and a blur test. Both rect methods return an OpenCV Rect
 * in the Mat's pixel space and fall back to the whole Mat while the views have no size.
 * checkImagVague needs the OpenCV native library loaded, and saveFile needs the library context.
 */
package com.garvorix.max_library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.garvorix.max_library.base.GarvoRixMax;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.Rect;
import org.opencv.core.Core;
import org.opencv.imgproc.Imgproc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** Below this variance of the Laplacian a picture counts as blurred. */
    static final double BLUR_LIMIT = 100;

    /**
     * The part of the (portrait) frame that frameView covers on screen: frameView's place inside
     * cameraView scaled to the frame's size. The whole frame when the views have no size yet.
     */
    public static Rect getCenterPreviewRect(View cameraView, View frameView, Mat mat) {
        int cols = mat.cols(), rows = mat.rows();
        if (cameraView.getWidth() <= 0 || cameraView.getHeight() <= 0 || frameView.getWidth() <= 0 || frameView.getHeight() <= 0) {
            return new Rect(0, 0, cols, rows);
        }
        int[] camera = new int[2], frame = new int[2];
        cameraView.getLocationInWindow(camera);
        frameView.getLocationInWindow(frame);
        // These are the scales from view pixels to Mat pixels on each axis. Example: a 720×1280
        // Mat under a 1440×2560 camera view gives 0.5, so a frame view at offset (100, 600) with
        // size 1240×800 maps to x 50, y 300, w 620, h 400.
        double sx = (double) cols / cameraView.getWidth(), sy = (double) rows / cameraView.getHeight();
        // Clamping keeps the origin inside the Mat even when the frame view sits left of or above
        // the camera view.
        int x = clamp((int) ((frame[0] - camera[0]) * sx), cols - 1);
        int y = clamp((int) ((frame[1] - camera[1]) * sy), rows - 1);
        // Width and height are trimmed so the rect never passes the Mat's right or bottom edge,
        // and they never drop below 1.
        int w = Math.max(1, Math.min((int) (frameView.getWidth() * sx), cols - x));
        int h = Math.max(1, Math.min((int) (frameView.getHeight() * sy), rows - y));
        return new Rect(x, y, w, h);
    }

    /** The centred part of the frame with the view's aspect ratio (what the view shows of it). */
    public static Rect getPreviewRect(View view, Mat mat) {
        int cols = mat.cols(), rows = mat.rows();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return new Rect(0, 0, cols, rows);
        }
        double ratio = (double) view.getWidth() / view.getHeight();
        // Full width is tried first, with the height derived from it; if that is too tall, full
        // height is used instead. Example: a 1280×720 Mat with a square view gives h 1280 > 720,
        // so the rect is 720×720 at (280, 0).
        int w = cols, h = (int) (cols / ratio);
        if (h > rows) {
            h = rows;
            w = (int) (rows * ratio);
        }
        return new Rect((cols - w) / 2, (rows - h) / 2, w, h);
    }

    private static int clamp(int v, int max) {
        return Math.max(0, Math.min(v, max));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is encoded as a JPEG at quality 100, and NO_WRAP gives one Base64 line with no
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Saves the picture as JPEG in the app's cache and returns its path ("" when it cannot). */
    public static String saveFile(Bitmap bitmap, String name) {
        Context context = GarvoRixMax.context;
        if (bitmap == null || context == null) {
            return "";
        }
        // The external cache is used when available, otherwise the internal cache; an existing
        // file with this name is overwritten.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("BitmapUtils", "保存图片失败: " + e);
            return "";
        }
        return file.getAbsolutePath();
    }

    /** true when the picture is blurred (little edge detail). */
    public boolean checkImagVague(Bitmap bitmap) {
        Mat rgba = new Mat(), gray = new Mat(), laplacian = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        // CV_64F keeps the negative Laplacian responses that an 8-bit result would clip, so the
        // spread reflects edge strength in both directions.
        Imgproc.Laplacian(gray, laplacian, org.opencv.core.CvType.CV_64F);
        MatOfDouble mean = new MatOfDouble(), dev = new MatOfDouble();
        Core.meanStdDev(laplacian, mean, dev);
        double sd = dev.get(0, 0)[0];
        rgba.release();
        gray.release();
        laplacian.release();
        // The variance is sd squared. For example, sd 8 gives 64 < 100, which counts as blurred,
        // while sd 12 gives 144, which does not.
        return sd * sd < BLUR_LIMIT;
    }
}
