/*
 * Fills a reply quote from an AppraiseMessageBean by handing that message's getText() result to
 * the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.AppraiseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class AppraiseReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or any other message type fails instanceof, leaving the quote's text unchanged.
        if (messageBean instanceof AppraiseMessageBean) {
            AppraiseMessageBean customMessageBean = (AppraiseMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
