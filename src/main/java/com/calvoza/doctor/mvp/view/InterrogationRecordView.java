/*
 * View callbacks that deliver a list of InterrogationRecordBean items on success, or a failure
 * notice without details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.InterrogationRecordBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface InterrogationRecordView extends BaseView {

    void getListSucc(List<InterrogationRecordBean> interrogationRecordBeans);

    void getListErr();
}
