/*
 * View callbacks that receive a GroupConsultationBean on success, or a failure notice without
 * details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.GroupConsultationBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface GroupConsultaView  extends BaseView {
    void getListSucc(GroupConsultationBean groupConsultationBean);


    void getListErr();
}
