/*
 * Fills a reply quote from a CYVideoBean: onProcessReplyQuoteBean copies the message's getText()
 * into the quote through the inherited setText.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.CYVideoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class CYVideoReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Only a CYVideoBean passes; null or other messages leave the existing text in place.
        if (messageBean instanceof CYVideoBean) {
            CYVideoBean customMessageBean = (CYVideoBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
