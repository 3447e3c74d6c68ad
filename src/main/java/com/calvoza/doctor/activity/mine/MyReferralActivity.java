/*
 * Shows a referral screen with two tabs, incoming and outgoing, each backed by a
 * MyReferralBaseFragment page in a ViewPager. initView builds the tab titles and one fragment per
 * type code, so it must run before initData. initData wraps them in MyReferralPagerAdapter, adds
 * one tab per title and links the tab segment to the pager. initListener adds back navigation and
 * tab handling.
 */
package com.calvoza.doctor.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.MyReferralPagerAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.fragment.MyReferralBaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的转诊页面
 */
public class MyReferralActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment_my_referral)
    QMUITabSegment tabSegmentMyReferral;
    @BindView(R.id.contentViewPager_my_referral)
    ViewPager contentViewPagerMyReferral;
    private MyReferralPagerAdapter mMyReferralPagerAdapter;
    private List<String> mTitles;
    private List<MyReferralBaseFragment> mReferralBaseFragmentList;
    /**
     * Type codes passed to the fragments. Index i pairs with the title at index i in mTitles, so
     * "转入" gets "1" and "转出" gets "2". The field is created once and only appended to in initView.
     */
    private List<String> type = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_referral;
    }

    @Override
    public void initData() {
        // Needs mTitles and mReferralBaseFragmentList from initView. If they are still null, the
        // size check below throws.
        mMyReferralPagerAdapter = new MyReferralPagerAdapter(getSupportFragmentManager(), mTitles, mReferralBaseFragmentList);
        contentViewPagerMyReferral.setAdapter(mMyReferralPagerAdapter);
        QMUITabBuilder mTabBuilder = tabSegmentMyReferral.tabBuilder();
        // requireNonNull throws at once if the indicator drawable cannot be loaded.
        tabSegmentMyReferral.setIndicator(new QMUITabIndicator(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.bg_indicator)), false, true));
        if (mTitles.size() != 0) {
            for (String mTitle : mTitles) {
                tabSegmentMyReferral.addTab(mTabBuilder.setText(mTitle).build(this));
            }
        }
        // The false argument keeps the tabs added above instead of taking their titles from the
        // adapter.
        tabSegmentMyReferral.setupWithViewPager(contentViewPagerMyReferral, false);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tabSegmentMyReferral.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // A tab tap moves the pager to the same index, which matches only while tabs and
                // pages keep the same order.
                contentViewPagerMyReferral.setCurrentItem(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap clears the count badge shown on that tab.
                tabSegmentMyReferral.clearSignCountView(index);
            }
        });

    }

    @Override
    public void initView() {
        topbar.setTitle("我的转诊");
        mTitles=new ArrayList<>();
        if (mTitles.size() != 0) {
            mTitles.clear();
        }
        mTitles.add("转入");
        mTitles.add("转出");

        type.add("1");
        type.add("2");

        mReferralBaseFragmentList=new ArrayList<>();
        if(mReferralBaseFragmentList.size()!=0){
            mReferralBaseFragmentList.clear();
        }
        for(int i=0;i<type.size();i++){
            MyReferralBaseFragment mMyReferralBaseFragment=new MyReferralBaseFragment();
            Bundle mBundle=new Bundle();
            // Each fragment gets its type through the "type" argument. Arguments set before the
            // fragment is attached stay with it when it is recreated.
            mBundle.putString("type",type.get(i));
            mMyReferralBaseFragment.setArguments(mBundle);
            mReferralBaseFragmentList.add(mMyReferralBaseFragment);
        }
    }
}
