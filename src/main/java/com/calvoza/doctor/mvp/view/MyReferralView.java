/*
 * View callbacks that receive a list of ConsultTransformBean items, or a failure notice without
 * details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ConsultTransformBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface MyReferralView extends BaseView {

    void getListSucc(List<ConsultTransformBean> list);

    void getListErr();
}
