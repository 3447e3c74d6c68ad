/*
 * Builds reply-quote text for an OnlineReserveMessageBean: the message is cast and its getText()
 * result is passed to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.OnlineReserveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class OnlineReserveReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this test, so nothing is set and the quote
        // keeps its previous text.
        if (messageBean instanceof OnlineReserveMessageBean) {
            OnlineReserveMessageBean customMessageBean = (OnlineReserveMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
