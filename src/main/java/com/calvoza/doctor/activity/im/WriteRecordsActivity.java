/*
 * Screen where a doctor fills in a consultation case and opens orders for it. initView reads the
 * consult id and flags from the intent extras, and initData asks the presenter for the case and
 * for the pharmacy and fee options; the getList and getSpinnerInfo callbacks then fill the text
 * fields, the diagnosis tags, the order-type grid and the order list. Diagnoses come back as an
 * EventBus event from a web page, and earlier text comes back through a history dialog or
 * onActivityResult. postCase checks the form and posts it, and postRecords then either closes the
 * screen or, when the add-order button started the post, calls addAdvice to open the matching
 * order screen, with isAddAdvice and consultResultBean carrying state between those steps.
 */
package com.calvoza.doctor.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.WriteMedicineAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.dialog.FeeViewHelp;
import com.calvoza.doctor.dialog.HistoryInputDialog;
import com.calvoza.doctor.dialog.PharmacyViewHelp;
import com.calvoza.doctor.listener.CallBackListener;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DiseaseNameBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.model.request.WriteRecordsBean;
import com.calvoza.doctor.mvp.presenter.WriteRecordsPresenter;
import com.calvoza.doctor.mvp.presenter.impl.WriteRecordsPresenterImpl;
import com.calvoza.doctor.mvp.view.WriteRecordsView;
import com.calvoza.doctor.util.BeanCoverUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WriteRecordsView so the presenter attached in initView can hand its results to
 * getList, getSpinnerInfo and postRecords below.
 */
