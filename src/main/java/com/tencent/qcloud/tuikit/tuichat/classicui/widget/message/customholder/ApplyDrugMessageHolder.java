/*
 * Renders a drug-application chat message as a card showing: patient name, gender and age,
 * disease, description, an image grid, and liver, renal, pregnancy and allergy lines. The
 * constructor looks up every child view once. layoutVariableViews strips the message area's
 * background and padding. It passes the message to loadMessage only for an ApplyDrugMessageBean.
 * loadMessage first blanks every field and then stops if the name is empty, so a card without a
 * name shows nothing left over from an earlier bind.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.CommonUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.adapter.GridImgAdapter;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ApplyDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.ApplyDrugMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class ApplyDrugMessageHolder extends MessageContentHolder {
    public static final String TAG = "ApplyDrugMessageHolder";
    public ApplyDrugMessageHolder(final View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSexAge = itemView.findViewById(R.id.tv_sex_age);
        tvDetail = itemView.findViewById(R.id.tv_detail);
        tvDisName = itemView.findViewById(R.id.tv_dis_name);
        tvLiver = itemView.findViewById(R.id.tv_liver);
        tvRenal = itemView.findViewById(R.id.tv_renal);
        tvPregnancy = itemView.findViewById(R.id.tv_pregnancy);
        tvAllergy = itemView.findViewById(R.id.tv_allergy);
        rv = itemView.findViewById(R.id.rv_img);
        lay = itemView.findViewById(R.id.lay);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_apply_drug;
    }

    TextView tvName,tvSexAge,tvDetail,tvDisName,tvLiver,tvRenal,tvPregnancy,tvAllergy;
    RecyclerView rv;
    ConstraintLayout lay;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
        if (msg instanceof ApplyDrugMessageBean) {
            ApplyDrugMessage message = ((ApplyDrugMessageBean) msg).message;
            loadMessage(message);
        }
    }

    private void loadMessage(ApplyDrugMessage message) {

        tvName.setText("");
        tvSexAge.setText("");
        tvDetail.setText("");
        tvDisName.setText("");
        tvLiver.setText("");
        tvRenal.setText("");
        tvPregnancy.setText("");
        tvAllergy.setText("");
        rv.setAdapter(null);

        // An empty name leaves every field blank and the image grid without an adapter.
        if (CommonUtil.isNullString(message.getName())) {
            return;
        }

        tvName.setText(message.getName());

        tvName.setTypeface(Typeface.DEFAULT_BOLD);

        // Codes "1" and "2" become 男 and 女; any other code is shown as given, so gender "0" with
        // age 30 gives "(0 30)".
        String genderStr = message.getGender()+"";
        if (message.getGender().equals("1")){
            genderStr = "男";
        }else if (message.getGender().equals("2")){
            genderStr = "女";
        }

        // Concatenation with "" makes a null disease name display as the text null instead of
        // leaving the field empty.
        tvDisName.setText(""+message.getDiseaseName());
        tvSexAge.setText("("+genderStr+" "+message.getAge()+")");
        tvDetail.setText(message.getContent());

        // Images go in a three-column grid, with a new layout manager and adapter on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        rv.setLayoutManager(gridLayoutManager);
        GridImgAdapter adapter = new GridImgAdapter(message.getImages());
        rv.setAdapter(adapter);

        // Only the exact value "false" reads 异常; any other non-empty value, such as "true" or "0",
        // reads 正常. An empty value leaves the line blank.
        if (!TextUtils.isEmpty(message.getLiverFunctionStatus())){
            String liverStatus = message.getLiverFunctionStatus().equals("false")?"异常":"正常";
            tvLiver.setText("肝功能："+liverStatus);
        }

        // Renal status follows the same rule as liver status.
        if (!TextUtils.isEmpty(message.getRenalFunctionStatus())){
            String statusStr = message.getRenalFunctionStatus().equals("false")?"异常":"正常";
            tvRenal.setText("肾功能："+statusStr);
        }

        if (!TextUtils.isEmpty(message.getPregnancyStatus())){
            /**
             * 1.无,2.备孕,3.怀孕中,4.哺乳中
             */
            String statusStr = message.getPregnancyStatus();
            // Codes 1 to 4 map to labels; an unknown code such as "5" matches no case and appears
            // raw as 备孕情况：5.
            switch (message.getPregnancyStatus()){
                case "1":
                    statusStr = "无";
                    break;
                case "2":
                    statusStr = "备孕";
                    break;
                case "3":
                    statusStr = "怀孕中";
                    break;
                case "4":
                    statusStr = "哺乳中";
                    break;
            }
            tvPregnancy.setText("备孕情况："+statusStr);
        }

        // Only status "true" counts as allergic, showing the history text or 有 when no history is
        // given. Any other non-empty status shows 无, and an empty status leaves the line blank.
        if (!TextUtils.isEmpty(message.getAllergyFunctionStatus())){
            if (message.getAllergyFunctionStatus().equals("true")){
                String str = "";
                if (!TextUtils.isEmpty(message.getAllergyHistory())){
                    str = message.getAllergyHistory();
                }else {
                    str = "有";
                }
                tvAllergy.setText("过敏史："+str);
            }else {
                tvAllergy.setText("过敏史："+"无");
            }


        }



    }

}
