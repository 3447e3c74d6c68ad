/*
 * Builds reply-quote text for a ReexamineMessageBean by casting the message and passing its
 * getText() result to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.ReexamineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class ReexamineReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this check, so no text is set and the earlier
        // value stays.
        if (messageBean instanceof ReexamineMessageBean) {
            ReexamineMessageBean customMessageBean = (ReexamineMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
