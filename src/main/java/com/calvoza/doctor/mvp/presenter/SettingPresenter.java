/*
 * Declares the version check, the same call MainPresenter declares.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SettingPresenter extends BasePresenter {
    /**
     * 检查版本信息
     */
    void checkVersion();
}
