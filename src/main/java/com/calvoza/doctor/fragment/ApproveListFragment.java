/*
 * Shows a paged list of prescriptions for review, filtered by the "status" argument, and submits
 * review decisions that arrive as events. getList fetches one page of ten and passes the parsed
 * result to getListSucc, or a failure to getListErr; these replace or extend the adapter's rows
 * and stop the refresh and load-more spinners. The last paginator received is kept in page, so
 * load-more can ask for the next page number. Tapping a row opens the prescription's detail web
 * page. A matching RefreshDataEvent calls prescriptionAudit, which posts the decision and reloads
 * page one once it succeeds.
 */
package com.calvoza.doctor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.UrlConfig;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.other.UserUtil;
import com.lib.user.LocalUserInfo;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.ApproveListBean;
import com.calvoza.doctor.model.PageBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class ApproveListFragment extends BaseFragment {

    /**
     * Paginator from the last successful response. It is null until the first page arrives, and
     * while it is null onLoadMore only stops its spinner.
     */
    private PageBean page = null;
    /**
     * Sent as prescriptionStatus on every list request. It is set once from the arguments in
     * initData and is empty when the argument is absent.
     */
    String status = "";
    private ApproveAdapter mAdapter;
    /**
     * The tapped row and its position are recorded here by the item click listener before the
     * detail page opens.
     */
    ApproveListBean.ApparoveBean updateBean = null;
    int index = 0;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * The bundle is attached only when it is non-null; initData reads its "status" key.
     */
    public static ApproveListFragment getInstance(Bundle bundle) {
        ApproveListFragment fragment = new ApproveListFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // The adapter starts with no rows. Its constructor sets the layout manager and attaches
        // the adapter to mRecyclerView, so no setAdapter call is needed here.
        mAdapter = new ApproveAdapter(null, mRecyclerView);

    }

    @Override
    public void initData() {
        // The status filter must be read before the first request, because getList sends it as a
        // parameter.
        status = getArguments().getString("status", "");
        getList(1);
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Requests the paginator's next page number. When there is no next page, the
                // footer switches to its no-more-data state instead.
                if (page.getHasNextPage()) {
                    getList(page.getNextPage());
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An empty or failed response may have disabled load-more, so a pull-to-refresh
                // turns it back on before reloading page one.
                refreshLayout.setEnableLoadMore(true);
                getList(1);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CommonUtil.onClick()) {
                return;
            }
            ApproveListBean.ApparoveBean item = (ApproveListBean.ApparoveBean) adapter.getItem(position);
            index = position;
            updateBean = item;
            // The detail URL is the base URL followed by the prescription id; the page title is
            // the review-details label.
            AppManager.getInstance().goWeb(context, WebUrlConfig.PRESCRIPTIONDETAILS + item.getPrescriptionId(), "审方详情");
        });

    }

    private View getEmptyDataView() {
        // Inflated against the RecyclerView with attachToRoot false. The layout params come from
        // the parent, but the adapter decides where the view is placed.
        View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data, mRecyclerView, false);
        return notDataView;
    }

    class ApproveAdapter extends BaseQuickAdapter<ApproveListBean.ApparoveBean, BaseViewHolder> {
        public ApproveAdapter(List<ApproveListBean.ApparoveBean> data, RecyclerView recyclerView) {
            super(R.layout.rc_item_approve, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, ApproveListBean.ApparoveBean s) {
            Logger.e(s.toString());
            // Each row gets its prescription number, status label, patient, diagnosis, doctor,
            // creation date and the joined drug names.
            holder.setText(R.id.tv_prescription_id, "处方号：" + s.getPrescriptionNo());
            setState(holder.getView(R.id.tv_state), s.getPrescriptionStatus());
            holder.setText(R.id.tv_name, "患者：" + CommonUtil.getStr(s.getPatientName()));
            holder.setText(R.id.tv_info, "诊断：" + CommonUtil.getStr(s.getClinicalDiagnosis()));
            holder.setText(R.id.tv_doctor, "医生：" + s.getDoctorName());
            holder.setText(R.id.tv_date, "开方日期：" + s.getCreateTime());
            List<ApproveListBean.WesternDrug> list = s.getWesternList();
            StringBuffer sb = new StringBuffer();
            // A separator goes before every name except the first. Drugs A, B and C give "A、B、C",
            // and an empty list leaves only the label.
            for (ApproveListBean.WesternDrug v : list) {
                if (sb.length() != 0) {
                    sb.append("、");
                }
                sb.append(v.getName());
            }
            holder.setText(R.id.tv_drug, "药品名称：" + sb);
        }

        /**
         * Status codes 1, 2 and 3 map to the pending, approved and rejected labels, each with its
         * own text colour. Any other code leaves the TextView's text and colour unchanged.
         */
        private void setState(TextView tv, int state) {
            switch (state) {
                case 1:
                    tv.setText("待审核");
                    tv.setTextColor(Color.parseColor("#FFFF943E"));
                    break;
                case 2:
                    tv.setText("已通过");
                    tv.setTextColor(Color.parseColor("#FF1CA594"));
                    break;
                case 3:
                    tv.setText("已驳回");
                    tv.setTextColor(Color.parseColor("#FFFF4444"));
                    break;
                default:
            }
        }
    }

    public void getList(int pageNum) {
        // Each call sends the current status filter, the requested page number and a fixed page
        // size of ten.
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.PRESCRIPTIONLIST);
        params.addParameter("prescriptionStatus",status);
        params.addParameter("pageNum",pageNum);
        params.addParameter("pageSize",10);
        HttpUtils.http(params, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                ApproveListBean data = GsonUtils.fromJsonString(result, ApproveListBean.class);
                getListSucc(data);
            }

            @Override
            public void onError(String ex) {
                getListErr();


            }
        });
    }

    public void getListSucc(ApproveListBean data) {

        // The paginator is saved first, so later load-more calls page from this response.
        page = data.getPaginator();
        // Both spinners are stopped, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When DataUtil.getSize2 accepts the list, page number 1 replaces the rows and later pages
        // are appended. Otherwise load-more is switched off. If the reported total is 0, the rows
        // are cleared and the placeholder view is shown; if not, the existing rows stay.
        if (DataUtil.getSize2(data.getList())) {
            if (page.getPageNum() == 1) {
                mAdapter.setNewInstance(data.getList());
            } else {
                mAdapter.addData(data.getList());

            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            if (page.getTotal() == 0) {
                mAdapter.setList(new ArrayList<>());
                mAdapter.setEmptyView(getEmptyDataView());
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * After a failure the rows are cleared and the placeholder is shown. Load-more stays off until
     * a pull-to-refresh turns it back on.
     */
    public void getListErr() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        mAdapter.setList(null);
        mAdapter.setEmptyView(getEmptyDataView());
    }

    /**
     * Posts one review decision as JSON for a single prescription id. The current user's id and
     * name are sent as the reviewing doctor.
     */
    public void prescriptionAudit(int status,String pid,String advice,int type,String rejectName){
        showProgress();
        ArrayList<String> prescriptionIdList = new ArrayList<>();
        prescriptionIdList.add(pid);
        ArrayList<Integer> rejectNameList = new ArrayList<>();
        //加载驳回代码
        if (!CommonUtil.isNullString(rejectName)){
            if (rejectName.contains("1")){
                rejectNameList.add(1);
            }
            if (rejectName.contains("2")){
                rejectNameList.add(2);
            }
        }
        LocalUserInfo userInfo = UserUtil.getInstance().getUserInfo();
        HttpParam httpParam = new HttpParam(UrlConfig.PRESCRIPTIONAUDIT)
                .param("advice", advice)//审核建议
                .param("doctorId", userInfo.getRid())
                .param("doctorName", userInfo.getName())
                .param("prescriptionIdList", prescriptionIdList)
                .param("rejectName", rejectNameList)
                .param("status", status)//1待审核 2通过 3驳回
                .param("type", type)
                .json(true)//是否json格式传参
                .post();

        // Requests go through SimpleNetHandler. On success a toast confirms the review and page
        // one is reloaded, so the changed status appears in the list.
        HttpTask task = HttpTask.with(this).param(httpParam).netHandle(new SimpleNetHandler());
        task.request(new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object data, Map<String, String> extras) {

                super.onSuccess(data, extras);
                stopProgress();
                ToastUtils.showToast("审方成功");
                getList(1);

            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                // Only logs the error and hides the progress indicator; the list is not changed.
                super.onError(error, extras);
                Logger.e(error.getMessage());
                stopProgress();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {

        // Every page made so far gets the event; only the one shown (the pager's current page)
        // sends the audit.
        if ("PRESCRIPTIONS_FOR_NEWS".equals(event.getMsg()) && isMenuVisible()) {

            // The event data is a JSON string. Its desJson object holds status,
            // prescriptionIdList, type, advice and rejectName, and only the first id in the list
            // is audited.
            JSONObject jsondata = JSON.parseObject(event.getData()).getJSONObject("desJson");

            //3驳回 2通过
            Integer status = jsondata.getInteger("status");
            JSONArray prescriptionIdList = jsondata.getJSONArray("prescriptionIdList");
            String pid = prescriptionIdList.getString(0);
            Integer type = jsondata.getInteger("type");
            //审方意见
            String advice = jsondata.getString("advice");
            String rejectName = jsondata.getString("rejectName");

            // status and type are unboxed to int here, so both keys must be present in desJson.
            prescriptionAudit(status,pid,advice,type,rejectName);
        }
    }

    @Override
    public int initLayout() {
        // The inflated layout must contain R.id.rv and R.id.refresh for the two bound fields.
        return R.layout.fragment_approve;
    }

}
