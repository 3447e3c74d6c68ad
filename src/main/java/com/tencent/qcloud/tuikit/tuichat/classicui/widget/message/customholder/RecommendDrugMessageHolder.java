/*
 * Shows a drug recommendation message as text followed by a vertical list of drugs.
 * layoutVariableViews clears the bubble styling and sets the content text. It then either attaches
 * a fresh adapter built from the message's drug list and click object, or detaches the adapter
 * when the list is rejected.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.DataUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.adapter.ReccomDurgAdapter;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.RecommendDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.RecommendDrugMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class RecommendDrugMessageHolder extends MessageContentHolder {
    public static final String TAG = "RecommendDrugMessageHolder";


    RecyclerView rv;
    TextView tvContent;
    ConstraintLayout lay;

    public RecommendDrugMessageHolder(View itemView) {
        super(itemView);

        rv = itemView.findViewById(R.id.rv);
        tvContent = itemView.findViewById(R.id.tv_content);
        lay = itemView.findViewById(R.id.lay);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_recommend_drug;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        // The bubble frame is removed so the recommendation layout draws its own card.
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof RecommendDrugMessageBean) {
            RecommendDrugMessage message = ((RecommendDrugMessageBean) msg).message;
            tvContent.setText(message.getContent());
            // A new LinearLayoutManager and adapter are only created when the drug list passes
            // DataUtil.idNotNull. Otherwise the RecyclerView's adapter is cleared.
            if (DataUtil.idNotNull(message.getDrugInfoList())) {
                // A fresh LinearLayoutManager gives a vertical single-column list, and it replaces
                // whatever manager an earlier binding attached.
                rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                // The adapter receives the message's drug list together with its click object, so
                // it handles taps on individual drug rows.
                rv.setAdapter(new ReccomDurgAdapter(message.getDrugInfoList(), message.getClick()));
            } else {
                // Detaching the adapter prevents the list from showing drugs left over from the
                // previously bound message.
                rv.setAdapter(null);
            }
        }
    }
}
