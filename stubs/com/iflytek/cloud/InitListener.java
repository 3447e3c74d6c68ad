// Stand-in for the speech SDK's InitListener (com.iflytek.cloud): told the recogniser is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
