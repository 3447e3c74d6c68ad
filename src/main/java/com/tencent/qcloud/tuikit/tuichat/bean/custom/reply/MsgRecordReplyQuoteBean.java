/*
 * Builds reply-quote text for a MsgRecordMessageBean: onProcessReplyQuoteBean casts the message
 * and passes its getText() to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.MsgRecordMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class MsgRecordReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this check, so no text is set and the earlier
        // value remains.
        if (messageBean instanceof MsgRecordMessageBean) {
            MsgRecordMessageBean customMessageBean = (MsgRecordMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
