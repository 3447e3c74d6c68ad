/*
 * Builds a screen where the doctor collects suggested examination or test items for one
 * consultation and submits them. The patient header comes from values in SPManager, and
 * inspectType "1" selects the examination wording while any other value selects the test wording.
 * Items are picked on a web page opened with a tag, come back as a RefreshDataEvent carrying a
 * JSON array, and are merged into mCheckBeanArrayList after dropping parent codes already held.
 * The adapter draws that same list, so adds and deletes change it and then notify. Submitting
 * hands consultId, the list and the type to the presenter, whose getList() callback closes the
 * screen.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.RxTextTool;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.presenter.InspectCheckPresenter;
import com.calvoza.doctor.mvp.presenter.impl.InspectCheckPresenterImpl;
import com.calvoza.doctor.mvp.view.InspectCheckView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检查单
 *
 */
public class InspectCheckActivity extends BaseActivity implements InspectCheckView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_hos_title)
    TextView tvHosTitle;
    @BindView(R.id.no1)
    TextView tvAddText;
    @BindView(R.id.rv_check)
    RecyclerView rvCheck;
    @BindView(R.id.btn_add_check)
    QMUIRoundRelativeLayout btnAddCheck;
    /**
     * Items are added and removed on this list and the adapter is then notified, so it must stay
     * the same list handed to CheckAdapter as its data.
     */
    private List<InspectTypeBean> mCheckBeanArrayList = new ArrayList<>();;
    private CheckAdapter mCheckAdapter;
    private InspectCheckPresenter presenter;
    /**
     * Both come from the intent extras, and stay null when there are no extras.
     */
    private String consultId;
    private String inspectType;

    @Override
    public int initLayout() {
        return R.layout.activity_inspect_check;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // The presenter is attached before the extras are read, so it exists even when initView
        // returns early.
        presenter = new InspectCheckPresenterImpl<>();
        presenter.onAttach(this);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String data = extras.getString("data", "");
        consultId = extras.getString("consultId");
        inspectType = extras.getString("inspectType");
        if (!TextUtils.isEmpty(data)) {

        }
    }

    @Override
    public void initData() {
        String name = SPManager.sGetString("SP_PATIENT_NAME");
        int sex = SPManager.sGetInt("SP_PATIENT_GENDER");
        String dept = SPManager.sGetString("SP_DEPT_NAME");
        // The age text is built from the stored years, months and days together.
        String age = CommonUtil.getAgeStr(SPManager.sGetInt("SP_PATIENT_AGE"), SPManager.sGetInt("SP_PATIENT_MONTH"), SPManager.sGetInt("SP_PATIENT_DAY"));

        // Each label is a fixed prefix followed by the value in app_text_color.
        RxTextTool.getBuilder("姓名: ").append(name).setForegroundColor(getResources().getColor(R.color.app_text_color)).into(tvName);
        RxTextTool.getBuilder("性别: ").append(CommonUtil.getSex(sex)).setForegroundColor(getResources().getColor(R.color.app_text_color)).into(tvSex);
        RxTextTool.getBuilder("年龄: ").append(age).setForegroundColor(getResources().getColor(R.color.app_text_color)).into(tvAge);
        RxTextTool.getBuilder("科室: ").append(dept).setForegroundColor(getResources().getColor(R.color.app_text_color)).into(tvDept);

        // "1" means examination. Any other value, "0" included, gets the test wording, matching
        // the status parameter and event tag chosen in onClick.
        if (inspectType.equals("1")) {
            topbar.setTitle("开检查单");

            tvAddText.setText("添加建议检查");
            tvHosTitle.setText(AppPreferenceManager.getHospital() + "建议检查");
        } else {
            topbar.setTitle("开检验单");
            tvAddText.setText("添加建议检验");
            tvHosTitle.setText(AppPreferenceManager.getHospital() + "建议检验");
        }
        // The constructor also sets the layout manager and attaches itself to rvCheck, so no
        // further wiring is needed here.
        mCheckAdapter = new CheckAdapter(mCheckBeanArrayList, rvCheck);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refreshDataEvent) {
        // Only the two tags given to the web pages opened in onClick are handled; other events
        // fall through untouched.
        switch (refreshDataEvent.getMsg()) {
            case "ADDDIAGNOSE0":
            case "ADDDIAGNOSE1":
                List<InspectTypeBean> list = JSON.parseArray(refreshDataEvent.getData(), InspectTypeBean.class);
                // When DataUtil.idNotNull rejects the parsed list, nothing is merged or redrawn.
                if (!DataUtil.idNotNull(list)) {
                    return;
                }
                // drop items that are already in the list
                Iterator<InspectTypeBean> iterator = list.iterator();
                // Each incoming item is compared by parentCode with every held item. On the first
                // match it is removed from the incoming list and its name is toasted, and the
                // break keeps remove to one call per item. Example: held [A], incoming [A, B]
                // gives one toast for A and a held list of [A, B].
                while (iterator.hasNext()) {
                    InspectTypeBean item = iterator.next();
                    for (int i = 0; i < mCheckBeanArrayList.size(); i++) {
                        if (mCheckBeanArrayList.get(i).getParentCode().equals(item.getParentCode())) {
                            iterator.remove();
                            ToastUtils.showToast("重复添加：" + item.getParentName());
                            break;
                        }
                    }
                }
                mCheckBeanArrayList.addAll(list);
                mCheckAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.btn_add_check, R.id.tv_post})
    public void onClick(View view) {
        // A true result from CommonUtil.onClick() drops the tap.
        if (CommonUtil.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_check:
                if (inspectType.equals("1")) {
                    // The last argument is the tag the picked items return with in event();
                    // status=1 pairs with ADDDIAGNOSE1, status=0 with ADDDIAGNOSE0.
                    AppManager.getInstance().goWeb(context, WebUrlConfig.ADDDIAGNOSE + "?status=1&title=添加建议检查", "添加建议检查", "ADDDIAGNOSE1");
                } else {
                    AppManager.getInstance().goWeb(context, WebUrlConfig.ADDDIAGNOSE + "?status=0&title=添加建议检验", "添加建议检验", "ADDDIAGNOSE0");
                }

                break;
            case R.id.tv_post:
                // The list is sent as it stands, with no check here for emptiness.
                presenter.getList(consultId, mCheckBeanArrayList, inspectType);
                break;
        }
    }

    @Override
    public void getList() {
        finish();
    }


    /**
     * An inner class, so it reads inspectType and changes mCheckBeanArrayList of the enclosing
     * activity.
     */
    class CheckAdapter extends BaseQuickAdapter<InspectTypeBean, BaseViewHolder> {
        public CheckAdapter(List<InspectTypeBean> data, RecyclerView recyclerView) {
            super(R.layout.item_add_check, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(InspectCheckActivity.this.context));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, InspectTypeBean test) {
            baseViewHolder.setText(R.id.tv_title, test.getParentName());

            ImageView ivDel = baseViewHolder.getView(R.id.iv_del);
            if (inspectType.equals("1")) {
                baseViewHolder.setText(R.id.tv_type, "检查项");
            } else {
                baseViewHolder.setText(R.id.tv_type, "检验项");
            }
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's layout position is read at tap time, not captured at bind time,
                    // so earlier deletions are taken into account; the whole list is then redrawn.
                    mCheckBeanArrayList.remove(baseViewHolder.getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
