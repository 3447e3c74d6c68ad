/*
 * Builds the hospital admission request screen for one consultation. The patient's name, sex, age
 * and department are read from SPManager and shown read-only. The doctor types a chief complaint
 * and present illness, each with a live character counter, or fills either one from
 * HistoryEditInputActivity through an activity result. Diagnoses come back as a RefreshDataEvent
 * with the message "ADDDIAGNOSE2" and are shown joined by commas. The post button packs both
 * texts, the consult id and the diagnosis list into a HospitalHouseBean for the presenter, whose
 * getList callback closes the fragment.
 */
package com.calvoza.doctor.fragment.im;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.roundview.RoundRelativeLayout;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.RxTextTool;
import com.lib.utils.SPManager;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.HistoryEditInputActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.DiseaseNameBean;
import com.calvoza.doctor.model.request.HospitalHouseBean;
import com.calvoza.doctor.mvp.presenter.HospitalHousePresenter;
import com.calvoza.doctor.mvp.presenter.impl.HospitalHousePresenterImpl;
import com.calvoza.doctor.mvp.view.HospitalHouseView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 住院申请
 */
public class HospitalHouseApplyFragment extends BaseFragment implements HospitalHouseView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_hos_title)
    TextView tvHosTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.no11)
    TextView no11;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.no12)
    TextView no12;
    @BindView(R.id.btn_jibingzhenduan)
    RoundRelativeLayout btnJibingzhenduan;
    @BindView(R.id.no_jy)
    TextView noJy;
    @BindView(R.id.no33)
    TextView no33;
    @BindView(R.id.btn_post)
    QMUIRoundButton btnPost;
    @BindView(R.id.et_zhushu_input)
    EditText etZhushuInput;
    @BindView(R.id.btn_history_zhushu)
    TextView btnHistoryZhushu;
    @BindView(R.id.btn_voice_zhushu)
    QMUIRoundRelativeLayout btnVoiceZhushu;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.tv_zhushu_text_num)
    TextView tvZhushuTextNum;
    @BindView(R.id.et_xianbings_input)
    EditText etXianbingsInput;
    @BindView(R.id.btn_history_xianbingshi)
    TextView btnHistoryXianbingshi;
    @BindView(R.id.btn_voice_xianbingshi)
    QMUIRoundRelativeLayout btnVoiceXianbingshi;
    @BindView(R.id.tv_xianbings_text_num)
    TextView tvXianbingsTextNum;
    @BindView(R.id.tv_jibingzhenduan)
    TextView tvJibingzhenduan;

    private HospitalHousePresenter presenter;
    /**
     * Replaced as a whole by each diagnosis event. It stays empty, and is posted empty, until one
     * arrives.
     */
    List<DiseaseNameBean> diseaseList=new ArrayList<>();

    /**
     * Used only as the divisor text in the two counters. Nothing here limits the input to this
     * length.
     */
    private int max_value=500;
    /**
     * Read from the fragment arguments in initView and sent with the request.
     */
    private String consultId="";

    @Override
    public int initLayout() {
        return R.layout.fragment_consult_hospital;
    }

    @Override
    protected boolean registerEventBus() {
        return  true;
    }

    @Override
    public void initView() {
        presenter=new HospitalHousePresenterImpl();
        presenter.onAttach(this);
        consultId=getArguments().getString("consultId");
        topbar.setTitle("住院申请");
        // The hospital name from preferences prefixes the form title.
        tvHosTitle.setText(AppPreferenceManager.getInstance().getHospital()+"住院申请单");
    }

    @Override
    public void initData() {
        String name=SPManager.sGetString("SP_PATIENT_NAME");
        int sex=SPManager.sGetInt("SP_PATIENT_GENDER");
        String dept=SPManager.sGetString("SP_DEPT_NAME");
        int age=SPManager.sGetInt("SP_PATIENT_AGE");
        int month=SPManager.sGetInt("SP_PATIENT_MONTH");
        int day=SPManager.sGetInt("SP_PATIENT_DAY");
        // The stored years, months and days are combined into one age text by
        // CommonUtil.getAgeStr.
        String ageStr=CommonUtil.getAgeStr(age,month,day);

        RxTextTool.getBuilder("姓名: ").append(name)
                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                .into(tvName);
        RxTextTool.getBuilder("性别: ").append(CommonUtil.getSex(sex))
                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                .into(tvSex);
        RxTextTool.getBuilder("年龄: ").append(ageStr)
                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                .into(tvAge);
        RxTextTool.getBuilder("科室: ").append(dept)
                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                .into(tvDept);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });

        etZhushuInput.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text, so leading and trailing spaces are not counted. For
                // example, "  abc " shows 3/500.
                int count=editable.toString().trim().length();
                String str=count+"/"+max_value;
                tvZhushuTextNum.setText(str);
            }
        });
        etXianbingsInput.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                int count=editable.toString().trim().length();
                String str=count+"/"+max_value;
                tvXianbingsTextNum.setText(str);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the one inputHistory uses, and only result code 13 is treated as
        // carrying text. The type extra then chooses the field: 21 fills the chief complaint and
        // 22 fills the present illness. The default of 1 matches neither, so nothing changes.
        if(requestCode==12&&resultCode==13){
            String str=data.getStringExtra("his");
            int type=data.getIntExtra("type",1);
            if(type==21){
                //主诉
                etZhushuInput.setText(str);
            }else if(type==22){
                //现病史
                etXianbingsInput.setText(str);
            }
        }
    }

    //语音
    private void voice(int type){

    }

    @OnClick(R.id.btn_post)
    void addSave(){
        // Both texts are trimmed before they go into the bean, together with the current
        // diseaseList.
        HospitalHouseBean bean=new HospitalHouseBean(etZhushuInput.getText().toString().trim(),consultId,
        etXianbingsInput.getText().toString().trim(),diseaseList);
        presenter.postCase(bean);
    }

    @OnClick({R.id.btn_jibingzhenduan})
    void addjibing(){
        // The last argument is the same message string that the event method switches on for
        // diagnoses.
        AppManager.getInstance().goWeb(context,WebUrlConfig.ADDDIAGNOSE+"?status=2",
                "疾病诊断","ADDDIAGNOSE2");
    }

    @OnClick({R.id.btn_voice_xianbingshi,R.id.btn_voice_zhushu})
    void voicePut(View view){
        // 21 marks the chief complaint and 22 the present illness, the same codes onActivityResult
        // reads. Any other view leaves the type at 0.
        int type=0;
        switch (view.getId()){
            case R.id.btn_voice_zhushu:
                type=21;
                break;
            case R.id.btn_voice_xianbingshi:
                type=22;
                break;
        }
        voice(type);
    }

    @OnClick({R.id.btn_history_zhushu,R.id.btn_history_xianbingshi})
    void inputHistory(View view){
        // Starts at 21, so an unmatched id still opens the chief-complaint history. The type
        // travels in the intent, and onActivityResult reads a type extra from the result to choose
        // the field.
        int type=21;
        switch (view.getId()){
            case R.id.btn_history_zhushu:
                type=21;
                break;
            case R.id.btn_history_xianbingshi:
                type=22;
                break;
        }
        Intent intent=new Intent(getContext(), HistoryEditInputActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent,12);
    }

    /**
     * Delivered on the main thread because the handler updates a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh){
        String msg=refresh.getMsg();
        switch (msg){
            case "ADDDIAGNOSE2":
                // Parses the event's JSON data as an array of diseases. When DataUtil.idNotNull
                // rejects the result, the label is left as it was.
                diseaseList=JSON.parseArray(refresh.getData(),DiseaseNameBean.class);
                if(!DataUtil.idNotNull(diseaseList)){
                    return;
                }
                StringBuffer check= new StringBuffer("");
                // Joins the names with commas and no spaces, so diseases A and B are shown as
                // "A,B".
                for (int i=0;i<diseaseList.size();i++) {
                    if(i!=0){
                        check.append(",");
                    }
                    check.append(diseaseList.get(i).getDiseaseName());
                }
                tvJibingzhenduan.setText(check);
                break;
        }
    }

    @Override
    public void getList() {
        popBackStack();
    }
}
