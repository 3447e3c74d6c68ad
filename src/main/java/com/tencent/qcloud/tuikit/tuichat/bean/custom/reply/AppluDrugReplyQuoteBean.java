/*
 * Builds the quoted text for a reply: onProcessReplyQuoteBean casts the message to
 * ApplyDrugMessageBean and passes its getText() to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.ApplyDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class AppluDrugReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or other-typed message fails this test, so the quote keeps its earlier text.
        if (messageBean instanceof ApplyDrugMessageBean) {
            ApplyDrugMessageBean customMessageBean = (ApplyDrugMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
