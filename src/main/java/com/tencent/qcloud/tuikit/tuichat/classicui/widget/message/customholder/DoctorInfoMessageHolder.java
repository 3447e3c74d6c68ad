/*
 * Renders a doctor's profile card in the chat showing avatar, name, technical title, department,
 * hospital and speciality. The constructor caches the views. For a DoctorInfoMessageBean only,
 * layoutVariableViews clears the message area's background and padding and copies the message
 * fields straight into those views.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.view.View;
import android.widget.TextView;

import com.lib.image.ImageLoader;
import com.lib.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.DoctorInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.DoctorInfoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class DoctorInfoMessageHolder extends MessageContentHolder {
    public static final String TAG = "DoctorInfoMessageHolder";
    public DoctorInfoMessageHolder(final View itemView) {
        super(itemView);
        ivHead = itemView.findViewById(R.id.iv);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTechtitle = itemView.findViewById(R.id.tv_techtitle);
        tvDept = itemView.findViewById(R.id.tv_dept);
        tvHospital = itemView.findViewById(R.id.tv_hospital);
        tvSpecial = itemView.findViewById(R.id.tv_special);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_doctor_info;
    }

    QMUIRadiusImageView ivHead;
    TextView tvName;
    RoundTextView tvTechtitle;
    TextView tvDept,tvHospital,tvSpecial;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Clearing msgArea's background and padding lets the card layout fill the message area
        // without a frame.
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
        if (msg instanceof DoctorInfoMessageBean) {
            DoctorInfoMessage message = ((DoctorInfoMessageBean) msg).message;
            ImageLoader.getInstance().displayImage(ivHead,message.avatar,R.mipmap.ic_touxiang);
            ImageLoader.getInstance().displayImage(ivHead,message.getAvatar(),R.mipmap.ic_touxiang);
            // Fields are set directly without being cleared first; each bind of this type
            // overwrites every text view.
            tvName.setText(message.getName());
            tvTechtitle.setText(message.getTechnicalTitles());
            tvDept.setText(message.getDeptName());
            tvHospital.setText(message.getHospitalName());
            // Speciality is prefixed with the label 擅长：, while the other fields are shown without
            // labels.
            tvSpecial.setText("擅长："+message.getSpeciality());
        }
    }

}
