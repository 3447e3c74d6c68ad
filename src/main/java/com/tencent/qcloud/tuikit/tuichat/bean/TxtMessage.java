/*
 * Serializable payload tagged RC:TxtMsg with empty content. Each new instance resolves welcome_tip
 * through the app context for its text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.io.Serializable;

public class TxtMessage implements Serializable {

    public String businessID = "RC:TxtMsg";
    public String text = TUIChatService.getAppContext().getString(R.string.welcome_tip);
    public String content = "";
}
