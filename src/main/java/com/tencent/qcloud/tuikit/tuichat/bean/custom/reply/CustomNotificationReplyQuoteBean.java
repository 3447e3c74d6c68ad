/*
 * Builds reply-quote text for a CustomNotificationBean by copying its getText() result into this
 * quote through the setText inherited from TextReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.CustomNotificationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class CustomNotificationReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // A null or differently typed message fails this check, so nothing is set and the previous
        // text stays.
        if (messageBean instanceof CustomNotificationBean) {
            CustomNotificationBean customMessageBean = (CustomNotificationBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
