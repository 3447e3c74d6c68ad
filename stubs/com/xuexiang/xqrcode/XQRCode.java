// Stand-in for the QR-code library's entry class XQRCode (com.xuexiang.xqrcode).
package com.xuexiang.xqrcode;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public class XQRCode {

    public static void analyzeQRCode(String path, QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        QRCodeAnalyzeUtils.analyzeQRCode(path, analyzeCallback);
    }
}
