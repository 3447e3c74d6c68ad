/*
 * Renders an inspection-form chat message as a card 70% of the screen wide. The card lists four
 * groups of inspection items: department, laboratory, medical-technician and other. newView
 * inflates the layout and caches its widgets in a ViewHolder on the view's tag. bindView then
 * gives each of the four RecyclerViews a vertical list that either holds that group's items or is
 * cleared. The class is marked @Deprecated, taps on the card do nothing, and the conversation list
 * shows the fixed summary [检查项目].
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.DataUtil;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.adapter.InspectInfoAdapter;
import com.calvoza.doctor.im.message.InspectFormMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 消息-检查检验单
 */
@ProviderTag(messageContent = InspectFormMessage.class, showPortrait = true, showProgress = false)
@Deprecated
public class InspectFormMessageProvider extends IContainerItemProvider.MessageProvider<InspectFormMessage> {

    /**
     * Inflates the card without attaching it and stores all looked-up widgets, including the total
     * fields and group containers, in the tag for bindView.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_inspect_info, group, false);

        ViewHolder holder = new ViewHolder();
        holder.tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        holder.tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
        holder.rv_dept = (RecyclerView) view.findViewById(R.id.rv_dept);
        holder.rv_lab = (RecyclerView) view.findViewById(R.id.rv_lab);
        holder.rv_medical = (RecyclerView) view.findViewById(R.id.rv_medical);
        holder.rv_other = (RecyclerView) view.findViewById(R.id.rv_other);
        holder.ll_dept = (LinearLayout) view.findViewById(R.id.ll_dept);
        holder.ll_lab = (LinearLayout) view.findViewById(R.id.ll_lab);
        holder.ll_medical = (LinearLayout) view.findViewById(R.id.ll_medical);
        holder.ll_other = (LinearLayout) view.findViewById(R.id.ll_other);
        holder.lay = (ConstraintLayout) view.findViewById(R.id.lay);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, final InspectFormMessage content, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        final Context context = view.getContext();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.lay.getLayoutParams();
        // On a 1080-pixel screen, 0.7 times the width gives a 756-pixel card. The cast assumes the
        // parent supplies FrameLayout params.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        holder.lay.setLayoutParams(layoutParams);

        // Each of the four lists gets a fresh vertical LinearLayoutManager on every bind,
        // replacing whatever a reused view held.
        holder.rv_dept.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_lab.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_medical.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_other.setLayoutManager(new LinearLayoutManager(context));

        // 部门检查
        if (DataUtil.idNotNull(content.getDeptInspectList())) {
            // A new InspectInfoAdapter is built on each bind from this message's list whenever
            // DataUtil.idNotNull accepts it. The other three groups follow the same pattern.
            holder.rv_dept.setAdapter(new InspectInfoAdapter(content.getDeptInspectList()));
        } else {
            // A null adapter empties the list, so items bound for an earlier message in this
            // reused view do not remain on screen.
            holder.rv_dept.setAdapter(null);
        }
        // 实验室检查
        if (DataUtil.idNotNull(content.getLaboratoryInspectList())) {
            holder.rv_lab.setAdapter(new InspectInfoAdapter(content.getLaboratoryInspectList()));
        } else {
            holder.rv_lab.setAdapter(null);
        }
        // 医技检查
        if (DataUtil.idNotNull(content.getMedicalTechnicianInspectList())) {
            holder.rv_medical.setAdapter(new InspectInfoAdapter(content.getMedicalTechnicianInspectList()));
        } else {
            holder.rv_medical.setAdapter(null);
        }
        // 其他检查
        if (DataUtil.idNotNull(content.getOtherInspectList())) {
            holder.rv_other.setAdapter(new InspectInfoAdapter(content.getOtherInspectList()));
        } else {
            holder.rv_other.setAdapter(null);
        }
    }

    /**
     * Taps on this card trigger no action.
     */
    @Override
    public void onItemClick(View view, int position, InspectFormMessage content, UIMessage message) {
    }

    /**
     * Returns no summary here. The Context overload below returns the fixed label.
     */
    @Override
    public Spannable getContentSummary(InspectFormMessage customMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, InspectFormMessage customMessage) {
        return new SpannableString("[检查项目]");
    }

    /**
     * Holds the views looked up once in newView.
     */
    private class ViewHolder {
        TextView tv_total_price, tv_total_num;
        LinearLayout ll_dept, ll_lab, ll_medical, ll_other;
        RecyclerView rv_dept, rv_lab, rv_medical, rv_other;
        ConstraintLayout lay;
    }
}
