/*
 * Builds reply-quote text for a SelectAddressMessageBean: the message is cast and its getText()
 * result goes into the quote through the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.SelectAddressMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class SelectAddressReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or other message types fail instanceof, leaving whatever text the quote already
        // held.
        if (messageBean instanceof SelectAddressMessageBean) {
            SelectAddressMessageBean customMessageBean = (SelectAddressMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
