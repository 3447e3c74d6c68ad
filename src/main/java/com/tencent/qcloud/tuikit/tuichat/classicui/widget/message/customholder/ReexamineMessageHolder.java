/*
 * Shows a follow-up consultation message as a patient card with details, a three-column image grid
 * and health-status rows. layoutVariableViews clears the bubble styling and passes the message to
 * loadMessage. loadMessage first blanks every text view and the grid, then returns early if the
 * type name is empty. Otherwise it fills the patient fields and attaches an image adapter whose
 * tap opens a preview screen. Coded status fields are converted into display labels.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.adapter.GridImgAdapter;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ReexamineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.ReexamineMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.util.AppManager;

import java.util.ArrayList;

public class ReexamineMessageHolder extends MessageContentHolder {
    public static final String TAG = "ReexamineMessageHolder";

    TextView tvName;
    TextView tvDisName;
    TextView tvSexAge;
    TextView tvDetail;
    TextView tvType;
    RecyclerView rv;
    ConstraintLayout lay;
    TextView tvLiver;
    TextView tvRenal;
    TextView tvPregnancy;
    TextView tvAllergy;
    LinearLayout llLiver;

    public ReexamineMessageHolder(View itemView) {
        super(itemView);

        tvName = itemView.findViewById(R.id.tv_name);
        tvDisName = itemView.findViewById(R.id.tv_dis_name);
        tvSexAge = itemView.findViewById(R.id.tv_sex_age);
        tvDetail = itemView.findViewById(R.id.tv_detail);
        tvType = itemView.findViewById(R.id.tv_type);
        rv = itemView.findViewById(R.id.rv_img);
        lay = itemView.findViewById(R.id.lay);
        tvLiver = itemView.findViewById(R.id.tv_liver);
        tvRenal = itemView.findViewById(R.id.tv_renal);
        tvPregnancy = itemView.findViewById(R.id.tv_pregnancy);
        tvAllergy = itemView.findViewById(R.id.tv_allergy);
        llLiver = itemView.findViewById(R.id.ll_liver);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_reexamine;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        // Padding and background are cleared so the card layout supplies its own frame.
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof ReexamineMessageBean) {
            ReexamineMessage message = ((ReexamineMessageBean) msg).message;
            loadMessage(message);
        }
    }

    private void loadMessage(ReexamineMessage message) {
        // A message without a type name shows an empty card.
        tvName.setText("");
        tvSexAge.setText("");
        tvDisName.setText("");
        tvDetail.setText("");
        tvType.setText("");
        tvLiver.setText("");
        tvRenal.setText("");
        tvPregnancy.setText("");
        tvAllergy.setText("");
        // Detaching the adapter together with the text resets lets the early return leave no
        // images from an earlier binding.
        rv.setAdapter(null);
        if (CommonUtil.isNullString(message.getTypeName())) {
            return;
        }

        tvName.setText(message.getName());
        tvName.setTypeface(Typeface.DEFAULT_BOLD);
        // A null gender becomes the text "null" through concatenation.
        String sex = message.getGender() + "";

        String dis = message.getDisease();
        tvDisName.setText(dis + "");
        // Sex and age share one bracketed line, e.g. gender "男" and age 30 show "(男 30)".
        tvSexAge.setText("(" + sex + " " + message.getAge() + ")");
        tvDetail.setText(message.getContent());
        tvType.setText(message.getTypeName());

        // Images are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        rv.setLayoutManager(layoutManager);
        GridImgAdapter adapter = new GridImgAdapter(message.getImages());
        rv.setAdapter(adapter);

        // Tapping an image opens ActivityImagePreview with the full list and the tapped position,
        // but only when DataUtil.getSize2 accepts the list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (DataUtil.getSize2(message.getImages())) {
                Bundle bundle = new Bundle();
                // The cast requires the message's image list to be an ArrayList at runtime,
                // because the Bundle stores only that type.
                bundle.putStringArrayList("list", (ArrayList<String>) message.getImages());
                bundle.putInt("position", position);
                AppManager.getInstance().goActivity("ActivityImagePreview", bundle);
            }
        });

        // The liver and renal container is shown only for the exact type name "复诊开方". Every other
        // type hides it with GONE.
        if (!message.getTypeName().equals("复诊开方")) {
            llLiver.setVisibility(View.GONE);
        } else {
            llLiver.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(message.getLiverFunctionStatus())) {
            // Only the exact value "false" shows 异常. Any other non-empty value, such as "true" or
            // "0", shows 正常. The renal row below follows the same rule.
            String liver = message.getLiverFunctionStatus().equals("false") ? "异常" : "正常";
            tvLiver.setText("肝功能：" + liver);
        } else {
            tvLiver.setText("");
        }

        if (!TextUtils.isEmpty(message.getRenalFunctionStatus())) {
            String renal = message.getRenalFunctionStatus().equals("false") ? "异常" : "正常";
            tvRenal.setText("肾功能：" + renal);
        } else {
            tvRenal.setText("");
        }

        if (!TextUtils.isEmpty(message.getPregnancyStatus())) {
            String pregnancyStatus = message.getPregnancyStatus();
            // Codes "1" to "4" map to fixed labels. Any other value is shown unchanged, e.g. "5"
            // shows "备孕情况：5".
            switch (pregnancyStatus) {
                case "1":
                    pregnancyStatus = "无";
                    break;
                case "2":
                    pregnancyStatus = "备孕";
                    break;
                case "3":
                    pregnancyStatus = "怀孕中";
                    break;
                case "4":
                    pregnancyStatus = "哺乳中";
                    break;
            }
            tvPregnancy.setText("备孕情况：" + pregnancyStatus);
        } else {
            tvPregnancy.setText("");
        }

        if (!TextUtils.isEmpty(message.getAllergyFunctionStatus())) {
            // "true" shows the allergy history text, or 有 when that text is empty. Any other
            // non-empty status shows 无.
            String allegryStatus = message.getAllergyFunctionStatus().equals("true") ?
                    (!TextUtils.isEmpty(message.getAllergyHistory()) ? message.getAllergyHistory() : "有") : "无";
            tvAllergy.setText("过敏史：" + allegryStatus);
        } else {
            tvAllergy.setText("");
        }
    }
}
