/*
 * Shows the plans that belong to one shift, whose id and name arrive as intent extras from the
 * shift list. The list is loaded once in initData and again whenever the presenter's delete
 * callback fires. Each row shows the doctor and the date range, and its edit and delete buttons
 * are shown according to two things: whether that plan's doctor is an admin, and whether the
 * current user is one. Edit opens PlanOverviewActivity in single-day mode when the start and end
 * dates are equal, and in multi-day mode otherwise. Delete sends the row's unqiueCode to the
 * presenter.
 */
package com.calvoza.doctor.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.PlanOverDetailsBean;
import com.calvoza.doctor.mvp.presenter.ShiftDetailPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ShiftDetailPresenterImpl;
import com.calvoza.doctor.mvp.view.ShiftDetailView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

//排班总览-列表项选中后显示此页面
public class ShiftDetailActivity extends BaseActivity implements ShiftDetailView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String shiftsId;
    private String shiftsName;
    private ShiftDetailPresenter presenter;
    private DetailAdapter mDetailAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_shift_detail;
    }

    @Override
    public void initView() {
        presenter = new ShiftDetailPresenterImpl<>();
        presenter.onAttach(this);
        // The adapter is created before the extras check, so the list is attached even when no
        // extras arrive.
        mDetailAdapter = new DetailAdapter(null, rv);
        Bundle extras = getIntent().getExtras();
        // Without extras, shiftsId and shiftsName stay null and the title is left unset.
        if (extras == null) {
            return;
        }
        // Missing keys default to empty strings, so shiftsId is only null when there are no extras
        // at all.
        shiftsId = extras.getString("shiftsId", "");
        shiftsName = extras.getString("shiftsName", "");
        topbar.setTitle(shiftsName);
    }

    @Override
    public void initData() {
        presenter.getList(shiftsId);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getList(List<PlanOverDetailsBean> listBeans) {
        // Replaces every row with the presenter's result.
        mDetailAdapter.setNewInstance(listBeans);
    }

    @Override
    public void delete() {
        // Reloads the plans for the same shift so the deleted row disappears.
        presenter.getList(shiftsId);
    }

    private class DetailAdapter extends BaseQuickAdapter<PlanOverDetailsBean, BaseViewHolder> {

        public DetailAdapter(List<PlanOverDetailsBean> data, RecyclerView view) {
            super(R.layout.item_shift_detail, data);
            view.setLayoutManager(new LinearLayoutManager(ShiftDetailActivity.this.context));
            view.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlanOverDetailsBean shiftListBean) {
            String time = shiftListBean.getStartDate() + "至" + shiftListBean.getEndDate();
            baseViewHolder.setText(R.id.tv_doctor, "医生：" + shiftListBean.getDoctorName())
                    .setText(R.id.tv_time, time);
            LinearLayout btnDel = baseViewHolder.getView(R.id.btn_del);
            LinearLayout btnEdit = baseViewHolder.getView(R.id.btn_edit);

            // Visibility is set in every branch so a recycled row never keeps a previous row's
            // state. If both the plan's doctor and the user are admins, both buttons show; if the
            // doctor is an admin and the user is not, neither shows; if the doctor is not an
            // admin, delete always shows and edit shows only when the user is an admin.
            if (shiftListBean.isIsAdmin()) {
                //该排班对象是管理员
                if (AppPreferenceManager.getAdmin()) {
                    //当前是管理员则允许编辑和删除
                    btnEdit.setVisibility(View.VISIBLE);
                    btnDel.setVisibility(View.VISIBLE);
                } else {
                    //当前是组员则不允许编辑，不允许删除
                    btnEdit.setVisibility(View.GONE);
                    btnDel.setVisibility(View.GONE);
                }
            }else {
                //该排班对象不是管理员
                if (AppPreferenceManager.getAdmin()) {
                    //则显示编辑和删除
                    btnDel.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.VISIBLE);
                } else {
                    //则只显示删除
                    btnDel.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.GONE);
                }
            }


            // Listeners are set again on every bind, replacing the ones left on a recycled row.
            btnEdit.setOnClickListener(new View.OnClickListener() {

                /**
                 * 跳转到单日或多天进行编辑
                 */
                @Override
                public void onClick(View v) {
                    if (CommonUtil.onClick()) {
                        return;
                    }
                    String startDate = shiftListBean.getStartDate();
                    String endDate = shiftListBean.getEndDate();
                    // Equal start and end dates select single-day editing, keyed by "singPlanDate"
                    // and "edit". Different dates pass the range, the "edit_plan" key and the
                    // row's unqiueCode for multi-day editing.
                    if (startDate.equals(endDate)) {
                        //跳转到单日
                        Bundle bundle = new Bundle();
                        bundle.putString("singPlanDate", startDate);
                        bundle.putString("edit", "");
                        // The shift id and name come from this page's extras, not from the row.
                        bundle.putString("shiftsId", shiftsId);
                        bundle.putString("shiftsName", shiftsName);
                        CommonUtil.startActivity(ShiftDetailActivity.this.context, PlanOverviewActivity.class, bundle);
                    } else {
                        //跳转到多天
                        Bundle bundle = new Bundle();
                        bundle.putString("startDate", startDate);
                        bundle.putString("endDate", endDate);
                        bundle.putString("edit_plan", "");
                        bundle.putString("shiftsId", shiftsId);
                        bundle.putString("shiftsName", shiftsName);
                        bundle.putString("unqiueCode", shiftListBean.getUnqiueCode());
                        CommonUtil.startActivity(ShiftDetailActivity.this.context, PlanOverviewActivity.class, bundle);
                    }
                }
            });

            btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.onClick()) {
                        return;
                    }
                    // The presenter removes the plan by its unqiueCode and then calls delete()
                    // above, which reloads the list.
                    presenter.delete(shiftListBean.getUnqiueCode());
                }
            });
        }
    }
}
