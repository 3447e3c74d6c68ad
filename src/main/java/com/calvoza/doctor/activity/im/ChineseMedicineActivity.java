/*
 * Lets a doctor write a new prescription for a consultation, or edit an existing one: it shows
 * patient details and collects the clinical diagnosis, symptom diagnosis, drugs, usage, notes and
 * two checkboxes, then hands a ChineseMedicineBean to the presenter. New mode parses consult, drug
 * room and cost beans from JSON extras. Edit mode asks OperaManager for the consultation's
 * prescriptions and picks one by id. Web pages and other screens report back through
 * RefreshDataEvent messages keyed by a string, which event() uses to update the shared fields
 * diagnoseList, mMedicinalBeanList and medicinalUsageBean. The cost bean's grass flag switches the
 * herbal layout on, and the presenter ends the flow through edit() or save(bean).
 */
package com.calvoza.doctor.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.elinkagescroll.view.LRecyclerView;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.RxTextTool;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DiseaseBean;
import com.calvoza.doctor.model.DiseaseNameBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.model.MedicinalUsageBean;
import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.model.request.ChineseMedicineBean;
import com.calvoza.doctor.mvp.presenter.ChineseMedicinePresenter;
import com.calvoza.doctor.mvp.presenter.impl.ChineseMedicinePresenterImpl;
import com.calvoza.doctor.mvp.view.ChineseMedicineView;
import com.calvoza.doctor.util.BeanCoverUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for ChineseMedicinePresenter, which calls back edit() after an update succeeds
 * or save(PrescriptionDetailBean) after a new prescription is stored.
 */
