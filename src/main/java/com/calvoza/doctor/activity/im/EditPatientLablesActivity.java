/*
 * Lets the user see, add and remove the labels of one patient. initView reads the patient id from
 * the intent extras and attaches a presenter. initData asks the presenter for the label list,
 * which arrives in getList and refills a list shared with the tag adapter. Tapping a tag deletes
 * it and drops it from the screen at once, and the add dialog checks the name before passing it
 * on. After an add, a successful delete or a failed delete the list is fetched again; add and
 * delete success also post a refresh event.
 */
package com.calvoza.doctor.activity.im;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.presenter.EditPatientLablePresenter;
import com.calvoza.doctor.mvp.presenter.impl.EditPatientLablePresenterImpl;
import com.calvoza.doctor.mvp.view.EditPatientLablesView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditPatientLablesActivity extends BaseActivity implements EditPatientLablesView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.added_labels)
    TagFlowLayout addedLabels;
    @BindView(R.id.btn_add_new_label)
    QMUIRoundLinearLayout btnAddNewLabel;


    /**
     * The adapter is built on this same list object, so getList clears and refills it in place
     * rather than assigning a new list.
     */
    private List<PatientInfoBean.LabelListBean> mPatientInfoBean = new ArrayList<>();
    private EditPatientLablePresenter presenter;
    private TagFlowAdapter tagFlowAdapter;
    private String patientId;

    @Override
    public void initView() {
        topbar.setTitle("编辑标签");
        // Assumes the starting intent carried extras; this id goes into every presenter call
        // below.
        patientId = getIntent().getExtras().getString("patientId");
        presenter = new EditPatientLablePresenterImpl();
        // The presenter must be attached before initData or the dialog calls it.
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        presenter.getList(patientId);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addedLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The id is read before the entry is removed, because after remove the same
                // position points at the next label. The local removal and notifyDataChanged
                // update the screen right away; the delete callbacks then reload the list either
                // way.
                presenter.deleteTag(mPatientInfoBean.get(position).getId());
                mPatientInfoBean.remove(position);
                tagFlowAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_edit_patient_lables;
    }

    @OnClick(R.id.btn_add_new_label)
    public void onViewClicked() {

        // Declared final so the confirm listener can read the builder's edit text.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("添加新标签")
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
                        CharSequence text = builder.getEditText().getText();
                        // Length is checked before emptiness, e.g. a six-character name fails here
                        // and an empty one fails below; both return without dismissing, so the
                        // user can correct the text.
                        if (text.length() > 5) {
                            Toast.makeText(context, "标签不能超过五个字", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (TextUtils.isEmpty(text)) {
                            Toast.makeText(context, "标签名称不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The dialog closes only once a valid name has gone to the presenter; the
                        // outcome comes back through addTag.
                        presenter.addTag(text.toString(), patientId);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public void getList(List<PatientInfoBean.LabelListBean> data) {
        // On the first load the adapter is created and attaches itself to addedLabels; later loads
        // call onChanged to redraw from the refilled list. A copy of the list is posted, so
        // receivers are not affected when this list is cleared on the next load.
        mPatientInfoBean.clear();
        mPatientInfoBean.addAll(data);
        if (tagFlowAdapter == null) {
            tagFlowAdapter = new TagFlowAdapter(mPatientInfoBean, addedLabels);
        } else {
            addedLabels.onChanged();
        }
        // The settings screen (PatientManagerActivity2) shows the labels as they now are.
        EventBus.getDefault().post(new ArrayList<>(mPatientInfoBean));
    }

    @Override
    public void addTag() {
        // Posts the refresh event, then reloads so the new label shows.
        EventBus.getDefault().post(new RefreshDataEvent("REFRESHPATIENTINFO"));
        presenter.getList(patientId);
    }

    @Override
    public void deleteTagSucc() {

        // Same as addTag, for a confirmed deletion.
        EventBus.getDefault().post(new RefreshDataEvent("REFRESHPATIENTINFO"));
        presenter.getList(patientId);
    }

    @Override
    public void deleteTagErr() {
        // Only reloads, which brings back the tag removed locally at the click.
        presenter.getList(patientId);
    }

    class TagFlowAdapter extends TagAdapter<PatientInfoBean.LabelListBean> {

        public TagFlowAdapter(List<PatientInfoBean.LabelListBean> datas, TagFlowLayout view) {

            super(datas);
            // Registering itself here means creating the adapter is enough to show the tags.
            view.setAdapter(this);
        }

        @Override
        public View getView(FlowLayout parent, int position, PatientInfoBean.LabelListBean patientBean) {

            // Inflates a fresh view with no parent for each tag; only the label name is filled in.
            QMUIRoundRelativeLayout v = (QMUIRoundRelativeLayout) View.inflate(context, R.layout.item_del_tag, null);
            final TextView tvTag = v.findViewById(R.id.tv_tag);
            tvTag.setText(patientBean.getLabelName());
            return v;
        }
    }


}