public class WriteRecordsActivity extends BaseActivity implements WriteRecordsView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.rv_medicine)
    RecyclerView rvMedicine;
    /**
     * Receives the whole infos list again each time statusData appends a group of drugs, checks or
     * tests.
     */
    private WriteMedicineAdapter medicineAdapter;

    @BindView(R.id.et_describe_input)
    EditText etDescripbeInput;
    @BindView(R.id.tv_describe_text_num)
    TextView tvDescripbeTextNum;
    @BindView(R.id.et_chuliyijian_input)
    EditText etChuliyijianInput;
    @BindView(R.id.tv_chuliyijian_text_num)
    TextView tvChuliyijianTextNum;

    @BindView(R.id.tv_jibingzhenduan)
    TextView tvJibingzhenduan;
    @BindView(R.id.flow_disease)
    TagFlowLayout flowLayout;
    private TagFlowAdapter tagFlowAdapter;
    /**
     * Cleared and refilled in place by statusData, event and the tag click listener, and never
     * reassigned, because TagFlowAdapter is built over this same list object and postCase sends it
     * as the diagnoses.
     */
    List<DiseaseNameBean> diseaseList = new ArrayList<>();
    /**
     * Replaced by each postRecords response; addAdvice sends it as JSON to the prescription
     * screen, so before the first successful post it is the empty bean created here.
     */
    ConsultResultBean consultResultBean = new ConsultResultBean();

    @BindView(R.id.cbx)
    CheckBox cbx;

    @BindView(R.id.lay_drug_room)
    LinearLayout layDrugRoom;
    @BindView(R.id.sp_pharmacy)
    TextView spPharmacy;
    @BindView(R.id.sp_fee)
    TextView spFee;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private WriteRecordsPresenter presenter;
    /**
     * Used only as the limit shown in the counters, e.g. 12 trimmed characters give "12/500".
     */
    private int max_value = 500;//最大字数
    /**
     * Stays -1 until a type cell is tapped, then holds that grid position; postCase(2) refuses to
     * post while it is -1, and addAdvice maps positions 0, 1 and 2 to the three order screens.
     */
    private int selectPos = -1;//医嘱类型

    private String consultId;
    private String caseNo;
    /**
     * caseNo and caseId are copied from the loaded case by statusData and sent back with every
     * post.
     */
    private int caseId;
    /**
     * Only value 1 has an effect here: it makes tvTips visible.
     */
    private int type; //跳转类型
    /**
     * Combined with type position 0, value 1 hides the pharmacy row and the add button and greys
     * out the prescription cell.
     */
    private int diagnosisType;// 诊断类型  0-非初诊 1-初诊
    /**
     * Starts as an empty case so the back handler has an object to read before the first load;
     * each getList response replaces it.
     */
    ConsultCaseBean bean = new ConsultCaseBean();
    /**
     * Set true by the add-order button and false by submit; postRecords reads it to choose between
     * addAdvice and finish.
     */
    private boolean isAddAdvice = false; //是否添加药品 检查 检验
    @BindView(R.id.lay_type)
    LinearLayout layType;
    @BindView(R.id.tv_advice_detail)
    TextView tvAdviceDetail;
    @BindView(R.id.btn_add_advice)
    QMUIRoundRelativeLayout btnAddAdvice;
    @BindView(R.id.rv)
    RecyclerView rvAdviceType;

    private AdviceTypeAdapter adviceTypeAdapter;  //类型adapter

    /**
     * Cleared at the start of statusData and rebuilt from the case's drug, check and test lists,
     * so a reload does not double entries.
     */
    private List<MedicinalBean> infos = new ArrayList<>();//药方及检查检验

    private List<DrugRomBean.DrugRoomListBean> drugRoomListBeans = new ArrayList<>();//药房列表
    private List<DrugRomBean.CostFieldsBean> costFieldsBeans = new ArrayList<>();//费用项
    /**
     * Both selections stay null until picked in their dialogs; addAdvice will not open a
     * prescription while either is null.
     */
    DrugRomBean.DrugRoomListBean drugRoomListBean;//已选的药房
    DrugRomBean.CostFieldsBean costFieldsBean;//已选的费用项

    @Override
    public void initView() {
        topbar.setTitle("开立医嘱");

        // Attached here so the presenter's results reach this activity before initData starts the
        // loads.
        presenter = new WriteRecordsPresenterImpl<>();
        presenter.onAttach(this);

        medicineAdapter = new WriteMedicineAdapter(context, rvMedicine);

        // adviceTypeList is still empty at this point; getList fills it later and passes it again
        // with setData.
        adviceTypeAdapter = new AdviceTypeAdapter(context, adviceTypeList, rvAdviceType);

        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns here, leaving consultId null and type and
        // diagnosisType at 0.
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type", 0);
        // A missing key gives an empty id rather than null.
        consultId = bundle.getString("consultId", "");
        diagnosisType = bundle.getInt("diagnosisType", 0);
        if (type == 1) {
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Two independent loads; the getList and getSpinnerInfo view callbacks below handle the
        // loaded case and the pharmacy and fee lists.
        presenter.getList(consultId);
        presenter.getSpinnerInfo(consultId);
    }

    @Override
    public void initListener() {
        // A case with status 1 closes at once; any other status asks first, and only the left
        // button's handler finishes the screen.
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            if (bean.getCaseStatus() == 1) {
                finish();
                return;
            }
            new CenterAlertDialog.Builder(context)
                    .setMsg(getString(R.string.im_advice_msg))
                    .setLeftBtnStr(getString(R.string.im_advice_return))
                    .setRightBtnStr(getString(R.string.im_advice_submit))
                    .setListener(new CenterAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onRightClick() {
                        }

                        @Override
                        public void onLeftClick() {
                            finish();
                        }
                    })
                    .build()
                    .show();
        });


        etDescripbeInput.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "  ab " shows "2/500".
                String sb = s.toString().trim().length() + "/" + max_value;
                tvDescripbeTextNum.setText(sb);
            }
        });
        etChuliyijianInput.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String sb = s.toString().trim().length() + "/" + max_value;
                tvChuliyijianTextNum.setText(sb);
            }
        });

        // Marks the tapped cell and keeps its position. Position 0 for a first-visit patient hides
        // both layDrugRoom and the add button, so no prescription can be started; otherwise
        // position 0 shows layDrugRoom, other positions hide it, and the add button is shown
        // again.
        adviceTypeAdapter.setOnItemClickListener((view, pos) -> {
            adviceTypeAdapter.ClickSelected(pos);
            selectPos = pos;
            if (pos == 0 && diagnosisType == 1) {
                layDrugRoom.setVisibility(View.GONE);
                btnAddAdvice.setVisibility(View.GONE);
            } else {
                if (pos == 0) {
                    layDrugRoom.setVisibility(View.VISIBLE);
                } else {
                    layDrugRoom.setVisibility(View.GONE);
                }
                btnAddAdvice.setVisibility(View.VISIBLE);
            }
        });
        // Tapping a tag removes that diagnosis; once the last one is gone the placeholder text
        // returns and the tag area becomes INVISIBLE, which keeps its space in the layout.
        flowLayout.setOnTagClickListener((view, i, layout) -> {
            diseaseList.remove(i);
            tagFlowAdapter.notifyDataChanged();
            if (diseaseList.size() == 0) {
                tvJibingzhenduan.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.INVISIBLE);
            }
            return true;
        });
    }

    /**
     * Copies a loaded case into the form. Western drugs, then checks tagged 3, then tests tagged 4
     * are appended to infos in that order, and the whole list goes to medicineAdapter after each
     * group. A blank complaint or advice, or an empty list, leaves the current field text, tags or
     * detail label as they were.
     */
    private void statusData(ConsultCaseBean data) {
        caseNo = data.getCaseNo();
        caseId = data.getId();

        infos.clear();
        if (!TextUtils.isEmpty(data.getChiefComplaint())) {
            etDescripbeInput.setText(data.getChiefComplaint());
            // Unlike the text watchers, this counter uses the untrimmed length.
            tvDescripbeTextNum.setText(data.getChiefComplaint().length() + "/" + max_value);
        }
        if (!TextUtils.isEmpty(data.getDoctorAdvice())) {
            etChuliyijianInput.setText(data.getDoctorAdvice());
            tvChuliyijianTextNum.setText(data.getDoctorAdvice().length() + "/" + max_value);
        }
        // Tags are replaced only when DataUtil.idNotNull accepts the disease list; otherwise the
        // current tags stay.
        if (DataUtil.idNotNull(data.getPatientDisease())) {

            diseaseList.clear();
            diseaseList.addAll(data.getPatientDisease());
            tvJibingzhenduan.setVisibility(View.GONE);
            flowLayout.setVisibility(View.VISIBLE);
            // The adapter is created only once. It wraps diseaseList itself, so later reloads
            // only tell it that the list changed.
            if (tagFlowAdapter == null) {
                tagFlowAdapter = new TagFlowAdapter(diseaseList, flowLayout);
            } else {
                tagFlowAdapter.notifyDataChanged();
            }
        }
        if (DataUtil.idNotNull(data.getWesternDrug())) {
            infos.addAll(BeanCoverUtils.medicinalInfoBeanList(data.getWesternDrug()));
            medicineAdapter.setData(infos);
            tvAdviceDetail.setVisibility(View.VISIBLE);
        }
        if (DataUtil.idNotNull(data.getCheckList())) {
            infos.addAll(BeanCoverUtils.medicinalCheckBeanList(data.getCheckList(), 3));
            medicineAdapter.setData(infos);
            tvAdviceDetail.setVisibility(View.VISIBLE);
        }
        if (DataUtil.idNotNull(data.getTestList())) {
            infos.addAll(BeanCoverUtils.medicinalCheckBeanList(data.getTestList(), 4));
            medicineAdapter.setData(infos);
            tvAdviceDetail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives events on the main thread; getMsg must not be null, since a switch on a null String
     * throws. Both submit messages and ADDCHINESEMEDICINE reload the case, and messages that match
     * no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        switch (event.getMsg()) {
            case "ADDDIAGNOSE0_SUBMIT":
            case "ADDDIAGNOSE1_SUBMIT":
                presenter.getList(consultId);
                break;
            case "ADDDIAGNOSE2": //诊断
                // ADDDIAGNOSE2 is the key the diagnosis button passes to goWeb; its data is a JSON
                // array of diagnoses, and an empty result returns before the tags are touched.
                List<DiseaseNameBean> list = JSON.parseArray(event.getData(), DiseaseNameBean.class);
                if (!DataUtil.idNotNull(list)) return;
                tvJibingzhenduan.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
                diseaseList.clear();
                diseaseList.addAll(list);
                if (tagFlowAdapter == null) {
                    tagFlowAdapter = new TagFlowAdapter(diseaseList, flowLayout);
                } else {
                    flowLayout.onChanged();
                }
                break;
            case "ADDCHINESEMEDICINE"://选择中药
                presenter.getList(consultId);
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 with result 13 carries the chosen text in "his". The local type hides the
        // field of the same name and defaults to 1; it uses the same codes, 1 and 5, as
        // showHistoryInputDialog, and any other value changes nothing.
        if (requestCode == 12 && resultCode == 13) {
            String his = data.getStringExtra("his");
            int type = data.getIntExtra("type", 1);
            if (type == 1) {
                etDescripbeInput.setText(his);
            } else if (type == 5) {
                etChuliyijianInput.setText(his);
            }
        }
    }

    /**
     * ButterKnife routes clicks on all listed ids here. Add-order posts with submitType 2 and sets
     * isAddAdvice, so the response goes on to addAdvice; submit posts with 1 and clears the flag,
     * so the response finishes the screen.
     */
    @OnClick({R.id.btn_add_advice, R.id.btn_post, R.id.btn_history_describe, R.id.btn_history_chuliyijian, R.id.btn_jibingzhenduan, R.id.ll_cbx, R.id.sp_fee, R.id.sp_pharmacy})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sp_pharmacy://取药地点
                showPharmacyViewHelp();
                break;
            case R.id.sp_fee://费用项
                showFeeViewHelp();
                break;
            case R.id.btn_add_advice: //添加医嘱
                isAddAdvice = true;
                postCase(2);
                break;
            case R.id.btn_post: //提交
                isAddAdvice = false;
                postCase(1);
                break;
            case R.id.btn_history_describe: //来源
                showHistoryInputDialog(1);
                break;
            case R.id.btn_history_chuliyijian:
                showHistoryInputDialog(5);
                break;
            // A tap anywhere on the row flips the box; postCase(1) reads its state.
            case R.id.ll_cbx: //复选框
                if (cbx.isChecked()) {
                    cbx.setChecked(false);
                } else {
                    cbx.setChecked(true);
                }
                break;
            case R.id.btn_jibingzhenduan:
                // The page reports its result as a RefreshDataEvent with msg ADDDIAGNOSE2, handled
                // in event.
                AppManager.getInstance().goWeb(context, WebUrlConfig.ADDDIAGNOSE + "?status=2&title=添加诊断", "添加诊断", "ADDDIAGNOSE2");
                break;
        }
    }

    /**
     * 选取费用信息
     */
    private void showFeeViewHelp() {
        // The options list is empty until getSpinnerInfo fills it; the picked object is cast to
        // CostFieldsBean and its name is shown.
        FeeViewHelp drugFeeViewUtils = new FeeViewHelp();
        drugFeeViewUtils.viewShow(this, costFieldsBeans, new CallBackListener() {
            @Override
            public void callback(Object o) {
                costFieldsBean = (DrugRomBean.CostFieldsBean) o;
                spFee.setText(costFieldsBean.getName());
            }
        });
    }

    /**
     * 选取取药地点
     */
    private void showPharmacyViewHelp() {
        PharmacyViewHelp pharmacyViewHelp = new PharmacyViewHelp();
        pharmacyViewHelp.pharmacyViewShow(this, drugRoomListBeans, new CallBackListener() {
            @Override
            public void callback(Object o) {
                // The picked object is cast to DrugRoomListBean and kept for addAdvice.
                drugRoomListBean = (DrugRomBean.DrugRoomListBean) o;
                spPharmacy.setText(drugRoomListBean.getName());
            }
        });

    }

    /**
     * 输入框来源
     *
     * @param type
     */
    private void showHistoryInputDialog(int type) {
        // Code 1 targets the complaint field and 5 the other field; the chosen text replaces the
        // field's whole content.
        HistoryInputDialog.Builder builder = new HistoryInputDialog.Builder();
        builder.setContent(type);
        HistoryInputDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "history");
        dialog.setBottomOnlickListener(str -> {
            switch (type) {
                case 1:
                    etDescripbeInput.setText(str);
                    break;
                case 5:
                    etChuliyijianInput.setText(str);
                    break;
            }
        });
    }

    /**
     * Checks run in order: complaint, at least one diagnosis, then advice, and the first failure
     * shows a message and stops. submitType 2 also needs a selected type and posts at once, with
     * no checkbox or confirmation. submitType 1 needs the checkbox ticked, shows the signature
     * dialog otherwise, and posts only after the confirm button.
     */
    private void postCase(int submitType) {
        String chiefComplaint = etDescripbeInput.getText().toString().trim();
        String doctorAdvice = etChuliyijianInput.getText().toString().trim();

        if (TextUtils.isEmpty(chiefComplaint)) {
            showMsg("请填写病情描述");
            return;
        }
        if (!DataUtil.idNotNull(diseaseList)) {
            showMsg("请选择临床诊断");
            return;
        }
        if (TextUtils.isEmpty(doctorAdvice)) {
            showMsg("请填写处理意见");
            return;
        }
        if (submitType == 2) {
            if (selectPos == -1) {
                showMsg("请先选择医嘱类型！");
                return;
            } else {
                presenter.postRecords(new WriteRecordsBean(consultId, caseNo, submitType,
                        chiefComplaint, doctorAdvice, caseId, diseaseList));
            }
        } else {
            if (!cbx.isChecked()) {
                showSignDialog();
                return;
            }
            new CenterAlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMsg("您是否确认提交当前医嘱？")
                    .setLeftBtnStr("取消")
                    .setRightBtnStr("确认提交")
                    .setListener(new CenterAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onRightClick() {
                            // Sends the text as it was when postCase ran; edits made while the
                            // dialog is open are not sent.
                            presenter.postRecords(new WriteRecordsBean(consultId, caseNo, submitType,
                                    chiefComplaint, doctorAdvice, caseId, diseaseList));
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Runs only from postRecords after an add-order post. Position 0 needs both the pharmacy and
     * the fee item and sends them and consultResultBean as JSON strings; positions 1 and 2 open
     * InspectCheckActivity with inspectType "2" and "1" respectively, and any other position does
     * nothing.
     */
    private void addAdvice() {
        switch (selectPos) {
            case 0: //处方
                if (drugRoomListBean == null) {
                    showMsg("请先选择药房信息");
                    return;
                }
                if (costFieldsBean == null) {
                    showMsg("请先选择药费项目");
                    return;
                }
                Bundle bundleChinese = new Bundle();
                bundleChinese.putString("consultResultBean", JSON.toJSONString(consultResultBean));
                bundleChinese.putString("costFieldsBean", JSON.toJSONString(costFieldsBean));
                bundleChinese.putString("drugRoomListBean", JSON.toJSONString(drugRoomListBean));
                CommonUtil.startActivity(context, ChineseMedicineActivity.class, bundleChinese);
                break;
            case 1: //检验
                Bundle bundle = new Bundle();
                bundle.putString("consultId", consultId);
                bundle.putString("inspectType", "2"); //检验
                CommonUtil.startActivity(context, InspectCheckActivity.class, bundle);
                break;
            case 2: //检查
                Bundle bundle1 = new Bundle();
                bundle1.putString("consultId", consultId);
                bundle1.putString("inspectType", "1"); //检查
                CommonUtil.startActivity(context, InspectCheckActivity.class, bundle1);
                break;
        }
    }

    /**
     * 签名弹框
     */
    private void showSignDialog() {
        // Informational only: both handlers are empty, and postCase has already returned without
        // posting.
        new CenterAlertDialog.Builder(this)
                .setMsg("请允许获取电子签名")
                .setLeftBtnStr("我知道了")
                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onLeftClick() {

                    }
                })
                .build()
                .show();
    }

    /**
     * Keeps the case for the back handler. With inspection checks enabled, the type list is
     * cleared and rebuilt with three entries, whose positions 0 to 2 match the cases in addAdvice,
     * so reloads do not duplicate cells; otherwise the whole type row is hidden.
     */
    @Override
    public void getList(ConsultCaseBean response) {
        bean = response;
        if (response.isEnableInspectionCheck()) {
            adviceTypeList.clear();
            adviceTypeList.add( new AdviceTypeBean(1, "处方"));
            adviceTypeList.add( new AdviceTypeBean(2, "检验"));
            adviceTypeList.add( new AdviceTypeBean(3, "检查"));
        }


        if (!response.isEnableInspectionCheck()) {
            layType.setVisibility(View.GONE);
        } else {
            layType.setVisibility(View.VISIBLE);
            adviceTypeAdapter.setData(adviceTypeList);
        }
        statusData(bean);
    }

    @Override
    public void getSpinnerInfo(DrugRomBean response) {
        // Each list is replaced only when the response contains entries; an empty answer keeps the
        // earlier options.
        if (DataUtil.idNotNull(response.getDrugRoomList())) {
            drugRoomListBeans.clear();
            drugRoomListBeans.addAll(response.getDrugRoomList());
        }
        if (DataUtil.idNotNull(response.getCostFields())) {
            costFieldsBeans.clear();
            costFieldsBeans.addAll(response.getCostFields());
        }
    }

    @Override
    public void postRecords(ConsultResultBean response) {
        // The flag is cleared before addAdvice so the next response, e.g. from a plain submit,
        // finishes the screen instead.
        consultResultBean = response;
        if (isAddAdvice) {
            isAddAdvice = false;
            addAdvice();
        } else {
            finish();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_im_write_advice;
    }

    /**
     * The constructor installs the adapter on the given layout, so creating it once is enough to
     * show the tags; each tag inflates item_diagdel_tag and shows the disease name.
     */
    class TagFlowAdapter extends TagAdapter<DiseaseNameBean> {


        public TagFlowAdapter(List<DiseaseNameBean> datas, TagFlowLayout tagFlowLayout) {
            super(datas);
            tagFlowLayout.setAdapter(this);
        }

        @Override
        public View getView(FlowLayout parent, int position, DiseaseNameBean t) {
            QMUIRoundRelativeLayout view = (QMUIRoundRelativeLayout) View.inflate(context, R.layout.item_diagdel_tag, null);
            TextView tv = view.findViewById(R.id.tv_tag);
            tv.setText(t.getDiseaseName());
            return view;
        }
    }

    /**
     * Lays the type cells out in a three-column grid; pos is the selected cell, and ClickSelected
     * redraws every cell so only that one looks selected.
     */
    class AdviceTypeAdapter extends BaseRecyclerAdapter<AdviceTypeBean> {
        private int pos = -1;

        public AdviceTypeAdapter(Context context, List<AdviceTypeBean> datas, RecyclerView mRvContent) {
            super(context, datas);
            mRvContent.setLayoutManager(new GridLayoutManager(context, 3));
            mRvContent.setAdapter(this);
        }

        public void ClickSelected(int position) {
            this.pos = position;
            notifyDataSetChanged();
        }


        @Override
        public void bindData(RecyclerViewHolder holder, int position, AdviceTypeBean bean) {
            ImageView imageView = holder.getImageView(R.id.tv_type_select);
            TextView textView = holder.getTextView(R.id.tv_type_name);
            textView.setText(bean.getTypeName());
            // While position 0 is selected for a first-visit patient, every cell is drawn
            // unselected and showMsg runs for each cell bound.
            if (pos == 0 && diagnosisType == 1) {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(getResources().getColor(R.color.app_color_999999));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_im_advice_type_u));
                showMsg("初诊患者不能在线开立处方！");
                return;
            }
            if (pos == position) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.theme_color));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_im_advice_type_s));
            } else {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(getResources().getColor(R.color.app_color_999999));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_im_advice_type_u));
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_im_advice_type;
        }
    }

    /**
     * typeId 1 to 3 is set in getList; only getTypeName is read in this file, and the setters
     * return this so calls can be chained.
     */
    class AdviceTypeBean{
        private int typeId;
        private String typeName;

        public AdviceTypeBean(int typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public AdviceTypeBean setTypeId(int typeId) {
            this.typeId = typeId;
            return this;
        }

        public String getTypeName() {
            return typeName;
        }

        public AdviceTypeBean setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }
    }

    /**
     * Initialized with the instance even though it is declared last, so it is already an empty
     * list when initView passes it to the adapter.
     */
    List<AdviceTypeBean> adviceTypeList = new ArrayList<>();



}
