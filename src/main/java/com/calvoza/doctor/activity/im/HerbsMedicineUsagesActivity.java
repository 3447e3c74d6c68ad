/*
 * Collects dosage and usage choices for a herbal prescription and sends them to the server, either
 * as a new prescription or as an update to an existing one. initView reads the herb list,
 * diagnoses, prescription kind, and drug-room and cost beans from the launching intent. initData
 * totals the dosages for the title, shows the herbs in a grid, and fills a form list whose rows
 * depend on the kind. Row binders write the doctor's picks into static fields of the activity.
 * btnPost reads those fields back into a message bean for kinds 6, 7 and 9, posts it, and on
 * success broadcasts EventBus refresh events and closes the screen.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.InspetRadioAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.inspect.DictMultiDialog;
import com.calvoza.doctor.dialog.inspect.DictSingleDialog;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ChineseDrugBean;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.DiseaseNameBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.model.inspect.DictBean;
import com.calvoza.doctor.model.inspect.DoctorAdviceType;
import com.calvoza.doctor.model.inspect.GaoPackageType;
import com.calvoza.doctor.model.inspect.GrassAccessoriesType;
import com.calvoza.doctor.model.inspect.GrassDecotingType;
import com.calvoza.doctor.model.inspect.GrassGranuleType;
import com.calvoza.doctor.model.inspect.GrassNumberPackageType;
import com.calvoza.doctor.model.inspect.GrassPackageType;
import com.calvoza.doctor.model.inspect.GrassPiecesType;
import com.calvoza.doctor.model.inspect.GrassPilllType;
import com.calvoza.doctor.model.inspect.GrassPillllSpecificationType;
import com.calvoza.doctor.model.inspect.GrassPowerType;
import com.calvoza.doctor.model.inspect.GrassTakeDateType;
import com.calvoza.doctor.model.inspect.GrassTakeModeType;
import com.calvoza.doctor.model.inspect.GrassTakeTabooType;
import com.calvoza.doctor.model.inspect.HospitalGrassFrequencyType;
import com.calvoza.doctor.model.inspect.HospitalGrassTakeDateType;
import com.calvoza.doctor.model.inspect.InputNumType;
import com.calvoza.doctor.model.sub.ChengGuMedicineMessage;
import com.calvoza.doctor.model.sub.ChineseDrugMessage;
import com.calvoza.doctor.model.sub.TraditionalMedicinalMessage;
import com.calvoza.doctor.model.sub.TraditionalOintmentMessage;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.BeanCoverUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen life cycle goes through BaseActivity: initView parses the intent, initData builds both
 * lists, initListener wires the back button, and initLayout supplies the content layout; the form
 * state lives mostly in static fields so the static binder classes can reach it.
 */
public class HerbsMedicineUsagesActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_medical)
    RecyclerView rvMedical;
    @BindView(R.id.rv_herbs_info)
    RecyclerView rvHerbsInfo;
    @BindView(R.id.tv_herbs_title)
    TextView tvHerbsTitle;
    /**
     * Herb rows from the intent's "data" extra; the same list object is shown by HerbsAdapter,
     * summed for the title, and embedded as the drug detail in every outgoing message.
     */
    List<ChineseDrugBean> mMedicinalBeanList = new ArrayList<>();
    /**
     * Diagnoses parsed from the "diagnose" extra; sent as the "diagnose" parameter on both add and
     * update requests and copied into the ConsultCaseBean broadcast after an add.
     */
    List<DiseaseNameBean> diagnoseList = new ArrayList<>();
    /**
     * Grid adapter for the herb summary; its constructor attaches it to rvHerbsInfo, so the field
     * is only kept as a reference.
     */
    private HerbsAdapter mHerbsAdapter;
    /**
     * Multi-type form adapter: initData registers one binder per row model class, and initModeData
     * hands it the row list for the current kind.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    /**
     * These selections are static so the static nested binders below can write them. They are
     * shared by every instance of this screen and are reset to their defaults in initView.
     */
    private static String grass_pillll_type = "";
    private static String grass_gao_package_method = "";
    /**
     * Starts as a preset value so a kind-6 message carries a use method even if the doctor never
     * taps the granule radio row.
     */
    private static String grass_granule_type = "内服";
    private static String grass_powder_type = "";
    private static String grass_package_method = "";
    private static String grass_take_mode = "";
    /**
     * Written by HospitalGrassTakeDateTypeBinder and required before a kind-9 prescription is
     * sent.
     */
    private static String hospital_grass_take_mode = "";
    private static String hospital_grass_frequency = "";
    private static String grass_take_date = "";//服用时间
    private static String grass_take_taboo = "";//服用禁忌
    private static String grass_number_package = "";
    private static String grass_doctor_advice = "";
    List<DictBean> grass_granule_typeLi = new ArrayList<>();
    /**
     * Starts as a preset value, so a kind-6 message carries a decoction choice even without a tap
     * on the decoction row.
     */
    private static String grass_decoting = "代煎";
    private static String grass_pieces_type = "";
    private static String grass_accessories = "";
    /**
     * Consultation id from the intent; sent with both add and update requests.
     */
    private String consultId = "";
    /**
     * The unit_ fields hold the raw text typed into InputNumType rows, keyed by the row's type
     * string; only unit_tie is read when sending.
     */
    private static String unit_ci = "1";//每天服用
    private static String unit_ke = "1";//单次
    private static String unit_keli = "1";//单次
    private static String unit_day = "1";//服用天数
    private static String unit_tie = "1";
    /**
     * Replaced by the "grass_type_name" extra in initView, so this initial value only shows if the
     * extras bundle is missing.
     */
    private String grass_type_name = "颗粒剂膏方";
    /**
     * Accessory rows added through the accessories dialog; FuliaoAdapter displays and edits them,
     * and kind-7 messages carry the list as their accessory list.
     */
    private List<ChineseDrugBean> mFuliaoBeanList = new ArrayList<>();
    /**
     * Set only when the intent carries an "edit" key, whatever its value; it routes btnPost to
     * editPresciption instead of the add request.
     */
    private boolean edit;
    /**
     * Number of the prescription being edited; read only when edit is true and sent with the
     * update request.
     */
    private String prescriptionNo = null;
    /**
     * Prescription kind. It selects the form rows in initModeData, the dictionaries fetched in
     * initMode, and the message class built when posting; only 6, 7 and 9 produce a request.
     */
    private int type = 9;
    /**
     * Drug-room choice from the intent; its number and name go into every request, so it must be
     * present before the doctor taps post.
     */
    DrugRomBean.DrugRoomListBean drugRoomListBean;
    /**
     * Cost choice from the intent; its number and name go into every request alongside the drug
     * room.
     */
    DrugRomBean.CostFieldsBean costFieldsBean;

    /**
     * Resets the shared static selections, then reads the intent extras. Must run before initData,
     * which depends on type and the parsed lists.
     */
    @Override
    public void initView() {

        topbar.setTitle("用法用量");
        grass_pillll_type = "";
        grass_gao_package_method = "";
        grass_granule_type = "内服";
        grass_powder_type = "";
        grass_package_method = "";
        grass_take_mode = "";
        hospital_grass_take_mode = "";
        hospital_grass_frequency = "";
        grass_take_date = "";
        grass_take_taboo = "";
        grass_number_package = "";
        grass_doctor_advice = "";
        grass_decoting = "代煎";
        grass_pieces_type = "";
        grass_accessories = "";
        unit_ci = "1";
        unit_ke = "1";
        unit_keli = "1";
        unit_day = "1";
        unit_tie = "1";
        // Without extras the method stops here, leaving type at 9, both lists empty and the
        // drug-room and cost beans null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String data = bundle.getString("data");
        String diagnose = bundle.getString("diagnose");
        consultId = bundle.getString("consultId");
        // Bundle.getInt yields 0 when the key is absent, and kind 0 matches no case, so the form
        // would be empty and posting would send nothing.
        type = bundle.getInt("type");
        // Presence of the key alone switches to edit mode; its value is never read.
        if (bundle.containsKey("edit")) {
            edit = true;
            prescriptionNo = bundle.getString("prescriptionNo");
        }
        // Bundle.getString yields null when the key is missing, and the title concatenation would
        // then show the text "null".
        grass_type_name = bundle.getString("grass_type_name");
        // Empty or missing extras keep the initial empty lists instead of calling the JSON parser.
        if (!TextUtils.isEmpty(data)) {
            mMedicinalBeanList = JSON.parseArray(data, ChineseDrugBean.class);
        }
        if (!TextUtils.isEmpty(diagnose)) {
            diagnoseList = JSON.parseArray(diagnose, DiseaseNameBean.class);
        }
        // Both beans arrive as JSON strings and are parsed with fastjson into the nested
        // DrugRomBean types used by the request builders.
        drugRoomListBean = JSON.parseObject(bundle.getString("drugRoomListBean"), DrugRomBean.DrugRoomListBean.class);
        costFieldsBean = JSON.parseObject(bundle.getString("costFieldsBean"), DrugRomBean.CostFieldsBean.class);
    }

    /**
     * Builds both lists once initView has set type and the data lists. initMode runs first so
     * dictionary requests start before the rows that read them are bound.
     */
    @Override
    public void initData() {
        initMode();

        // Sums each herb's dosage string as a double; a dosage that is null or not a number makes
        // Double.valueOf throw and stops screen setup.
        double pi = 0;
        for (int i = 0; i < mMedicinalBeanList.size(); i++) {
            pi += Double.valueOf(mMedicinalBeanList.get(i).getDosage());
        }

        // Example: a type name of "X" with dosages "10" and "5" gives "X 共2味 15.0克", because the
        // double total prints with its decimal part.
        tvHerbsTitle.setText(grass_type_name + " 共" + mMedicinalBeanList.size() + "味 " + pi + "克");
        // The constructor sets a two-column grid layout on rvHerbsInfo and attaches itself, so no
        // further setup of that RecyclerView is needed.
        mHerbsAdapter = new HerbsAdapter(mMedicinalBeanList, rvHerbsInfo);
        // Maps each row model class to the binder that draws it; a row whose class has no binder
        // here cannot be shown by the adapter.
        adapter
                .addItemBinder(GrassGranuleType.class, new GrassGranuleTypeBinder())
                .addItemBinder(GrassDecotingType.class, new GrassDecotingTypeBinder())
                .addItemBinder(InputNumType.class, new InputNumTypeBinder())
                .addItemBinder(GrassTakeModeType.class, new GrassTakeModeTypeBinder())
                .addItemBinder(GrassTakeDateType.class, new GrassTakeDateTypeBinder())
                .addItemBinder(GrassTakeTabooType.class, new GrassTakeTabooTypeBinder())
                .addItemBinder(DoctorAdviceType.class, new DoctorAdviceTypeBinder())
                .addItemBinder(GrassPiecesType.class, new GrassPiecesTypeBinder())
                .addItemBinder(GaoPackageType.class, new GrassGaoPackageBinder())
                .addItemBinder(GrassPackageType.class, new GrassPackageBinder())
                .addItemBinder(GrassAccessoriesType.class, new GrassAccessoriesBinder())
                .addItemBinder(GrassNumberPackageType.class, new GrassNumberPackageTypeBinder())
                .addItemBinder(GrassPowerType.class, new GrassPowerTypeBinder())
                .addItemBinder(GrassPilllType.class, new GrassPilllTypeBinder())
                .addItemBinder(GrassPillllSpecificationType.class, new GrassPillllSpecificationTypeBinder())
                .addItemBinder(HospitalGrassTakeDateType.class, new HospitalGrassTakeDateTypeBinder())
                .addItemBinder(HospitalGrassFrequencyType.class, new HospitalGrassFrequencyTypeBinder());

        rvMedical.setLayoutManager(new LinearLayoutManager(this));
        rvMedical.setAdapter(adapter);

        // Fills the form only after the adapter has its binders and is attached, so every row in
        // the list resolves to a registered binder.
        initModeData();

    }

    @Override
    public void initListener() {
        // Adds the top bar's back arrow and closes the screen without sending anything.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Post button handler. Edit mode hands off to editPresciption; otherwise it builds the message
     * class matching type and passes it to postPrescipiton. Kinds other than 6, 7 and 9 fall
     * through and send nothing.
     */
    @OnClick(R.id.btn_post)
    void btnPost() {
        // Edit mode builds the same messages but sends them to the update endpoint together with
        // prescriptionNo.
        if (edit) {
            editPresciption();
            return;
        }
        // Kind 6 sends the herbs plus decoction, use method, take time, pieces type, paste count,
        // taboo and advice; no field is checked for emptiness first.
        if (type == 6) {
            TraditionalMedicinalMessage traditionalMedicinalMessage = new TraditionalMedicinalMessage();
            ChineseDrugMessage traditional = new ChineseDrugMessage();
            // The title shown above the herb grid is reused as the message title, so it carries
            // the type name, herb count and total grams computed in initData.
            traditional.setTitle(tvHerbsTitle.getText().toString().trim());
            traditional.setChineseDrugDetail(mMedicinalBeanList);
            traditionalMedicinalMessage.setChineseDrugs(traditional);
            traditionalMedicinalMessage.setDoctorAdvice(grass_doctor_advice);
            traditionalMedicinalMessage.setMedicineTime(grass_take_date);
            traditionalMedicinalMessage.setMedicineWay(grass_pieces_type);
            traditionalMedicinalMessage.setPasteNum(unit_tie);
            traditionalMedicinalMessage.setUseDrugWay(grass_granule_type);
            traditionalMedicinalMessage.setTaboo(grass_take_taboo);
            traditionalMedicinalMessage.setWaitDecoct(grass_decoting);
            traditionalMedicinalMessage.setType(type);
            postPrescipiton(traditionalMedicinalMessage);

        } else if (type == 7) {
            // Kind 7 sends the herbs with the accessory list, the package and packing-method picks
            // and the advice; nothing is validated before posting.
            TraditionalOintmentMessage traditionalOintmentMessage = new TraditionalOintmentMessage();
            traditionalOintmentMessage.setAccessoryList(mFuliaoBeanList);
            ChineseDrugMessage traditional = new ChineseDrugMessage();
            traditional.setTitle(tvHerbsTitle.getText().toString().trim());
            traditional.setChineseDrugDetail(mMedicinalBeanList);
            traditionalOintmentMessage.setChineseDrugs(traditional);
            traditionalOintmentMessage.setDoctorAdvice(grass_doctor_advice);
            traditionalOintmentMessage.setOintment(grass_number_package);
            traditionalOintmentMessage.setPackaging(grass_gao_package_method);
            traditionalOintmentMessage.setType(type);
            postPrescipiton(traditionalOintmentMessage);
        } else if (type == 9) {
            // InputNumTypeBinder stores only non-empty text, so unit_tie keeps its last non-empty
            // value, starting from "1".
            if (TextUtils.isEmpty(unit_tie)) {
                ToastUtils.showToast("请输入帖数");
                return;
            }
            if (TextUtils.isEmpty(hospital_grass_take_mode)) {
                ToastUtils.showToast("请选择服用方式");
                return;
            }
            if (TextUtils.isEmpty(hospital_grass_frequency)) {
                ToastUtils.showToast("请选择用药频率");
                return;
            }
            if (TextUtils.isEmpty(grass_take_taboo)) {
                ToastUtils.showToast("请选择服用禁忌");
                return;
            }
            if (TextUtils.isEmpty(grass_doctor_advice)) {
                ToastUtils.showToast("请选择医嘱");
                return;
            }
            // The hospital take-mode pick becomes the medicine way and the frequency pick becomes
            // the medicine time in this message.
            ChengGuMedicineMessage chengGuMedicineMessage = new ChengGuMedicineMessage();
            ChineseDrugMessage traditional = new ChineseDrugMessage();
            traditional.setTitle(tvHerbsTitle.getText().toString().trim());
            traditional.setChineseDrugDetail(mMedicinalBeanList);
            chengGuMedicineMessage.setChineseDrugs(traditional);
            chengGuMedicineMessage.setDoctorAdvice(grass_doctor_advice);
            chengGuMedicineMessage.setMedicineTime(hospital_grass_frequency);
            chengGuMedicineMessage.setMedicineWay(hospital_grass_take_mode);
            chengGuMedicineMessage.setPasteNum(unit_tie);
            chengGuMedicineMessage.setTaboo(grass_take_taboo);
            chengGuMedicineMessage.setType(type);
            postPrescipiton(chengGuMedicineMessage);
        }
    }

    /**
     * Mirrors btnPost per kind but calls the update endpoint with prescriptionNo. On success it
     * posts only the two refresh events, not the ADDHERBALMEDICINE event that an add sends.
     */
    private void editPresciption() {
        if (type == 6) {
            TraditionalMedicinalMessage traditionalMedicinalMessage = new TraditionalMedicinalMessage();
            ChineseDrugMessage traditional = new ChineseDrugMessage();
            traditional.setTitle(tvHerbsTitle.getText().toString().trim());
            traditional.setChineseDrugDetail(mMedicinalBeanList);
            traditionalMedicinalMessage.setChineseDrugs(traditional);
            traditionalMedicinalMessage.setDoctorAdvice(grass_doctor_advice);
            traditionalMedicinalMessage.setMedicineTime(grass_take_date);
            traditionalMedicinalMessage.setMedicineWay(grass_pieces_type);
            traditionalMedicinalMessage.setPasteNum(unit_tie);
            traditionalMedicinalMessage.setUseDrugWay(grass_granule_type);
            traditionalMedicinalMessage.setTaboo(grass_take_taboo);
            traditionalMedicinalMessage.setWaitDecoct(grass_decoting);
            traditionalMedicinalMessage.setType(type);
            // Request is sent as a JSON POST. The message bean is serialised to a JSON string
            // first and travels as the single "drugMessage" field beside the ids and the cost and
            // drug-room fields.
            HttpParam param = new HttpParam("/api/core/prescription/update")
                    .param("consultId", consultId)
                    .param("diagnose", diagnoseList)
                    .param("prescriptionNo", prescriptionNo)
                    .param("type", type)
                    .param("drugMessage", JSON.toJSONString(traditionalMedicinalMessage))
                    .param("costNo", costFieldsBean.getCostNo())
                    .param("costName", costFieldsBean.getName())
                    .param("drugRomNo", drugRoomListBean.getRomNo())
                    .param("drugRomName", drugRoomListBean.getName())
                    .json(true)
                    .post();
            // The update response body is read as a plain String and not parsed, since success
            // handling only needs the call to succeed.
            HttpTask.with(this)
                    .param(param)
                    .netHandle(new SimpleNetHandler())
                    .request(new SimpleCallback<String>() {
                        // Broadcasts refresh events for the herbal list and for closing the web
                        // view before finishing this screen.
                        @Override
                        public void onSuccess(String data, Map<String, String> headers) {
                            super.onSuccess(data, headers);
                            EventBus.getDefault().post(new RefreshDataEvent("HERBALMEDICINELIST"));
                            EventBus.getDefault().post(new RefreshDataEvent("web_close"));
                            finish();
                        }

                        // On failure the server or network error message is shown as a toast and
                        // the screen stays open, so the doctor can retry.
                        @Override
                        public void onError(Error error, Map<String, String> headers) {
                            super.onError(error, headers);
                            ToastUtils.showToast(error.getMessage());
                        }
                    });


        } else if (type == 7) {
            // Same kind-7 message as in btnPost, sent to the update endpoint.
            TraditionalOintmentMessage traditionalOintmentMessage = new TraditionalOintmentMessage();
            traditionalOintmentMessage.setAccessoryList(mFuliaoBeanList);
            ChineseDrugMessage traditional = new ChineseDrugMessage();
            traditional.setTitle(tvHerbsTitle.getText().toString().trim());
            traditional.setChineseDrugDetail(mMedicinalBeanList);
            traditionalOintmentMessage.setChineseDrugs(traditional);
            traditionalOintmentMessage.setDoctorAdvice(grass_doctor_advice);
            traditionalOintmentMessage.setOintment(grass_number_package);
            traditionalOintmentMessage.setPackaging(grass_gao_package_method);
            traditionalOintmentMessage.setType(type);
            HttpParam param = new HttpParam("/api/core/prescription/update")
                    .param("consultId", consultId)
                    .param("diagnose", diagnoseList)
                    .param("prescriptionNo", prescriptionNo)
                    .param("type", type)
                    .param("drugMessage", JSON.toJSONString(traditionalOintmentMessage))
                    .param("costNo", costFieldsBean.getCostNo())
                    .param("costName", costFieldsBean.getName())
                    .param("drugRomNo", drugRoomListBean.getRomNo())
                    .param("drugRomName", drugRoomListBean.getName())
                    .json(true)
                    .post();
            HttpTask.with(this)
                    .param(param)
                    .netHandle(new SimpleNetHandler())
                    .request(new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String data, Map<String, String> headers) {
                            super.onSuccess(data, headers);
                            EventBus.getDefault().post(new RefreshDataEvent("HERBALMEDICINELIST"));
                            EventBus.getDefault().post(new RefreshDataEvent("web_close"));
                            finish();
                        }

                        @Override
                        public void onError(Error error, Map<String, String> headers) {
                            super.onError(error, headers);
                            ToastUtils.showToast(error.getMessage());
                        }
                    });

        } else if (type == 9) {
            // Same five checks in the same order as the kind-9 add path, so both paths show the
            // same toast for the same missing value.
            if (TextUtils.isEmpty(unit_tie)) {
                ToastUtils.showToast("请输入帖数");
                return;
            }
            if (TextUtils.isEmpty(hospital_grass_take_mode)) {
                ToastUtils.showToast("请选择服用方式");
                return;
            }
            if (TextUtils.isEmpty(hospital_grass_frequency)) {
                ToastUtils.showToast("请选择用药频率");
                return;
            }
            if (TextUtils.isEmpty(grass_take_taboo)) {
                ToastUtils.showToast("请选择服用禁忌");
                return;
            }
            if (TextUtils.isEmpty(grass_doctor_advice)) {
                ToastUtils.showToast("请选择医嘱");
                return;
            }
            ChengGuMedicineMessage chengGuMedicineMessage = new ChengGuMedicineMessage();
            ChineseDrugMessage traditional = new ChineseDrugMessage();
            traditional.setTitle(tvHerbsTitle.getText().toString().trim());
            traditional.setChineseDrugDetail(mMedicinalBeanList);
            chengGuMedicineMessage.setChineseDrugs(traditional);
            chengGuMedicineMessage.setDoctorAdvice(grass_doctor_advice);
            chengGuMedicineMessage.setMedicineTime(hospital_grass_frequency);
            chengGuMedicineMessage.setMedicineWay(hospital_grass_take_mode);
            chengGuMedicineMessage.setPasteNum(unit_tie);
            chengGuMedicineMessage.setTaboo(grass_take_taboo);
            chengGuMedicineMessage.setType(type);
            ConsultCaseBean consultCaseBean = new ConsultCaseBean();
            consultCaseBean.setPatientDisease(diagnoseList);

            // Carries the kind-9 ChengGuMedicineMessage as its drugMessage; the rest matches the
            // other update branches.
            HttpParam param = new HttpParam("/api/core/prescription/update")
                    .param("consultId", consultId)
                    .param("diagnose", diagnoseList)
                    .param("prescriptionNo", prescriptionNo)
                    .param("type", type)
                    .param("drugMessage", JSON.toJSONString(chengGuMedicineMessage))
                    .param("costNo", costFieldsBean.getCostNo())
                    .param("costName", costFieldsBean.getName())
                    .param("drugRomNo", drugRoomListBean.getRomNo())
                    .param("drugRomName", drugRoomListBean.getName())
                    .json(true)
                    .post();
            HttpTask.with(this)
                    .param(param)
                    .netHandle(new SimpleNetHandler())
                    .request(new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String data, Map<String, String> headers) {
                            super.onSuccess(data, headers);
                            EventBus.getDefault().post(new RefreshDataEvent("HERBALMEDICINELIST"));
                            EventBus.getDefault().post(new RefreshDataEvent("web_close"));
                            finish();
                        }

                        @Override
                        public void onError(Error error, Map<String, String> headers) {
                            super.onError(error, headers);
                            ToastUtils.showToast(error.getMessage());
                        }
                    });

        }
    }

    /**
     * Read-only grid of herb name and dosage. The constructor wires the adapter into the given
     * RecyclerView, so creating it is enough to show the list.
     */
    class HerbsAdapter extends BaseQuickAdapter<ChineseDrugBean, BaseViewHolder> {
        public HerbsAdapter(List<ChineseDrugBean> data, RecyclerView recyclerView) {
            super(R.layout.item_grid_herbs, data);
            // Two columns per row, so herbs are listed in pairs.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChineseDrugBean item) {
            baseViewHolder.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_unit, item.getDosage() + "g");
        }
    }

    /**
     * Horizontal single-choice row whose options are a dictionary list read from SPManager under
     * "GRASS_GRANULE_TYPE"; the tapped value goes into grass_granule_type.
     */
    private static final class GrassGranuleTypeBinder extends QuickItemBinder<GrassGranuleType> {
        @Override
        public void convert(BaseViewHolder holder, GrassGranuleType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            RecyclerView recyclerView = holder.getView(R.id.rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Parsed again on every bind, so the options reflect whatever dictionary JSON is
            // stored at that moment.
            List<DictBean> dictBeans = JSON.parseArray(SPManager.sGetString("GRASS_GRANULE_TYPE"), DictBean.class);

            InspetRadioAdapter inspetRadioAdapter = new InspetRadioAdapter(dictBeans);
            recyclerView.setAdapter(inspetRadioAdapter);
            // Single choice: all options are unchecked first, then only the tapped one is checked
            // and the list redrawn, so exactly one shows as selected.
            inspetRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    for (int i = 0; i < dictBeans.size(); i++) {
                        dictBeans.get(i).setCheck(false);
                    }
                    dictBeans.get(position).setCheck(true);
                    inspetRadioAdapter.notifyDataSetChanged();
                    // Stores the option's value rather than its label, so the message carries
                    // whatever value the dictionary defines.
                    grass_granule_type = dictBeans.get(position).getValue();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_granule_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassGranuleType data, int position) {
        }
    }

    /**
     * Same horizontal radio pattern as the granule row, reading the "GRASS_DECOTING" dictionary
     * and writing the pick into grass_decoting.
     */
    private static final class GrassDecotingTypeBinder extends QuickItemBinder<GrassDecotingType> {

        @Override
        public void convert(BaseViewHolder holder, GrassDecotingType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            RecyclerView recyclerView = holder.getView(R.id.rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Options come from SPManager, so they depend on dictionary data that initMode asks
            // OperaManager to fetch for kind 6.
            List<DictBean> dictBeans = JSON.parseArray(SPManager.sGetString("GRASS_DECOTING"), DictBean.class);

            InspetRadioAdapter inspetRadioAdapter = new InspetRadioAdapter(dictBeans);
            recyclerView.setAdapter(inspetRadioAdapter);
            inspetRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    for (int i = 0; i < dictBeans.size(); i++) {
                        dictBeans.get(i).setCheck(false);
                    }
                    dictBeans.get(position).setCheck(true);
                    inspetRadioAdapter.notifyDataSetChanged();
                    // Overwrites the preset default only when the doctor taps an option.
                    grass_decoting = dictBeans.get(position).getValue();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_granule_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassDecotingType data, int position) {
        }
    }

    /**
     * Numeric input row; the row's type string ("ke", "keli", "ci", "day" or "tie") decides which
     * unit_ field the typed text goes into.
     */
    private static final class InputNumTypeBinder extends QuickItemBinder<InputNumType> {
        @Override
        public void convert(BaseViewHolder holder, InputNumType data) {
            holder.setText(R.id.tv_num_title2, data.getTitle2())
                    .setText(R.id.tv_num_title, data.getTitle());
            EditText ed_num = holder.getView(R.id.ed_num);


            // Typing "3" in a row of type "tie" sets unit_tie to "3". Any text is stored as typed,
            // with no numeric check.
            ed_num.addTextChangedListener(new OnTextChangedListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the box leaves the previous value in place, since empty text is
                    // ignored instead of stored.
                    if (!TextUtils.isEmpty(s)) {
                        if (data.getType().equals("ke")) {
                            unit_ke = s.toString();
                        }
                        if (data.getType().equals("keli")) {
                            unit_keli = s.toString();
                        }
                        if (data.getType().equals("ci")) {
                            unit_ci = s.toString();
                        }
                        if (data.getType().equals("day")) {
                            unit_day = s.toString();
                        }
                        if (data.getType().equals("tie")) {
                            unit_tie = s.toString();
                        }

                    }
                }
            });

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_edit_input_num;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, InputNumType data, int position) {
        }
    }

    /**
     * Picker row: tapping it opens a single-choice dictionary dialog of type "GRASS_TAKE_MODE",
     * and a non-empty pick is stored in grass_take_mode and shown in the row.
     */
    private static final class GrassTakeModeTypeBinder extends QuickItemBinder<GrassTakeModeType> {
        @Override
        public void convert(BaseViewHolder holder, GrassTakeModeType data) {
            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            // A new dialog is built on every bind and captured by the row's click listener, so
            // each bound row opens its own instance.
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择服用方式");
            builder.setDict_type("GRASS_TAKE_MODE");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    // Empty picks are ignored, so cancelling keeps the earlier choice both in the
                    // field and on screen.
                    if (!TextUtils.isEmpty(msg)) {
                        grass_take_mode = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            // The tap target is the whole item_view, not only the content text.
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view's context is cast to FragmentActivity because the dialog needs a
                    // support FragmentManager to show.
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_TAKE_MODE");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassTakeModeType data, int position) {
        }
    }

    /**
     * Same picker pattern for the "GRASS_TAKE_DATE" dictionary; the pick fills grass_take_date,
     * which kind-6 messages send as medicine time.
     */
    private static final class GrassTakeDateTypeBinder extends QuickItemBinder<GrassTakeDateType> {
        @Override
        public void convert(BaseViewHolder holder, GrassTakeDateType data) {
            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择服用时间");
            builder.setDict_type("GRASS_TAKE_DATE");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_take_date = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_TAKE_DATE");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassTakeDateType data, int position) {
        }
    }

    /**
     * Multi-choice taboo picker. Tapping the row passes the current grass_take_taboo text to the
     * dialog, and a non-empty result replaces both the field and the shown text.
     */
    private final class GrassTakeTabooTypeBinder extends QuickItemBinder<GrassTakeTabooType> {
        @Override
        public void convert(BaseViewHolder holder, GrassTakeTabooType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            // setNone(true) is set on this builder, unlike the accessories dialog, which leaves it
            // at the builder's default.
            DictMultiDialog.Builder builder = new DictMultiDialog.Builder();
            builder.setNone(true);
            builder.setTitle("选择服用禁忌(可多选)");
            builder.setDict_type("GRASS_TAKE_TABOO");
            DictMultiDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictMultiDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_take_taboo = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    // dialog is a local assigned just above, so this branch runs on every tap.
                    if (dialog != null) {
                        dialog.setSelectMsg(grass_take_taboo);
                        dialog.show(v.getSupportFragmentManager(), "GRASS_TAKE_TABOO");
                    } else {
                        dialog.show(v.getSupportFragmentManager(), "GRASS_TAKE_TABOO");
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassTakeTabooType data, int position) {
        }
    }

    /**
     * Single-choice picker for the "DOCTOR_ADVICE" dictionary; its pick fills grass_doctor_advice,
     * which all three sent kinds include and kind 9 requires.
     */
    private final class DoctorAdviceTypeBinder extends QuickItemBinder<DoctorAdviceType> {
        @Override
        public void convert(BaseViewHolder holder, DoctorAdviceType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择医嘱");
            builder.setDict_type("DOCTOR_ADVICE");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_doctor_advice = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "DOCTOR_ADVICE");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, DoctorAdviceType data, int position) {
        }
    }

    /**
     * Picker for the "GRASS_PIECES_TYPE" dictionary; the pick fills grass_pieces_type, which
     * kind-6 messages send as the medicine way.
     */
    private static final class GrassPiecesTypeBinder extends QuickItemBinder<GrassPiecesType> {
        @Override
        public void convert(BaseViewHolder holder, GrassPiecesType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择服用方式");
            builder.setDict_type("GRASS_PIECES_TYPE");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_pieces_type = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_PIECES_TYPE");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassPiecesType data, int position) {
        }
    }

    /**
     * Picker for "GRASS_GAO_PACKAGE_METHOD" with setCustom(false), unlike most pickers here; its
     * pick fills grass_gao_package_method, sent as packaging for kind 7.
     */
    private static final class GrassGaoPackageBinder extends QuickItemBinder<GaoPackageType> {
        @Override
        public void convert(BaseViewHolder holder, GaoPackageType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(false);
            builder.setTitle("选择包装方式");
            builder.setDict_type("GRASS_GAO_PACKAGE_METHOD");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_gao_package_method = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_GAO_PACKAGE_METHOD");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GaoPackageType data, int position) {
        }
    }

    /**
     * Picker for "GRASS_PACKAGE_METHOD" with setCustom(false); it fills grass_package_method,
     * which none of the messages built in this class read.
     */
    private static final class GrassPackageBinder extends QuickItemBinder<GrassPackageType> {
        @Override
        public void convert(BaseViewHolder holder, GrassPackageType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(false);
            builder.setTitle("选择包装方式");
            builder.setDict_type("GRASS_PACKAGE_METHOD");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_package_method = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_PACKAGE_METHOD");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassPackageType data, int position) {
        }
    }

    /**
     * Accessory list row. Its adaptor edits the activity's mFuliaoBeanList, and the multi-choice
     * dialog appends new accessories to that list.
     */
    private final class GrassAccessoriesBinder extends QuickItemBinder<GrassAccessoriesType> {
        @Override
        public void convert(BaseViewHolder holder, GrassAccessoriesType data) {

            RecyclerView recyclerView = holder.getView(R.id.rv_fuliao);
            // The adaptor wraps the shared list itself, so appends from the dialog appear after
            // notifyDataSetChanged without any copying.
            FuliaoAdapter fuliaoAdapter = new FuliaoAdapter(mFuliaoBeanList, recyclerView);

            QMUIRoundRelativeLayout btnAddMedical = holder.getView(R.id.btn_add_fuliao);
            DictMultiDialog.Builder exitdialogBuilder = new DictMultiDialog.Builder();
            exitdialogBuilder.setTitle("选择辅料方式");
            exitdialogBuilder.setDict_type("GRASS_ACCESSORIES");
            DictMultiDialog exitdialogBuilderial = exitdialogBuilder.build();
            // Every picked name becomes an accessory with dosage "1"; repeated picks append again
            // and nothing removes duplicates.
            exitdialogBuilderial.setOnCntentClickListener(new DictMultiDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name) {
                    if (!TextUtils.isEmpty(msg)) {
                        // For example, a result of "A,B" adds two rows named "A" and "B"; a result
                        // with no comma adds one row named after the whole text.
                        if (msg.contains(",")) {
                            String[] split = msg.split(",");
                            for (int i = 0; i < split.length; i++) {
                                ChineseDrugBean dataBean = new ChineseDrugBean();
                                dataBean.setName(split[i]);
                                dataBean.setDosage("1");
                                mFuliaoBeanList.add(dataBean);
                            }
                            fuliaoAdapter.notifyDataSetChanged();
                        } else {
                            ChineseDrugBean dataBean = new ChineseDrugBean();
                            dataBean.setName(msg);
                            dataBean.setDosage("1");
                            mFuliaoBeanList.add(dataBean);
                            fuliaoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // Only the add button opens the dialog, which shows through the hosting activity's
            // support FragmentManager.
            btnAddMedical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    exitdialogBuilderial.show(v.getSupportFragmentManager(), "GRASS_ACCESSORIES");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_acessories;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassAccessoriesType data, int position) {
        }
    }

    /**
     * Picker for "GRASS_NUMBER_PACKAGE"; its pick fills grass_number_package, which kind-7
     * messages send as the ointment value.
     */
    private final class GrassNumberPackageTypeBinder extends QuickItemBinder<GrassNumberPackageType> {
        @Override
        public void convert(BaseViewHolder holder, GrassNumberPackageType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择出膏包数");
            builder.setDict_type("GRASS_NUMBER_PACKAGE");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_number_package = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_NUMBER_PACKAGE");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassNumberPackageType data, int position) {
        }
    }

    /**
     * Picker whose dictionary type and dialog tag are the literal "GRASS_POWDER_TYPE " with its
     * trailing space as written; the pick fills grass_powder_type.
     */
    private static final class GrassPowerTypeBinder extends QuickItemBinder<GrassPowerType> {
        @Override
        public void convert(BaseViewHolder holder, GrassPowerType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择粉剂类型");
            builder.setDict_type("GRASS_POWDER_TYPE ");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        grass_powder_type = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "GRASS_POWDER_TYPE ");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassPowerType data, int position) {
        }
    }

    /**
     * Horizontal radio row whose options come from the row model's own list, not from SPManager;
     * the result is stored only for rows whose type is "grass_pillll_type".
     */
    private static final class GrassPilllTypeBinder extends QuickItemBinder<GrassPilllType> {

        @Override
        public void convert(BaseViewHolder holder, GrassPilllType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            RecyclerView recyclerView = holder.getView(R.id.rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            JSON.parseArray(SPManager.sGetString("GRASS_PILLll_TYPE"), DictBean.class);

            // The adaptor shares the model's list, so check flags set in the click handler persist
            // on the model across rebinds.
            InspetRadioAdapter inspetRadioAdapter = new InspetRadioAdapter(data.getList());
            recyclerView.setAdapter(inspetRadioAdapter);
            inspetRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Every option is unchecked before the tapped one is checked, keeping a single
                    // selection.
                    for (int i = 0; i < data.getList().size(); i++) {
                        data.getList().get(i).setCheck(false);
                    }
                    data.getList().get(position).setCheck(true);
                    inspetRadioAdapter.notifyDataSetChanged();
                    // Any other row type still updates the check marks but stores nothing.
                    if (data.getType().equals("grass_pillll_type")) {
                        grass_pillll_type = data.getList().get(position).getValue();
                    }

                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_granule_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassPilllType data, int position) {
        }
    }

    /**
     * Radio row fed from SPManager under "GRASS_PILLll_SPECIFICATION"; the tapped option's value
     * is written into grass_decoting.
     */
    private static final class GrassPillllSpecificationTypeBinder extends QuickItemBinder<GrassPillllSpecificationType> {

        @Override
        public void convert(BaseViewHolder holder, GrassPillllSpecificationType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            RecyclerView recyclerView = holder.getView(R.id.rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            List<DictBean> dictBeans = JSON.parseArray(SPManager.sGetString("GRASS_PILLll_SPECIFICATION"), DictBean.class);

            InspetRadioAdapter inspetRadioAdapter = new InspetRadioAdapter(dictBeans);
            recyclerView.setAdapter(inspetRadioAdapter);
            inspetRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    for (int i = 0; i < dictBeans.size(); i++) {
                        dictBeans.get(i).setCheck(false);
                    }
                    dictBeans.get(position).setCheck(true);
                    inspetRadioAdapter.notifyDataSetChanged();
                    grass_decoting = dictBeans.get(position).getValue();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_granule_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, GrassPillllSpecificationType data, int position) {
        }
    }

    /**
     * Kind-9 picker for the "HOSPITAL_GRASS_TAKE_DATE" dictionary; the pick is stored in
     * hospital_grass_take_mode, sent as the medicine way.
     */
    private static final class HospitalGrassTakeDateTypeBinder extends QuickItemBinder<HospitalGrassTakeDateType> {
        @Override
        public void convert(BaseViewHolder holder, HospitalGrassTakeDateType data) {
            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择服用方式");
            builder.setDict_type("HOSPITAL_GRASS_TAKE_DATE");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        hospital_grass_take_mode = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "HOSPITAL_GRASS_TAKE_DATE");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, HospitalGrassTakeDateType data, int position) {
        }
    }

    /**
     * Kind-9 picker for "HOSPITAL_GRASS_FREQUENCY"; the pick fills hospital_grass_frequency, sent
     * as medicine time and required before posting.
     */
    private static final class HospitalGrassFrequencyTypeBinder extends QuickItemBinder<HospitalGrassFrequencyType> {
        @Override
        public void convert(BaseViewHolder holder, HospitalGrassFrequencyType data) {

            holder.setText(R.id.tv_title, data.getTitle());
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setHint(data.getHint());
            DictSingleDialog.Builder builder = new DictSingleDialog.Builder();
            builder.setCustom(true);
            builder.setTitle("选择用药频率");
            builder.setDict_type("HOSPITAL_GRASS_FREQUENCY");
            DictSingleDialog dialog = builder.build();
            dialog.setOnCntentClickListener(new DictSingleDialog.OnContentClickListener() {
                @Override
                public void onContent(String msg, String id, String name, String attr) {
                    if (!TextUtils.isEmpty(msg)) {
                        hospital_grass_frequency = msg;
                        tv_content.setText(msg);
                    }
                }
            });
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity v = (FragmentActivity) view.getContext();
                    dialog.show(v.getSupportFragmentManager(), "HOSPITAL_GRASS_FREQUENCY");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ins_grass_take_mode_type;
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, HospitalGrassFrequencyType data, int position) {
        }
    }

    /**
     * Picks the form rows for the current kind in display order. Each row model maps to a binder
     * registered in initData, and the binders write the fields that btnPost reads for that kind.
     */
    public void initModeData() {

        // A raw List is used because the rows are of unrelated model classes, each matched to its
        // binder by class.
        List multiList = new ArrayList<>();
        switch (type) {
            // Kind 2 uses a GrassGranuleType model for its pill specification row, so
            // GrassGranuleTypeBinder draws it.
            case 2:
                multiList.add(new InputNumType("贴数", "贴", "tie"));
                multiList.add(new GrassGranuleType("丸剂规格", "GRASS_PILLLL_SPECIFICATION"));
                multiList.add(new InputNumType("每天服用", "次", "ci"));
                multiList.add(new InputNumType("每次服用", "颗", "keli"));
                multiList.add(new GrassTakeDateType("服用时间", "请选择服用时间"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            case 3:
                multiList.add(new GrassPilllType("丸剂类型", "GRASS_PILLLL_TYPE"));
                multiList.add(new InputNumType("贴数", "贴", "tie"));
                multiList.add(new InputNumType("每天服用", "次", "ci"));
                multiList.add(new InputNumType("每次服用", "g", "ke"));
                multiList.add(new InputNumType("服用天数", "天", "day"));
                multiList.add(new GrassTakeDateType("服用时间", "请选择服用时间"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            case 4:
                multiList.add(new GrassGranuleType("用药方式", "GRASS_GRANULE_TYPE"));
                multiList.add(new InputNumType("贴数", "贴", "tie"));
                multiList.add(new GrassTakeModeType("服用方式", "请选择服用方式"));
                multiList.add(new GrassTakeDateType("服用时间", "请选择服用时间"));
                multiList.add(new GrassTakeTabooType("服用禁忌", "请选择服用禁忌"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            case 5:
                multiList.add(new GaoPackageType("包装方式", "请选择包装方式"));
                multiList.add(new GrassAccessoriesType());
                multiList.add(new GrassNumberPackageType("出膏包数", "请选择出膏包数"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            // Kind 6 rows supply every field the kind-6 message sends: use method, decoction,
            // paste count, pieces type, take time, taboo and advice.
            case 6:
                multiList.add(new GrassGranuleType("用药方式", "GRASS_GRANULE_TYPE"));
                multiList.add(new GrassDecotingType("是否代煎", "GRASS_DECOTING"));
                multiList.add(new InputNumType("贴数", "贴", "tie"));
                multiList.add(new GrassPiecesType("服用方式", "请选择服用方式"));
                multiList.add(new GrassTakeDateType("服用时间", "请选择服用时间"));
                multiList.add(new GrassTakeTabooType("服用禁忌", "请选择服用禁忌"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            // Kind 7 rows feed packing method, accessories, the ointment count and advice, which
            // the kind-7 message sends.
            case 7:
                multiList.add(new GaoPackageType("包装方式", "请选择包装方式"));
                multiList.add(new GrassAccessoriesType());
                multiList.add(new GrassNumberPackageType("出膏方式", "请选择出膏方式"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            case 8:
                multiList.add(new GrassPowerType("粉剂类型", "请选择粉剂类型"));
                multiList.add(new InputNumType("贴数", "贴", "tie"));
                multiList.add(new InputNumType("每天服用", "次", "ci"));
                multiList.add(new InputNumType("每次服用", "g", "ke"));
                multiList.add(new GrassTakeDateType("服用时间", "请选择服用时间"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            // Kind 9 shows exactly the five rows whose values btnPost and editPresciption require
            // before sending.
            case 9:
                multiList.add(new InputNumType("贴数", "贴", "tie"));
                multiList.add(new HospitalGrassTakeDateType("服用方式", "请选择服用方式"));
                multiList.add(new HospitalGrassFrequencyType("用药频率", "请选择用药频率"));
                multiList.add(new GrassTakeTabooType("服用禁忌", "请选择服用禁忌"));
                multiList.add(new DoctorAdviceType("医嘱", "请选择医嘱"));
                break;
            // Unknown kinds get an empty form.
            default:
                break;
        }
        // setList replaces any earlier rows, so calling this again rebuilds the form instead of
        // appending.
        adapter.setList(multiList);
    }

    /**
     * Asks OperaManager for dictionary data per kind before the rows are bound; kinds 5, 7, 8 and
     * 9 request nothing here.
     */
    private void initMode() {
        if (type == 4) {
            OperaManager.getInstance().getGrassData("GRASS_GRANULE_TYPE");
        } else if (type == 6) {
            OperaManager.getInstance().getGrassData("GRASS_GRANULE_TYPE");
            OperaManager.getInstance().getGrassData("GRASS_DECOTING");
        } else if (type == 3) {
            OperaManager.getInstance().getGrassData("GRASS_PILLll_TYPE");
        } else if (type == 2) {
            OperaManager.getInstance().getGrassData("GRASS_PILLll_SPECIFICATION");
        }
    }

    /**
     * Sends a new prescription. Its success handler refreshes listeners and also broadcasts the
     * saved case, including the server-assigned prescription id, before closing.
     */
    private void postPrescipiton(Object messageBean) {
        // Same fields as the update request except prescriptionNo, which a new prescription does
        // not have yet.
        HttpParam param = new HttpParam("/api/core/prescription/addChineseMedicine")
                .param("consultId", consultId)
                .param("diagnose", diagnoseList)
                .param("type", type)
                .param("drugMessage", JSON.toJSONString(messageBean))
                .param("costNo", costFieldsBean.getCostNo())
                .param("costName", costFieldsBean.getName())
                .param("drugRomNo", drugRoomListBean.getRomNo())
                .param("drugRomName", drugRoomListBean.getName())
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<PrescriptionDetailBean>() {
                    // The response is parsed as PrescriptionDetailBean because its id is needed
                    // for the broadcast case.
                    @Override
                    public void onSuccess(PrescriptionDetailBean data, Map<String, String> headers) {
                        super.onSuccess(data, headers);
                        EventBus.getDefault().post(new RefreshDataEvent("HERBALMEDICINELIST"));
                        EventBus.getDefault().post(new RefreshDataEvent("web_close"));
                        // Builds the case payload for listeners of the "ADDHERBALMEDICINE" event:
                        // diagnoses, converted herb rows and the new prescription id, sent as a
                        // JSON string.
                        ConsultCaseBean consultCaseBean = new ConsultCaseBean();
                        consultCaseBean.setPatientDisease(diagnoseList);
                        // Only a kind-9 ChengGuMedicineMessage is passed to the converter; kinds 6
                        // and 7 get an empty ChengGuMedicineMessage.
                        consultCaseBean.setGrassDrug(BeanCoverUtils.ChineseDiagnoseBeanList(mMedicinalBeanList,
                                messageBean instanceof ChengGuMedicineMessage ? (ChengGuMedicineMessage) messageBean : new ChengGuMedicineMessage()));
                        consultCaseBean.setPrescriptionId(data.getId());
                        EventBus.getDefault().post(
                                new RefreshDataEvent("ADDHERBALMEDICINE",
                                        JSON.toJSONString(consultCaseBean)));

                        // Finishing comes after all three events are posted, so listeners are
                        // notified before this screen closes.
                        finish();
                    }

                    @Override
                    public void onError(Error error, Map<String, String> headers) {
                        super.onError(error, headers);
                        ToastUtils.showToast(error.getMessage());
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_inspect_medicine_usages;
    }

    /**
     * Editable accessory list over mFuliaoBeanList with a dosage box and delete icon per row;
     * inner class so it can reach that list.
     */
    private class FuliaoAdapter extends BaseQuickAdapter<ChineseDrugBean, BaseViewHolder> {
        public FuliaoAdapter(List<ChineseDrugBean> data, RecyclerView recyclerView) {
            super(R.layout.item_add_herbs, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChineseDrugBean item) {
            // Position is fixed when the row is bound; the delete handler's full redraw rebinds
            // every row, so later rows pick up their shifted positions.
            int itemPosition = getItemPosition(item);
            baseViewHolder.setText(R.id.tv_title, item.getName());
            EditText ed_num = baseViewHolder.getView(R.id.ed_num);//剂量
            // Recycled rows reuse their EditText, so the watcher from the previous bind is kept in
            // the view's tag and removed here; otherwise old watchers would keep writing into
            // other items.
            Object oldWatcher = ed_num.getTag(R.id.ed_num);
            if (oldWatcher instanceof TextWatcher) {
                ed_num.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            OnTextChangedListener watcher = new OnTextChangedListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so a cleared box keeps the last dosage; the first
                    // value is the "1" set when the accessory was added.
                    if (!TextUtils.isEmpty(s.toString())) {
                        item.setDosage(s.toString());
                        // Writes to both the bound item and the list entry at the stored position,
                        // which are the same object while the list is unchanged.
                        mFuliaoBeanList.get(itemPosition).setDosage(s.toString());
                    }
                }
            };
            ed_num.addTextChangedListener(watcher);
            ed_num.setTag(R.id.ed_num, watcher);
            ImageView iv_del = baseViewHolder.getView(R.id.iv_del);
            // Removes the row at its bound position and redraws the whole list so every row is
            // rebound with a fresh position.
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFuliaoBeanList.remove(itemPosition);
                    notifyDataSetChanged();
                }
            });

        }
    }
}
