/*
 * Shows a paged list of prescription templates, filtered by the "romNo" passed in the intent, with
 * pull-to-refresh and load-more. initData posts the current page number to the template list
 * endpoint. onRefresh resets page to 1 and onLoadMore advances it, and the callback replaces the
 * adapter data on page 1 or appends to it on later pages. Tapping a template title fetches its
 * full content, marks its drugs as selected in ChineseHerbsActivity's shared medicine list, opens
 * ChinesePrescriptionActivity and closes this screen. Deleting a template reloads the first page,
 * and a RefreshDataEvent can also close the screen.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.AltDialog;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.model.TemplateByIdBean;
import com.calvoza.doctor.model.TemplateListBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.view.recycle.RecycerLoadMoreScrollView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChineseTemplateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecycerLoadMoreScrollView.ScrollViewListener {
    private static final int REFRESH_INTERVAL_TIME = 3000;
    private static final int REFRESH_LOADING_FINISH = 9;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;

    @BindView(R.id.ll_endNoData)
    LinearLayout ll_endNoData;
    @BindView(R.id.srf_template)
    SwipeRefreshLayout mRefresh;

    private List<TemplateListBean.Template> datalist = new ArrayList<>();

    TemplateAdapter mAdapter;
    /**
     * consultId and addressId come from the intent and are only forwarded to
     * ChinesePrescriptionActivity when a template is chosen.
     */
    private String consultId = "";
    private String addressId = "";
    /**
     * 1-based number of the page last requested. onRefresh and a successful delete reset it to 1,
     * onLoadMore increments it, and a failed load on a later page steps it back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Cleared when the server reports no next page. Nothing in this class sets it true again, so
     * after that onLoadMore only shows a toast.
     */
    private boolean isHasMore = true;
    /**
     * Public and static, so other classes can read it. It holds the drugs of the most recently
     * tapped template and is cleared and refilled on each tap.
     */
    public static List<MedicinalBean.Medicine> mDrugBeanList = new ArrayList<>();
    /**
     * Sent as "drugRomNo" on every list request. It is null when the extras lack the key.
     */
    private String romNo;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        topbar.setTitle("我的模板");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras, consultId and addressId keep "" and romNo stays null. With extras,
        // Bundle.getString returns null for any missing key, which replaces the "" defaults.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            consultId = mBundle.getString("consultId");
            addressId = mBundle.getString("addressId");
            romNo = mBundle.getString("romNo");
            mBundle.containsKey("edit");
        }
        mRefresh.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mRefresh.setOnRefreshListener(this);
        ((RecycerLoadMoreScrollView) findViewById(R.id.rv_rd_loadMore)).setScrollViewListener(this);


        mAdapter = new TemplateAdapter(datalist);
        rvTemplate.setLayoutManager(new LinearLayoutManager(context));
        rvTemplate.setAdapter(mAdapter);

        // Second stage of smoothMoveToPosition. When the target row lay past the last visible row,
        // that method sets mShouldScroll. Once the scroll settles to idle, the method is called
        // again, and the row is now on screen and can be aligned to the top.
        rvTemplate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvTemplate, mToPosition);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Each call requests one page of pageSize (10) rows for the current page value, so callers
        // set page before calling.
        HttpParam param = new HttpParam("/api/core/template/findTemplateList").param("pageNum", page).param("pageSize", pageSize).param("drugRomNo", romNo)
                .json(true).post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler()) // 自定义异常处理
                .request(new SimpleCallback<TemplateListBean>() { // 网络请求结果回调
                    @Override
                    public void onSuccess(TemplateListBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The refresh spinner is stopped only inside this null check.
                        if(data!=null){
                            mRefresh.setRefreshing(false);
                            // On the last page, the end-of-data footer is shown and further
                            // load-more requests are refused.
                            if (!data.paginator.isHasNextPage()) {
                                isHasMore = false;
                                ll_endNoData.setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the adapter contents, for example after a refresh.
                            // Later pages append with addData, so the rows from page 1 with 10
                            // items plus page 2 with 4 items make 14 rows.
                            if (page == 1) {
                                if (DataUtil.idNotNull(data.list)) {
                                    mAdapter.setNewInstance(data.list);
                                    if (!data.paginator.isHasNextPage()) {
                                        isHasMore = false;
                                        ll_endNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An empty first page clears the list and shows the no-data
                                    // layout.
                                    mAdapter.setNewInstance(new ArrayList<>());
                                    mAdapter.setEmptyView(getEmptyView());

                                }
                            } else {
                                if (DataUtil.idNotNull(data.list)) {
                                    mAdapter.addData(data.list);
                                    if (!data.paginator.isHasNextPage()) {
                                        isHasMore = false;
                                        ll_endNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An empty later page keeps the rows already shown and only
                                    // sets the adapter's empty view.
                                    mAdapter.setEmptyView(getEmptyView());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        mRefresh.setRefreshing(false);
                        // Undoes the increment from onLoadMore so the same page is retried. For
                        // example, a failure while loading page 3 leaves page at 2, and the next
                        // load-more requests 3 again. A failure on page 1 leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    private View getEmptyView() {
        // Inflated with no parent, so each call returns a new, unattached view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        return emptyView;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_chinese_template;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        page = 1;
        initData();
    }

    /**
     * page is advanced before the request; a failed request steps it back.
     */
    @Override
    public void onLoadMore() {
        if (isHasMore) {
            page++;
            initData();
        } else {
            ToastUtils.showToast("没有更多数据");
        }
    }

    @Override
    public void onScrollChanged(RecycerLoadMoreScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * Three cases, using visible rows 5..9 as an example. A target of 2 lies above, so
     * smoothScrollToPosition brings it in. A target of 7 is visible, so movePosition is 7 - 5 = 2,
     * and scrolling by that child's top puts row 7 at the top. A target of 15 lies below, so it is
     * scrolled into view first and the scroll listener finishes the alignment.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));


        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Pending target of the deferred second scroll. It is only acted on while mShouldScroll is
     * true, and the listener clears that flag before it scrolls.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // Of the messages handled here, only the finish message has an effect: it closes this
        // screen.
        switch (refresh.getMsg()) {
            case "ADDDIAGNOSE2":
            case "ADDHERBAL":
                break;
            case "HerbsMedicineUsagesActivity_finish":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds each template to a row showing its name. Its click handlers use the activity's fields
     * (page, consultId, addressId) and its initData.
     */
    class TemplateAdapter extends BaseQuickAdapter<TemplateListBean.Template, BaseViewHolder> {

        public TemplateAdapter(List<TemplateListBean.Template> data) {
            super(R.layout.item_list_template, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TemplateListBean.Template item) {
            baseViewHolder.setText(R.id.tv_title, item.getName());
            ((TextView) baseViewHolder.getView(R.id.tv_title)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the complete template by id, because list items carry only summary
                    // fields such as the name.
                    HttpParam param = new HttpParam("/api/core/template/findTemplateById").param("id", item.getTemplateId()).json(true).post();
                    HttpTask.with(this)
                            .param(param)
                            .netHandle(new SimpleNetHandler()) // 自定义异常处理
                            .request(new SimpleCallback<TemplateByIdBean>() { // 网络请求结果回调
                                @Override
                                public void onSuccess(TemplateByIdBean data, Map<String, String> extras) {
                                    super.onSuccess(data, extras);
                                    // Clearing first means the list never mixes drugs from two
                                    // templates.
                                    mDrugBeanList.clear();
                                    if (data.getChineseDrugSubMessages() != null) {
                                        mDrugBeanList.addAll(data.getChineseDrugSubMessages());

                                        // For each template drug, this scans the shared herb list
                                        // for a matching drugNo. Each match is marked selected and
                                        // takes the template's dosage and count. One "Herbsnotify"
                                        // event is posted per match, so a template of 3 drugs with
                                        // 2 matches posts 2 events.
                                        for (int i = 0; i < data.getChineseDrugSubMessages().size(); i++) {
                                            for (int j = 0; j < ChineseHerbsActivity.mMedicinalBeanList.size(); j++) {
                                                if (ChineseHerbsActivity.mMedicinalBeanList.get(j).getDrugNo().equals(mDrugBeanList.get(i).getDrugNo())) {
                                                    ChineseHerbsActivity.mMedicinalBeanList.get(j).setSelect(true);
                                                    ChineseHerbsActivity.mMedicinalBeanList.get(j).setDosage(mDrugBeanList.get(i).getDosage());
                                                    ChineseHerbsActivity.mMedicinalBeanList.get(j).setCount(mDrugBeanList.get(i).getCount());
                                                    EventBus.getDefault().post(new RefreshDataEvent("Herbsnotify"));
                                                }
                                            }
                                        }
                                        // Navigation happens only when the template has a drug
                                        // list. Otherwise the screen stays open with mDrugBeanList
                                        // empty.
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("consultId", consultId);
                                        mBundle.putString("addressId", addressId);
                                        mBundle.putString("Template", data.getName());
                                        CommonUtil.startActivity(context, ChinesePrescriptionActivity.class, mBundle);
                                        // Closes the picker so that back navigation from the
                                        // prescription screen skips it.
                                        finish();
                                    }
                                }
                            });


                }
            });

            // Deletion asks for confirmation first. On success the list is reloaded from the
            // first page.
            baseViewHolder.findView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AltDialog.Builder builder = new AltDialog.Builder(context);
                    builder.setTitle("确定删除该模板吗？");
                    builder.setAltDiaClickListener(new AltDialog.OnAltDiaListener() {
                        @Override
                        public void onsure() {
                            // The delete request runs only after the user confirms in the dialog.
                            HttpParam param = new HttpParam("/api/core/template/deleteTemplate").param("id", item.getTemplateId()).json(true).post();
                            HttpTask.with(this)
                                    .param(param)
                                    .netHandle(new SimpleNetHandler()) // 自定义异常处理
                                    .request(new SimpleCallback<String>() { // 网络请求结果回调
                                        @Override
                                        public void onSuccess(String data, Map<String, String> extras) {
                                            super.onSuccess(data, extras);
                                            page = 1;
                                            initData();
                                        }

                                        @Override
                                        public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                                            super.onError(error, extras);
                                            // On failure the rows are left as they are, and only a
                                            // short toast is shown.
                                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                    builder.build().show();
                }
            });
        }
    }
}
