/*
 * View callbacks: save hands over a PrescriptionDetailBean, while edit only signals completion.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface ChineseMedicineView extends BaseView {
    void save(PrescriptionDetailBean prescriptionDetailBean);

    void edit();
}
