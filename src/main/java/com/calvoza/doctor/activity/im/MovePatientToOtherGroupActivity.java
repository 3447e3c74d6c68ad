/*
 * Moves one patient into another group, or creates a new group. patientId and oldGroupId come from
 * the extras, the old group is passed to the adapter's ClickSelected, and the presenter loads the
 * groups. Tapping a group stores its position and asks the presenter to move the patient; the
 * moveToNew() callback reads that position, posts REFRESHPATIENLIST with the new group's id and
 * name, and closes. The dialog sends a new group name to the presenter; its createNew() callback
 * posts a refresh and reloads the groups.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.PatientManagerAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.presenter.MoveToOtherPresenter;
import com.calvoza.doctor.mvp.presenter.impl.MoveToOtherPresenterImpl;
import com.calvoza.doctor.mvp.view.MoveToOtherView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 移动到分组界面
 *
 */
public class MovePatientToOtherGroupActivity extends BaseActivity implements MoveToOtherView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.btn_add_to_new_group)
    LinearLayout btnAddToNewGroup;

    /**
     * Position of the last tapped group; moveToNew() reads it to find the target, so it must be
     * set before the move request.
     */
    private int pos;
    private MoveToOtherPresenter presenter;

    private PatientManagerAdapter mPatientManagerAdapter;
    /**
     * Only one id is ever added, but the presenter takes an array, built at the tap.
     */
    private List<String> patientIds = new ArrayList<>();
    /**
     * Latest group list; adapter positions index into it.
     */
    private List<PatientBean1.GroupVoBean> groupVoBeans = new ArrayList<>();
    private int oldGroupId;

    @Override
    public int initLayout() {
        return R.layout.activity_move_patient_to_other_group;
    }

    @Override
    public void initView() {
        topbar.setTitle("患者管理");
        presenter = new MoveToOtherPresenterImpl<>();
        presenter.onAttach(this);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String patientId = extras.getString("patientId");
        patientIds.add(patientId);
        // Bundle.getInt yields 0 when the key is missing.
        oldGroupId = extras.getInt("oldGroupId");
        // The adapter starts with no data; ClickSelected gets the old group id here and the new
        // one in moveToNew().
        mPatientManagerAdapter = new PatientManagerAdapter(null, groupList, context);
        mPatientManagerAdapter.ClickSelected(oldGroupId);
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

        mPatientManagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pos = position;
                // The target id, the old group id and the patient ids go together.
                presenter.moveToNew(groupVoBeans.get(position).getId(), oldGroupId, patientIds.toArray(new String[patientIds.size()]));
            }
        });
    }

    @OnClick(R.id.btn_add_to_new_group)
    public void onViewClicked() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder
                .setTitle("添加分组")
                .setSkinManager(QMUISkinManager.defaultInstance(context))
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
                        Editable edt = builder.getEditText().getText();
                        // Empty input keeps the dialog open with a toast; any non-empty text,
                        // spaces included, is sent.
                        if (edt != null && edt.length() > 0) {
                            presenter.createNew(edt.toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, "请填入分组", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(com.calvoza.doctor.R.style.QMUI_Dialog).show();
    }

    public View getEmptyView() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_no_data, null, false);
        return inflate;
    }

    @Override
    public void getListSucc(List<PatientBean1.GroupVoBean> groupVoBeans) {
        // Cleared and refilled so tap positions match what is shown. When the result is rejected
        // as empty, only the no-data view is set.
        this.groupVoBeans.clear();
        this.groupVoBeans.addAll(groupVoBeans);

        if (!DataUtil.idNotNull(this.groupVoBeans)) {
            mPatientManagerAdapter.setEmptyView(getEmptyView());
            return;
        }
        mPatientManagerAdapter.setList(this.groupVoBeans);
    }

    @Override
    public void getListErr() {
        mPatientManagerAdapter.setEmptyView(getEmptyView());
    }

    @Override
    public void createNew() {
        // Other screens are told to refresh, and this list is reloaded so the new group appears.
        EventBus.getDefault().post(new RefreshDataEvent("REFRESHPATIENLIST"));
        presenter.getList();
    }

    @Override
    public void moveToNew() {
        // pos still holds the tapped row, so the same group is used for the selection mark and the
        // event.
        mPatientManagerAdapter.ClickSelected(groupVoBeans.get(pos).getId());
        EventBus.getDefault().post(new RefreshDataEvent(groupVoBeans.get(pos).getId(), "REFRESHPATIENLIST", groupVoBeans.get(pos).getGroupName()));
        finish();
    }
}
