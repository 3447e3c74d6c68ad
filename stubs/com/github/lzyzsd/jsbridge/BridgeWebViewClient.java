// Stand-in for the JS-bridge library's BridgeWebViewClient (com.github.lzyzsd.jsbridge): the
// WebViewClient of a BridgeWebView; page loading is the platform's.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
