// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
