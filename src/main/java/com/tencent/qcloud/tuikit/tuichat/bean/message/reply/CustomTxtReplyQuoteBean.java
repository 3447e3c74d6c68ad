/*
 * Copies a quoted TxtMessageBean's text, or its fallback extra, into the reply quote; beans of any
 * other type are ignored.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TxtMessageBean;

public class CustomTxtReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        if (messageBean instanceof TxtMessageBean) {
            setText(((TxtMessageBean) messageBean).getText());
        }
    }
}
