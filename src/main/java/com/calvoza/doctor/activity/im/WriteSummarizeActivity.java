/*
 * Gathers a written summary for the consultation whose consultId arrives in the launching intent,
 * from two free-text fields and two read-only text lines filled from a web picker. initData
 * attaches the presenter and reads consultId, and initListener wires the back button, the
 * character counters and scroll-aware touch handling. The click handler opens history dialogs or
 * web pickers, or posts the form. Picker results return asynchronously as RefreshDataEvent posts
 * that event() turns into comma-joined text. History text comes back through the dialog callback
 * or onActivityResult, both keyed by type 11 or 12, and posting builds a WriteSummarizeBean whose
 * presenter reply, getList(), closes the screen.
 */
package com.calvoza.doctor.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.roundview.RoundRelativeLayout;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.HistoryInputDialog;
import com.calvoza.doctor.listener.OnTextChangedListener;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.model.request.WriteSummarizeBean;
import com.calvoza.doctor.mvp.presenter.WriteSummarizePresenter;
import com.calvoza.doctor.mvp.presenter.impl.WriteSummarizePresenterImpl;
import com.calvoza.doctor.mvp.view.WriteSummarizeView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteSummarizeActivity extends BaseActivity implements WriteSummarizeView{

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.btn_history_zixunmiaoshu)
    TextView btnHistoryZixunmiaoshu;
    @BindView(R.id.et_zixunmiaoshu_input)
    EditText etZixunmiaoshuInput;
    @BindView(R.id.tv_zxms_text_num)
    TextView tvZxmsTextNum;
    @BindView(R.id.btn_desc)
    QMUIRoundRelativeLayout btnDesc;
    @BindView(R.id.tv_jianyijiancha)
    TextView tvJianyijiancha;
    @BindView(R.id.btn_jianyijiancha)
    RoundRelativeLayout btnJianyijiancha;
    @BindView(R.id.btn_history_chuliyijian)
    TextView btnHistoryChuliyijian;
    @BindView(R.id.et_chuliyijian_input)
    EditText etChuliyijianInput;
    @BindView(R.id.tv_clyj_text_num)
    TextView tvClyjTextNum;
    @BindView(R.id.btn_advice)
    QMUIRoundRelativeLayout btnAdvice;
    @BindView(R.id.btn_post)
    QMUIRoundButton btnPost;


    @Override
    public int initLayout() {
        return R.layout.activity_im_summarize;
    }

    /**
     * Stays null when the intent carries no extras at all, and becomes an empty string when extras
     * exist without this key. Either value goes unchecked into the posted bean.
     */
    private String consultId;
    /**
     * Replaced wholesale by each ADDDIAGNOSE1 event; diagnose0List plays the same role for
     * ADDDIAGNOSE0.
     */
    List<InspectTypeBean> diagnoseList = new ArrayList<>();
    List<InspectTypeBean> diagnose0List = new ArrayList<>();
    @BindView(R.id.tv_jianyijianyan)
    TextView tvJianyijianyan;

    @Override
    public void initView() {
        topbar.setTitle("写小结");
    }

    private WriteSummarizePresenter presenter;
    @Override
    public void initData() {
        // The presenter is attached before the extras check, so it exists even when the early
        // return below skips reading consultId.
        presenter = new WriteSummarizePresenterImpl<>();
        presenter.onAttach(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        consultId = bundle.getString("consultId","");
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etZixunmiaoshuInput.addTextChangedListener(new OnTextChangedListener(){
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so surrounding spaces are not shown: "  abc " displays
                // 3/500. max_value is a field initialiser further down and is already set when
                // this runs.
                String showContent = s.toString().trim().length() + "/" + max_value;
                tvZxmsTextNum.setText(showContent);
            }
        });

        etChuliyijianInput.addTextChangedListener(new OnTextChangedListener(){
            @Override
            public void afterTextChanged(Editable s) {
                String showContent = s.toString().trim().length() + "/" + max_value;
                tvClyjTextNum.setText(showContent);
            }
        });

        // While the text can scroll, the parent is asked not to intercept, so a vertical drag
        // scrolls inside the field instead of moving the enclosing container. The request is
        // released on ACTION_UP, and returning false leaves the event to the EditText's own
        // handling.
        etZixunmiaoshuInput.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() == R.id.et_zixunmiaoshu_input) {
                //如果可以上下滚动就拦截焦点
                if (canVertical(etZixunmiaoshuInput)) {
                    //1、请求不让父布局拦截事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    //2、这个事件处理完毕了，父布局不需要在处理了。
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

        // Same touch handling as above, for the second input field.
        etChuliyijianInput.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() == R.id.et_chuliyijian_input) {
                //如果可以上下滚动就拦截焦点
                if (canVertical(etChuliyijianInput)) {
                    //1、请求不让父布局拦截事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    //2、这个事件处理完毕了，父布局不需要在处理了。
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    /**
     * scrollRange is the laid-out text height minus the visible height inside the compound
     * padding. For example, text 600 px tall in a 300 px box with 20 px padding top and bottom
     * gives 600 - 260 = 340, so this returns true whenever scrollY is above 0 or below 339. Text
     * shorter than the box gives a negative range and returns false at scrollY 0.
     */
    private boolean canVertical(EditText contentEt) {
        int scrollY = contentEt.getScrollY();
        int scrollRange = contentEt.getLayout().getHeight() - (contentEt.getHeight() - contentEt.getCompoundPaddingTop() - contentEt.getCompoundPaddingBottom());
        if(scrollRange == 0){
            return false;
        }
        //如果scroll值大于0 则说明正在滚动，或者还可以向上滚动
        //如果-1<=scrollY<scrollRange-1 说明正在滚动或者还可以向下滚动
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Only the counter text shown by the listeners above uses this value.
     */
    private int max_value = 500;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @OnClick({R.id.btn_advice,R.id.btn_desc,
            R.id.btn_history_zixunmiaoshu, R.id.btn_jianyijiancha, R.id.btn_history_chuliyijian, R.id.btn_post,R.id.btn_jianyijianyan})
    public void onClick(View view) {
        // The ids here must stay in step with the @OnClick list. An id listed there without a case
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_history_zixunmiaoshu: {
                // Type 11 selects etZixunmiaoshuInput and 12 selects etChuliyijianInput. The same
                // codes are matched in the dialog callback and in onActivityResult.
                showHistoryInputDialog(11);
            }
            break;
            case R.id.btn_desc:{
                voice(1);
            }
            break;
            case R.id.btn_advice:{
                voice(3);
            }
            break;
            case R.id.btn_jianyijiancha:{
                // The last argument is the tag that returns as the RefreshDataEvent message. In
                // event(), ADDDIAGNOSE1 fills tvJianyijiancha and ADDDIAGNOSE0 fills
                // tvJianyijianyan, so a tag changed here must change there too.
                AppManager.getInstance().goWeb(context, WebUrlConfig.ADDDIAGNOSE+"?status=1","添加检查","ADDDIAGNOSE1");
            }
            break;
            case R.id.btn_jianyijianyan:{
                AppManager.getInstance().goWeb(context, WebUrlConfig.ADDDIAGNOSE+"?status=0","添加检验","ADDDIAGNOSE0");
            }
            break;
            case R.id.btn_history_chuliyijian: {
                showHistoryInputDialog(12);
            }
            break;
            case R.id.btn_post: {
                // The two picker lines are read back from their TextViews, so only what event()
                // last displayed is sent. All four values are trimmed and may be empty; nothing
                // here checks them before the bean goes to the presenter.
                String decription = etZixunmiaoshuInput.getText().toString().trim();
                String checkContent = tvJianyijiancha.getText().toString().trim();
                String testContent = tvJianyijianyan.getText().toString().trim();
                String advice = etChuliyijianInput.getText().toString().trim();
                WriteSummarizeBean bean = new WriteSummarizeBean(consultId, decription, checkContent, testContent, advice);
                presenter.getList(bean);
            }
            break;
            default:
                break;
        }
    }

    private void showHistoryInputDialog(int type){
        // The listener is set after show(). A selection overwrites the field matching type 11 or
        // 12, and any other type is ignored.
        HistoryInputDialog.Builder builder = new HistoryInputDialog.Builder();
        builder.setContent(type);
        HistoryInputDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(),"history");
        dialog.setBottomOnlickListener(text->{
            switch (type){
                case 11:{
                    etZixunmiaoshuInput.setText(text);
                }
                break;
                case 12:{
                    etChuliyijianInput.setText(text);
                }
                break;
            }
        });
    }

    /**
     * 接收返回的历史输入内容并填入对应输入框
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //数据是使用Intent返回
        if(requestCode == 12 && resultCode == 13){
            //把返回数据显示出来
            String his = data.getStringExtra("his");
            int type = data.getIntExtra("type",1);
            switch (type){
                case 11:
                    etZixunmiaoshuInput.setText(his);
                    break;
                case 12:
                    etChuliyijianInput.setText(his);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // Messages other than the two tags passed to goWeb in onClick are ignored.
        switch (refresh.getMsg()) {
            case "ADDDIAGNOSE1":
                StringBuffer diagnoses = new StringBuffer("");
                // The list field is replaced before the check. An empty or null parse therefore
                // still overwrites diagnoseList but returns before the TextView changes, leaving
                // the earlier text shown.
                diagnoseList = JSON.parseArray(refresh.getData(), InspectTypeBean.class);
                if (!DataUtil.idNotNull(diagnoseList)) {
                    return;
                }
                // Joins parent names with commas and no spaces, so names A, B and C give "A,B,C".
                for (int i = 0; i < diagnoseList.size(); i++) {
                    if(i==0){
                        diagnoses = diagnoses.append(diagnoseList.get(i).getParentName());
                    }else{
                        diagnoses = diagnoses.append(",").append(diagnoseList.get(i).getParentName());
                    }
                }
                tvJianyijiancha.setText(diagnoses);
                break;
            case "ADDDIAGNOSE0":
                StringBuffer diagnose0s = new StringBuffer("");
                // Same parsing and joining as the ADDDIAGNOSE1 case, feeding tvJianyijianyan.
                diagnose0List = JSON.parseArray(refresh.getData(), InspectTypeBean.class);
                if (!DataUtil.idNotNull(diagnose0List)) {
                    return;
                }
                for (int i = 0; i < diagnose0List.size(); i++) {
                    if(i==0){
                        diagnose0s = diagnose0s.append(diagnose0List.get(i).getParentName());
                    }else{
                        diagnose0s = diagnose0s.append(",").append(diagnose0List.get(i).getParentName());
                    }
                }
                tvJianyijianyan.setText(diagnose0s);
                break;
        }
    }

    @Override
    public void getList(){
        finish();
    }

    private void voice(int int_desc){
    }
}
