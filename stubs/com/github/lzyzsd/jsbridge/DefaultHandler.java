// Stand-in for the JS-bridge library's DefaultHandler (com.github.lzyzsd.jsbridge): takes page
// calls that name no registered handler, and answers nothing.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    /**
     * Empty here, while the library's answers the page with a fixed string.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
