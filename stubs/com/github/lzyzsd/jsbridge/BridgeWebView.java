// Stand-in for the JS-bridge library's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView that
// keeps named handlers and hands a page's call (handler name, data) to the registered one, or to
// the default handler when none has that name. No script engine runs pages here, so the page's
// side is the public callFromPage method.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        // This constructor leaves the platform WebView defaults, unlike the library's, which turns
        // JavaScript on and installs a BridgeWebViewClient.
        super(context);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Sends {@code data} to the page's handler {@code handlerName}: the page's bridge script is
     * given the message {"handlerName":..,"data":..}. No script engine runs pages here, so no
     * answer comes back to {@code callBack}.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String message = new JSONObject(Map.of("handlerName", handlerName, "data", data == null ? "" : data)).toString();
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
    }

    /**
     * What a page's call of handler {@code handlerName} with {@code data} does: the handler runs,
     * and the answer it gives before returning is returned (null when it gave none).
     */
    public String callFromPage(String handlerName, String data) {
        BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        final String[] answer = new String[1];
        (handler != null ? handler : defaultHandler).handler(data, response -> answer[0] = response);
        return answer[0];
    }
}
