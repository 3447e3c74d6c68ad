/*
 * Builds reply-quote text for a UnifyReportMessageBean: onProcessReplyQuoteBean casts the message
 * and passes its getText() to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.UnifyReportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class UnifyReportReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or other message types fail instanceof, leaving the quote's current text untouched.
        if (messageBean instanceof UnifyReportMessageBean) {
            UnifyReportMessageBean customMessageBean = (UnifyReportMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
