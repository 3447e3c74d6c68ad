package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * Declares the version check and storing the push registration id passed as rid.
 */
public interface MainPresenter extends BasePresenter{

    /**
     * 检查版本信息
     */
    void checkVersion();

    /**
     * 保存设备ID
     */
    void saveRid(String rid);
}
