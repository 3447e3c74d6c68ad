/*
 * Shows the doctor's patient groups in a RecyclerView and lets the user add a new group through a
 * text-input dialog. initView creates the presenter and attaches this fragment to it, then
 * initData asks it for the list. The presenter answers through getListSucc or getListErr, and its
 * newGroup and delGroup callbacks request the list again so the screen reloads after each change.
 * EventBus RefreshDataEvent messages either trigger a reload or ask the presenter to delete a
 * group. Every load replaces the adapter.
 */
package com.calvoza.doctor.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.PatientGroupAdapter;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.presenter.PatientGroupPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientGroupPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientGroupView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientGroupFragment extends BaseFragment implements PatientGroupView {
    @BindView(R.id.my_referral_list)
    RecyclerView myReferralList;


    @BindView(R.id.btn_add_group)
    QMUIRoundButton btnAddGroup;

    PatientGroupAdapter mPatientGroupAdapter;
    /**
     * Set in initView; initData, the dialog and the event handler all call it, so initView has to
     * run before any of them.
     */
    PatientGroupPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_group;
    }

    @Override
    public void initView() {
        presenter = new PatientGroupPresenterImpl<>();
        // Attaching this fragment lets the presenter deliver its results through the
        // PatientGroupView callbacks below.
        presenter.onAttach(this);
        myReferralList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        presenter.getList();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // A switch on a String throws NullPointerException if getMsg() returns null. Messages not
        // listed here are ignored.
        switch (refresh.getMsg()) {
            case "PatientController_tab":
            case "REFRESHPATIENLIST":
                presenter.getList();
                break;
            case "FreshPatientGroup":
                // The event data must be the group id as decimal text, or parseInt throws
                // NumberFormatException. No reload happens here; it follows from the presenter's
                // delGroup callback.
                presenter.delGroup(Integer.parseInt(refresh.getData()));
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_add_group})
    public void onViewClicked() {
        QMUIDialog.EditTextDialogBuilder build;
        build = new QMUIDialog.EditTextDialogBuilder(getActivity());
        build.setTitle("添加新分组")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The builder is read when the button is clicked, so this gets whatever
                        // the user has typed at that moment.
                        CharSequence text = build.getEditText().getText();
                        // An empty field keeps the dialog open and shows a toast. Otherwise the
                        // trimmed name goes to the presenter and the dialog closes.
                        if (text != null && text.length() > 0) {
                            presenter.newGroup(text.toString().trim());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "请填入分组", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    public View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.layout_no_data, myReferralList, false);
    }

    @Override
    public void getListSucc(List<PatientBean1> data) {

        // Each group is copied field by field into a new PatientBean1 with epend set to false. For
        // example, two groups holding 3 and 0 patients give two rows, and the second row has an
        // empty patient list. A null data list would throw at size().
        if (data.size() > 0) {

            List<PatientBean1> dataNew = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                PatientBean1 patientBean = new PatientBean1();
                patientBean.setEpend(false);
                PatientBean1.GroupVoBean groupVoBean = new PatientBean1.GroupVoBean();

                groupVoBean.setGroupName(data.get(i).getGroupVo().getGroupName());
                groupVoBean.setId(data.get(i).getGroupVo().getId());
                groupVoBean.setSort(data.get(i).getGroupVo().getSort());
                patientBean.setGroupVo(groupVoBean);

                List<PatientBean1.PatientVoListBean> PatientVoListBeans = new ArrayList<>();
                // getPatientVoList() must not be null. An empty list skips the copy loop and
                // leaves PatientVoListBeans empty.
                if (data.get(i).getPatientVoList().size() != 0) {
                    for (int j = 0; j < data.get(i).getPatientVoList().size(); j++) {
                        PatientBean1.PatientVoListBean listBean = new PatientBean1.PatientVoListBean();
                        listBean.setAge(data.get(i).getPatientVoList().get(j).getAge());
                        listBean.setGender(data.get(i).getPatientVoList().get(j).getGender());
                        listBean.setGuardianIdentifyCard(data.get(i).getPatientVoList().get(j).getGuardianIdentifyCard());
                        listBean.setGuardianName(data.get(i).getPatientVoList().get(j).getGuardianName());
                        listBean.setHealthCareCard(data.get(i).getPatientVoList().get(j).getHealthCareCard());
                        listBean.setHealthCareVoucher(data.get(i).getPatientVoList().get(j).getHealthCareVoucher());
                        listBean.setId(data.get(i).getPatientVoList().get(j).getId());
                        listBean.setIdentifyCard(data.get(i).getPatientVoList().get(j).getIdentifyCard());
                        listBean.setIsDefault(data.get(i).getPatientVoList().get(j).isIsDefault());
                        listBean.setMedicalCard(data.get(i).getPatientVoList().get(j).getMedicalCard());
                        listBean.setMobile(data.get(i).getPatientVoList().get(j).getMobile());
                        listBean.setName(data.get(i).getPatientVoList().get(j).getName());
                        listBean.setNameInitial(data.get(i).getPatientVoList().get(j).getNameInitial());
                        listBean.setRelation(data.get(i).getPatientVoList().get(j).getRelation());
                        listBean.setUserId(data.get(i).getPatientVoList().get(j).getUserId());
                        listBean.setMonths(data.get(i).getPatientVoList().get(j).getMonths());
                        listBean.setDays(data.get(i).getPatientVoList().get(j).getDays());

                        PatientVoListBeans.add(listBean);
                    }
                }

                patientBean.setPatientVoList(PatientVoListBeans);
                dataNew.add(patientBean);
            }


            // A new adapter is built on every load, so each group starts again with epend false.
            mPatientGroupAdapter = new PatientGroupAdapter(context, dataNew);
            myReferralList.setAdapter(mPatientGroupAdapter);
            mPatientGroupAdapter.notifyDataSetChanged();
        } else {
            // An empty result gets an adapter with no data and the inflated no-data layout as its
            // empty view.
            mPatientGroupAdapter = new PatientGroupAdapter(context, null);
            mPatientGroupAdapter.setEmptyView(getEmptyView());
            myReferralList.setAdapter(mPatientGroupAdapter);
        }

    }

    @Override
    public void getListErr() {
        // A failed load shows the same empty view as an empty result.
        mPatientGroupAdapter = new PatientGroupAdapter(context, null);
        mPatientGroupAdapter.setEmptyView(getEmptyView());
        myReferralList.setAdapter(mPatientGroupAdapter);
    }

    @Override
    public void newGroup() {
        // Reloads the list after the presenter reports that the group was created.
        presenter.getList();
    }

    @Override
    public void delGroup() {
        presenter.getList();
    }
}
