/*
 * Base layout for home-screen views that cannot start fragments themselves: its startFragment
 * overloads forward to a HomeControlListener supplied by the host through setHomeControlListener.
 * Until a listener is set, those calls do nothing. It also fills in the BaseView contract, with
 * progress calls that do nothing and messages shown as toasts.
 */
package com.calvoza.doctor.fragment.home;

import android.content.Context;
import android.os.Bundle;

import com.lib.utils.ToastUtils;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.mvp.base.BaseView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class BaseController extends QMUIWindowInsetLayout implements BaseView {

    public BaseController(Context context) {
        super(context);
    }
    /**
     * May be null; every startFragment overload checks it and drops the request when no host has
     * registered.
     */
    private HomeControlListener mHomeControlListener;

    /**
     * Implemented by the host that actually performs fragment navigation, by instance, by class,
     * or by class with arguments.
     */
    public interface HomeControlListener {
        void startFragment(BaseFragment fragment);
        void startFragment(Class<? extends BaseFragment> fragment);
        void startFragment(Class<? extends BaseFragment> fragment, Bundle fragmentArgs);
    }

    protected void startFragment(BaseFragment fragment) {
       if(mHomeControlListener !=null){
           mHomeControlListener.startFragment(fragment);
       }
    }

    protected void startFragment(Class<? extends BaseFragment> fragment) {
        if(mHomeControlListener !=null){
            mHomeControlListener.startFragment(fragment);
        }
    }
    protected void startFragment(Class<? extends BaseFragment> fragment, Bundle fragmentArgs) {
        if(mHomeControlListener !=null){
            mHomeControlListener.startFragment(fragment,fragmentArgs);
        }
    }
    public void setHomeControlListener(HomeControlListener homeControlListener) {
        mHomeControlListener = homeControlListener;
    }

    /**
     * Left empty, so presenters calling it on a home view show no progress indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void stopProgress() {

    }

    private QMUITipDialog loadView;

    @Override
    public void showMsg(String msg) {
        // Messages are shown as a short toast through ToastUtils rather than in a dialog.
        ToastUtils.showToast(msg);
    }
}
