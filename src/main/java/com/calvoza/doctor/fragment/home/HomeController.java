/*
 * Builds the doctor's home screen as a custom view: a header with the doctor's avatar, name and
 * work status, a card for the newest consultation, and four tabbed lists of consultations in a
 * pager. The constructor inflates the layout, binds the views, attaches a presenter and sets up
 * the tabs, the scroll and refresh listeners, and the first-run guide. The presenter calls back
 * through the HomeView methods, which fill the header and the consultation card and stop the
 * refresh animations. The newest consultation's ids are kept in fields, so accepting an order uses
 * whatever newConsultSucc stored last. The selected tab index is also kept, and it routes
 * pull-to-refresh and load-more to the matching list fragment.
 */
package com.calvoza.doctor.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.lib.event.RefreshDataEvent;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.lib.utils.SPManager;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.AppointmentManageActivity;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.adaptor.WorkViewPagerAdapter;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.dialog.HomeGuideDialog;
import com.calvoza.doctor.fragment.WorkFragment;
import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.model.NewConsultBean;
import com.calvoza.doctor.mvp.presenter.HomePresenter;
import com.calvoza.doctor.mvp.presenter.impl.HomePresenterImpl;
import com.calvoza.doctor.mvp.view.HomeView;
import com.calvoza.doctor.util.StatusBarUtils;
import com.calvoza.doctor.util.TxSdkUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HomeController extends BaseController implements HomeView {

    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tvj2)
    TextView tvDiseaseTitle;
    @BindView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @BindView(R.id.tv_disease_detail)
    TextView tvDiseaseDetail;
    @BindView(R.id.cc_order_info)
    ConstraintLayout ccOrderInfo;
    @BindView(R.id.cc_no_data)
    ConstraintLayout ccNoData;
    @BindView(R.id.cc_info)
    ConstraintLayout ccInfo;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.ubar)
    LinearLayout ubar;
    @BindView(R.id.iv_top_head)
    QMUIRadiusImageView ivTopHead;
    @BindView(R.id.tv_top_doc_name)
    TextView tvTopDocName;
    @BindView(R.id.tv_top_order_status)
    TextView tvTopOrderStatus;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab)
    QMUITabSegment2 mTabSegment;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.view_top)
    LinearLayout viewTop;

    /**
     * Holds the four list fragments in tab order, so index i here must match tab i added in
     * initTab.
     */
    List<WorkFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected tab, used by the refresh listener to pick a fragment. It starts at 0,
     * which matches the pager's first page, and changes only in onTabSelected.
     */
    private int position = 0;
    /**
     * Read from SharedPreferences under "SP_HOME_GUIDE" and never written here. When false, the
     * guide is shown and the signature and notification checks wait until the guide is dismissed.
     */
    private boolean homeguide = false;//首次显示新手引导

    private HomePresenter presenter;
    /**
     * targetId, targetName and consultId stay null until newConsultSucc receives a consultation
     * whose id is not -1. After that they keep the last such values, even if a later response has
     * no data.
     */
    private String targetId;
    private String targetName;
    private String consultId;

    public HomeController(Context context) {
        super(context);
        // Inflation must come before ButterKnife.bind, because binding looks up the child views by
        // id inside this view.
        LayoutInflater.from(context).inflate(R.layout.home_layout, this);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarView(getContext(), ubar);
        homeguide = SPManager.sGetBoolean("SP_HOME_GUIDE");
        presenter = new HomePresenterImpl();
        presenter.onAttach(this);
        // initTab and initView touch the bound fields, so they run only after binding. initGuide
        // runs after them, so the tab bar it measures already has its tabs.
        initTab();
        initView();
        initGuide();
        // On later launches the guide is skipped, so the signature prompt and the notification
        // check run at once rather than from the guide's dismiss callback.
        if (homeguide) {//首页
            presenter.initSign();
            isNotication();//获取通知权限
        }
    }

    /**
     * Shows the first-run guide only when homeguide is false. The dialog is built inside post() so
     * that it runs after layout, when getLocationOnScreen returns real screen coordinates for the
     * info card and the tab bar. The guide gets those two positions to place its highlights.
     */
    private void initGuide() {
        if (!homeguide) {
            //引导页面
            ccInfo.post(new Runnable() {
                @Override
                public void run() {
                    int ccInfoLocation[] = new int[2];
                    int tabLocation[] = new int[2];
                    ccInfo.getLocationOnScreen(ccInfoLocation);
                    mTabSegment.getLocationOnScreen(tabLocation);
                    HomeGuideDialog.Builder builder = new HomeGuideDialog.Builder(getContext());
                    builder.setLocation(ccInfoLocation, tabLocation);
                    builder.setListener(new HomeGuideDialog.OnDialogClickListener() {
                        @Override
                        public void onDialigDismiss() {
                            presenter.initSign();
                            isNotication();//获取通知权限
                        }

                    });
                    builder.build().show();
                }
            });

        }
    }

    /**
     * Checks whether the app may post notifications and, if not, shows a dialog whose right button
     * opens a settings screen. The left button does nothing.
     */
    private void isNotication() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
        boolean isEnableNotifition = notificationManagerCompat.areNotificationsEnabled();
        if (!isEnableNotifition) {
            new CenterAlertDialog.Builder(getContext()).setTitle("提示")
                    .setMsg("请在“通知”中打开通知权限")
                    .setLeftBtnStr("取消")
                    .setRightBtnStr("去设置")
                    .setListener(new CenterAlertDialog.OnDialogClickListener() {

                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {

                            // The settings intent depends on the API level. From 26 it uses the
                            // package extra; from 21 to 25 it passes the package and uid extras.
                            // On 19 and on 15 to 20 it opens the app's details page instead, and
                            // only the last branch adds FLAG_ACTIVITY_NEW_TASK. Below 15 no action
                            // is set before startActivity.
                            Intent intent = new Intent();
                            if (Build.VERSION.SDK_INT >= 26) {
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                            } else if (Build.VERSION.SDK_INT >= 21) {
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", getContext().getPackageName());
                                intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == 19) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= 15) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            }
                            getContext().startActivity(intent);

                        }
                    })
                    .build().show();
        }
    }

    /**
     * Asks the presenter to reload the newest consultation (answered through newConsultSucc or
     * newConsultErr) and the status counts.
     */
    public void refreshView() {
        presenter.newConsult();
        presenter.getStatusNum();
    }

    public void initDoc() {
        presenter.initDoctor();
    }

    /**
     * Redraws only the two avatars, reading the bean that initDoctorSucc stored in
     * DoctorInfoCenter. It gives no null check if that bean was never set.
     */
    public void updateInfo() {
        ImageLoader.getInstance().displayImage(ivHead, DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar(), R.mipmap.ic_touxiang);
        ImageLoader.getInstance().displayImage(ivTopHead, DoctorInfoCenter.getInstance().getDoctorInfoBean().getAvatar(), R.mipmap.ic_touxiang);
    }

    /**
     * Shows the message text, reloads the header data, and posts a RefreshDataEvent tagged
     * "HomeController_refresh" so that subscribers elsewhere can reload as well.
     */
    public void systemInfo(String msg) {
        tvMsgTitle.setText(msg);
        refreshView();
        EventBus.getDefault().post(new RefreshDataEvent("HomeController_refresh"));
    }

    @OnClick({R.id.btn_jiezhen, R.id.cc_msg, R.id.tv_yygl})
    public void onClick(View view) {
        // Returns at once when CommonUtil.onClick() reports true, before any branch runs.
        if (CommonUtil.onClick()) return;
        switch (view.getId()) {
            case R.id.tv_yygl:
                CommonUtil.startActivity(getContext(), AppointmentManageActivity.class);
                break;
            case R.id.btn_jiezhen:
                // Passes the consultId last stored by newConsultSucc, which is still null if no
                // consultation has arrived yet. On success the presenter calls acceptOrder()
                // below.
                presenter.acceptOrder(consultId);
                break;
            case R.id.cc_msg://跳转至消息页面
                // Does not open a screen itself; it posts a RefreshDataEvent tagged
                // "HOMECONTROLLERNOTIFY" for a subscriber to handle.
                EventBus.getDefault().post(new RefreshDataEvent("HOMECONTROLLERNOTIFY"));
                break;
        }
    }

    private void initView() {
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the compact top bar in as the app bar collapses. With density 1,
                // totalDiffer = 230 - 50 = 180. An offset of 0 gives isScrolled 180, percent 0 and
                // alpha 0. An offset of -90 gives 90, percent 0.5, alpha 127 and about 0.5
                // opacity. At -180 or beyond, max(...) clamps to 0, so percent is 1 and the bar is
                // fully opaque.
                int topHeight = QMUIDisplayHelper.dp2px(getContext(), 50);
                float totalDiffer = QMUIDisplayHelper.dp2px(getContext(), 230) - topHeight;//总偏移的差
                //已经滚动的
                float isScrolled = totalDiffer - -verticalOffset;
                float percent = 1 - Math.max(isScrolled / totalDiffer, 0.0f);
                int alpha = (int) (255 * percent);
                viewTop.setAlpha(Math.abs(alpha) / 255f);//设置topView透明度，0~1
            }
        });
        // Pull-to-refresh reloads the header consultation and then lets the selected tab's
        // fragment refresh its own list. Load-more goes only to that fragment. The fragment is
        // chosen by the position field.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                fragmentList.get(position).onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.newConsult();
                fragmentList.get(position).onRefresh(refreshLayout);
            }
        });
    }

    /**
     * Builds four WorkFragments, each given a "status" string in its arguments, and four tabs in
     * the same order. The tab selection index then doubles as an index into fragmentList.
     */
    private void initTab() {
        Bundle bundle02 = new Bundle();
        bundle02.putString("status", "2");
        fragmentList.add(WorkFragment.getInstance(bundle02));
        Bundle bundle03 = new Bundle();
        bundle03.putString("status", "1");
        fragmentList.add(WorkFragment.getInstance(bundle03));
        Bundle bundle05 = new Bundle();
        bundle05.putString("status", "4");
        fragmentList.add(WorkFragment.getInstance(bundle05));
        Bundle bundle06 = new Bundle();
        bundle06.putString("status", "5");
        fragmentList.add(WorkFragment.getInstance(bundle06));
        // The cast requires that this view was created with a FragmentActivity context, or it
        // throws ClassCastException.
        viewpager.setAdapter(new WorkViewPagerAdapter((FragmentActivity) getContext(), fragmentList));
        viewpager.setCurrentItem(0);//选中某一页
        // A limit of 4 covers every page, so ViewPager2 keeps all four fragments alive rather than
        // recreating them when the user switches tabs.
        viewpager.setOffscreenPageLimit(4);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 15), QMUIDisplayHelper.sp2px(getContext(), 15));
        // requireNonNull makes a missing indicator drawable fail here with a NullPointerException,
        // rather than later inside the tab segment.
        mTabSegment.setIndicator(new QMUITabIndicator(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.bg_indicator)), false, true));
        mTabSegment.addTab(builder.setText("处理中").build(getContext()));
        mTabSegment.addTab(builder.setText("待接诊").build(getContext()));
        mTabSegment.addTab(builder.setText("已就诊").build(getContext()));
        mTabSegment.addTab(builder.setText("已退号").build(getContext()));
        mTabSegment.notifyDataChanged();
        // MODE_FIXED spreads the four tabs across the bar's width instead of letting them scroll.
        mTabSegment.setMode(QMUITabSegment2.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                position = index;
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap clears the badge count shown on that tab.
                mTabSegment.clearSignCountView(index);
            }
        });
        // Linking the tabs to the pager keeps the tab selection and the page in step in both
        // directions.
        mTabSegment.setupWithViewPager(viewpager);
    }

    /**
     * Replaces the label of tab index tab with the given text.
     */
    public void updateTab(int tab, String number) {
        mTabSegment.updateTabText(tab, number);
    }

    /**
     * Jumps back to the first tab and redraws the tab bar.
     */
    public void updateTab() {
        mTabSegment.selectTab(0);
        mTabSegment.notifyDataChanged();
    }

    @Override
    public void initSign(boolean hasDoctorEsign) {
        // Shows the prompt when the presenter passes true; the right button opens
        // PersonalAuthenticationActivity.
        if (hasDoctorEsign) {
            new CenterAlertDialog.Builder(getContext()).setTitle("提示")
                    .setMsg("您还未认证电子签名，无法开具病历、处方，请先认证电子签名")
                    .setLeftBtnStr("稍后再说")
                    .setRightBtnStr("立即认证")
                    .setListener(new CenterAlertDialog.OnDialogClickListener() {

                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            CommonUtil.startActivity(getContext(), PersonalAuthenticationActivity.class);
                        }
                    })
                    .build().show();
        }
    }

    @Override
    public void initDoctorSucc(DoctorInfoBean data) {
        ImageLoader.getInstance().displayImage(ivHead, data.getAvatar(), R.mipmap.ic_touxiang);
        ImageLoader.getInstance().displayImage(ivTopHead, data.getAvatar(), R.mipmap.ic_touxiang);
        tvDocName.setText(data.getName());
        tvTopDocName.setText(data.getName());
        // Stores the bean so that updateInfo and any other DoctorInfoCenter reader can use it
        // later.
        DoctorInfoCenter.getInstance().setDoctorInfoBean(data);
    }

    @Override
    public void initDoctorErr() {
        // Stops both refresh animations so the layout does not stay in a loading state after a
        // failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void acceptOrder() {
        // Opens the chat with the patient fields set by the last newConsultSucc that had data,
        // then hides the progress indicator that BaseController provides.
        TxSdkUtils.startChatActivity(targetId, targetName);
        stopProgress();
    }

    @Override
    public void newConsultSucc(NewConsultBean data) {
        refreshLayout.finishRefresh();
        if (data != null && data.isPlan()) {
            tvOrderStatus.setText("接诊中");
            tvTopOrderStatus.setText("接诊中");
            tvOrderStatus.setBackgroundResource(R.drawable.btn_shape_work);
            tvTopOrderStatus.setBackgroundResource(R.drawable.btn_shape_work);
        } else {
            tvOrderStatus.setText("休息中");
            tvTopOrderStatus.setText("休息中");
            tvOrderStatus.setBackgroundResource(R.drawable.btn_shape_rest);
            tvTopOrderStatus.setBackgroundResource(R.drawable.btn_shape_rest);
        }

        // A null response and a consultId of -1 both count as no consultation. Either one hides
        // the card and shows the empty view, and it leaves the stored ids unchanged.
        if (data == null || data.getConsultId() == -1) {//无数据
            ivTag.setVisibility(INVISIBLE);
            ccOrderInfo.setVisibility(GONE);
            ccNoData.setVisibility(VISIBLE);
        } else {//有数据
            ivTag.setVisibility(VISIBLE);
            ccNoData.setVisibility(GONE);
            ccOrderInfo.setVisibility(VISIBLE);
            // The ids are kept as strings by concatenating with "", so that acceptOrder and the
            // chat call can use them.
            targetId = data.getUserId() + "";
            consultId = data.getConsultId() + "";
            targetName = data.getPatientName();
            tvPatientName.setText(data.getPatientName());
            String ageStr = CommonUtil.getAgeStr(data.getPatientAge(), data.getPatientMonths(), data.getPatientDays());
            tvPatientSex.setText("(" + data.getPatientGender2() + " " + ageStr + ")");

            // Type 1 hides both the disease label and the disease name. Any other type shows them
            // and fills in the name.
            if (data.getDiagnosisType() == 1) {//无需问诊及录入【非诊断咨询】也不显示病种
                tvDiseaseTitle.setVisibility(GONE);
                tvDiseaseName.setVisibility(GONE);
            } else {
                tvDiseaseTitle.setVisibility(VISIBLE);
                tvDiseaseName.setVisibility(VISIBLE);
                tvDiseaseName.setText(data.getDisease());
            }
            ivTag.setBackgroundResource(CommonUtil.getTypeDrawable(getContext(), data.getConsultType()));
            tvDiseaseDetail.setText(data.getConsultContent());
        }
    }

    @Override
    public void newConsultErr() {//显示无数据,接口出错时
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ivTag.setVisibility(INVISIBLE);
        ccOrderInfo.setVisibility(GONE);
        ccNoData.setVisibility(VISIBLE);
    }

    @Override
    public void getStatusNum() {

    }

}
