/*
 * Single view callback that receives a VersionInfoBean through checkVersion.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface SettingView extends BaseView {

    void checkVersion(VersionInfoBean bean);
}
