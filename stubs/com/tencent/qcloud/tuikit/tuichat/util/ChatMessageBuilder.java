// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

public class ChatMessageBuilder {
    public static TextMessageBean buildTextMessage(String text) {
        return (TextMessageBean) ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }
}