public class ChineseMedicineActivity extends BaseActivity implements ChineseMedicineView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_disease)
    TextView tvDisease;
    @BindView(R.id.btn_add_disease)
    QMUIRoundRelativeLayout btnAddDisease;

    @BindView(R.id.btn_add_drug)
    QMUIRoundRelativeLayout btnAddDrug;
    @BindView(R.id.btn_symptom)
    QMUIRoundRelativeLayout btnSymptom;
    @BindView(R.id.rv_drug)
    LRecyclerView rvDrug;
    @BindView(R.id.tv_symptom)
    TextView tvSymptom;
    @BindView(R.id.tv_prescription)
    TextView tvPrescription;
    @BindView(R.id.cb_whether_tisanes)
    CheckBox cbWhetherTisanes;
    @BindView(R.id.tv_whether_tisanes)
    TextView tvWhetherTisanes;
    @BindView(R.id.lay_symptom)
    View laySymptom;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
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
    @BindView(R.id.cbx)
    CheckBox cbx;
    @BindView(R.id.iv_rp)
    TextView ivRp;
    @BindView(R.id.ly_gen_model)
    LinearLayout lyGenModel;
    @BindView(R.id.tv_sum_dosage)
    TextView tvSumDosage;
    @BindView(R.id.gen_model_cbx)
    CheckBox genModelCbx;

    /**
     * Drug room used for the romNo in add-drug requests; parsed from extras in new mode, or
     * rebuilt from the prescription's romNo and romName in edit mode.
     */
    DrugRomBean.DrugRoomListBean drugRoomListBean;
    /**
     * Cost type whose getGrassFlag() picks the herbal layout, how incoming drugs merge in event(),
     * and how adapter rows render; in edit mode it is null until the prescription detail arrives.
     */
    DrugRomBean.CostFieldsBean costFieldsBean;
    /**
     * Set only in new mode; getDetailData() does nothing while it is null.
     */
    ConsultResultBean consultResultBean;
    /**
     * Diagnoses forwarded as patientDisease in save(bean); whole-list replacements come from the
     * consult, the prescription or the ADDDIAGNOSE2 event rather than being edited item by item.
     */
    List<DiseaseNameBean> diagnoseList = new ArrayList<>();
    /**
     * Rows shown by DrugAdapter; the code changes this one instance in place and then calls
     * notifyDataSetChanged, and save() refuses to submit while it is empty.
     */
    List<MedicinalBean.Medicine> mMedicinalBeanList = new ArrayList<>();
    DrugAdapter mDrugAdapter;
    private ChineseMedicinePresenter presenter;
    private String consultId;
    /**
     * Comma-joined disease names, passed as the name query to the add-diagnosis page; while empty
     * no name parameter is added.
     */
    private String record_diagnose = "";
    /**
     * True only when the extras carry an "edit" key; passed to presenter.save so it knows whether
     * to update or create.
     */
    private boolean edit;
    /**
     * Usage shared by the herbal drugs, sent as chineseMedicinalUsage; it stays null until edit
     * mode loads drugs or a CHINESEUSAGECHANGE event arrives.
     */
    private MedicinalUsageBean medicinalUsageBean;
    /**
     * Left at the int default 0 in new mode; edit mode sets it from the matched prescription
     * before it goes into ChineseMedicineBean.
     */
    private int prescriptionId;

    @Override
    public void initView() {
        // Default title for the non-herbal case; setPageState(true) replaces it with the herbal
        // title.
        topbar.setTitle("中西药方");
        tvHosTitle.setText(AppPreferenceManager.getHospital() + "电子处方");
        // save() calls this presenter, so it must be created and attached before the submit button
        // is used.
        presenter = new ChineseMedicinePresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        // Without extras neither mode runs, so no patient data, drug room or cost type is ever
        // set.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Presence of the "edit" key alone picks edit mode; its value is not read.
        if (bundle.containsKey("edit")) {
            //修改开处方
            edit = true;
            consultId = bundle.getString("consultId", "");
            // The prescription to match is read from the "addressId" extra as a string and later
            // compared with each candidate's getId() text.
            String prescriptionId = bundle.getString("addressId", "");
            int type = Integer.valueOf(bundle.getInt("type", 0));
            // Type 2 gives the herbal layout; this runs before costFieldsBean exists, since that
            // bean is only rebuilt when the prescription detail arrives.
            setPageState(type == 2);
            getPrescriptDetailData(prescriptionId);
        } else {
            //正常开处方
            consultResultBean = JSON.parseObject(bundle.getString("consultResultBean"), ConsultResultBean.class);
            drugRoomListBean = JSON.parseObject(bundle.getString("drugRoomListBean"), DrugRomBean.DrugRoomListBean.class);
            costFieldsBean = JSON.parseObject(bundle.getString("costFieldsBean"), DrugRomBean.CostFieldsBean.class);
            // Concatenating with "" turns the consult id into the string form used in bundles and
            // the request bean.
            consultId = consultResultBean.getConsultId() + "";
            setPageState(costFieldsBean.getGrassFlag());
            getDetailData();
            // In new mode the adapter is built at once over the still-empty list; edit mode builds
            // it only after drugs load.
            mDrugAdapter = new DrugAdapter(mMedicinalBeanList, rvDrug);
        }
    }

    /**
     * The herbal branch reveals the save-as-model row, decoction checkbox, symptom block and
     * notes; the other branch hides only the symptom block and notes, leaving the rest at their
     * layout defaults. Symptom visibility later decides whether save() demands a symptom
     * diagnosis.
     */
    private void setPageState(boolean grassFlag) {
        if (grassFlag) {
            topbar.setTitle("中草药方");
            lyGenModel.setVisibility(View.VISIBLE);
            cbWhetherTisanes.setVisibility(View.VISIBLE);
            tvWhetherTisanes.setVisibility(View.VISIBLE);
            laySymptom.setVisibility(View.VISIBLE);
            tvNotes.setVisibility(View.VISIBLE);
        } else {
            laySymptom.setVisibility(View.GONE);
            tvNotes.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // The back button in the top bar just closes the screen without saving.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the patient header and the clinical diagnosis from the consultation passed in by new
     * mode.
     */
    private void getDetailData() {
        if (consultResultBean == null) {
            return;
        }
        //设置基础信息
        String age = CommonUtil.getAgeStr(consultResultBean.getAge(), consultResultBean.getPatientMonths(), consultResultBean.getPatientDays());
        int textColor = getResources().getColor(R.color.app_text_color);
        // Each line is a label followed by its value painted in the app text color.
        RxTextTool.getBuilder("姓名: ").append(consultResultBean.getPatientName()).setForegroundColor(textColor).into(tvName);
        RxTextTool.getBuilder("性别: ").append(CommonUtil.getSex(consultResultBean.getGender())).setForegroundColor(textColor).into(tvSex);
        RxTextTool.getBuilder("年龄: ").append(age).setForegroundColor(textColor).into(tvAge);
        RxTextTool.getBuilder("科室: ").append(consultResultBean.getDeptName() + "").setForegroundColor(textColor).into(tvDept);
        //设置诊断
        if (!DataUtil.idNotNull(consultResultBean.getDiagnoseDisease())) return;
        diagnoseList.clear();
        diagnoseList = BeanCoverUtils.diagnoseBeanList(consultResultBean.getDiagnoseDisease());
        StringBuffer diseaseStr = new StringBuffer();
        // Joins names with commas and none after the last; names A, B, C give "A,B,C".
        for (int i = 0; i < consultResultBean.getDiagnoseDisease().size(); i++) {
            if (i == (consultResultBean.getDiagnoseDisease().size() - 1)) {
                diseaseStr.append(consultResultBean.getDiagnoseDisease().get(i).getDiseaseName());
            } else {
                diseaseStr.append(consultResultBean.getDiagnoseDisease().get(i).getDiseaseName()).append(",");
            }
        }
        record_diagnose = diseaseStr.toString();
        tvDisease.setText(diseaseStr);
    }

    /**
     * Edit mode loads the stored prescription and fills every field from it; changing the clinical
     * diagnosis or symptoms is blocked by disabling both buttons and the diagnosis text.
     */
    private void getPrescriptDetailData(String id) {
        btnSymptom.setEnabled(false);
        btnAddDisease.setEnabled(false);
        showProgress();
        // The request goes out first and the listener set next receives the consultation's whole
        // prescription list, on which stopProgress is called.
        OperaManager.getInstance().requestConsultPrescription(consultId);
        OperaManager.getInstance().setOnFindPrescriptionListener(prescriptionDetailBeans -> {
            stopProgress();
            PrescriptionDetailBean prescriptionDetailBean = null;
            // Linear search on the id as text; id "15" matches a candidate whose getId() is 15,
            // and the first match wins.
            for (int i = 0; i < prescriptionDetailBeans.size(); i++) {
                PrescriptionDetailBean candidate = prescriptionDetailBeans.get(i);
                if (id.equals(candidate.getId() + "")) {
                    prescriptionDetailBean = candidate;
                    break;
                }
            }
            // With no match the progress is already stopped and the page keeps only what
            // setPageState showed.
            if (prescriptionDetailBean == null) {
                return;
            }
            prescriptionId = prescriptionDetailBean.getPrescriptionId();
            drugRoomListBean = new DrugRomBean.DrugRoomListBean();
            drugRoomListBean.setRomNo(prescriptionDetailBean.getRomNo());
            drugRoomListBean.setName(prescriptionDetailBean.getRomName());

            costFieldsBean = new DrugRomBean.CostFieldsBean();
            costFieldsBean.setCostNo(prescriptionDetailBean.getCostNo());
            costFieldsBean.setName(prescriptionDetailBean.getCostName());
            // The grass flag is true only when the cost name is exactly "中草药", so other cost names
            // render as non-herbal.
            if (prescriptionDetailBean.getCostName().equals("中草药")) {
                costFieldsBean.setGrassFlag(true);
            } else {
                costFieldsBean.setGrassFlag(false);
            }
            //设置基础信息
            String age = CommonUtil.getAgeStr(prescriptionDetailBean.getPatientAge(), prescriptionDetailBean.getPatientMonths(), prescriptionDetailBean.getPatientDays());
            int textColor = getResources().getColor(R.color.app_text_color);
            RxTextTool.getBuilder("姓名: ").append(prescriptionDetailBean.getPatientName()).setForegroundColor(textColor).into(tvName);
            RxTextTool.getBuilder("性别: ").append(CommonUtil.getSex(prescriptionDetailBean.getPatientGender())).setForegroundColor(textColor).into(tvSex);
            RxTextTool.getBuilder("年龄: ").append(age).setForegroundColor(textColor).into(tvAge);
            RxTextTool.getBuilder("科室: ").append(prescriptionDetailBean.getDeptName()).setForegroundColor(textColor).into(tvDept);
            //设置备注
            tvNotes.setText(prescriptionDetailBean.getNotes());
            //设置诊断
            String clinicalDiagnosis = prescriptionDetailBean.getDiagnose();
            // The stored diagnosis text is shown first so it remains when the diagnosis source
            // below is empty or joins to blank.
            tvDisease.setText(clinicalDiagnosis);
            String symptomDiagnosis = prescriptionDetailBean.getSymptomDiagnosis();
            tvSymptom.setText(symptomDiagnosis);
            tvDisease.setEnabled(false);
            // A prescription with no diagnosis source keeps the stored diagnose text and still
            // loads its drugs.
            if (DataUtil.idNotNull(prescriptionDetailBean.getDiagnoseSource())) {
                diagnoseList.clear();
                diagnoseList = BeanCoverUtils.PrescriptionDiagnoseBeanList(prescriptionDetailBean.getDiagnoseSource());
                StringBuffer diseaseStr = new StringBuffer();
                for (int i = 0; i < prescriptionDetailBean.getDiagnoseSource().size(); i++) {
                    if (i == (prescriptionDetailBean.getDiagnoseSource().size() - 1)) {
                        diseaseStr.append(prescriptionDetailBean.getDiagnoseSource().get(i).getDiseaseName());
                    } else {
                        diseaseStr.append(prescriptionDetailBean.getDiagnoseSource().get(i).getDiseaseName()).append(",");
                    }
                }
                // The joined names replace the stored text only when they trim to something
                // non-empty.
                record_diagnose = diseaseStr.toString().trim();
                if (!CommonUtil.isNullString(record_diagnose)) tvDisease.setText(record_diagnose);
            }
            //设置药品
            if (DataUtil.idNotNull(prescriptionDetailBean.getMedicinalMessageList())) {
                rvDrug.setVisibility(View.VISIBLE);
                mMedicinalBeanList.clear();
                List<MedicinalBean.Medicine> beans = prescriptionDetailBean.getMedicinalMessageList();
                // Loaded drugs are marked selected before being added to the shared list.
                for(MedicinalBean.Medicine bean:beans){
                    bean.setSelect(true);
                }
                // Herbal usage is one setting for the whole prescription, so it is copied from the
                // first drug; dose is fixed at "1" with unit "包" and the drug count comes from the
                // paste number.
                MedicinalBean.Medicine medicine = beans.get(0);
                medicinalUsageBean = new MedicinalUsageBean();
                medicinalUsageBean.setDrugAdminRouteName(medicine.getDrugAdminRouteName());
                medicinalUsageBean.setDrugAdminRouteCode(medicine.getDrugAdminRouteCode());
                medicinalUsageBean.setUseDrugReminder(medicine.getUseDrugReminder());
                medicinalUsageBean.setDrugUsingFreqNumber(medicine.getDrugUsingFreqNumber());
                medicinalUsageBean.setDrugUsingFreqCode(medicine.getDrugUsingFreqCode());
                medicinalUsageBean.setDrugUsingFreq(medicine.getDrugUsingFreq());
                medicinalUsageBean.setDoctorAdvice(medicine.getDoctorAdvice());
                medicinalUsageBean.setDrugDurationDay(medicine.getDrugDuration());
                medicinalUsageBean.setChineseDrugCount(prescriptionDetailBean.getPasteNum() + "");
                medicinalUsageBean.setDrugDose("1");
                medicinalUsageBean.setDrugDoseUnit("包");
                mMedicinalBeanList.addAll(beans);
                // Edit mode reaches here without an adapter, so it is created on the first load
                // that has drugs.
                if (mDrugAdapter == null) {
                    mDrugAdapter = new DrugAdapter(mMedicinalBeanList, rvDrug);
                }
                mDrugAdapter.notifyDataSetChanged();
            }
            // Posting CHINESEUSAGECHANGE reuses event() to render the usage summary and dose
            // count; it is posted even when no drugs loaded, carrying whatever medicinalUsageBean
            // holds.
            EventBus.getDefault().post(new RefreshDataEvent("CHINESEUSAGECHANGE", GsonUtils.toJsonString(medicinalUsageBean)));
        });

    }

    /**
     * Runs on the main thread and branches on the message string; each string matches a tag passed
     * to goWeb or a message another screen posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        switch (event.getMsg()) {
            case "ADDDIAGNOSE2":
                String s = event.getData();
                // A null or empty parsed list returns without touching the diagnosis text;
                // record_diagnose is not updated by this branch.
                diagnoseList = JSON.parseArray(s, DiseaseNameBean.class);
                if (!DataUtil.idNotNull(diagnoseList)) return;
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < diagnoseList.size(); i++) {
                    // A comma goes before every name but the first, so diseases X and Y show as
                    // "X,Y".
                    if (i != 0) stringBuffer.append(",");
                    stringBuffer.append(diagnoseList.get(i).getDiseaseName());
                }
                tvDisease.setText(stringBuffer);
                break;
            case "CHINESEMEDICINELIST":
                List<MedicinalBean.Medicine> list = JSON.parseArray(event.getData(), MedicinalBean.Medicine.class);
                if (list == null || list.isEmpty()) return;
                // Herbal selections replace the whole list; for other types, entries whose drugNo
                // equals the first incoming drug's are removed before appending, so [A, B] plus
                // [B'] with B's drugNo becomes [A, B'].
                if (costFieldsBean.getGrassFlag()) {
                    mMedicinalBeanList.clear();
                    tvPrescription.setVisibility(View.VISIBLE);
                } else {
                    tvPrescription.setVisibility(View.GONE);
                    for (int i = 0; i < mMedicinalBeanList.size(); i++) {
                        if (list.get(0).getDrugNo().equals(mMedicinalBeanList.get(i).getDrugNo())) {
                            mMedicinalBeanList.remove(i);
                        }
                    }
                }
                rvDrug.setVisibility(View.VISIBLE);
                mMedicinalBeanList.addAll(list);
                // The adapter exists here because new mode builds it in initData and edit mode
                // builds it once drugs load.
                mDrugAdapter.notifyDataSetChanged();
                break;
            // Symptom names from the page opened by btn_symptom are comma-joined into tvSymptom;
            // an empty or unparsable list clears it.
            case "disease":
                String listString = event.getData();
                System.out.println(listString);
                List<DiseaseBean> beanList = JSON.parseArray(listString, DiseaseBean.class);
                if (beanList != null && !beanList.isEmpty()) {
                    StringBuffer sb = new StringBuffer();
                    int size = beanList.size();
                    for (int i = 0; i < size; i++) {
                        if (i != 0) {
                            sb.append(",");

                        }
                        sb.append(beanList.get(i).getDiseaseName());
                    }
                    tvSymptom.setText(sb.toString());
                } else {
                    tvSymptom.setText("");
                }
                break;
            case "CHINESEUSAGECHANGE":
                medicinalUsageBean = JSON.parseObject(event.getData(), MedicinalUsageBean.class);
                String chineseDrugCount = medicinalUsageBean.getChineseDrugCount();
                // A count of "7" shows "共7剂"; the empty-count hiding on the next line is then
                // overridden by the grass-flag branch below.
                tvSumDosage.setText("共" + chineseDrugCount + "剂");
                tvSumDosage.setVisibility(TextUtils.isEmpty(chineseDrugCount) ? View.GONE : View.VISIBLE);
                tvPrescription.setText(getInfo(medicinalUsageBean));
                // The decoction choice is taken from the checkbox as it stands when the usage
                // arrives.
                medicinalUsageBean.setDecoction(cbWhetherTisanes.isChecked());
                if (costFieldsBean.getGrassFlag()) {
                    tvPrescription.setVisibility(View.VISIBLE);
                    tvSumDosage.setVisibility(View.VISIBLE);
                } else {
                    tvPrescription.setVisibility(View.GONE);
                    tvSumDosage.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds one readable usage line: route, single dose with unit, frequency, days, reminder and
     * advice, separated by commas.
     */
    private String getInfo(MedicinalUsageBean medicinalUsageBean) {
        StringBuffer info = new StringBuffer("用法用量：");
        info.append(medicinalUsageBean.getDrugAdminRouteName())
                .append(",")
                .append("单次剂量")
                .append(medicinalUsageBean.getDrugDose())
                .append(medicinalUsageBean.getDrugDoseUnit())
                .append(",")
                .append(medicinalUsageBean.getDrugUsingFreq())
                .append(",")
                .append("用药")
                .append(medicinalUsageBean.getDrugDurationDay())
                .append("天")
                .append(",")
                .append(medicinalUsageBean.getUseDrugReminder())
                .append(",")
                .append(medicinalUsageBean.getDoctorAdvice());

        return info.toString();
    }


    @OnClick({R.id.btn_add_disease, R.id.ll_cbx, R.id.btn_add_drug, R.id.btn_post, R.id.btn_symptom, R.id.ly_gen_model, R.id.tv_notes, R.id.tv_prescription})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_disease:
                // Each action returns early when CommonUtil.onClick() reports true, before doing
                // any work.
                if (CommonUtil.onClick()) return;
                //添加诊断建议
                String url = WebUrlConfig.ADDDIAGNOSE + "?status=2";
                if (!TextUtils.isEmpty(record_diagnose)) {
                    url = url + "&name=" + record_diagnose;
                }
                AppManager.getInstance().goWeb(context, url, "添加诊断建议", "ADDDIAGNOSE2");
                break;
            case R.id.btn_add_drug:
                if (CommonUtil.onClick()) return;
                //处理添加药品逻辑
                if (costFieldsBean == null || drugRoomListBean == null) return;
                // Herbal drugs are picked in ChineseHerbsActivity, which receives the current list
                // as JSON, or an empty array, so it can start from the existing selection.
                if (costFieldsBean.getGrassFlag()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("consultId", consultId);
                    bundle.putString("costNo", costFieldsBean.getCostNo());
                    bundle.putString("romNo", drugRoomListBean.getRomNo());
                    if (DataUtil.idNotNull(mMedicinalBeanList)) {
                        bundle.putString("list", GsonUtils.toJsonString(mMedicinalBeanList));
                    } else {
                        bundle.putString("list", GsonUtils.toJsonString(new ArrayList<>()));
                    }
                    CommonUtil.startActivity(this, ChineseHerbsActivity.class, bundle);
                } else {
                    // Other cost types pick drugs on a web page filtered by cost number and drug
                    // room number.
                    url = WebUrlConfig.RECOMMENDDRUG + "?status=1&costNo=" + costFieldsBean.getCostNo() + "&romNo=" + drugRoomListBean.getRomNo();
                    AppManager.getInstance().goWeb(context, url, "添加药品", "RECOMMENDDRUG");
                }
                break;
            case R.id.btn_post:
                if (CommonUtil.onClick()) return;
                //提交
                save();
                break;
            case R.id.btn_symptom:
                if (CommonUtil.onClick()) return;
                url = WebUrlConfig.ADDMALADY;
                AppManager.getInstance().goWeb(context, url, "添加症候诊断", "disease");
                break;
            // Tapping the row toggles the signature-consent checkbox that save() requires.
            case R.id.ll_cbx:
                if (cbx.isChecked()) {
                    cbx.setChecked(false);
                } else {
                    cbx.setChecked(true);
                }
                break;
            // Tapping the row toggles the box later sent as saveModelFlag.
            case R.id.ly_gen_model:
                if (genModelCbx.isChecked()) {
                    genModelCbx.setChecked(false);
                } else {
                    genModelCbx.setChecked(true);
                }
                break;
            case R.id.tv_notes:
                setTvNotes();
                break;
            case R.id.tv_prescription:
                Bundle bundle = new Bundle();
                bundle.putString("data", JSON.toJSONString(mMedicinalBeanList));
                bundle.putInt("type", 2);
                bundle.putString("costNo", costFieldsBean.getCostNo());
                // Opens the usage editor with the current drugs and cost number; starting it from
                // the application context is why FLAG_ACTIVITY_NEW_TASK is set.
                CommonUtil.startActivityByFlag(getApplicationContext(), ChineseMedicineUsagesActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
    }

    /**
     * 设置备注
     */
    private void setTvNotes() {
        // Confirm writes the trimmed text into tvNotes, which save() reads; cancel leaves the old
        // notes in place.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("添加备注")
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        tvNotes.setText(text.toString().trim());
                        dialog.dismiss();

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    //提交点击事件
    private void save() {
        // Checks run in order: diagnosis, drugs, signature consent, symptoms when shown, usage
        // when shown; the first failure stops the submit.
        String disease = tvDisease.getText().toString().trim();
        if (TextUtils.isEmpty(disease)) {
            ToastUtils.showToast("添加诊断建议");
            return;
        }
        if (!DataUtil.idNotNull(mMedicinalBeanList)) {
            ToastUtils.showToast("请添加药品");
            return;
        }
        // Without signature consent a dialog explains it instead of a toast, and nothing is sent.
        if (!cbx.isChecked()) {
            showSignDialog();
            return;
        }
        String symptom = tvSymptom.getText().toString();
        // Symptoms are only required when the herbal layout has shown the symptom block.
        if (laySymptom.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(symptom)) {
                ToastUtils.showToast("请添加症候诊断");
                return;
            }
        }
        String prescription = tvPrescription.getText().toString();
        // Usage text is only required when its view is shown, which the herbal branches of event()
        // arrange.
        if(tvPrescription.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(prescription)){
                ToastUtils.showToast("请添加用药信息");
                return;
            }
        }
        String notes = tvNotes.getText().toString();
        // Collects ids, drug room, cost type, drug list, checkbox states, usage and texts; the
        // edit flag tells the presenter whether to update or create.
        ChineseMedicineBean chineseMedicineBean = new ChineseMedicineBean(consultId, prescriptionId, drugRoomListBean, costFieldsBean, mMedicinalBeanList);
        chineseMedicineBean.setDecoction(cbWhetherTisanes.isChecked());
        chineseMedicineBean.setSaveModelFlag(genModelCbx.isChecked());
        chineseMedicineBean.setChineseMedicinalUsage(medicinalUsageBean);
        chineseMedicineBean.setClinicalDiagnosis(disease);
        chineseMedicineBean.setSymptomDiagnosis(symptom);
        chineseMedicineBean.setNotes(notes);
        presenter.save(chineseMedicineBean, edit);
    }

    /**
     * Only informs; both listeners are empty, so a tap does nothing beyond what the dialog itself
     * does.
     */
    private void showSignDialog() {
        new CenterAlertDialog.Builder(context)
                .setMsg("请允许获取电子签名")
                .setLeftBtnStr("我知道了")
                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                    }
                }).build().show();
    }

    /**
     * Called once an edit is saved; web_close is posted for listening screens before this one
     * closes.
     */
    @Override
    public void edit() {
        EventBus.getDefault().post(new RefreshDataEvent("web_close"));
        finish();
    }

    /**
     * Called after a new prescription is stored; diagnoses, drugs, the new prescription id and the
     * cost name go out as ADDCHINESEMEDICINE, and drugs use setWesternDrug whatever the cost type.
     */
    @Override
    public void save(PrescriptionDetailBean bean) {
        ConsultCaseBean consultCaseBean = new ConsultCaseBean();
        consultCaseBean.setPatientDisease(diagnoseList);
        consultCaseBean.setWesternDrug(mMedicinalBeanList);
        consultCaseBean.setPrescriptionId(bean.getId());
        consultCaseBean.setCostName(costFieldsBean.getName());
        EventBus.getDefault().post(new RefreshDataEvent("ADDCHINESEMEDICINE", JSON.toJSONString(consultCaseBean)));
        finish();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_chinese_medicine;
    }

    /**
     * Returning true asks for EventBus registration, which event() needs to receive
     * RefreshDataEvent posts.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Constructing the adapter also gives the recycler view a vertical layout manager and attaches
     * itself, so creating it is enough to show the list.
     */
    class DrugAdapter extends BaseQuickAdapter<MedicinalBean.Medicine, BaseViewHolder> {
        public DrugAdapter(List<MedicinalBean.Medicine> list, LRecyclerView recyclerView) {
            super(R.layout.item_add_drug, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(ChineseMedicineActivity.this.context));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicinalBean.Medicine medicinalBean) {
            // Shows the name, then the count when one is set, then the unit and any decocting
            // method. For example: "name 10g  method".
            String name = medicinalBean.getName();
            //药名 药量
            StringBuilder builder = new StringBuilder().append(name).append(" ").append(TextUtils.isEmpty(medicinalBean.getCount()) ? "" : medicinalBean.getCount())
                    .append(TextUtils.isEmpty(medicinalBean.getDosageUnit()) ? "" : medicinalBean.getDosageUnit());
            if(!TextUtils.isEmpty(medicinalBean.getDecoctingMethod())){
                builder.append("  ");
                builder.append(medicinalBean.getDecoctingMethod());
            }
            helper.setText(R.id.tv_drug_info, builder.toString());
            // Herbal rows hide the per-drug usage and count views because usage is shared; a null
            // cost bean falls to the per-drug usage line.
            if (costFieldsBean != null && costFieldsBean.getGrassFlag()) {
                helper.setGone(R.id.tv_drug_content, true);
                helper.setGone(R.id.tv_drug_num, true);
            }else{
                String info = new StringBuffer("用法用量：").append(medicinalBean.getDrugAdminRouteName())
                        .append(",")
                        .append("单次剂量")
                        .append(medicinalBean.getDrugDose())
                        .append(medicinalBean.getDrugDoseUnit())
                        .append(",")
                        .append(medicinalBean.getDrugUsingFreq())
                        .append(",")
                        .append("用药")
                        .append(medicinalBean.getDrugDuration())
                        .append("天")
                        .append(",")
                        .append(medicinalBean.getUseDrugReminder())
                        .append(",")
                        .append(medicinalBean.getDoctorAdvice()).toString();
                helper.setText(R.id.tv_drug_content, info);
            }
            // Deleting removes the drug from the shared list and redraws every row; an emptied
            // list makes save() ask for drugs again.
            helper.<View>getView(R.id.iv_del).setOnClickListener(v -> {
                mMedicinalBeanList.remove(medicinalBean);
                notifyDataSetChanged();
            });
        }
    }
}
