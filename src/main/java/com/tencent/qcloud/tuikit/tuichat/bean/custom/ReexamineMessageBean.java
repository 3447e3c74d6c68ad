/*
 * Turns a custom IM message with a JSON payload into a chat bean. onProcessMessage decodes the
 * payload, parses it with Gson into the public message field as a ReexamineMessage, and sets
 * extra. getText, also used as the display string, reads message.text and falls back to extra, so
 * both need processing to have run first. For example, the payload {"text":"hi"} makes
 * message.text and extra both "hi". ReexamineReplyQuoteBean is returned as its reply-quote bean
 * class.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.custom;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.ReexamineMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.reply.ReexamineReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class ReexamineMessageBean extends TUIMessageBean {
    public ReexamineMessage message;

    @Override
    public String onGetDisplayString() {
        return getText();
    }


    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Payload bytes are decoded with the platform default charset.
        String data = new String(v2TIMMessage.getCustomElem().getData());

        // An empty payload skips parsing, so the unsupported-message text is shown.
        if (!TextUtils.isEmpty(data)) {
            try {
                // Malformed or non-object JSON throws and is caught, and the JSON literal null
                // parses to null; either way a fresh bean keeps message null and gets the
                // fallback.
                message = new Gson().fromJson(data, ReexamineMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }
        // Extra holds the parsed text, which is null if the JSON lacks it. Otherwise it holds the
        // localized unsupported-message string.
        if (message != null) {
            setExtra(message.text);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    /**
     * Parsed text wins; otherwise extra, which processing set to the unsupported-message text.
     */
    public String getText() {
        if (message != null) {
            // When the payload parsed without text, this returns null, not the fallback string.
            return message.text;
        }
        return getExtra();
    }


    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ReexamineReplyQuoteBean.class;
    }
}
