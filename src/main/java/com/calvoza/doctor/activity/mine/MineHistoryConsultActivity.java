/*
 * Searchable, filterable history of past consultations, loaded page by page. The fields page,
 * patientName, startDate, endDate and typeHttp hold the query, and every request goes through
 * http(), which sends them all. Typing a name, tapping search or choosing in the filter dialog
 * updates these fields and calls search(), which restarts at page 1. getListSucc shows the
 * reported count and fills the list the same way on each response. Load more is turned off after
 * the last page or after an error, until a refresh or a new search turns it back on.
 */
package com.calvoza.doctor.activity.mine;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.HistoryInquiryDialog;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.listener.OnViewClickListener;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.HostoryConsultBean;
import com.calvoza.doctor.mvp.presenter.MineHisConsultPresenter;
import com.calvoza.doctor.mvp.presenter.impl.MineHisConsultPresenterImpl;
import com.calvoza.doctor.mvp.view.MineHisConsultView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 查询历史问诊记录和检索
 */
public class MineHistoryConsultActivity extends BaseActivity implements MineHisConsultView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_history_name)
    EditText etHisName;
    @BindView(R.id.tv_history_num)
    TextView tvHisNum;
    private MineHisConsultPresenter presenter;
    private ConsuListAdapter mListAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_history_consult_list;
    }

    @Override
    public void initView() {
        topbar.setTitle("历史问诊");
        presenter = new MineHisConsultPresenterImpl<>();
        presenter.onAttach(this);
        // Starts with no rows. The constructor installs the layout manager on rv and sets itself
        // as rv's adapter.
        mListAdapter = new ConsuListAdapter(null, rv);
    }

    @Override
    public void initData() {
        http();
    }

    /**
     * Sends the current page together with the current filters. This method never resets page;
     * search() does.
     */
    private void http() {
        presenter.getList(page, patientName, startDate, endDate, typeHttp);
    }

    /**
     * A new search or filter starts again at page 1, with load more back on.
     */
    private void search() {
        page = 1;
        refresh.setEnableLoadMore(true);
        http();
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page keeps the current filters. getListErr does not lower page again,
                // so after a failure page stays at the value that failed.
                page++;
                http();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same restart as search(), but it keeps the current name and filters.
                refresh.setEnableLoadMore(true);
                page = 1;
                http();
            }
        });
        etHisName.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the text, each keystroke included, starts a fresh search from
                // page 1 with the trimmed name.
                patientName = etHisName.getText().toString().trim();
                search();
            }
        });
    }

    @OnClick({R.id.iv_history_search, R.id.iv_history_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.iv_history_search:
                // Reads the box again and restarts the search, which the text listener also does
                // on each edit.
                patientName = etHisName.getText().toString().trim();
                search();
                break;
            //筛选
            case R.id.iv_history_condition:
                // A new dialog is built and shown on each tap of the filter icon.
                HistoryInquiryDialog dialog =
                        new HistoryInquiryDialog.Builder(context).setListener(new HistoryInquiryDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick(String startTime, String endTime, int type) {
                                // The left button drops any date range but keeps the chosen type.
                                // For example, a left click with type 2 sends empty start and end
                                // dates with type 2.
                                startDate = "";
                                endDate = "";
                                typeHttp = type;
                                search();
                            }

                            @Override
                            public void onRightClick(String startTime, String endTime, int type) {
                                // The right button applies both the chosen date range and the
                                // type.
                                startDate = startTime;
                                endDate = endTime;
                                typeHttp = type;
                                search();
                            }
                        }).setItemListener(type -> {
                            // Picking an item applies its type and clears the date range, the same
                            // as the left button.
                            startDate = "";
                            endDate = "";
                            typeHttp = type;
                            search();
                        }).build();
                dialog.show();
                break;
        }
    }

    /**
     * Page counter shared by load more, refresh and search(); it starts at 1.
     */
    int page = 1;
    private HistoryInquiryDialog dialog;
    /**
     * The filters start empty and typeHttp starts at 0, so the first request sends an empty name,
     * empty dates and type 0.
     */
    private String patientName = "";
    String startDate = "";//开始时间
    String endDate = "";//结束时间
    int typeHttp = 0;

    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return notDataView;
    }

    @Override
    public void getListSucc(HostoryConsultBean data) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        List<HostoryConsultBean.ListBeanX.ListBean> list = data.getList().getList();
        // The total count comes from the top level of the response, while the rows and the
        // paginator sit inside data.getList().
        tvHisNum.setText(data.getCount() + "");
        // Page 1 replaces the rows and later pages append. When no next page is reported, a page 1
        // with total 0 clears the rows and shows the empty view. In every case without a next
        // page, load more is then turned off.
        if (data.getList().getPaginator().isHasNextPage()) {
            if (page == 1) {
                mListAdapter.setNewInstance(list);
            } else {
                mListAdapter.addData(list);
            }
        } else {
            //没有下一页了
            if (page == 1) {
                if (data.getList().getPaginator().getTotal() > 0) {
                    mListAdapter.setNewInstance(list);
                } else {
                    mListAdapter.setList(null);
                    mListAdapter.setEmptyView(getEmptyDataView());
                }
            } else {
                mListAdapter.addData(list);
            }
            refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void getListErr() {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        mListAdapter.setEmptyView(getEmptyDataView());
        refresh.setEnableLoadMore(false);
    }

    class ConsuListAdapter extends BaseQuickAdapter<HostoryConsultBean.ListBeanX.ListBean
            , BaseViewHolder> {
        public ConsuListAdapter(List<HostoryConsultBean.ListBeanX.ListBean> data, RecyclerView view) {
            super(R.layout.item_history_consult, data);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder holder
                , HostoryConsultBean.ListBeanX.ListBean t) {
            ImageView iv_tag = holder.getView(R.id.iv_tag);
            // The tag image is chosen from the consult type.
            iv_tag.setBackgroundResource(CommonUtil.getTypeDrawable(getContext(),
                    t.getConsultType()));
            String patientName = t.getPatientName();
            // The age text is built from the age, months and days fields together.
            String age = CommonUtil.getAgeStr(t.getPatientAge(),
                    t.getPatientMonths(), t.getPatientDays());
            String sexAge = "(" + CommonUtil.getSex(t.getPatientGender()) + " " + age + ")";
            String disDetail = t.getConsultContent();
            holder.setText(R.id.tv_patient_name, patientName)
                    .setText(R.id.tv_patient_sex, sexAge)
                    .setText(R.id.tv_disease_detail, disDetail)
                    .setText(R.id.tv_status, CommonUtil.getConsultStatusStr(t.getConsultStatus()))
                    .setText(R.id.tv_date, DateTimeUtil.stampToDateStr("" + t.getCreateTime()));
            // Tapping a row opens the consultation detail page through AppManager.goWeb. For
            // example, a consultId of 42 gives CONSULTDETAIL + "?consultId=42".
            holder.getView(R.id.item_view).setOnClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().goWeb(v.getContext(),
                            WebUrlConfig.CONSULTDETAIL + "?consultId=" + t.getConsultId(), "问诊详情");
                }
            });
        }
    }
}
