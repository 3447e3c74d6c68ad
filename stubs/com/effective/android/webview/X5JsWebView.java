// Stand-in for the web-view bridge library's X5JsWebView (com.effective.android.webview): the
// bridge WebView that CusTomWebView extends, here on the platform WebView.
package com.effective.android.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.effective.android.webview.jsbridge.BridgeWebViewKotlin2;

public class X5JsWebView extends BridgeWebViewKotlin2 {

    public X5JsWebView(Context context) {
        super(context);
    }

    public X5JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5JsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
