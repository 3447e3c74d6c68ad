/*
 * Builds the main screen: a four-tab bar paired with a ViewPager whose pages are the home,
 * patient, message and "me" controller views, kept in one map keyed by the Pager enum. initView
 * attaches the presenter and then builds the tabs and pages. initData wires a message view model
 * into the home page and asks the presenter for a version check, whose result returns through
 * checkVersion. Events arriving on the event bus switch pages, update tab labels and red points,
 * or log the user out. Tab index, pager position and Pager constant all share the order 0 home, 1
 * patient, 2 message, 3 me.
 */
package com.calvoza.doctor.fragment.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.lib.utils.ActivityTool;
import com.lib.utils.AppInfo;
import com.lib.utils.CommonUtil;
import com.lib.utils.VersionUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.dialog.UpdateDialog;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.presenter.MainPresenter;
import com.calvoza.doctor.mvp.presenter.impl.MainPresenterImpl;
import com.calvoza.doctor.mvp.view.MainView;
import com.calvoza.doctor.viewmodel.MessageViewModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements MainView {

    private static final String TAG = "HomeFragment";

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    private MainPresenter presenter;
    /**
     * Filled in initPagers and read by the adapter, so getCount reports 0 until the four pages are
     * put in; each value is a controller, which must be a QMUIWindowInsetLayout to be stored here.
     */
    private HashMap<Pager, QMUIWindowInsetLayout> mPages;

    private HomeController homeController;//首页
    private MsgController msgController;//消息
    private PatientController patientController;//患者
    private MeController meController;//我的
    private MessageViewModel mMessageViewModel;
    private String rid = "";
    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        presenter = new MainPresenterImpl<>();
        // The presenter gets this fragment as its MainView, so the checkVersion callback below can
        // reach it.
        presenter.onAttach(this);
        initTabs();
        // Pages are built after the tabs because setupWithViewPager at the end of initPagers links
        // the existing tabs to the pager.
        initPagers();
    }

    @Override
    public void initData() {
        mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Observed with the activity as lifecycle owner; the callback calls homeController, which
        // initPagers creates, so the pages must exist before a value arrives.
        mMessageViewModel.getRefreshNoticeItem().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty or null values are ignored, so only real notice text reaches the home
                // page.
                if (!TextUtils.isEmpty(s)) {

                    homeController.systemInfo(s);
                }
            }
        });
        presenter.checkVersion();

        UserUtil.getInstance().isLogin();

    }

    private void initTabs() {
        // 创建一个都需要用的 builder，供后续使用
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // Selected and unselected text are both 10sp, so only the typeface changes on selection,
        // from normal to bold.
        builder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 10),
                QMUIDisplayHelper.sp2px(getContext(), 10))
                .setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)
                .setDynamicChangeIconColor(false);  //是否让icon颜色跟随文字颜色一起渐变

        // The one builder is reused; each tab overrides the drawables and text, while the shared
        // text size and typeface set above carry over.
        QMUITab homeTab = builder
                .setNormalDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_home_default))
                .setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_home))
                .setText("工作室")
                .build(getContext());

        QMUITab patientTab = builder
                .setNormalDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_patient_default))
                .setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_patient))
                .setText("患者")
                .build(getContext());
        QMUITab msgTab = builder
                .setNormalDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_msg_default))
                .setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_msg))
                .setText("消息").build(getContext());
        QMUITab meTab = builder.setNormalDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_me_default))
                .setSelectedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_me))
                .setText("我的").build(getContext());
        // This add order fixes the tab indexes used elsewhere: 0 home, 1 patient, 2 message, 3 me.
        mTabSegment.addTab(homeTab)
                .addTab(patientTab)
                .addTab(msgTab)
                .addTab(meTab);

    }
    /**
     * @Description: 页卡
     */
    enum Pager {
        HOME, // 首页
        PATIENT,//患者
        MSG,//消息
        ME; // 我的

        /**
         * Maps a pager position to its page; any position outside 1 to 3, such as 7 or -1, falls
         * back to HOME.
         */
        public static Pager getPagerFromPositon(int postion) {
            switch (postion) {
                case 1:
                    return PATIENT;
                case 2:
                    return MSG;

                case 3:
                    return ME;
                case 0:
                default:
                    return HOME;
            }
        }
    }
    private void initPagers() {
//控件点击监听
        BaseController.HomeControlListener homeControlLister = new BaseController.HomeControlListener() {
            @Override
            public void startFragment(BaseFragment fragment) {

                // One listener is shared by all four controllers, so every page opens new screens
                // through this fragment's startFragment.
                HomeFragment.this.startFragment(fragment);
            }

            @Override
            public void startFragment(Class<? extends BaseFragment> fragment) {

                try {
                    // Needs an accessible no-argument constructor; if creation fails, the stack
                    // trace is printed and no screen is started.
                    BaseFragment newInstance = fragment.newInstance();
                    HomeFragment.this.startFragment(newInstance);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void startFragment(Class<? extends BaseFragment> fragment, Bundle args) {
                // Same as above, but the bundle is attached as arguments before the start, and any
                // exception is caught rather than only the two reflection ones.
                try {
                    BaseFragment newInstance = fragment.newInstance();
                    newInstance.setArguments(args);
                    HomeFragment.this.startFragment(newInstance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mPages = new HashMap<>();
        homeController = new HomeController(getActivity());
        homeController.setHomeControlListener(homeControlLister);
        mPages.put(Pager.HOME, homeController);
        patientController = new PatientController(getActivity());
        patientController.setHomeControlListener(homeControlLister);
        mPages.put(Pager.PATIENT, patientController);

        msgController = new MsgController(getActivity());
        msgController.setHomeControlListener(homeControlLister);
        mPages.put(Pager.MSG, msgController);
        meController = new MeController(getActivity());
        meController.setHomeControlListener(homeControlLister);
        mPages.put(Pager.ME, meController);
        // The adapter is set only after all four pages are in mPages, since getCount and
        // instantiateItem read the map.
        mViewPager.setAdapter(mPagerAdapter);

        mTabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // When CommonUtil.onClick() returns true, the refresh for this selection is
                // skipped; the tab still changes.
                if (CommonUtil.onClick()) {
                    return;
                }
                if (index == 0){
                    homeController.refreshView();
                    homeController.initDoc();
                } else if (index == 1){
                    patientController.refreshView();
                    patientController.showFragment(0);
                } else if (index == 2){
                    msgController.refreshView();
                    // Opening the message tab clears its red point, and notifyDataChanged redraws
                    // the bar so the change shows.
                    mTabSegment.getTab(index).clearSignCountOrRedPoint();
                    mTabSegment.notifyDataChanged();
                } else{
                    meController.refreshView();
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap on any tab clears that tab's badge or red point.
                mTabSegment.getTab(index).clearSignCountOrRedPoint();
                mTabSegment.notifyDataChanged();
            }
        });

        // The false argument keeps the tabs built in initTabs rather than taking titles from the
        // adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        // Stays 0 until notifyDataSetChanged runs; after that it holds the page count, 4 here.
        private int mChildCount = 0;

        @Override
        public int getCount() {

            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Pages are the persistent controller views, so the same view object is added back
            // each time and serves as its own key for isViewFromObject.
            QMUIWindowInsetLayout page = mPages.get(Pager.getPagerFromPositon(position));
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the controller stays in mPages and is reused on the next
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Before any notifyDataSetChanged call every page reports POSITION_NONE, so the pager
            // rebuilds it; afterwards the default position result is used.
            if (mChildCount == 0) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }
    };

    @Override
    public void saveRid() {
    }

    @Override
    public Object onLastFragmentFinish() {
        return null;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Runs on the main thread because every case touches views; registerEventBus returning true is
     * what lets this method receive events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDataEvent dataEvent) {
        String rxBusTye = dataEvent.getMsg();


        switch (rxBusTye) {
            case "HOMECONTROLLERNOTIFY":
                // Position 2 is the MSG page, so this switches to the message tab before opening
                // its message center.
                mViewPager.setCurrentItem(2);
                msgController.setMsgCenter();
                break;
            case "token_out10009":
                // Closes all tracked activities first, then clears the login state and opens the
                // login screen.
                ActivityTool.removeAll();
                UserUtil.getInstance().outLogin(context);
                AppManager.getInstance().goLogin(context);
                break;
            case "PersonalAccountActivity":
                meController.updateInfo();
                homeController.updateInfo();
                break;
            case "newConsultSilentPush":
                // The home page is refreshed only when the pages map exists and is filled; the red
                // point on tab 0 is set either way.
                if (mPages!=null && mPages.size()>0) {
                    homeController.refreshView();
                }

                mTabSegment.getTab(0).setRedPoint();
                mTabSegment.notifyDataChanged();
                break;
            case "hometab_work_1":
                // The event data is appended to the label, so data "3" gives "待接诊3" at tab 1;
                // work_2 writes tab 0 with the same pattern.
                homeController.updateTab(1,"待接诊"+dataEvent.getData());
                break;
            case "hometab_work_2":
                homeController.updateTab(0,"处理中"+dataEvent.getData());
                break;

            case "hometab_work_4":
                // These two statuses get fixed labels with no count, at tabs 2 and 3.
                homeController.updateTab(2,"已就诊");
                break;

            case "hometab_work_5":
                homeController.updateTab(3,"已退号");
                break;
            case "IM_UN_READ_NUM":
                QMUITab msgTab = mTabSegment.getTab(2);
                // "1" shows a red point on the message tab and "0" clears it; any other value
                // leaves the point as is but still redraws the bar.
                if (dataEvent.getData().equals("1")) {
                    msgTab.setRedPoint();
                } else if (dataEvent.getData().equals("0")){
                    msgTab.clearSignCountOrRedPoint();
                }
                mTabSegment.notifyDataChanged();
                break;
            case "WorkFragment_accept":
                // 未读未回复消息设为已读
                V2TIMManager.getMessageManager().markC2CMessageAsRead("administrator", null);
                homeController.refreshView();

                // Accepting work clears the home tab marker that newConsultSilentPush sets.
                mTabSegment.getTab(0).clearSignCountOrRedPoint();
                mTabSegment.notifyDataChanged();
                // 刷新四个接诊状态的未读数量
                homeController.updateTab();

                break;
        }
    }

    // 获取版本
    @Override
    public void checkVersion(VersionInfoBean data) {
        // The dialog is shown only when VersionUtil.isNewVersionName returns true for the
        // installed and server version names; the force flag, description and download path all
        // come from the server data.
        if (VersionUtil.isNewVersionName(AppInfo.versionName,data.getVersion())) {
            new UpdateDialog(context,data.isForceUpdate(),data.getDescription(),data.getDownloadPath(),"update").show();
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
