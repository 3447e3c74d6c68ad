/*
 * Shows a four-column grid of herbal medicines from a pharmacy search and lets the user pick them,
 * each with a dose and a decocting method. Bundle extras supply the consult, cost and room numbers
 * and, optionally, a JSON list of items already picked. Each debounced change of the search text
 * posts a search, refills the static result list and puts picked entries in place of results with
 * the same drug number. Tapping an unpicked tile opens a dialog; its stock-checked input marks the
 * item and adds it to checkList or updates it there, and a badge shows how many are picked.
 * EventBus messages either resync picks from the results or clear both static lists and close the
 * screen.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.HerbsAddDialog;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ChineseHerbsListBean;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.view.recycle.RecycerLoadMoreScrollView;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 中药饮片
 */
public class ChineseHerbsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecycerLoadMoreScrollView.ScrollViewListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.tv_template)
    TextView tvtemplate;
    @BindView(R.id.tv_herbs_num)
    TextView mTvHerbsNum;
    @BindView(R.id.rl_herbs_car)
    RelativeLayout mRlHerbsCar;

    /**
     * 左下结束语
     */
    @BindView(R.id.ll_endNoData)
    LinearLayout mLlEndNoData;
    /**
     * 刷新控件
     */
    @BindView(R.id.srf_herbs)
    SwipeRefreshLayout mRefresh;
    /**
     * 监听RecyclerView的滚动距离的可以上拉加载更多的RecyclerView
     */
    @BindView(R.id.rv_rd_loadMore)
    RecycerLoadMoreScrollView mRvRdLoadMore;


    @BindView(R.id.et_search)
    EditText etSearch;


    /**
     * Static, so results and picks outlive this activity instance and can be read by other
     * screens; here they are cleared only on the "Herbsfinish" event. The adapter holds this exact
     * list object, so it is changed in place and never reassigned.
     */
    public static List<MedicinalBean.Medicine> mMedicinalBeanList = new ArrayList<>();
    /**
     * Picked medicines, matched to results by getDrugNo(); initView may replace this list with one
     * parsed from the "list" extra.
     */
    public static List<MedicinalBean.Medicine> checkList = new ArrayList<>();
    /**
     * Message code that mHandler handles to stop the refresh spinner.
     */
    private static final int REFRESH_LOADING_FINISH = 9;
    private static final int REFRESH_INTERVAL_TIME = 2000;
    private String consultId = "";
    private String addressId = "";
    private String costNo;
    private String romNo;
    private int page=1;
    private int pageSize=40;
    private boolean isHasMore = true;
    private boolean edit;
    DrugAdapter mDrugAdapter;
    /**
     * Current search term, trimmed; when empty the search is sent without a drugName filter and
     * with the progress indicator shown.
     */
    private String drugName="";

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // Messages are matched by exact string; these two are received but deliberately ignored.
        if (refresh.getMsg().equals("ADDDIAGNOSE2") || refresh.getMsg().equals("ADDHERBAL")) {
            // 这两类事件在此页面不处理
        }else if(refresh.getMsg().equals("Herbsnotify")){
            // Each result marked selected copies its count onto the pick with the same drug
            // number, or is appended itself when no pick matches; picks absent from the results
            // stay untouched. Example: results A(selected, count 5) and B(unselected) with picks
            // {A count 3} leave A's pick at count 5 and ignore B.
            for (MedicinalBean.Medicine medicine:mMedicinalBeanList) {
                if(medicine.getSelect()){
                    Boolean isSable=false;
                   for (MedicinalBean.Medicine checked:checkList){
                       if(medicine.getDrugNo().equals(checked.getDrugNo())){
                           checked.setSelect(true);
                           checked.setCount(medicine.getCount());
                           isSable=true;
                           break;
                       }
                   }
                   if(!isSable){
                       checkList.add(medicine);
                   }
                }
            }
            setnum();
            mDrugAdapter.notifyDataSetChanged();
        }else if(refresh.getMsg().equals("Herbsfinish")){
            // Both static lists are emptied before closing so the next opening of this screen
            // starts with no results or picks.
            mMedicinalBeanList.clear();
            checkList.clear();
            finish();
        }

    }
    /**
     * Badge shows the pick count, e.g. three picks show "3"; with no picks it is hidden.
     */
    private void setnum() {
        int size=checkList.size();
        if(size>0){
            mTvHerbsNum.setVisibility(View.VISIBLE);
            mTvHerbsNum.setText(""+size);
        }else{
            mTvHerbsNum.setVisibility(View.GONE);
        }
    }

    private void initDict() {
        OperaManager.getInstance().getGrassData("GRASS_GRANULE_TYPE");
        OperaManager.getInstance().getGrassData("GRASS_DECOTING");
        OperaManager.getInstance().getGrassData("GRASS_PILLll_TYPE");
        OperaManager.getInstance().getGrassData("GRASS_PILLll_SPECIFICATION");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_chinese_herbs;
    }

    @Override
    public void initView() {
        topbar.setTitle("中药饮品");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        // Bundle.getString returns null for a missing key, and these values are sent as request
        // parameters unchanged.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            consultId = bundle.getString("consultId");
            costNo = bundle.getString("costNo");
            romNo = bundle.getString("romNo");
            if(bundle.containsKey("list")){
                // Replaces the static pick list before any search runs, so the first results can
                // show these picks.
                checkList = GsonUtils.gson2ObjectList(bundle.getString("list"), MedicinalBean.Medicine.class);
            }
        }
        mRefresh.setColorSchemeResources(android.R.color.holo_red_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mRefresh.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,4);
        //纵向
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        //设置布局管理器
        rvDrug.setLayoutManager(gridLayoutManager);
        //监听RecyclerView的滚动距离
        mRvRdLoadMore.setScrollViewListener(this);
         // The adapter wraps the static list itself, so notifyDataSetChanged after any in-place
         // change redraws it.
         mDrugAdapter =new DrugAdapter( mMedicinalBeanList);
        rvDrug.setAdapter(mDrugAdapter);
        mDrugAdapter.setEmptyView(R.layout.layout_no_data);

    }

    @Override
    public void initListener() {
        // RxBinding emits the current text on subscribe, which triggers the first search; after
        // that a search runs only once the text has stayed unchanged for 618 ms, so typing "ab"
        // quickly sends one request, for "ab".
        RxTextView.textChanges(etSearch)
                .debounce(618, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())//返回主线程，处理UI
                .subscribe(sequence -> {
                    drugName = sequence.toString().trim();
                    searchDrug();
                });

    }


    @Override
    public void initData() {
    }

    /**
     * Posts the search as JSON; stopProgress runs on both success and error, matching the
     * showProgress call for an empty term.
     */
    public void searchDrug() {
        HttpParam request = new HttpParam("/api/hospital/pharmacy/searchDrug")
                .param("consultId",consultId)
                .param("costNo",costNo)
                .param("romNo",romNo);
        if(!StringUtils.isNullOrEmpty(drugName)){
            request = request.param("drugName",drugName);
        }else{
            showProgress();
        }
        request = request.json(true).post();
        HttpTask.with(ChineseHerbsActivity.this).param(request).netHandle(new SimpleNetHandler()).request(new SimpleCallback<ChineseHerbsListBean>() {
            @Override
            public void onSuccess(ChineseHerbsListBean data, Map<String, String> headers) {
                super.onSuccess(data, headers);
                // On a non-null response the list is emptied and refilled with the returned
                // medicines when DataUtil.idNotNull accepts them; a null response leaves the list
                // as it was.
                if (data != null) {
                    mLlEndNoData.setVisibility(View.VISIBLE);
                    mMedicinalBeanList.clear();
                    if (page==1) {
                        mMedicinalBeanList.clear();
                        if(DataUtil.idNotNull(data)){
                            mMedicinalBeanList.addAll(data);
                        }
                    } else {
                        if(DataUtil.idNotNull(data)){
                            mMedicinalBeanList.addAll(data);
                            mLlEndNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    mDrugAdapter.notifyDataSetChanged();
                    // Puts the pick objects back into the fresh results so picked tiles render as
                    // selected.
                    if(checkList!=null && checkList.size()>0){
                        showselect();
                    }
                }
                stopProgress();
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> headers) {
                super.onError(error, headers);
                stopProgress();
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    /**
     * Replaces each result with the pick that has the same drug number, so both lists share one
     * object and later dialog edits on a tile also change the pick. Example: results [A, B, C]
     * with picks [B'] become [A, B', C]. Cost grows with picks times results.
     */
    private void showselect() {
        for (int i=0;i<checkList.size();i++){
            for (int j=0;j<mMedicinalBeanList.size();j++){
                if(mMedicinalBeanList.get(j).getDrugNo().equals(checkList.get(i).getDrugNo())){
                    mMedicinalBeanList.set(j, checkList.get(i));
                }
            }
        }
        setnum();
        mDrugAdapter.notifyDataSetChanged();
    }


    @Override
    public void onScrollChanged(RecycerLoadMoreScrollView scrollView, int x, int y, int oldx, int oldy) {

    }


    class DrugAdapter extends BaseQuickAdapter<MedicinalBean.Medicine, BaseViewHolder> {
        public DrugAdapter(List<MedicinalBean.Medicine> data) {
            super(R.layout.item_list_herbs, data);
        }

        /**
         * Tile shows the name and "剩余:" followed by stock and dose unit, e.g. stock 120 and unit g
         * give "剩余:120g"; the background and title colour follow the selected flag.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, MedicinalBean.Medicine item) {
            baseViewHolder.setText(R.id.tv_title,item.getName());
            baseViewHolder.setText(R.id.tv_info,"剩余:" +item.getStock()+item.getDosageUnit());
            TextView tv_title =  baseViewHolder.getView(R.id.tv_title);
            LinearLayout rl_herbs = baseViewHolder.getView(R.id.rl_herbs);
             // Read once at bind time; the click listener uses this captured value until
             // notifyDataSetChanged rebinds the tile.
             Boolean select=item.getSelect();
             if(select){
                 rl_herbs.setBackground(getResources().getDrawable(R.drawable.bg_main_8r));
                 tv_title.setTextColor(getResources().getColor(R.color.white));
             }else {
                 rl_herbs.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect_8r));
                 tv_title.setTextColor(getResources().getColor(R.color.app_color_black));
             }
             rl_herbs.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                   if(select){
                       // 已选中的药材点击无操作
                   }else{
                       HerbsAddDialog.Builder builder = new HerbsAddDialog.Builder(context);
                       builder.setMessage("添加药材");
                       builder.setTitle(item.getName());
                       builder.setTvDosage(item.getDosageUnit());
                       builder.setFragmentManager(getSupportFragmentManager());
                       builder.setOnDialogClickListener((text1,text2) ->{
                           // text1 is the dose, parsed as a float and compared to stock: with
                           // stock 50, input "60" shows the low-stock toast and changes nothing.
                           // Text that is not a number makes parseFloat throw
                           // NumberFormatException.
                           if(Float.parseFloat(text1)>item.getStock()){
                               ToastUtils.showToast("当前药材库存不足");
                               return ;
                           }

                           item.setSelect(true);
                           item.setCount(text1);
                           item.setDecoctingMethod(text2);
                           // Updates the existing pick with the same drug number or appends this
                           // item, so this path never adds two picks for one drug number.
                           Boolean isSable=false;
                           for (MedicinalBean.Medicine medicine:checkList){
                               if(medicine.getDrugNo().equals(item.getDrugNo())){
                                   isSable=true;
                                   medicine.setCount(text1);
                                   medicine.setDecoctingMethod(text2);
                                   medicine.setSelect(true);
                                   break;
                               }
                           }
                           if(!isSable){
                               checkList.add(item);
                           }
                           // The badge and grid are refreshed only after both lists agree.
                           notifyDataSetChanged();
                           setnum();
                       });
                       builder.build().show();
                   }
                 }
             });
        }
    }

    /**
     * The template label opens the template screen with consultId, addressId and romNo; the badge
     * and the cart layout both open the prescription screen with consultId and addressId.
     */
    @OnClick({R.id.tv_template,R.id.tv_herbs_num,  R.id.rl_herbs_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_template:
                Bundle bundle = new Bundle();
                bundle.putString("consultId",consultId);
                bundle.putString("addressId",addressId);
                bundle.putString("romNo",romNo);
                CommonUtil.startActivity(context, ChineseTemplateActivity.class, bundle);
                break;
            case R.id.rl_herbs_car:
            case R.id.tv_herbs_num:
                Bundle bundle1 = new Bundle();
                bundle1.putString("consultId",consultId);
                bundle1.putString("addressId",addressId);
                CommonUtil.startActivity(context, ChinesePrescriptionActivity.class, bundle1);
                break;
            default:
                break;
        }
    }


    private View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_no_data,
                null);
    }

    /**
     * Pull-to-refresh does not reload anything; it only posts a delayed message that stops the
     * spinner after 2000 ms.
     */
    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessageDelayed(REFRESH_LOADING_FINISH,
                REFRESH_INTERVAL_TIME);//2s后结束刷新

    }

    /**
     * 加载的操作
     */
    @Override
    public void onLoadMore() {
        // Advances page and calls initData; when isHasMore is false it only shows a toast.
        if (isHasMore) {
            page = page + 1;
            initData();
        } else {
            ToastUtils.showToast("没有更多数据");
        }
    }

    /**
     * Built during field initialisation with the no-argument constructor, so it uses the looper of
     * the thread constructing the activity and handles messages there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_LOADING_FINISH) {
                mRefresh.setRefreshing(false);
            }
        }
    };

}
