/*
 * Base for QMUI fragments: onCreateView inflates initLayout() once and keeps the result in mView,
 * reusing it whenever the fragment's view is recreated. onViewCreated reruns the three init hooks
 * each time, and onDestroyView unbinds views, hides progress and unregisters from EventBus.
 * Progress calls go to the host's dialog when the host is a BaseActivity or BaseFragmentActivity;
 * with any other host, or when detached, they do nothing.
 */
package com.calvoza.doctor.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lib.utils.ToastUtils;
import com.calvoza.doctor.fragment.home.HomeFragment;
import com.calvoza.doctor.mvp.base.BaseView;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment implements BaseView {
    protected Context context;
    private View mView;
    private Unbinder unbinder;

    @Override
    protected View onCreateView() {
        context = getContext();
        // A cached view means the fragment has been shown before; it is bound again because
        // onDestroyView unbound it.
        if (null != mView) {
            unbinder = ButterKnife.bind(this, mView);
            if(registerEventBus()){
                EventBus.getDefault().register(this);
            }
            // The cached view may still sit in its old container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
            return mView;
        } else {
            // Analytics start happens only on this first inflation; EventBus registration happens on every view creation.
            mView = LayoutInflater.from(context).inflate(initLayout(), null,false);
            unbinder = ButterKnife.bind(this, mView);
            JAnalyticsInterface.onPageStart(context, getClass().getCanonicalName());
            if(registerEventBus()){
                EventBus.getDefault().register(this);
            }
            return mView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including reuse of the cached view, so the hooks must cope
        // with views that were already set up.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JAnalyticsInterface.onPageEnd(context, getClass().getCanonicalName());
        unbinder.unbind();
        stopProgress();
        if(registerEventBus()){
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        // For moveEdge 4 or 8 the back view starts at offset 0; for any other edge it starts 100dp
        // away, e.g. 300 px at density 3.
        if (moveEdge == 4 || moveEdge == 8) {
            return 0;
        }
        return QMUIDisplayHelper.dp2px(context, 100);
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化布局
     */
    public abstract int initLayout();

    /**
     * 表示是否需要EventBus
     * 当返回true的时候，则需要注册EventBus和事件的响应方法
     *
     * @return if use {@link EventBus }
     */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public Object onLastFragmentFinish() {
        return new HomeFragment();
    }

    @Override
    public void showProgress() {
        if(null != getActivity() && getActivity() instanceof  BaseActivity){
            ((BaseActivity)getActivity()).showProgress();
        }
        if(null != getActivity() && getActivity() instanceof BaseFragmentActivity){
            ((BaseFragmentActivity)getActivity()).showProgress();
        }
    }


    @Override
    public void stopProgress() {
        if(null != getActivity() && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).stopProgress();
        }
        if(null != getActivity() && getActivity() instanceof BaseFragmentActivity){
            ((BaseFragmentActivity)getActivity()).stopProgress();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(msg);
    }
}
