// Stand-in for the web-view bridge library's BridgeWebViewClient2 (com.effective.android.webview.jsbridge):
// the WebViewClient of a BridgeWebViewKotlin2; page loading is the platform's.
package com.effective.android.webview.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient2 extends WebViewClient {
    public BridgeWebViewClient2(BridgeWebViewKotlin2 webView) {
    }
}
