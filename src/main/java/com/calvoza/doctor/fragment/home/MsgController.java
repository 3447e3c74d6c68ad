/*
 * Builds the messages tab: a titled top bar, a ViewPager2 with three pages (a conversation list,
 * system messages and hospital notices), and a tab segment linked to that pager. setMsgCenter
 * jumps straight to the system-message page. refreshView calls
 * PatientChatFragment.getInstance(null).
 */
package com.calvoza.doctor.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.ViewPagerAdapter;
import com.calvoza.doctor.fragment.im.HospitalNoticeFragment;
import com.calvoza.doctor.fragment.im.PatientChatFragment;
import com.calvoza.doctor.fragment.im.SystemMessageFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import java.util.ArrayList;
import java.util.List;

public class MsgController extends BaseController {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tab)
    QMUITabSegment2 mTabSegment;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    public MsgController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.msg_layout, this);
        ButterKnife.bind(this);
        topbar.setTitle("消息");
        initTab();
    }

    private void initConnectIM() {
    }

    private void initTab() {
        List<Fragment> list = new ArrayList<>();
        list.add(new TUIConversationFragment());
        list.add(new SystemMessageFragment());
        list.add(new HospitalNoticeFragment());
        // The cast requires the hosting context to be a FragmentActivity, or a ClassCastException
        // is thrown. The page order here must match the tab order below.
        viewpager.setAdapter(new ViewPagerAdapter((FragmentActivity) getContext(), list));
        viewpager.setCurrentItem(0, false);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        mTabSegment.setIndicator(new QMUITabIndicator(ContextCompat.getDrawable(getContext(), R.drawable.bg_indicator), false, true));
        // The tabs are added in the same order as the pages, because setupWithViewPager pairs tabs
        // with pages by index.
        mTabSegment.addTab(builder.setText("患者会话").build(getContext()));
        mTabSegment.addTab(builder.setText("系统消息").build(getContext()));
        mTabSegment.addTab(builder.setText("院内通知").build(getContext()));
        // Refreshes the segment after all three tabs have been added.
        mTabSegment.notifyDataChanged();
        mTabSegment.setMode(1);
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

            // Double-tapping a tab clears the badge count shown on that tab; the other tab events
            // are ignored.
            @Override
            public void onDoubleTap(int index) {
                mTabSegment.clearSignCountView(index);
            }
        });
        // Linked after the tabs exist, so a tap selects the page with the same index and swiping
        // selects the matching tab.
        mTabSegment.setupWithViewPager(viewpager);
    }

    public void setMsgCenter() {
        // Index 1 is SystemMessageFragment. Passing false switches pages without a smooth-scroll
        // animation.
        viewpager.setCurrentItem(1, false);
    }

    public void refreshView() {
        initConnectIM();
        PatientChatFragment.getInstance(null);
    }
}
