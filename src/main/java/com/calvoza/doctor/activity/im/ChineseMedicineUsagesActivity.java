/*
 * Collects the usage of a prescribed medicine (route, frequency, day or dose count, dose, advice
 * and reminder) and hands the result back over EventBus. initData reads the intent extras "data"
 * (a JSON array of medicines), "costNo" and "type". With type 2 a new MedicinalUsageBean is filled
 * for the whole herbal prescription; with any other type the first parsed medicine is edited
 * directly. Every listener and dialog callback branches on type to write into the matching object,
 * so type and the two objects must stay in step. save checks four required choices, posts the
 * results as JSON strings and closes the screen.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.inspect.DictMultiDialog;
import com.calvoza.doctor.dialog.inspect.DictSingleDialog;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.model.MedicinalUsageBean;
import com.calvoza.doctor.view.AmountView;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChineseMedicineUsagesActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_drugs_title)
    TextView tvDrugsTitle;
    @BindView(R.id.tv_tujing)
    TextView tvTujing;
    @BindView(R.id.tv_pinglv)
    TextView tvPinglv;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.amount_day)
    AmountView amountDay;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ed_jiliang)
    EditText edJiliang;
    @BindView(R.id.ly_single_time)
    LinearLayout lySingleTime;
    @BindView(R.id.tv_single_time)
    TextView tvSingleTime;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_yizhu)
    TextView tvYizhu;
    @BindView(R.id.btn_tishi)
    QMUIRoundRelativeLayout btnTishi;
    @BindView(R.id.btn_yizhu)
    QMUIRoundRelativeLayout btnYizhu;

    /**
     * Created only in initData's type-2 branch and null otherwise; each access is behind a type ==
     * 2 check.
     */
    MedicinalUsageBean medicinalUsageBean;
    /**
     * Starts as an empty Medicine so the non-herbal path has an object to write into even when the
     * parsed list is empty or the extras are missing.
     */
    MedicinalBean.Medicine mMedicinalBean = new MedicinalBean.Medicine();

    String costNo;
    /**
     * Replaced by the parsed list in initData; on the type-2 path it is posted back as parsed.
     */
    List<MedicinalBean.Medicine> medicinalBeans = new ArrayList<>();

    private int type;//2中药

    @Override
    public int initLayout() {
        return R.layout.activity_chinese_medicine_usages;
    }

    @Override
    public void initView() {
        topbar.setTitle("用法用量");
    }

    @Override
    public void initData() {
        // Without extras the method returns before type is read, so type stays 0 and the screen
        // edits the empty default medicine with no title or spec text set.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String data = bundle.getString("data");
        costNo = bundle.getString("costNo");
        Logger.i(data);
        Logger.i(costNo);
        type = bundle.getInt("type", 0);

        // The first element replaces the default Medicine only when DataUtil.idNotNull accepts the
        // list; otherwise the empty default stays in use.
        medicinalBeans = JSON.parseArray(data, MedicinalBean.Medicine.class);

        if (DataUtil.idNotNull(medicinalBeans)) {
            mMedicinalBean = medicinalBeans.get(0);
        }


        // Seeds dose, count and duration with "1" because the dose field and day counter only
        // write on change, so save can post usable values even if the user never touches them.
        if (type != 2) {
            mMedicinalBean.setType(1);
            mMedicinalBean.setDrugDose("1");
            mMedicinalBean.setDrugDoseUnit("粒");
            // The dose unit that takes effect is the medicine's own dosage unit, the same text
            // shown in tvUnit.
            mMedicinalBean.setDrugDoseUnit(mMedicinalBean.getDosageUnit());
            mMedicinalBean.setCount("1");
            mMedicinalBean.setDrugDuration("1");
            tvDrugsTitle.setText(mMedicinalBean.getName());
            tvSpec.setText("剂型：" + mMedicinalBean.getDosage());
            tvDay.setText("用药天数");
            tvUnit.setText(mMedicinalBean.getDosageUnit());
        } else {
            // A fresh usage object with "1" for count, duration and dose, and "包" as the dose
            // unit, so these fields are never empty when saved.
            medicinalUsageBean = new MedicinalUsageBean();
            medicinalUsageBean.setChineseDrugCount("1");
            medicinalUsageBean.setDrugDurationDay("1");
            medicinalUsageBean.setDrugDose("1");
            medicinalUsageBean.setDrugDoseUnit("包");
            Log.e("中药数据", data);
            // The single-time row has no meaning for the herbal prescription, so it is hidden
            // together with its label.
            lySingleTime.setVisibility(View.GONE);
            tvSingleTime.setVisibility(View.GONE);
            tvDrugsTitle.setText("中草药用法用量");
            tvDay.setText("总剂数");
        }

    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // On the herbal path one counter sets both duration and dose count, e.g. amount 7 stores
        // "7" in both; otherwise it sets only the medicine's duration.
        amountDay.setOnAmountChangeListener((view, amount) -> {
            String days = String.valueOf(amount);
            if (type == 2) {
                medicinalUsageBean.setDrugDurationDay("" + days);
                medicinalUsageBean.setChineseDrugCount("" + amount);
            } else {
                mMedicinalBean.setDrugDuration(days);
            }

        });
        edJiliang.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field keeps the last non-empty dose (or
                // the seeded "1") rather than an empty value.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (type == 2) {
                        medicinalUsageBean.setDrugDose(s.toString());
                    } else {
                        mMedicinalBean.setDrugDose(s.toString());
                    }
                }
            }
        });


    }


    /**
     * All buttons share one handler that switches on the view id; btn_post leads to save, and the
     * other cases open a dictionary dialog.
     */
    @OnClick({R.id.btn_add_tujing, R.id.btn_post, R.id.btn_pinglv, R.id.btn_yizhu, R.id.btn_tishi, 2131363641})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_tujing:
                DictSingleDialog.Builder singleTUJing = new DictSingleDialog.Builder();
                singleTUJing.setCustom(false);
                singleTUJing.setTitle("选择用药途径");
                // The route options are looked up under a dictionary type suffixed with costNo, so
                // they depend on the costNo extra.
                singleTUJing.setDict_type("ROUTE_OF_ADMINISTRATION_" + costNo);
                DictSingleDialog singleDialog = singleTUJing.build();
                // Empty selections are ignored; otherwise the name is shown and both name and code
                // go to the object chosen by type.
                singleDialog.setOnCntentClickListener((content, path, value, unit) -> {
                    if (!TextUtils.isEmpty(content)) {
                        tvTujing.setText(content);
                        if (type == 2) {
                            medicinalUsageBean.setDrugAdminRouteName(content);
                            medicinalUsageBean.setDrugAdminRouteCode(value);
                        } else {
                            mMedicinalBean.setDrugAdminRouteName(content);
                            mMedicinalBean.setDrugAdminRouteCode(value);
                        }
                    }
                });
                // On the herbal path a route chosen earlier is passed to the dialog when it
                // reopens; the single-drug path gets no such prefill.
                if (type == 2 && !StringUtils.isBlank(medicinalUsageBean.getDrugAdminRouteName())) {
                    singleDialog.setText(medicinalUsageBean.getDrugAdminRouteName());
                }
                singleDialog.show(getSupportFragmentManager(), "drug_rout");
                break;
            case R.id.btn_post:
                save();
                break;
            case R.id.btn_pinglv:
                DictSingleDialog.Builder singlePingLV = new DictSingleDialog.Builder();
                singlePingLV.setCustom(false);
                singlePingLV.setTitle("选择用药频率");
                singlePingLV.setDict_type("DRUG_USE_FREQUENCY_" + costNo);
                DictSingleDialog dialog = singlePingLV.build();
                // The dialog's fourth value is stored as the frequency number next to the
                // frequency text and code.
                dialog.setOnCntentClickListener((content, path, value, unit) -> {
                    if (!TextUtils.isEmpty(content)) {
                        tvPinglv.setText(content);
                        if (type == 2) {
                            medicinalUsageBean.setDrugUsingFreq(content);
                            medicinalUsageBean.setDrugUsingFreqNumber(unit);
                            medicinalUsageBean.setDrugUsingFreqCode(value);
                        } else {
                            mMedicinalBean.setDrugUsingFreq(content);
                            mMedicinalBean.setDrugUsingFreqNumber(unit);
                            mMedicinalBean.setDrugUsingFreqCode(value);
                        }

                    }
                });
                dialog.show(getSupportFragmentManager(), "drug_freq");

                break;
            case R.id.btn_yizhu:
                DictSingleDialog.Builder singleYZ = new DictSingleDialog.Builder();
                singleYZ.setCustom(true);
                singleYZ.setTitle("选择医嘱");
                singleYZ.setDict_type("DOCTOR_ADVICE");
                DictSingleDialog dialogYZ = singleYZ.build();
                // Only the advice text is kept; the dialog's code and unit values are ignored.
                dialogYZ.setOnCntentClickListener((content, path, value, unit) -> {
                    if (!TextUtils.isEmpty(content)) {
                        tvYizhu.setText(content);
                        if (type == 2) {
                            medicinalUsageBean.setDoctorAdvice(content);
                        } else {
                            mMedicinalBean.setDoctorAdvice(content);
                        }

                    }
                });
                dialogYZ.show(getSupportFragmentManager(), "drug_adi");
                break;
            case R.id.btn_tishi:
                DictMultiDialog.Builder buildr = new DictMultiDialog.Builder();
                buildr.setCustom(true);
                buildr.setTitle("选择用药提示");
                buildr.setDict_type("USE_DRUG_REMINDER");
                DictMultiDialog dialog1 = buildr.build();
                // The multi-select dialog reports a single content string, which is shown and
                // stored as the reminder text.
                dialog1.setOnCntentClickListener((content, path, value) -> {
                    if (!TextUtils.isEmpty(content)) {
                        tvTishi.setText(content);
                        if (type == 2) {
                            medicinalUsageBean.setUseDrugReminder(content);
                        } else {
                            mMedicinalBean.setUseDrugReminder(content);
                        }

                    }
                });
                dialog1.show(getSupportFragmentManager(), "drug_remd");
                break;
        }
    }

    private void save() {
        // When CommonUtil.onClick() returns true, save stops here and nothing is validated or
        // posted.
        if (CommonUtil.onClick()) {
            return;
        }
        // The checks run in the order route, reminder, frequency, advice; the first missing one
        // shows its toast and returns, so nothing is posted. Dose and duration are not checked
        // because both were seeded in initData.
        if (type == 2) {
            if (TextUtils.isEmpty(medicinalUsageBean.getDrugAdminRouteName())) {
                ToastUtils.showToast("请选择给药途经");
                return;
            }
            if (TextUtils.isEmpty(medicinalUsageBean.getUseDrugReminder())) {
                ToastUtils.showToast("选择用药提示");
                return;
            }
            if (TextUtils.isEmpty(medicinalUsageBean.getDrugUsingFreq())) {
                ToastUtils.showToast("选择用药频率");
                return;
            }
            if (TextUtils.isEmpty(medicinalUsageBean.getDoctorAdvice())) {
                ToastUtils.showToast("请选择医嘱");
                return;
            }
            //保存成功的
            EventBus.getDefault().post(new RefreshDataEvent("CHINESEMEDICINELIST", GsonUtils.toJsonString(medicinalBeans)));
            EventBus.getDefault().post(new RefreshDataEvent("CHINESEUSAGECHANGE", GsonUtils.toJsonString(medicinalUsageBean)));
        } else {
            if (TextUtils.isEmpty(mMedicinalBean.getDrugAdminRouteName())) {
                ToastUtils.showToast("请选择给药途经");
                return;
            }
            if (TextUtils.isEmpty(mMedicinalBean.getUseDrugReminder())) {
                ToastUtils.showToast("选择用药提示");
                return;
            }
            if (TextUtils.isEmpty(mMedicinalBean.getDrugUsingFreq())) {
                ToastUtils.showToast("选择用药频率");
                return;
            }
            if (TextUtils.isEmpty(mMedicinalBean.getDoctorAdvice())) {
                ToastUtils.showToast("请选择医嘱");
                return;
            }
            //保存成功的
            EventBus.getDefault().post(new RefreshDataEvent("CHINESEMEDICINELIST", GsonUtils.toJsonString(Arrays.asList(mMedicinalBean))));

        }

        // Reached only after every check for the chosen path has passed; only then are the herb
        // picker and the web page closed.
        EventBus.getDefault().post(new RefreshDataEvent("Herbsfinish"));
        EventBus.getDefault().post(new RefreshDataEvent("web_close"));
        // The screen closes only after all events have been posted.
        finish();
    }


}
