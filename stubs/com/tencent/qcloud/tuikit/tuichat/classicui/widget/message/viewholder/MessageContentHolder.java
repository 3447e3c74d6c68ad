// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * One row of the chat: avatar, bubble (msgArea) and the subclass's own layout inside it (msgContentFrame).
 * The subclass layout is inflated before the subclass constructor runs, so it can look up its views there.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    public LinearLayout msgArea;
    public FrameLayout msgContentFrame;
    public View leftUserIcon;
    public View rightUserIcon;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgArea = itemView.findViewById(R.id.msg_area);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /**
     * Own messages on the right, others on the left, then the subclass fills its layout.
     */
    public void layoutViews(TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        ((LinearLayout) itemView).setGravity(self ? Gravity.END : Gravity.START);
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgArea.setBackgroundColor(self ? Color.parseColor("#C5DCFF") : Color.WHITE);
        msgArea.setPadding(24, 16, 24, 16);
        layoutVariableViews(msg, position);
    }
}
