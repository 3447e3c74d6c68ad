/*
 * Shows one follow-up plan: it reads a plan id from the launching intent, asks SFInfoPresenterImpl
 * for that plan, and on success fills in the title, the creation time, the completion rate and a
 * detail list. The presenter and adapter are both created in initView, so initView must run before
 * initData sends the request and before getListSucc writes to the adapter.
 */
package com.calvoza.doctor.activity.fllowup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SFInfoAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.presenter.SFInfoPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SFInfoPresenterImpl;
import com.calvoza.doctor.mvp.view.SFInfoView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SFInfoActivity extends BaseActivity implements SFInfoView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_sf_info_title)
    TextView tvSfInfoTitle;
    @BindView(R.id.tv_sf_info_date)
    TextView tvSfInfoDate;
    @BindView(R.id.tv_sf_info_progress)
    TextView tvSfInfoProgress;
    @BindView(R.id.rv_visit_info)
    RecyclerView rvInfo;

    private SFInfoAdapter sfInfoAdapter;
    private String id;

    private SFInfoPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_s_f_info;
    }

    @Override
    public void initView() {
        topbar.setTitle("随访详情");

        presenter = new SFInfoPresenterImpl<>();
        presenter.onAttach(this);

        sfInfoAdapter = new SFInfoAdapter(context, null, rvInfo);

        // The presenter and adapter are set up before this check, so a launch without extras still
        // has them and simply sends the request with a null id.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        id = bundle.getString("id", null);
    }

    @Override
    public void initData() {
        presenter.getList(id);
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
    public void getListSucc(FollowInfoBean data) {
        String rate = "";
        // The rate is a fraction scaled to percent; for example 0.5 gives 50.0 and the text
        // becomes 已完成50.0%, while exactly 1 or 0 are shown as 100 or 0 rather than 100.0 or 0.0.
        float f = Float.valueOf(data.getAchievePercent()) * 100;
        if (f == 100) {
            rate = "100";
        } else if (f == 0) {
            rate = "0";
        } else {
            rate = Float.valueOf(data.getAchievePercent()) * 100 + "";
        }

        tvSfInfoTitle.setText(data.getName());
        tvSfInfoDate.setText(data.getCreateTime());
        tvSfInfoProgress.setText("已完成" + rate + "%");

        sfInfoAdapter.setData(data.getFollowUpDetailList());
    }
}
