/*
 * Declares fetching an accept status and switching it open or closed.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface AcceptSettingPresenter extends BasePresenter {
    void getStatus();
    void isOpen(boolean open);
}
