/*
 * Fills a reply quote from a MyImageMessageBean by handing its getText() result to the setText
 * inherited from TextReplyQuoteBean, so the quote shows text, not the image.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.custom.MyImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

public class MyImageReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Null or other message types skip the copy, leaving the quote text unchanged.
        if (messageBean instanceof MyImageMessageBean) {
            MyImageMessageBean customMessageBean = (MyImageMessageBean) messageBean;
            setText(customMessageBean.getText());
        }
    }
}
