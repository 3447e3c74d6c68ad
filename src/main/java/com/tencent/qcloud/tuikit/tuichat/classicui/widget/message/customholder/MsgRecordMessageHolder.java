/*
 * Shows a consultation-record chat message as a titled card and opens the record's web page on
 * tap. layoutVariableViews strips the bubble styling, sets the title from recordType and installs
 * a click listener that captures the bound message. The listener builds the page URL from the
 * message's preConsultId.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.MsgRecordMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.MsgRecordMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.util.AppManager;

public class MsgRecordMessageHolder extends MessageContentHolder {
    public static final String TAG = "MsgRecordMessageHolder";

    TextView tvTitle;
    TextView tvSubTitle;
    ConstraintLayout lay;

    public MsgRecordMessageHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        lay = itemView.findViewById(R.id.lay);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_record;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        // Padding is zeroed along with the background so the record card fills the message area
        // edge to edge.
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof MsgRecordMessageBean) {
            MsgRecordMessage message = ((MsgRecordMessageBean) msg).message;
            // An empty recordType leaves the title empty. "1" means an assistant record and any
            // other value a doctor record.
            tvTitle.setText("");
            if (!TextUtils.isEmpty(message.getRecordType())) {
                if (message.getRecordType().equals("1")) {
                    tvTitle.setText("助理接诊记录");
                } else {
                    tvTitle.setText("医生接诊记录");
                }
            }
            // The subtitle is fixed text regardless of the message contents.
            tvSubTitle.setText("点击查看");

            lay.setOnClickListener(v -> {
                // When CommonUtil.onClick() returns true the tap is dropped, so a repeated tap it
                // reports does not open the page again.
                if (CommonUtil.onClick()) {
                    return;
                }
                String preConsultId = message.getPreConsultId();
                // preConsultId is appended directly to CHAT_RECORD. A null id becomes the text
                // "null" through string concatenation.
                AppManager.getInstance().goWeb(v.getContext(), WebUrlConfig.CHAT_RECORD + preConsultId);
            });
        }
    }
}
