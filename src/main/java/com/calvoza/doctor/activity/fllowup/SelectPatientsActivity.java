/*
 * Lets the doctor pick patients from their groups. Any patients already chosen arrive as a JSON
 * array under the key data, and their ids are kept so that the matching rows start checked when
 * the group list loads. getListSucc turns each group into a FirstHeader holding SecondNode rows.
 * The confirm button walks that tree, collects every checked row into a PatientBean set, posts it
 * as JSON in a RefreshDataEvent tagged SFSelectPatientsActivity and closes the screen.
 */
package com.calvoza.doctor.activity.fllowup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SelectPatientAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.FirstHeader;
import com.calvoza.doctor.model.GroupPatientBean;
import com.calvoza.doctor.model.PatientBean;
import com.calvoza.doctor.model.SecondNode;
import com.calvoza.doctor.mvp.presenter.SelectPatientsPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SelectPatientsPresenterImpl;
import com.calvoza.doctor.mvp.view.SelectPatientsView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPatientsActivity extends BaseActivity implements SelectPatientsView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView     mRecyclerView;
    @BindView(R.id.ll_patients)
    LinearLayout     llPatients;

    SelectPatientAdapter adapter;
    /**
     * Rebuilt on each confirm from the rows checked in the adapter.
     */
    HashSet<PatientBean> mPatientList   = new HashSet<>();
    List<PatientBean>    selectData     = new ArrayList<>();
    /**
     * Ids of the patients passed in, used only to pre-check rows in getListSucc.
     */
    HashSet<String>      mPatientIdList = new HashSet<>();

    private SelectPatientsPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_s_f_select_patients;
    }

    @Override
    public void initView() {
        topbar.setTitle("选择患者");

        adapter = new SelectPatientAdapter(null, mRecyclerView, context);

        presenter = new SelectPatientsPresenterImpl<>();
        presenter.onAttach(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        String data = bundle.getString("data");
        selectData = JSON.parseArray(data, PatientBean.class);

        // With no earlier selection the id set stays empty, so every row starts unchecked.
        if (!DataUtil.idNotNull(selectData)) {
            return;
        }

        for (int i = 0; i < selectData.size(); i++) {
            mPatientIdList.add(selectData.get(i).getPatientId());
        }

    }

    @Override
    public void initData() {
        presenter.getList();
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton("确定", R.id.sf_bar_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    private void getData() {
        // Cleared first so that each confirm reflects only what is checked at that moment.
        mPatientList.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Assumes every top-level adapter item is a FirstHeader and every child is a
            // SecondNode, as built in getListSucc.
            FirstHeader header = (FirstHeader) adapter.getData().get(i);
            for (int j = 0; j < header.getChildNode().size(); j++) {
                SecondNode secondNode = (SecondNode) header.getChildNode().get(j);
                if (secondNode.isCheck()) {
                    // Only the id and name are carried over; the node's group, age and sex are not
                    // included in the result.
                    PatientBean patientBean = new PatientBean();
                    patientBean.setPatientId(secondNode.getId());
                    patientBean.setPatientName(secondNode.getName());
                    mPatientList.add(patientBean);
                }
            }
        }

        String json = JSON.toJSONString(mPatientList);

        // An empty selection shows a toast and returns before finish, so the screen stays open and
        // nothing is posted.
        if (mPatientList.size() > 0) {
            EventBus.getDefault().post(new RefreshDataEvent("SFSelectPatientsActivity", json));
        } else {
            ToastUtils.showToast("请选择患者");
            return;
        }
        finish();
    }

    private View getEmptyDataView() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_no_data, llPatients, false);
        return inflate;
    }

    @Override
    public void getListSucc(List<GroupPatientBean> list) {
        // When DataUtil.idNotNull rejects the list, only the no-data view is set and no tree is
        // built.
        if (!DataUtil.idNotNull(list)) {
            adapter.setEmptyView(getEmptyDataView());
            return;
        }

        List<FirstHeader> firstList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            List<SecondNode> secondList = new ArrayList<>();
            for (int j = 0; j < list.get(i).getPatientVoList().size(); j++) {
                int age = list.get(i).getPatientVoList().get(j).getAge();
                int month = list.get(i).getPatientVoList().get(j).getMonths();
                int day = list.get(i).getPatientVoList().get(j).getDays();
                String id = list.get(i).getPatientVoList().get(j).getId();
                String name = list.get(i).getPatientVoList().get(j).getName();
                String sex = list.get(i).getPatientVoList().get(j).getGender();
                // A row starts checked when its id was among the patients passed in, so a
                // selection handed back to this screen shows as checked.
                boolean resultCheck = mPatientIdList.contains(id);
                String ageStr = CommonUtil.getAgeStr(age, month, day);
                // The group index i is stored on each row, and the raw day and month counts are
                // kept as strings beside the formatted age.
                SecondNode bean = new SecondNode(i, id, name, sex, ageStr,resultCheck);
                bean.setPatientDays("" + day);
                bean.setPatientMonths("" + month);
                secondList.add(bean);
            }

            // A group is checked only when it has patients and all of them are checked
            boolean flag = true;
            for (int n = 0; n < secondList.size(); n++) {
                if (!secondList.get(n).isCheck()) {
                    flag = false;
                    break;
                }
            }

            // An empty group leaves flag true after the loop, so this check is what keeps it
            // unchecked; in a group of three patients where only two were passed in, the loop has
            // already set flag to false.
            if (secondList.size() == 0) {
                flag = false;
            }
            // The count shown on the header is the group's patient total as text, for example "3".
            FirstHeader header = new FirstHeader(secondList, list.get(i).getGroupVo().getId(), list.get(i).getGroupVo().getGroupName(), list.get(i).getPatientVoList().size() + "", flag);
            firstList.add(header);

        }
        Logger.e("aaa SelectPatientsActivity onSuccess line:178  "+JSON.toJSONString(firstList));
        adapter.setNewInstance(firstList);

    }

    @Override
    public void getListErr() {
        adapter.setEmptyView(getEmptyDataView());
    }

}
