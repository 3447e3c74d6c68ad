/*
 * Builds a follow-up plan from a name, a set of patients shown as removable tags, and an ordered
 * list of timed content entries edited through SFContentAdapter. initView creates the presenter
 * and adapter. initData then picks draft-edit mode, where a group number in the extras loads the
 * record through presenter.getList and getListSucc fills the form, or new mode, which starts with
 * one blank entry. Patients come from the intent or from a RefreshDataEvent tagged
 * "SFSelectPatientsActivity". Saving validates locally; a new record then goes checkName,
 * checkSucc, saveAndSend, while an existing one calls update directly, and saveSucc routes the
 * user by status (1 draft, 2 send).
 */
package com.calvoza.doctor.activity.fllowup;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.event.RefreshDataEvent;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SFContentAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.model.FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean;
import com.calvoza.doctor.mvp.presenter.SFAddPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SFAddPresenterImpl;
import com.calvoza.doctor.mvp.view.SFAddView;
import com.calvoza.doctor.util.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SFAddActivity extends BaseActivity implements SFAddView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_sf_input_name)
    EditText etSfInputName;
    @BindView(R.id.tv_sf_input_tip)
    TextView tvSfInputTip;
    @BindView(R.id.et_sf_obj_btn_choose)
    QMUIRoundButton etSfObjBtnChoose;
    @BindView(R.id.flow_patient)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_sf_user_name)
    TextView tvSfUserName;
    @BindView(R.id.ll_btns_layout1)
    LinearLayout llBtnsLayout1;
    @BindView(R.id.ll_btns_layout2)
    QMUIRoundLinearLayout llBtnsLayout2;
    @BindView(R.id.rv_visit_content)
    RecyclerView visitContentRv;
    /**
     * Selected patients. The tag adapter wraps this same list object, so every path refills it in
     * place with clear and addAll and never reassigns it, which would leave the tags showing a
     * stale list.
     */
    List<FollowInfoBean.FollowUpDetailListBean> mPatientBeanList=new ArrayList<>();
    private SFContentAdapter sfContentAdapter;
    /**
     * Content entries shown by SFContentAdapter. The delete guard keeps at least one entry, and in
     * draft mode the list is refilled from the loaded record.
     */
    private List<FollowUpVoListBean> visitContentBeans=new ArrayList<>();
    private SFAddPresenter presenter;
    /**
     * sfName and status are cached by saveOrUpdate because checkSucc runs later, when the name
     * check answers, and passes them on to saveAndSend.
     */
    private String sfName;
    private int status;
    /**
     * Non-empty only when editing a draft. It chooses the title, the save path (update instead of
     * name check) and the success messages.
     */
    private String groupNo;
    /**
     * Null until the first patient appears. Paths that refresh tags create it on first use and
     * otherwise call flowLayout.onChanged.
     */
    private TagFlowAdapter tagFlowAdapter;
    private int layout_type;


    @Override
    public void initView() {
        // The presenter is attached before any load or save call reaches it, and the content
        // adapter exists before initData and initListener use it.
        presenter=new SFAddPresenterImpl<>();
        presenter.onAttach(this);
        sfContentAdapter = new SFContentAdapter(this, visitContentBeans, visitContentRv);

    }

    @Override
    public void initData() {
        // With no extras the method returns before the title and button row are set, so both keep
        // their layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return;
        }
        // Defaults to 1 when the key is absent. Any other value shows the second button row. The
        // list screens put an int, a patient's follow-up list puts the text "2".
        Object type = bundle.get("layout_type");
        layout_type = type == null ? 1 : Integer.parseInt(type.toString());
        // A patient's follow-up list also sends that patient (JSON text) as the one to follow up.
        String patientInfo = bundle.getString("patientInfo");
        // Blank text is not parsed, and a patient without an id is ignored.
        JSONObject patient = TextUtils.isEmpty(patientInfo) ? null : JSON.parseObject(patientInfo);
        if (patient != null && !TextUtils.isEmpty(patient.getString("id"))) {
            FollowInfoBean.FollowUpDetailListBean bean = new FollowInfoBean.FollowUpDetailListBean();
            bean.setPatientId(patient.getString("id"));
            bean.setPatientName(patient.getString("name"));
            mPatientBeanList.add(bean);
            // Creating the adapter attaches it to flowLayout, so the single patient shows as a tag
            // right away.
            tagFlowAdapter = new TagFlowAdapter(mPatientBeanList, flowLayout);
            tvSfUserName.setText(bean.getPatientName());
            tvSfUserName.setVisibility(View.VISIBLE);
        }
        // "id" carries the draft's group number, as SFDraftActivity puts it.
        groupNo = bundle.getString("id",null);
        if (!TextUtils.isEmpty(groupNo)){
            topbar.setTitle("草稿详情");
            // The name, patients and entries are filled later, when getListSucc answers.
            presenter.getList(groupNo);
        }else {
            topbar.setTitle("新增随访");
            // New plans start with one blank entry to fill, which also satisfies the one-entry
            // minimum enforced on delete.
            visitContentBeans.add(new FollowUpVoListBean());
            sfContentAdapter.setData(visitContentBeans);
        }
        if (layout_type == 1) {
            llBtnsLayout1.setVisibility(View.VISIBLE);
            llBtnsLayout2.setVisibility(View.GONE);
        } else {
            llBtnsLayout1.setVisibility(View.GONE);
            llBtnsLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        sfContentAdapter.setDeleteListener(new SFContentAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Refuses to delete the last entry, so a plan always has at least one entry to
                // validate.
                if (visitContentBeans.size()==1){
                    showMsg("最少保留一条");
                    return;
                }
                // pos indexes visitContentBeans directly; the adapter is then given the same list
                // again to redraw.
                visitContentBeans.remove(pos);
                sfContentAdapter.setData(visitContentBeans);
            }
        });
        sfContentAdapter.setVoiceListener(new SFContentAdapter.OnVoiceClickListener() {
            @Override
            public void onItemClick(String voiceContent, FollowUpVoListBean item) {
                voice(voiceContent,item);
            }
        });


        // Tapping a tag removes that patient. The position matches the list because the adapter
        // wraps mPatientBeanList itself; returning true consumes the click.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            mPatientBeanList.remove(position);
            tagFlowAdapter.notifyDataChanged();
            return true;
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // Only the picker's message is handled. Empty data leaves the current patients as they are
        // instead of clearing them.
        switch (refresh.getMsg()) {
            case "SFSelectPatientsActivity":
                String data = refresh.getData();
                if (TextUtils.isEmpty(data)){
                    return;
                }
                mPatientBeanList.clear();
                // The JSON array replaces the whole selection, so patients left out of the
                // picker's result are dropped.
                List<FollowInfoBean.FollowUpDetailListBean> listBeans = JSON.parseArray(data, FollowInfoBean.FollowUpDetailListBean.class);
                mPatientBeanList.addAll(listBeans);
                // The first selection creates the adapter; later ones only ask flowLayout to
                // redraw from the refilled list.
                if (tagFlowAdapter == null){
                    tagFlowAdapter = new TagFlowAdapter(mPatientBeanList,flowLayout);
                }else {
                    flowLayout.onChanged();
                }
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.et_sf_obj_btn_choose, R.id.et_sf_questionnaire_btn_choose, R.id.iv_visit_content_add, R.id.et_sf_btn_save_draft, R.id.et_sf_btn_save_and_send,R.id.et_sf_btn_save_and_send1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_sf_obj_btn_choose:
                //选择随访对象
                String s = "";
                // The current selection goes to the picker as a JSON array; s stays an empty
                // string when DataUtil.idNotNull rejects the list.
                if (DataUtil.idNotNull(mPatientBeanList)) {
                    s = JSON.toJSONString(mPatientBeanList);
                }
                Bundle bundle = new Bundle();
                bundle.putString("data", s);
                CommonUtil.startActivity(this, SelectPatientsActivity.class, bundle);

                break;

            case R.id.et_sf_questionnaire_btn_choose:
                break;
            case R.id.iv_visit_content_add:
                //添加随访内容
                visitContentBeans.add(new FollowUpVoListBean());
                sfContentAdapter.setData(visitContentBeans);
                break;
            case R.id.et_sf_btn_save_and_send:
            case R.id.et_sf_btn_save_and_send1:
                //保存并发送
                saveOrUpdate(2);
                break;
            case R.id.et_sf_btn_save_draft:
                //保存为草稿
                saveOrUpdate(1);
                break;
            default:
                break;
        }
    }

    /**
     * i is the status (1 draft, 2 send). Checks run in order: name, patients, each entry's time
     * and content, then time order; the first failure shows a message and returns before any
     * presenter call.
     */
    private void saveOrUpdate(int i) {
        status = i;
        sfName = etSfInputName.getText().toString().trim();
        if (TextUtils.isEmpty(sfName)){
            showMsg("随访名称不能为空");
            return;
        }
        if (mPatientBeanList.size()<=0){
            ToastUtils.showToast("随访对象不能为空");
            return;
        }
        for (int j = 0; j < visitContentBeans.size(); j++) {
            if (TextUtils.isEmpty(visitContentBeans.get(j).getSendTime())) {
                showMsg("随访时间不能为空");
                return;
            }
            if (TextUtils.isEmpty(visitContentBeans.get(j).getContent())) {
                showMsg("随访内容不能为空");
                return;
            }
        }
        // Compares adjacent pairs only, for example three entries check (0,1) then (1,2); any pair
        // for which compareTwoTime returns false stops the save.
        if (visitContentBeans.size() > 1) {
            for (int j = 0; j < visitContentBeans.size()-1; j++) {
                String sendTime = visitContentBeans.get(j).getSendTime();

                if (!DateTimeUtil.compareTwoTime(sendTime, visitContentBeans.get(j + 1).getSendTime(), "yyyy-MM-dd HH:mm:ss")) {
                    showMsg("随访后一项时间不能小于前一项时间");
                    return;
                }
            }
        }
        // No groupNo means a new record. It is saved from checkSucc once the name proves free.
        if (TextUtils.isEmpty(groupNo)){
            presenter.checkName(sfName);
        }else {
            // Edits skip the name check and update the existing group directly.
            presenter.update(mPatientBeanList,visitContentBeans,etSfInputName.getText().toString(),status,groupNo);

        }
    }


    private void voice(String voiceContent, FollowUpVoListBean item) {
        // Requests RECORD_AUDIO; if refused, a toast is shown, and when it is permanently denied
        // the returned text is used as the prompt to open settings.
        PermissionUtils.requestPermission(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionUtils.OnSuccessListener() {
            @Override
            public void onSuccess() {}

            @Override
            public void onFail() {
                ToastUtils.showToast("无法获取录音权限");
            }

            @Override
            public String onAlwaysDeniedData() {
                return "需要获取录音权限，是否前往设置？";
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_s_f_add;
    }

    @Override
    protected boolean registerEventBus() {
        // Needed so event() receives the patient picker's result.
        return true;
    }

    @Override
    public void saveSucc(int i) {
        // Status 1 clears the name, brings up the drafts list and closes this screen without
        // posting an event.
        if(i==1){
            if (TextUtils.isEmpty(groupNo)){
                showMsg("保存成功");
            }else {
                showMsg("修改成功");
            }
            etSfInputName.getText().clear();
            // CLEAR_TOP replaces a drafts list already open below (edit mode) with a fresh one.
            CommonUtil.startActivityByFlag(context, SFDraftActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            return;
        }
        etSfInputName.getText().clear();
        // Sends, new or edited, post "SFAddActivity_add" so subscribers to that tag can reload.
        EventBus.getDefault().post(new RefreshDataEvent("SFAddActivity_add"));
        if (!TextUtils.isEmpty(groupNo)){
            // An edited plan returns to SFManagerActivity with CLEAR_TOP so it replaces screens
            // stacked above an existing instance.
            CommonUtil.startActivityByFlag(context, SFManagerActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            showMsg("修改成功");
        }else {
            showMsg("发送成功");

        }
        finish();

    }

    @Override
    public void checkSucc(String result) {
        // The text "true" means the name is taken: the tip stays visible and nothing is saved. Any
        // other result hides the tip and saves with the cached name and status.
        if (result.equals("true")) {
            tvSfInputTip.setVisibility(View.VISIBLE);
            showMsg("名称重复");
        } else {
            tvSfInputTip.setVisibility(View.GONE);
            presenter.saveAndSend(mPatientBeanList,visitContentBeans,sfName,status);
        }
    }
    @Override
    public void getListSucc(FollowInfoBean data) {
        etSfInputName.setText(data.getName());
        mPatientBeanList.clear();
        mPatientBeanList.addAll(data.getFollowUpDetailList());
        visitContentBeans.clear();
        // Entries are taken from the first patient's detail only, so the loaded detail list must
        // not be empty.
        visitContentBeans.addAll(data.getFollowUpDetailList().get(0).getFollowUpVoList());
        sfContentAdapter.setData(visitContentBeans);
        if (tagFlowAdapter == null){
            tagFlowAdapter = new TagFlowAdapter(mPatientBeanList,flowLayout);
        }else {
            flowLayout.onChanged();
        }
    }
    /**
     * The constructor attaches the adapter to the given layout, so creating it is enough to show
     * the tags. Items are untyped and cast in getView.
     */
    class TagFlowAdapter extends TagAdapter{

        public TagFlowAdapter(List datas, TagFlowLayout view) {
            super(datas);
            view.setAdapter(this);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // Each tag is inflated fresh from item_del_tag and shows only the patient's name.
            QMUIRoundRelativeLayout layout = (QMUIRoundRelativeLayout) View.inflate(context, R.layout.item_del_tag, null);
            TextView tagTv = layout.findViewById(R.id.tv_tag);
            tagTv.setText(((FollowInfoBean.FollowUpDetailListBean)o).getPatientName());
            return layout;
        }
    }

}
