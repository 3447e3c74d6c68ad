// Stand-in for the JS-bridge library's BridgeHandler (com.github.lzyzsd.jsbridge): handles a
// page's call of a named handler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
