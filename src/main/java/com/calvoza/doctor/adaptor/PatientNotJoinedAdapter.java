/*
 * Lists contacts who have not joined yet, with an avatar and a name, and supports name search
 * through Filterable. The constructor attaches the adapter to the given RecyclerView and registers
 * the invite button as a child click view. Invite taps therefore go to whatever child click
 * listener the caller sets on the adapter and are not handled here. Filtering keeps the full data
 * in list and builds the subset in filterDatas; publishResults then posts a RefreshDataEvent and
 * swaps the subset into the adapter.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatientNotJoinedAdapter extends BaseQuickAdapter<AddressBookBean.UnregisteredListBean, BaseViewHolder> implements Filterable {

    List<AddressBookBean.UnregisteredListBean> list;
    List<AddressBookBean.UnregisteredListBean> filterDatas;
    private Context mContext;

    public PatientNotJoinedAdapter(Context ctx, List<AddressBookBean.UnregisteredListBean> list, RecyclerView mRecyclerView) {
        super(R.layout.ll_patient_not_joined_item, list);
        this.list = list;
        this.filterDatas = list;
        this.mContext = ctx;
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(this);
        // Without this registration, the adapter's child click listener would not be told about
        // taps on the invite button.
        addChildClickViewIds(R.id.not_joined_invite_btn);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // 执行筛选
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; otherwise a name is kept when it contains
                // the query as a case-sensitive substring, so "ab" keeps "abc" but not "Abc".
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    filterDatas = list;
                } else {
                    List<AddressBookBean.UnregisteredListBean> newDatas = new ArrayList<AddressBookBean.UnregisteredListBean>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getName().contains(charString)) {
                            newDatas.add(list.get(i));
                        }
                    }
                    filterDatas = newDatas;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterDatas;
                return filterResults;
            }

            /**
             * Event bus 做刷新 仅与adapter
             * @param charSequence
             * @param filterResults
             */
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filterDatas = (List<AddressBookBean.UnregisteredListBean>) filterResults.values;
                // True from DataUtil.getSize2 posts PatientNotJoinedAdapter; false posts the tag
                // ending in 0.
                if (DataUtil.getSize2(filterDatas)) {
                    EventBus.getDefault().post(new RefreshDataEvent("PatientNotJoinedAdapter"));
                } else {
                    EventBus.getDefault().post(new RefreshDataEvent("PatientNotJoinedAdapter0"));
                }
                // The adapter now shows the subset, while list still holds every row for the next
                // query.
                setNewInstance(filterDatas);
            }
        };
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressBookBean.UnregisteredListBean item) {
        // With a URL, Glide loads the avatar. Without one, the row's pending Glide request is
        // cleared first, so a load started for a recycled row cannot later replace the default
        // head.
        if (!TextUtils.isEmpty(item.getUserAvatar()))
            Glide.with(mContext).load(item.getUserAvatar())
                    .into((ImageView) helper.getView(R.id.not_joined_img));
        else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.not_joined_img));
            helper.setImageResource(R.id.not_joined_img, R.mipmap.ic_touxiang);
        }
        // Concatenating with an empty string shows the text "null" for a null name instead of
        // failing.
        helper.setText(R.id.not_joined_name, "" + item.getName());
    }
}
