/*
 * Shows all patient groups in a ListView, with a letter side bar that jumps to a group. The
 * presenter fetches the groups on start and again whenever a matching event arrives. getListSucc
 * sorts the groups and builds a new SortAdapter. An empty result or an error hides the side bar or
 * sets up a no-data view.
 */
package com.calvoza.doctor.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SortAdapter;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.PatientGroupBean;
import com.calvoza.doctor.mvp.presenter.PatientAllPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientAllPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientAllView;
import com.calvoza.doctor.view.SideBar;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientAllFragment extends BaseFragment implements PatientAllView {

    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.listView)
    ListView listView;
    private PatientAllPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_all;
    }

    @Override
    public void initData() {
        presenter.getList();

    }

    @Override
    public void initListener() {
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scrolls to the first group whose title matches the selected letter, ignoring
                // case; with no match the list stays where it is.
                for (int i = 0; i < mGroupBeans.size(); i++) {
                    if (selectStr.equalsIgnoreCase(mGroupBeans.get(i).getTitle())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Set only by getListSucc; both the side bar lookup and the adapter read it.
     */
    private List<PatientGroupBean> mGroupBeans;

    @Override
    public void initView() {

        presenter = new PatientAllPresenterImpl();
        presenter.onAttach(this);
    }
    public View getEmptyView() {

        View view = getLayoutInflater().inflate(R.layout.layout_no_data, listView, false);
        return view;

    }

    /**
     * 展示listview无数据
     */
    public void showListViewNoContent(Context mContext, ListView mListView) {
        // 防止出现滑动listview时出现多个无数据提示问题
        if (mListView.getEmptyView() != null) {
            ((ViewGroup) mListView.getParent()).removeView(mListView.getEmptyView());
        }
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, mListView, false);

        emptyView.setVisibility(View.GONE);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        final String msg = refresh.getMsg();
        // Both messages reload the list: "REFRESHPATIENLIST" has no break and falls through. Other
        // messages are ignored.
        switch (msg) {
            case "REFRESHPATIENLIST"://刷新签约患者列表


            case "PatientController_tab":
                presenter.getList();
                break;

        }
    }
    @Override
    protected boolean registerEventBus() {
        return true;
    }
    @Override
    public void getListSucc(List<PatientGroupBean> data) {
        mGroupBeans = data;
        if (data.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            // Sorts the received list in place, using PatientGroupBean's own ordering.
            Collections.sort(mGroupBeans);
            final SortAdapter groupAdapter = new SortAdapter(context, mGroupBeans);
            listView.setAdapter(groupAdapter);
        } else {
            sideBar.setVisibility(View.GONE);
            // Clearing the adapter lets the empty view set up on the next line appear.
            listView.setAdapter(null);
            showListViewNoContent(context, listView);
        }
    }

    @Override
    public void getListErr() {
        showListViewNoContent(context,listView);
    }
}
