/*
 * Lists all shifts and opens a shift's details when its row is tapped. The list is requested from
 * the presenter each time the page resumes, and again when an EventBus RefreshDataEvent arrives
 * whose message is "ShiftSetAndNewActivity". The presenter hands back a JSON string, which getList
 * parses into PlanOverListBean rows. An empty string or an empty parsed list shows a no-data view
 * instead.
 */
package com.calvoza.doctor.activity.plan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.PlanOverListBean;
import com.calvoza.doctor.mvp.presenter.ShiftAllListPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ShiftAllListPresenterImpl;
import com.calvoza.doctor.mvp.view.ShiftAllListView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//排班总览：每次进入页面时请求班次列表
public class ShiftAllListActivity extends BaseActivity implements ShiftAllListView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    ShiftAllListPresenter presenter;
    ShiftAdapter mShiftAdapter;

    @Override
    public void initView() {
        topbar.setTitle("排班总览");
        presenter = new ShiftAllListPresenterImpl<>();
        presenter.onAttach(this);
        // The adapter attaches itself to rv with a vertical layout manager and starts without data
        // until the first getList callback.
        mShiftAdapter = new ShiftAdapter(null, rv);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the list current after returning from the detail page.
        presenter.getList();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shift_all_list;
    }

    @Override
    protected boolean registerEventBus() {
        // Opting in here makes BaseActivity register this page with EventBus, so event() below
        // receives posts.
        return true;
    }

    /**
     * A fresh view is inflated each time with attachToRoot false, because the adapter adds the
     * empty view itself.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        String msg = refresh.getMsg();
        // Only this exact message triggers a reload; other refresh events are ignored.
        if (msg.equals("ShiftSetAndNewActivity")) {
            presenter.getList();
        }
    }

    /**
     * 获取班次列表
     */
    @Override
    public void getList(String dataString) {
        // An empty or null string clears the rows and shows the no-data view without trying to
        // parse.
        if (TextUtils.isEmpty(dataString)) {
            mShiftAdapter.setNewInstance(null);
            mShiftAdapter.setEmptyView(getEmptyDataView());
        } else {
            List<PlanOverListBean> list = JSON.parseArray(dataString, PlanOverListBean.class);
            // A response that parses to an empty list is treated the same as an empty response.
            if (DataUtil.getSize2(list)) {
                mShiftAdapter.setNewInstance(list);
            } else {
                mShiftAdapter.setNewInstance(null);
                mShiftAdapter.setEmptyView(getEmptyDataView());
            }
        }
    }

    class ShiftAdapter extends BaseQuickAdapter<PlanOverListBean, BaseViewHolder> {

        public ShiftAdapter(List<PlanOverListBean> data, RecyclerView view) {
            super(R.layout.item_shift_list, data);
            // Setting the layout manager and the adapter inside the constructor means creating the
            // adapter is all that is needed to wire up the list.
            view.setLayoutManager(new LinearLayoutManager(ShiftAllListActivity.this.context));
            view.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlanOverListBean shiftListBean) {
            // The row shows the range as start date, a hyphen, then end date.
            String time = shiftListBean.getStartDate() + "-" + shiftListBean.getEndDate();
            baseViewHolder
                    .setText(R.id.tv, shiftListBean.getShiftsName())
                    .setText(R.id.tv_time, time);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When CommonUtil.onClick() returns true, the tap is dropped and nothing
                    // opens.
                    if (CommonUtil.onClick()){
                            return;
                    }
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns the id into a string, so a null value becomes
                    // the text "null".
                    bundle.putString("shiftsId", "" + shiftListBean.getShiftsId());
                    bundle.putString("shiftsName", "" + shiftListBean.getShiftsName());
                    CommonUtil.startActivity(ShiftAllListActivity.this.context, ShiftDetailActivity.class, bundle);
                }
            });

        }
    }
}
