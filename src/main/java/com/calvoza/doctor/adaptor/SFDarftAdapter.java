/*
 * Shows draft follow-up groups in a vertical list where each row can be swiped open to reveal a
 * delete button. Confirming the delete dialog sends the group number to the follow-up delete
 * endpoint as a JSON POST and drops the row from the adapter at once. A successful response shows
 * a toast and broadcasts a refresh event over EventBus. Taps on a row's main area are handed to
 * the callback registered with setDeleteListener.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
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
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.model.DraftListBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SFDarftAdapter extends BaseQuickAdapter<DraftListBean, BaseViewHolder> {


    private Context mContext;

    /**
     * Attaches itself to the given RecyclerView with a vertical LinearLayoutManager, so
     * constructing it is enough to fill the list; the row layout is the same one the follow-up
     * manager list uses.
     */
    public SFDarftAdapter(List<DraftListBean> data, RecyclerView recyclerView,Context context) {
        super(R.layout.s_f_item, data);

        mContext = context;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DraftListBean item) {

        helper.setText(R.id.tv_sf_item_title, item.getName());
        helper.setText(R.id.tv_sf_item_date, item.getCreateTime());
        helper.setText(R.id.tv_sf_item_person_num, "随访人数：" + item.getUserCount());
        // Drafts have no completion figure, so the progress text of the shared row layout is
        // hidden.
        helper.getView(R.id.tv_sf_item_progress).setVisibility(View.GONE);


        // Rows are recycled, so a row left swiped open would otherwise appear open for a different
        // draft; closing it here resets each bound row.
        SwipeRevealLayout swipeRevealLayout = helper.getView(R.id.srl);
        if (swipeRevealLayout.isOpened()) {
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
                                // The row is removed right after the request starts, not in its
                                // callback, so it leaves the list whatever the server answers. The
                                // position is looked up at click time because earlier removals
                                // shift the positions rows had when they were bound.
                                delete(item.getGroupNo());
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
                // Forwards the tapped draft to the callback registered through setDeleteListener,
                // which has to be set before the first tap.
                listener.onItemClick(item);
            }
        });
    }


    public void delete(String followUpId) {
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_DELETE)
                .param("groupNo", followUpId)
                .json(true)
                .post();
        HttpTask.with(this).param(param).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> header) {
                super.onSuccess(data, header);

                ToastUtils.showToast("删除成功");
                // This tag differs from the one the manager adapter posts after its own deletes,
                // so subscribers can tell a draft-list refresh apart.
                EventBus.getDefault().post(new RefreshDataEvent("SFAddActivity_add_draft"));

            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> header) {
                super.onError(error, header);

                ToastUtils.showToast(error.getMessage());
            }
        });
    }


    private OnDeleteClickListener listener;

    public void setDeleteListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }


    public interface OnDeleteClickListener {
        void onItemClick(DraftListBean item);
    }
}
