/*
 * Builds a herbal prescription screen: it shows the patient header, collects a diagnosis and a
 * list of herbs with dosages, then passes everything to HerbsMedicineUsagesActivity. A new
 * prescription is filled from beans parsed from the intent; an edited one is loaded through
 * OperaManager's prescription listener instead. Herb and diagnosis choices come back from web
 * pages as RefreshDataEvent posts, handled in event(). mMedicinalBeanList is the one list shared
 * by the event handler, DrugAdapter rows and updateDrugTitle, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.elinkagescroll.view.LRecyclerView;
import com.lib.event.RefreshDataEvent;
import com.lib.other.FullyLinearLayoutManager;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.RxTextTool;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.dialog.inspect.DictSingleDialog;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ChineseDrugBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DiseaseNameBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.HerbsNameBean;
import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.util.BeanCoverUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开具草药方
 */
public class HerbsMedicineActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_hos_title)
    TextView tvHosTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_dept)
    TextView tvDept;

    //诊断
    @BindView(R.id.btn_check_opinion)
    QMUIRoundRelativeLayout btnCheckOpinion;
    @BindView(R.id.tv_check_opinion)
    TextView tvCheckOpinion;

    @BindView(R.id.btn_add_herbs)
    QMUIRoundRelativeLayout btnAddHerbs;
    @BindView(R.id.rv_drug)
    LRecyclerView rvDrug;

    @BindView(R.id.line2)
    LinearLayout layout;
    @BindView(R.id.tv_drug_type)
    TextView tvDrugType;
    @BindView(R.id.btn_drug_type)
    QMUIRoundRelativeLayout btnDrugType;

    /**
     * True only when the intent carries an "edit" key; save then adds prescriptionNo and an "edit"
     * marker to the next screen's bundle.
     */
    private boolean edit;
    /**
     * Stays 9 until a type is picked in the type dialog, which parses the dictionary code into it;
     * sent as "type" on save.
     */
    private int type = 9;

    @BindView(R.id.cbx)
    CheckBox cbx;
    @BindView(R.id.ll_cbx)
    LinearLayout llCbx;
    @BindView(R.id.btn_post)
    QMUIRoundButton btnPost;
    @BindView(R.id.tv_drug_num)
    TextView tvDrugNum;
    /**
     * Set only in the edit flow, from the prescription whose id matches the requested one.
     */
    private String prescriptionNo;//处方

    @Override
    public int initLayout() {
        return R.layout.activity_herbs_medicine;
    }

    @Override
    public void initView() {
        topbar.setTitle("草药方");
        tvHosTitle.setText(AppPreferenceManager.getHospital() + "电子处方");
        mDrugAdapter = new DrugAdapter(mMedicinalBeanList, rvDrug);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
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

    /**
     * These three beans are parsed from intent extras in the new flow only; in the edit flow they
     * stay null and save serializes them as they are.
     */
    ConsultResultBean consultResultBean;
    DrugRomBean.DrugRoomListBean drugRoomListBean;
    DrugRomBean.CostFieldsBean costFieldsBean;

    /**
     * Picks one of two flows: an "edit" key (its value is ignored) loads an existing prescription
     * by the "addressId" extra, otherwise the consult beans are parsed and shown. With no extras
     * nothing is loaded.
     */
    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        if (bundle.containsKey("edit")) {
            edit = true;
            consultId = bundle.getString("consultId", "");
            getPrescriptDetailData(bundle.getString("addressId", ""));
            return;
        }
        consultResultBean = JSON.parseObject(bundle.getString("consultResultBean"), ConsultResultBean.class);
        drugRoomListBean = JSON.parseObject(bundle.getString("drugRoomListBean"), DrugRomBean.DrugRoomListBean.class);
        costFieldsBean = JSON.parseObject(bundle.getString("costFieldsBean"), DrugRomBean.CostFieldsBean.class);
        // consultId becomes the string form of the consult id, e.g. 1024 gives "1024".
        consultId = consultResultBean.getConsultId() + "";
        getDetailData();
    }

    /**
     * Fills the header from the consult and turns each diagnosed disease into a DiseaseNameBean,
     * storing the id both as diseaseId and as a string id. The names are joined into
     * record_diagnose, which later prefills the diagnosis web page.
     */
    private void getDetailData() {
        if (consultResultBean == null) return;
        int color = getResources().getColor(R.color.app_text_color);
        String age = CommonUtil.getAgeStr(consultResultBean.getAge(), consultResultBean.getPatientMonths(), consultResultBean.getPatientDays());
        RxTextTool.getBuilder("姓名: ").append(consultResultBean.getPatientName()).setForegroundColor(color).into(tvName);
        RxTextTool.getBuilder("性别: ").append(CommonUtil.getSex(consultResultBean.getGender())).setForegroundColor(color).into(tvSex);
        RxTextTool.getBuilder("年龄: ").append(age).setForegroundColor(color).into(tvAge);
        RxTextTool.getBuilder("科室: ").append(consultResultBean.getDeptName()).setForegroundColor(color).into(tvDept);
        // With no diagnoses the header is still filled, but diagnoseList, record_diagnose and the
        // diagnosis text keep their earlier values.
        if (!DataUtil.idNotNull(consultResultBean.getDiagnoseDisease())) return;
        StringBuffer stringBuffer = new StringBuffer();
        diagnoseList.clear();
        for (int i = 0; i < consultResultBean.getDiagnoseDisease().size(); i++) {
            DiseaseNameBean diagnose = new DiseaseNameBean();
            diagnose.setDiseaseId(consultResultBean.getDiagnoseDisease().get(i).getId());
            diagnose.setDiseaseName(consultResultBean.getDiagnoseDisease().get(i).getDiseaseName());
            diagnose.setDiseaseSource(consultResultBean.getDiagnoseDisease().get(i).getDiseaseSource());
            diagnose.setId("" + consultResultBean.getDiagnoseDisease().get(i).getId());
            diagnoseList.add(diagnose);
            // A comma goes only between names, so ["A","B","C"] gives "A,B,C" with no trailing
            // comma.
            if (i == consultResultBean.getDiagnoseDisease().size() - 1) {
                stringBuffer = stringBuffer.append(consultResultBean.getDiagnoseDisease().get(i).getDiseaseName());
            } else {
                stringBuffer = stringBuffer.append(consultResultBean.getDiagnoseDisease().get(i).getDiseaseName()).append(",");
            }
        }
        record_diagnose = stringBuffer.toString();
        tvCheckOpinion.setText(stringBuffer);
    }

    /**
     * In edit mode the diagnosis button is disabled. The listener receives every prescription of
     * the consult and keeps the first whose id, as a string, equals the requested id; if none
     * matches, only the progress indicator is stopped.
     */
    private void getPrescriptDetailData(String id) {
        btnCheckOpinion.setEnabled(false);
        showProgress();
        OperaManager.getInstance().requestConsultPrescription(consultId);
        OperaManager.getInstance().setOnFindPrescriptionListener(list -> {
            stopProgress();
            PrescriptionDetailBean prescriptionDetailBean = null;
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId() + "")) {
                    prescriptionDetailBean = list.get(i);
                    break;
                }
            }
            if (prescriptionDetailBean == null) return;
            prescriptionNo = prescriptionDetailBean.getPrescriptionNo();
            String age = CommonUtil.getAgeStr(prescriptionDetailBean.getPatientAge(), prescriptionDetailBean.getPatientMonths(), prescriptionDetailBean.getPatientDays());
            int color = getResources().getColor(R.color.app_text_color);
            RxTextTool.getBuilder("姓名: ").append(prescriptionDetailBean.getPatientName()).setForegroundColor(color).into(tvName);
            RxTextTool.getBuilder("性别: ").append(CommonUtil.getSex(prescriptionDetailBean.getPatientGender())).setForegroundColor(color).into(tvSex);
            RxTextTool.getBuilder("年龄: ").append(age).setForegroundColor(color).into(tvAge);
            RxTextTool.getBuilder("科室: ").append(prescriptionDetailBean.getDeptName()).setForegroundColor(color).into(tvDept);
            // The plain diagnose text is shown first, so it remains when the prescription has no
            // diagnosis sources.
            String diagnose = prescriptionDetailBean.getDiagnose();
            prescriptionDetailBean.getSymptomDiagnosis();
            tvCheckOpinion.setText(diagnose);
            if (!DataUtil.idNotNull(prescriptionDetailBean.getDiagnoseSource())) return;
            diagnoseList.clear();
            // diagnoseList is replaced with the converted sources; the clear above acts on the
            // previous list object.
            List<DiseaseNameBean> infoByPosotion = BeanCoverUtils.PrescriptionDiagnoseBeanList(prescriptionDetailBean.getDiagnoseSource());
            diagnoseList = infoByPosotion;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < prescriptionDetailBean.getDiagnoseSource().size(); i++) {
                if (i == prescriptionDetailBean.getDiagnoseSource().size() - 1) {
                    stringBuffer = stringBuffer.append(prescriptionDetailBean.getDiagnoseSource().get(i).getDiseaseName());
                } else {
                    stringBuffer = stringBuffer.append(prescriptionDetailBean.getDiagnoseSource().get(i).getDiseaseName()).append(",");
                }
            }
            record_diagnose = stringBuffer.toString();
            // The joined names replace the plain text only when they are not empty.
            if (!CommonUtil.isNullString(record_diagnose))
                tvCheckOpinion.setText(record_diagnose);
            // The herb list is rebuilt only when drug details exist; each entry copies dosage,
            // unit, id and name into a new ChineseDrugBean.
            if (prescriptionDetailBean.getDrugMessages() != null && DataUtil.idNotNull(prescriptionDetailBean.getDrugMessages().getChineseDrugs().getChineseDrugDetail())) {
                mMedicinalBeanList.clear();
                for (int i = 0; i < prescriptionDetailBean.getDrugMessages().getChineseDrugs().getChineseDrugDetail().size(); i++) {
                    ChineseDrugBean chineseDrugBean = new ChineseDrugBean();
                    chineseDrugBean.setDosage(prescriptionDetailBean.getDrugMessages().getChineseDrugs().getChineseDrugDetail().get(i).getDosage());
                    chineseDrugBean.setUnit(prescriptionDetailBean.getDrugMessages().getChineseDrugs().getChineseDrugDetail().get(i).getUnit());
                    chineseDrugBean.setId(prescriptionDetailBean.getDrugMessages().getChineseDrugs().getChineseDrugDetail().get(i).getId());
                    chineseDrugBean.setName(prescriptionDetailBean.getDrugMessages().getChineseDrugs().getChineseDrugDetail().get(i).getName());
                    mMedicinalBeanList.add(chineseDrugBean);
                }
                // The adapter is created here only if none exists yet, then told the shared list
                // changed.
                if (mDrugAdapter == null) {
                    mDrugAdapter = new DrugAdapter(mMedicinalBeanList, rvDrug);
                }
                mDrugAdapter.notifyDataSetChanged();
            }
        });
    }

    private String consultId = "";
    private String record_diagnose = "";
    DrugAdapter mDrugAdapter;
    /**
     * Passed to DrugAdapter as its data, so edits here and in the adapter act on the same list.
     */
    List<ChineseDrugBean> mMedicinalBeanList = new ArrayList<>();
    /**
     * Reassigned by the edit loader and by ADDDIAGNOSE2, and serialized as "diagnose" on save.
     */
    List<DiseaseNameBean> diagnoseList = new ArrayList<>();

    /**
     * Runs on the main thread, so it can touch views. The message names match the tags given to
     * goWeb in onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent data) {
        switch (data.getMsg()) {
            case "HERBALMEDICINELIST":
                finish();
                break;
            // Incoming herbs replace any equal entries, by ChineseDrugBean's own equality, and are
            // appended at the end. Example: list [A,B] and incoming [B',C] give [A,B',C]. An empty
            // or unparsable reply returns before any change.
            case "ADDHERBAL":
                List<HerbsNameBean> herbsNameBeans = JSON.parseArray(data.getData(), HerbsNameBean.class);
                if (!DataUtil.idNotNull(herbsNameBeans)) return;
                List<ChineseDrugBean> chineseDrugBeans = BeanCoverUtils.chineseDrugList(herbsNameBeans);
                // replace drugs that are already in the list
                Iterator<ChineseDrugBean> iterator = chineseDrugBeans.iterator();
                while (iterator.hasNext()) {
                    ChineseDrugBean chineseDrugBean = iterator.next();
                    if (mMedicinalBeanList.contains(chineseDrugBean)) {
                        mMedicinalBeanList.remove(chineseDrugBean);
                    }
                }
                mMedicinalBeanList.addAll(chineseDrugBeans);
                mDrugAdapter.notifyDataSetChanged();
                updateDrugTitle();
                break;
            // diagnoseList is overwritten before the emptiness check, so an empty reply still
            // replaces the list while the shown text stays. Otherwise the names are joined with
            // commas, e.g. "A,B".
            case "ADDDIAGNOSE2":
                diagnoseList = JSON.parseArray(data.getData(), DiseaseNameBean.class);
                if (!DataUtil.idNotNull(diagnoseList)) return;
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < diagnoseList.size(); i++) {
                    if (i != 0) stringBuffer = stringBuffer.append(",");
                    stringBuffer = stringBuffer.append(diagnoseList.get(i).getDiseaseName());
                }
                tvCheckOpinion.setText(stringBuffer);
                break;
        }
    }

    /**
     * Counts every herb but sums dosages only for unit "g". Example: 10 g, 5 g and one herb in
     * another unit give "共3味 15.0克", the ".0" coming from the double. Each gram dosage must parse
     * as a number or Double.valueOf throws.
     */
    private void updateDrugTitle() {
        double gxy = 0;
        for (int i = 0; i < mMedicinalBeanList.size(); i++) {
            if (mMedicinalBeanList.get(i).getUnit().equals("g")) {
                gxy += Double.valueOf(mMedicinalBeanList.get(i).getDosage());
            }
        }
        tvDrugNum.setText("共" + mMedicinalBeanList.size() + "味 " + gxy + "克");
    }

    /**
     * Both are null until a type is chosen in the dialog; adding herbs is refused until grass_type
     * is set.
     */
    private String grass_type, grass_name;

    /**
     * Each guarded case returns early when CommonUtil.onClick() returns true. The row toggle below
     * is not guarded.
     */
    @OnClick({R.id.btn_add_herbs, R.id.btn_check_opinion, R.id.ll_cbx, R.id.btn_post, R.id.btn_drug_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_herbs:
                //添加药品
                if (CommonUtil.onClick()) return;
                if (TextUtils.isEmpty(grass_type)) {
                    ToastUtils.showToast("选择成药类型");
                    return;
                }
                // The page's result comes back through event() under the "ADDHERBAL" message.
                AppManager.getInstance().goWeb(context, WebUrlConfig.ADDHERBAL + "?status=1", "添加药品", "ADDHERBAL");
                break;
            case R.id.btn_check_opinion:
                //添加诊断
                if (CommonUtil.onClick()) return;
                // When a diagnosis is already known, its comma-joined names are appended as the
                // name parameter to prefill the page.
                String diagnose_url = WebUrlConfig.ADDDIAGNOSE + "?status=2";
                if (!TextUtils.isEmpty(record_diagnose))
                    diagnose_url = diagnose_url + "&name=" + record_diagnose;
                AppManager.getInstance().goWeb(context, diagnose_url, "添加诊断", "ADDDIAGNOSE2");
                break;
            // Tapping anywhere on the row flips the checkbox, which save requires to be checked.
            case R.id.ll_cbx:
                //复选框
                if (cbx.isChecked()) {
                    cbx.setChecked(false);
                } else cbx.setChecked(true);
                break;
            case R.id.btn_post:
                //提交
                if (CommonUtil.onClick()) return;
                save();
                break;
            case R.id.btn_drug_type:
                //类型
                if (CommonUtil.onClick()) return;
                // Shows the GRASS_TYPE dictionary; a pick with an empty label is ignored.
                DictSingleDialog.Builder orderType = new DictSingleDialog.Builder();
                orderType.setTitle("选择药方类型");
                orderType.setDict_type("GRASS_TYPE");
                DictSingleDialog dialog = orderType.build();
                dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                    @Override
                    public void onContent(String msg, String id, String code, String ext) {
                        if (!TextUtils.isEmpty(msg)) {
                            grass_type = code;
                            grass_name = msg;
                            // The dictionary code must be an integer string, or Integer.valueOf
                            // throws.
                            type = Integer.valueOf(grass_type);
                            tvDrugType.setText(msg);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "gr_type");
                break;
        }
    }

    /**
     * Checks run in a fixed order: diagnosis text first, then the signature checkbox (which shows
     * a notice instead of a toast), then at least one herb. Only after all pass is the bundle
     * built and the usage screen opened.
     */
    private void save() {

        if (TextUtils.isEmpty(tvCheckOpinion.getText().toString())) {
            ToastUtils.showToast("请添加诊断建议");
            return;
        }
        if (!cbx.isChecked()) {
            showSignDialog();
            return;
        }

        if (!DataUtil.idNotNull(mMedicinalBeanList)) {
            ToastUtils.showToast("请添加药品信息");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("consultId", consultId);
        bundle.putString("data", GsonUtils.toJsonString(mMedicinalBeanList));
        bundle.putString("diagnose", GsonUtils.toJsonString(diagnoseList));
        bundle.putString("costFieldsBean", JSON.toJSONString(costFieldsBean));
        bundle.putString("drugRoomListBean", JSON.toJSONString(drugRoomListBean));
        bundle.putInt("type", type);
        bundle.putString("grass_type_name", grass_name);
        // The next screen receives prescriptionNo as a string plus an "edit" key, matching how
        // this screen detects edit mode.
        if (edit) {
            bundle.putString("prescriptionNo", prescriptionNo + "");
            bundle.putString("edit", "");
        }
        CommonUtil.startActivity(context, HerbsMedicineUsagesActivity.class, bundle);
    }

    /**
     * Shows a notice with a single "我知道了" button; both click callbacks do nothing.
     */
    private void showSignDialog() {
        new CenterAlertDialog.Builder(this).setMsg("请允许获取电子签名").setLeftBtnStr("我知道了")
                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {

                    }
                })
                .build().show();
    }

    /**
     * Binds each herb row to the shared mMedicinalBeanList and installs itself on the given
     * recycler view with a FullyLinearLayoutManager.
     */
    class DrugAdapter extends BaseQuickAdapter<ChineseDrugBean, BaseViewHolder> {

        public DrugAdapter(List<ChineseDrugBean> data, LRecyclerView view) {
            super(R.layout.item_add_herbs, data);
            view.setLayoutManager(new FullyLinearLayoutManager(context));
            view.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChineseDrugBean bean) {
            // Both the dosage watcher and the delete click use this position; it stays current
            // because every list change calls notifyDataSetChanged, which rebinds all rows.
            int index = getItemPosition(bean);
            baseViewHolder.setText(R.id.tv_title, bean.getName());
            EditText editText = baseViewHolder.getView(R.id.ed_num);
            // A recycled EditText still holds the watcher from its previous row; removing it
            // before setText keeps this row's dosage from being written into the previous row's
            // bean.
            Object oldWatcher = editText.getTag(R.id.ed_num);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            editText.setText(bean.getDosage());
            TextWatcher watcher = new OnTextChangedListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so clearing the field keeps the last dosage in the
                    // bean and in the total.
                    if (!TextUtils.isEmpty(s.toString())) {
                        mMedicinalBeanList.get(index).setDosage(s.toString());
                        bean.setDosage(s.toString());
                        updateDrugTitle();
                    }
                }
            };
            editText.addTextChangedListener(watcher);
            // The watcher is stored as a tag so the next bind of this view can find and remove it.
            editText.setTag(R.id.ed_num, watcher);
            ImageView imageView = baseViewHolder.getView(R.id.iv_del);
            // Removes by the bound position, then refreshes the rows and the count and gram total.
            imageView.setOnClickListener(v -> {
                mMedicinalBeanList.remove(index);
                notifyDataSetChanged();
                rvDrug.setFocusable(true);
                rvDrug.setFocusableInTouchMode(true);
                updateDrugTitle();
            });
        }
    }
}
