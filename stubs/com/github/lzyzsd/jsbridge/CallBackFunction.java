// Stand-in for the JS-bridge library's CallBackFunction (com.github.lzyzsd.jsbridge): the answer
// a handler gives back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
