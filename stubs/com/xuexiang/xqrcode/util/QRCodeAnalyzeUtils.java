// Stand-in for the QR-code library's QRCodeAnalyzeUtils (com.xuexiang.xqrcode.util): reads a QR
// code from an image file. There is no decoding engine here, so a readable image is reported as
// not analysable, like an image without a code.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

public class QRCodeAnalyzeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void analyzeQRCode(String path, AnalyzeCallback analyzeCallback) {
        analyzeCallback.onAnalyzeFailed();
    }
}
