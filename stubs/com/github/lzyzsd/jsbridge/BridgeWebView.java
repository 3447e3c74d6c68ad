// Stand-in for the JS-bridge library's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView that
// keeps named handlers and hands a page's call (handler name, data) to the registered one, or to
// the default handler when none has that name. No script engine runs pages here, so the page's
// side is the public callFromPage method.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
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
