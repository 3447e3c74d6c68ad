/*
 * View callbacks for a list of PatientInfoBean.LabelListBean entries, the success or failure of
 * tag deletion, and tag addition.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface EditPatientLablesView extends BaseView {

    void getList(List<PatientInfoBean.LabelListBean> bean);

    void deleteTagSucc();

    void deleteTagErr();

    void addTag();
}
