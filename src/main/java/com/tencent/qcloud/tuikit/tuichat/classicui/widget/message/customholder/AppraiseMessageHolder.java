/*
 * Renders a service-evaluation message as a card with a fixed 服务评价: title, the rating level, the
 * written comment and the tags in a grid. The constructor caches the views. layoutVariableViews
 * clears the message area's background and padding and fills the card only when the bean is an
 * AppraiseMessageBean.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.adapter.GridRaiseAdapter;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.AppraiseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.AppraiseMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

/**
 * @Description 对话评价
 */
public class AppraiseMessageHolder extends MessageContentHolder {

    public static final String TAG = "AppraiseMessageHolder";

    public AppraiseMessageHolder(final View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.v1);
        tvLevel = itemView.findViewById(R.id.tv_level);
        tvDetail = itemView.findViewById(R.id.tv_detail);
        rv = itemView.findViewById(R.id.rv);
        lay = itemView.findViewById(R.id.lay);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_appraise;
    }

    TextView tvTitle, tvLevel, tvDetail;
    RecyclerView rv;
    ConstraintLayout lay;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Removing msgArea's background and padding lets the card layout supply its own look.
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
        if (msg instanceof AppraiseMessageBean) {
            AppraiseMessage message = ((AppraiseMessageBean) msg).message;
            loadMessage(message);
        }
    }

    /**
     * Every text view and the grid adapter are set on each bind, so nothing from an earlier
     * message survives in them.
     */
    private void loadMessage(AppraiseMessage message) {

        tvTitle.setText("服务评价:");
        tvLevel.setText(message.getLevel());
        tvDetail.setText(message.getContent());

        // Tags from getTags are laid out three per row by GridRaiseAdapter, with a new manager and
        // adapter replacing the old ones each time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        rv.setLayoutManager(gridLayoutManager);
        GridRaiseAdapter adapter = new GridRaiseAdapter(message.getTags());
        rv.setAdapter(adapter);
    }

}
