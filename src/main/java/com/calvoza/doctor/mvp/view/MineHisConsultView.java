/*
 * View callbacks that receive a HostoryConsultBean on success, or a failure notice without
 * details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.HostoryConsultBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface MineHisConsultView extends BaseView {
    void getListSucc(HostoryConsultBean hostoryConsultBean);


    void getListErr();
}
