/*
 * Builds reply-quote text for an InspectFormMessageBean: the message is cast and its getText()
 * result goes to the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectFormMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class InspectFormReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this test, so nothing is set and earlier text
        // stays.
        if (messageBean instanceof InspectFormMessageBean) {
            InspectFormMessageBean customMessageBean = (InspectFormMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
