// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
