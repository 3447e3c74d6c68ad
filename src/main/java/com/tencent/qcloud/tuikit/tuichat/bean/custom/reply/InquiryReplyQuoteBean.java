/*
 * Fills a reply quote from an InquiryMessageBean by copying the message's getText() result into
 * the quote via the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.InquiryMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class InquiryReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Any other type, or null, skips the copy and leaves the quote text unchanged.
        if (messageBean instanceof InquiryMessageBean) {
            InquiryMessageBean customMessageBean = (InquiryMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
