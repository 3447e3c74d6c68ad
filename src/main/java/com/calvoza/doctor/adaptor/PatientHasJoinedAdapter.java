/*
 * Lists contacts who have already joined, each with an avatar, name, nickname, join date and an
 * add-friend button, and supports name search through Filterable. The constructor attaches the
 * adapter to the given RecyclerView with a vertical LinearLayoutManager. The full data stays in
 * list, while filterDatas holds the latest filtered view; publishResults hands that view to the
 * adapter with setNewInstance and posts a RefreshDataEvent so the screen can react. Tapping add
 * sends an ADD_FRIENDS request and, on success, marks the item as a friend and restyles the button
 * in place.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.DataUtil;
import com.lib.utils.TimeUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.AddressBookBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatientHasJoinedAdapter extends BaseQuickAdapter<AddressBookBean.PlatformListBean, BaseViewHolder> implements Filterable {

    /**
     * The full data set. Every filter searches this list, so narrowing a query never loses rows
     * that the previous query dropped.
     */
    List<AddressBookBean.PlatformListBean> list;
    /**
     * Starts as the same list object as list; after a filter it holds the matching subset that the
     * adapter shows.
     */
    List<AddressBookBean.PlatformListBean> filterDatas;
    private Context mContext;

    public PatientHasJoinedAdapter(Context ctx, List<AddressBookBean.PlatformListBean> list, RecyclerView mRecyclerView) {
        super(R.layout.ll_patient_has_joined_item, list);
        this.list = list;
        this.filterDatas = list;
        this.mContext = ctx;
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookBean.PlatformListBean item) {
        // The avatar is loaded only for a non-empty URL. Otherwise the default head is shown.
        if (!TextUtils.isEmpty(item.getUserAvatar()))
            Glide.with(mContext).load(item.getUserAvatar())
                    .into((ImageView) helper.getView(R.id.has_joined_img));
        else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.has_joined_img));
            helper.setImageResource(R.id.has_joined_img, R.mipmap.ic_touxiang);
        }
        helper.setText(R.id.has_joined_name, "" + item.getName());
        helper.setText(R.id.has_joined_nick, "" + item.getNickName());
        // The create time is formatted to year-month-day and followed by 加入.
        helper.setText(R.id.has_joined_time, "" + TimeUtil.timeStamp2Date(item.getCreateTime(), "yyyy-MM-dd") + "加入");
        final QMUIRoundButton add = helper.getView(R.id.has_joined_add_btn);
        // Existing friends get a non-clickable button styled as "已添加"; the others get the layout's
        // "添加" look back, as their row may have shown a friend before.
        if (item.isIsFriend()) {
            add.setText("已添加");
            add.setTextColor(mContext.getResources().getColor(R.color.app_tag_yincang));
            add.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            add.setClickable(false);

        } else {
            add.setText("添加");
            add.setTextColor(mContext.getResources().getColor(R.color.white));
            add.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
            add.setClickable(true);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request posts mobile and name as a JSON body.
                    HttpParam httpParam = new HttpParam(UrlConfig.ADD_FRIENDS)
                            .param("mobile", item.getMobile())
                            .param("name", item.getName())
                            .json(true)
                            .post();
                    HttpTask.with(this)
                            .param(httpParam)
                            .request(new SimpleCallback<AddressBookBean>() {
                                @Override
                                public void onSuccess(AddressBookBean data, Map<String, String> extras) {
                                    super.onSuccess(data, extras);
                                    // The bean is updated first so that a later rebind takes the
                                    // friend branch; then the captured button gets the same friend
                                    // styling as that branch.
                                    item.setIsFriend(true);
                                    add.setText("已添加");
                                    add.setTextColor(mContext.getResources().getColor(R.color.app_tag_yincang));
                                    add.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                    add.setClickable(false);
                                }

                                @Override
                                public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                                    super.onError(error, extras);
                                    // On failure the button stays 添加 and clickable, so the user
                                    // can try again; only a toast reports the error message.
                                    ToastUtils.showToast(error.getMessage());
                                }
                            });


                }
            });

        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // 执行筛选
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter worker thread. An empty query restores the full list;
                // otherwise a name is kept when it contains the query as a case-sensitive
                // substring, so "ab" keeps "abc" and "cab" but drops "acb".
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    filterDatas = list;
                } else {
                    List<AddressBookBean.PlatformListBean> newDatas = new ArrayList<AddressBookBean.PlatformListBean>();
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
                // Runs on the UI thread, so the event post and the adapter swap happen there.
                filterDatas = (List<AddressBookBean.PlatformListBean>) filterResults.values;
                // The tag depends on DataUtil.getSize2: true posts PatientHasJoinedAdapter and
                // false posts the same tag ending in 0, so a subscriber can tell the two cases
                // apart.
                if (DataUtil.getSize2(filterDatas)) {
                    EventBus.getDefault().post(new RefreshDataEvent("PatientHasJoinedAdapter"));
                } else {
                    EventBus.getDefault().post(new RefreshDataEvent("PatientHasJoinedAdapter0"));
                }
                // setNewInstance replaces the adapter's data with the filtered list; list is left
                // untouched, so the next query still searches every row.
                setNewInstance(filterDatas);
            }
        };
    }
}
