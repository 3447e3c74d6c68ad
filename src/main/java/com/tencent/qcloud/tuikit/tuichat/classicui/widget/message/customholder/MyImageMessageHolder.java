/*
 * Provides the view holder for the custom image message type. It inflates rc_item_image_message_my
 * and, on binding, only removes the default bubble background and padding. The instanceof branch
 * fills no views.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.MyImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class MyImageMessageHolder extends MessageContentHolder {
    public static final String TAG = "MyImageMessageHolder";


    public MyImageMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.rc_item_image_message_my;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The default bubble frame is removed so the inflated image layout supplies its own
        // appearance.
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof MyImageMessageBean) {
        }
    }
}
