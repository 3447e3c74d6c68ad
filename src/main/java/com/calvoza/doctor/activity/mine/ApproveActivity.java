/*
 * Pharmacist prescription review screen. Three ApproveListFragment pages, given the status
 * arguments "1", "2" and "3", sit in a ViewPager2 linked to a fixed tab bar. initTab builds the
 * fragments and the tabs in the same order, so tab index i shows fragment i. On load it marks the
 * one-to-one IM conversation with "administrator" as read.
 */
package com.calvoza.doctor.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.ViewPagerAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.fragment.ApproveListFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 审方页面
 */
public class ApproveActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tab)
    QMUITabSegment2 mTabSegment;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        topbar.setTitle("药师审方");
        initTab();
    }

    @Override
    public void initData() {
        // The callback is null, so success or failure of marking the messages read is not reported
        // here.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("administrator", null);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
    }

    private void initTab() {
        List<Fragment> list = new ArrayList<>();
        //待审核
        Bundle b1 = new Bundle();
        b1.putString("status", "1");
        list.add(ApproveListFragment.getInstance(b1));
        //已通过
        Bundle b2 = new Bundle();
        b2.putString("status", "2");
        list.add(ApproveListFragment.getInstance(b2));
        //已驳回
        Bundle b3 = new Bundle();
        b3.putString("status", "3");
        list.add(ApproveListFragment.getInstance(b3));
        // List order is page order: index 0 is status 1 (pending), index 1 is status 2 (passed)
        // and index 2 is status 3 (rejected).
        viewpager.setAdapter(new ViewPagerAdapter(this, list));
        // Opens on the pending page, without a scroll animation.
        viewpager.setCurrentItem(0, false);

        QMUITabBuilder builder = mTabSegment.tabBuilder();
        Drawable d = ContextCompat.getDrawable(this, R.drawable.bg_indicator);
        mTabSegment.setIndicator(new QMUITabIndicator(d, false, true));
        mTabSegment.addTab(builder.setText("待审核").build(this));
        mTabSegment.addTab(builder.setText("已通过").build(this));
        mTabSegment.addTab(builder.setText("已驳回").build(this));
        // Called after all three addTab calls so the tab bar redraws with them.
        mTabSegment.notifyDataChanged();
        // Fixed mode gives every tab the same share of the width instead of scrolling.
        mTabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap on a tab clears the count badge shown on it.
                mTabSegment.clearSignCountView(index);
            }
        });
        // Links tab selection and page swipes both ways. The pager adapter is set first, and the
        // tab count matches its three fragments.
        mTabSegment.setupWithViewPager(viewpager);
    }

    @Override
    public int initLayout() {
        return R.layout.msg_layout;
    }
}
