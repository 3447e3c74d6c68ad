// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
