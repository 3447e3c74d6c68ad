/*
 * The id extra goes unchecked to presenter.getListBy, which answers through the getListBy callback
 * with a single notice. getListSucc and getListErr, also part of HospitalNoticeView, do nothing
 * here, so a failed request leaves the page blank.
 */
package com.calvoza.doctor.activity.im;

import android.widget.TextView;

import butterknife.BindView;

import com.lib.utils.TimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.NoticeMsgBean;
import com.calvoza.doctor.mvp.presenter.HospitalNoticePresenter;
import com.calvoza.doctor.mvp.presenter.impl.HospitalNoticePresenterImpl;
import com.calvoza.doctor.mvp.view.HospitalNoticeView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 院内通知 detail: shows the one notice whose id (extra "id") HospitalNoticeFragment passes.
 */
public class HospitalNoticeActivity extends BaseActivity implements HospitalNoticeView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_notice_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice_ago)
    TextView tvTime;
    @BindView(R.id.tv_notice_content)
    TextView tvContent;

    HospitalNoticePresenter presenter;

    @Override
    public void initView() {
        topbar.setTitle("院内通知");
        presenter = new HospitalNoticePresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        presenter.getListBy(getIntent().getStringExtra("id"));
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
    }

    @Override
    public void getListBy(NoticeMsgBean.ListBean bean) {
        // A null notice leaves the title, time and content views as the layout set them.
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.getTitle());
        tvTime.setText(TimeUtil.timeStamp2Date(bean.getCreateTime(), ""));
        tvContent.setText(bean.getContent());
    }

    @Override
    public void getListSucc(NoticeMsgBean noticeMsgBean) {
    }

    @Override
    public void getListErr() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_hospital_notice;
    }
}
