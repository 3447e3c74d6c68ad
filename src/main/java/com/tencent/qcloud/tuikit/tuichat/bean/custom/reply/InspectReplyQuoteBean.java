/*
 * Fills a reply quote from an InspectMessageBean, copying its getText() result into the quote
 * through the inherited TextReplyQuoteBean setText.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class InspectReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or any other message type fails instanceof, leaving the quote's current text in
        // place.
        if (messageBean instanceof InspectMessageBean) {
            InspectMessageBean customMessageBean = (InspectMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
