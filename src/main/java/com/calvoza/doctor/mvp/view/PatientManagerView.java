/*
 * Single view callback that receives one PatientBean1.GroupVoBean, not a list.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.base.BaseView;

public interface PatientManagerView extends BaseView {
    void getList(PatientBean1.GroupVoBean groupVoBeans);


}
