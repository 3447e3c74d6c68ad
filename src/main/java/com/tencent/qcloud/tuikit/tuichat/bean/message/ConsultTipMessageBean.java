/*
 * Turns a custom IM message carrying a JSON payload into a consult-tip bean. onProcessMessage
 * decodes the payload bytes, parses them with Gson into a ConsultTipMessage, and stores its text
 * as the extra; if nothing was parsed, it stores the localized unsupported-message string instead.
 * The display string, getText and getContent read the parsed object when present and fall back to
 * that extra, and a reply quoting this message is built through ConsultTipReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultTipMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ConsultTipReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class ConsultTipMessageBean extends TUIMessageBean {

    private ConsultTipMessage message;

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                message = gson.fromJson(data, ConsultTipMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        // On a fresh bean, empty data or a failed parse leaves message null, so the extra holds
        // the unsupported-message text and getText returns it.
        if (message != null) {
            setExtra(message.text);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public String getText() {
        if (message != null) {
            return message.text;
        } else {
            return super.getExtra();
        }
    }

    /**
     * With no parsed payload there is no separate content, so this returns the same extra as
     * getText.
     */
    public String getContent() {
        if (message != null) {
            return message.content;
        } else {
            return super.getExtra();
        }
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ConsultTipReplyQuoteBean.class;
    }
}
