// Stand-in for the web-view bridge library's CallBackFunction (com.effective.android.webview.interfaces):
// the answer a handler gives back to the page.
package com.effective.android.webview.interfaces;

public interface CallBackFunction {
    void onCallBack(String data);
}
