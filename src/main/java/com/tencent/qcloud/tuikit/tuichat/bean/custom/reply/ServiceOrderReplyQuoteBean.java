/*
 * Builds reply-quote text for a ServiceOrderMessageBean: onProcessReplyQuoteBean casts the message
 * and passes its getText() to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.ServiceOrderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class ServiceOrderReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this test, so nothing is set and the quote
        // keeps its earlier text.
        if (messageBean instanceof ServiceOrderMessageBean) {
            ServiceOrderMessageBean customMessageBean = (ServiceOrderMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
