/*
 * Builds reply-quote text for a TransferClinicMessageBean: onProcessReplyQuoteBean casts the
 * incoming message and copies its getText() result into the quote through the setText inherited
 * from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.TransferClinicMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class TransferClinicReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or any other message type fails instanceof, so the copy is skipped and the existing
        // text remains.
        if (messageBean instanceof TransferClinicMessageBean) {
            TransferClinicMessageBean customMessageBean = (TransferClinicMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
