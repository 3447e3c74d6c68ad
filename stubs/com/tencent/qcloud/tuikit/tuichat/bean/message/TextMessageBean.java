// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text message; also a custom message of no known businessID, shown by its "text" field.
 */
public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getTextElem() != null) {
            text = v2TIMMessage.getTextElem().getText();
            return;
        }
        try {
            text = new JSONObject(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8)).getString("text");
        } catch (JSONException e) {
            text = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        }
    }
}
