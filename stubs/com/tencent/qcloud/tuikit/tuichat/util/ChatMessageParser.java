// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ChatMessageParser {
    /**
     * A text message gives a TextMessageBean; a custom message the bean registered for the
     * "businessID" of its JSON data, or a TextMessageBean when there is none.
     */
    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        // Image, sound, video and file messages also become a TextMessageBean here, while TUIChat
        // builds a separate bean type for each element kind.
        TUIMessageBean bean = new TextMessageBean();
        if (v2TIMMessage.getCustomElem() != null) {
            try {
                String businessID = new JSONObject(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8)).optString("businessID");
                Class<? extends TUIMessageBean> beanClass = TUIChatService.getMessageBeanClass(businessID);
                if (beanClass != null) {
                    bean = beanClass.getConstructor().newInstance();
                }
            } catch (Exception e) {
                TUIChatLog.e("ChatMessageParser", "custom message data: " + e);
            }
        }
        bean.setCommonAttribute(v2TIMMessage);
        bean.onProcessMessage(v2TIMMessage);
        return bean;
    }
}
