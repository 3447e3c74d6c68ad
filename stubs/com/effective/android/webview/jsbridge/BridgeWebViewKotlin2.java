// Stand-in for the web-view bridge library's BridgeWebViewKotlin2 (com.effective.android.webview.jsbridge):
// a WebView that keeps named handlers and hands a page's call (handler name, data) to the
// registered one. No script engine runs pages here, so the page's side is the public
// callFromPage method.
package com.effective.android.webview.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.effective.android.webview.interfaces.BridgeHandler;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebViewKotlin2 extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebViewKotlin2(Context context) {
        super(context);
    }

    public BridgeWebViewKotlin2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebViewKotlin2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * What a page's call of handler {@code handlerName} with {@code data} does: the handler runs,
     * and the answer it gives before returning is returned (null when it gave none or no handler
     * has that name).
     */
    public String callFromPage(String handlerName, String data) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        final String[] answer = new String[1];
        if (handler != null) {
            handler.handler(data, response -> answer[0] = response);
        }
        return answer[0];
    }
}
