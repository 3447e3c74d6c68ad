/*
 * Builds reply-quote text for a DoctorInfoMessageBean: onProcessReplyQuoteBean casts the message
 * and passes its getText() to the inherited TextReplyQuoteBean setText.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.DoctorInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class DoctorInfoReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or other message types fail instanceof, so the quote keeps whatever text it already
        // held.
        if (messageBean instanceof DoctorInfoMessageBean) {
            DoctorInfoMessageBean customMessageBean = (DoctorInfoMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
