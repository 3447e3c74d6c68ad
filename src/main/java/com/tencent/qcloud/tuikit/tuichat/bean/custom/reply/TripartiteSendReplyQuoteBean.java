/*
 * Builds reply-quote text for a TripartiteSendMessageBean: the incoming message is cast and its
 * getText() result is handed to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.TripartiteSendMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class TripartiteSendReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this check, so no text is set and the quote
        // keeps its previous value.
        if (messageBean instanceof TripartiteSendMessageBean) {
            TripartiteSendMessageBean customMessageBean = (TripartiteSendMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
