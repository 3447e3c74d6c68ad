// Stand-in for the web-view bridge library's BridgeHandler (com.effective.android.webview.interfaces):
// handles a page's call of a named handler.
package com.effective.android.webview.interfaces;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
