/*
 * A jsbridge WebView that turns on nested scrolling when built, so it can scroll together with a
 * coordinating parent such as a NestedScrollView.
 */
package com.calvoza.doctor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.effective.android.webview.jsbridge.BridgeWebViewKotlin2;

/**
 * 可嵌套滚动的 jsbridge WebView（WebViewManager 加载 H5 页面用）
 */
public class NestedScrollWebView extends BridgeWebViewKotlin2 {

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
