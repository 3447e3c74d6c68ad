// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

public abstract class TextReplyQuoteBean extends TUIReplyQuoteBean {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
