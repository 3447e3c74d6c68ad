/*
 * Shows follow-up groups in swipeable rows with name, member count, completion percentage and
 * creation date. Swiping reveals delete; confirming sends the group number as a JSON POST to the
 * follow-up delete endpoint and removes the row at once. A successful response brings a toast and
 * an EventBus refresh. Tapping the row body opens SFInfoActivity with the group number in the "id"
 * extra.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.fllowup.SFInfoActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.model.FollowUpListBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SFManagerAdapter extends BaseQuickAdapter<FollowUpListBean.ListBean, BaseViewHolder> {


    private Context mContext;

    public SFManagerAdapter(List<FollowUpListBean.ListBean> data,Context context,RecyclerView recyclerView) {
        super(R.layout.s_f_item, data);

        mContext = context;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowUpListBean.ListBean item) {

        // The fraction is scaled to a percentage; this float copy is used only for the
        // whole-number checks below.
        float achievePercent = (float) (item.getAchievePercent() * 100.00);
        // Exactly 100 or 0 prints without a decimal; anything else prints the double product. For
        // example, 0.5 gives "50.0" and the row reads 已完成50.0%, while 1.0 gives "100" and reads
        // 已完成100%.
        String percent = achievePercent == 100 ? "100" : achievePercent == 0 ? "0" : String.valueOf(item.getAchievePercent() * 100.00);

        helper.setText(R.id.tv_sf_item_title,item.getName())
                .setText(R.id.tv_sf_item_person_num,"随访人数:"+item.getUserCount()+"人")
                .setText(R.id.tv_sf_item_progress,"已完成"+ percent +"%")
                .setText(R.id.tv_sf_item_date,item.getCreateTime());


        // Resets the swipe state, because a recycled row would otherwise keep a previous group's
        // open drawer.
        SwipeRevealLayout swipeRevealLayout = helper.getView(R.id.srl);
        if(swipeRevealLayout.isOpened()){
            swipeRevealLayout.close(true);
        }

        helper.getView(R.id.tv_sf_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CenterAlertDialog.Builder(mContext)
                        .setMsg("确定要删除吗")
                        .setLeftBtnStr("取消")
                        .setRightBtnStr("删除")
                        .setListener(new CenterAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onRightClick() {
                                delete(item.getGroupNo());
                                // Removal does not wait for the request, so the row disappears
                                // even when the server reports an error. The position is fetched
                                // now because earlier deletions move rows.
                                remove(getItemPosition(item));
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        })
                        .build()
                        .show();

            }
        });

        helper.getView(R.id.tv_sf_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SFInfoActivity.class);
                // The group number travels under the extra key "id".
                intent.putExtra("id", item.getGroupNo());
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Shared by every row's delete button. The argument is sent as the "groupNo" field, and a
     * failure only surfaces as a toast showing the error message.
     */
    public void delete(String followUpId){
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_DELETE).param("groupNo", followUpId).json(true).post();
        HttpTask.with(this).param(param).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> header) {
                super.onSuccess(data, header);

                ToastUtils.showToast("删除成功");
                // The tag "SFAddActivity_add" belongs to this list and is distinct from the draft
                // list's tag.
                EventBus.getDefault().post(new RefreshDataEvent("SFAddActivity_add"));


            }
            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> header) {
                super.onError(error, header);

                ToastUtils.showToast(error.getMessage());
            }
        });
    }


}
