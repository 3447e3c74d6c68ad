/*
 * Binds an address-selection chat message to its card layout. The constructor keeps the item
 * view's Context and looks up the card's views. layoutVariableViews then clears the bubble styling
 * and passes the message to loadMessage, which writes the message's content field into the content
 * text view.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.SelectAddressMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.SelectAddressMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class SelectAddressMessageHolder extends MessageContentHolder {
    public static final String TAG = "SelectAddressMessageHolder";

    Context context;

    ImageView iv;
    ImageView ivArrow;
    TextView tvName;
    TextView tvContent;
    TextView tvStatus;
    ConstraintLayout lay;

    public SelectAddressMessageHolder(View itemView) {
        super(itemView);
        // The Context is taken once from the item view at construction, so it belongs to whatever
        // context inflated this holder.
        context = itemView.getContext();
        iv = itemView.findViewById(R.id.iv);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
        tvName = itemView.findViewById(R.id.tv_name);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvStatus = itemView.findViewById(R.id.tv_status);
        lay = itemView.findViewById(R.id.lay);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_select_address;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        // The default bubble background and padding are removed so the address card draws its own
        // frame.
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof SelectAddressMessageBean) {
            SelectAddressMessage message = ((SelectAddressMessageBean) msg).message;
            loadMessage(message);
        }
    }

    private void loadMessage(SelectAddressMessage message) {
        // content is read as a public field of the message rather than through a getter, and it is
        // the only message value this holder writes.
        tvContent.setText(message.content);
    }
}
