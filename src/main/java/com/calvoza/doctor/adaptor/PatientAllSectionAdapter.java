/*
 * A sticky section adapter for the patient list. Headers are QDSectionHeaderView instances that
 * render their own SectionHeader, items inflate item_patient, and loading rows use
 * QDLoadingItemView. Item binding wires only the send button, which opens PatientGroupFragment
 * inside HolderActivity. Section and itemIndex are not read, so the same screen opens for every
 * row.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.roundview.RoundTextView;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.fragment.PatientGroupFragment;
import com.calvoza.doctor.model.SectionHeader;
import com.calvoza.doctor.model.SectionItem;
import com.calvoza.doctor.view.QDLoadingItemView;
import com.calvoza.doctor.view.QDSectionHeaderView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;

public class PatientAllSectionAdapter extends QMUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {

    private Context mContext;

    /**
     * This keeps the context later used to start HolderActivity from item clicks.
     */
    public PatientAllSectionAdapter(Context context){
        this.mContext=context;
    }
    @Override
    protected QMUIStickySectionAdapter.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup viewGroup) {
        return new QMUIStickySectionAdapter.ViewHolder(new QDSectionHeaderView(viewGroup.getContext()));
    }

    @Override
    protected QMUIStickySectionAdapter.ViewHolder onCreateSectionItemViewHolder(ViewGroup viewGroup) {
        // Each item view is inflated from item_patient without a parent view group.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_patient,null);
        return new QMUIStickySectionAdapter.ViewHolder(view);
    }

    @Override
    protected QMUIStickySectionAdapter.ViewHolder onCreateSectionLoadingViewHolder(ViewGroup viewGroup) {
        // Loading rows get their own view type, separate from headers and items.
        return new QMUIStickySectionAdapter.ViewHolder(new QDLoadingItemView(viewGroup.getContext()));
    }

    @Override
    protected void onBindSectionHeader(final QMUIStickySectionAdapter.ViewHolder holder, final int position, QMUISection<SectionHeader, SectionItem> section) {
        // 这个方法用来刷新 holder，这里因为 holder 是自定义 View，因此就直接交给该自定义 View 去完成了
        ((QDSectionHeaderView) holder.itemView).render(section.getHeader());
    }

    @Override
    protected void onBindSectionItem(QMUIStickySectionAdapter.ViewHolder holder, int position, QMUISection<SectionHeader, SectionItem> section, int itemIndex) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        QMUIRadiusImageView ivAvatar = holder.itemView.findViewById(R.id.iv);
        RoundTextView btn_tag = holder.itemView.findViewById(R.id.btn_tag);
        ImageView ivSex = holder.itemView.findViewById(R.id.iv_sex);
        TextView tvSex = holder.itemView.findViewById(R.id.tv_sex);
        // The listener is replaced on each bind. v.getContext() builds the intent, but mContext
        // starts it, so the constructor context should be an Activity.
        holder.itemView.findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(HolderActivity.of(v.getContext(), PatientGroupFragment.class));
            }
        });

    }

}
