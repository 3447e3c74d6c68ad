/*
 * Copies the quoted consult-tip message's text, or its fallback extra, into the reply quote text;
 * any other bean type leaves the quote text unset.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ConsultTipReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        if (messageBean instanceof ConsultTipMessageBean) {
            setText(((ConsultTipMessageBean) messageBean).getText());
        }
    }
}
