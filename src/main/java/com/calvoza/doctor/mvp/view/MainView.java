/*
 * View callbacks: saveRid takes nothing, and checkVersion receives a VersionInfoBean.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface MainView extends BaseView {

    void saveRid();

    void checkVersion(VersionInfoBean s);
}
