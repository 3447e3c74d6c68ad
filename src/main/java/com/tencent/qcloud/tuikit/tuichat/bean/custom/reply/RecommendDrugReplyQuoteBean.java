/*
 * Builds reply-quote text for a RecommendDrugMessageBean: onProcessReplyQuoteBean casts the
 * message and copies its getText() into the quote via the inherited TextReplyQuoteBean setText.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.RecommendDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class RecommendDrugReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or any other message type fails instanceof, so the quote's existing text is left in
        // place.
        if (messageBean instanceof RecommendDrugMessageBean) {
            RecommendDrugMessageBean customMessageBean = (RecommendDrugMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
