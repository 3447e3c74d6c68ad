/*
 * Renders a DoctorInfoMessage as a doctor's card with avatar, name, technical title, department,
 * hospital and speciality. newView inflates the layout and caches its children in a ViewHolder
 * stored as the view tag. bindView reads that holder back and fills every field for the message it
 * shows. The list summary is the fixed text [推荐医生], and tapping does nothing.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.image.ImageLoader;
import com.lib.roundview.RoundTextView;
import com.lib.wheelview.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.DoctorInfoMessage;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 医生名片
 */
@ProviderTag(messageContent = DoctorInfoMessage.class, showPortrait = true, showProgress = false, centerInHorizontal = false)
public class DoctorInfoMessageProvider extends IContainerItemProvider.MessageProvider<DoctorInfoMessage> {

    @Override
    public void bindView(View view, int i, DoctorInfoMessage pokeMessage, UIMessage uiMessage) {
        // Relies on the holder that newView attached.
        ViewHolder holde = (ViewHolder) view.getTag();
        Context mContext = view.getContext();

        // The cast requires the card's parent to be a FrameLayout. Here the screen width comes
        // from CommonUtil rather than ScreenUtil as in the other two card providers, still at 70%
        // truncated, e.g. 1080 px gives 756 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holde.lay.getLayoutParams();
        layoutParams.width = (int) (CommonUtil.getScreenWidth(mContext) * 0.7);
        holde.lay.setLayoutParams(layoutParams);
        // Loads the avatar URL into the rounded image view, passing R.mipmap.ic_touxiang as the
        // loader's third argument.
        ImageLoader.getInstance().displayImage(holde.iv_head, pokeMessage.getAvatar(), R.mipmap.ic_touxiang);
        holde.tv_name.setText(pokeMessage.getName());
        holde.tv_techtitle.setText(pokeMessage.getTechnicalTitles());
        holde.tv_dept.setText(pokeMessage.getDeptName());
        holde.tv_hospital.setText(pokeMessage.getHospitalName());
        // Only the speciality gets a label prefix, so an empty value still shows 擅长：.
        holde.tv_special.setText("擅长：" + pokeMessage.getSpeciality());
    }

    @Override
    public Spannable getContentSummary(DoctorInfoMessage pokeMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, DoctorInfoMessage pokeMessage) {
        return new SpannableString("[推荐医生]");
    }

    /**
     * Binds the view with id iv to the avatar field and keeps tv_techtitle as a RoundTextView,
     * matching the holder's field types.
     */
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_doctor_info, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.iv_head = view.findViewById(R.id.iv);
        holder.tv_name = view.findViewById(R.id.tv_name);
        holder.tv_techtitle = view.findViewById(R.id.tv_techtitle);
        holder.tv_dept = view.findViewById(R.id.tv_dept);
        holder.tv_hospital = view.findViewById(R.id.tv_hospital);
        holder.tv_special = view.findViewById(R.id.tv_special);
        holder.lay = view.findViewById(R.id.lay);
        view.setTag(holder);
        return view;
    }

    /**
     * Tapping the card does nothing.
     */
    @Override
    public void onItemClick(View view, int i, DoctorInfoMessage pokeMessage, UIMessage uiMessage) {
    }

    private class ViewHolder {
        private TextView tv_dept, tv_hospital, tv_name, tv_special;

        private RoundTextView tv_techtitle;

        private QMUIRadiusImageView iv_head;

        private ConstraintLayout lay;
    }
}
