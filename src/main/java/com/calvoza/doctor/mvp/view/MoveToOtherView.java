/*
 * View callbacks for a list of PatientBean1.GroupVoBean items or its failure, plus the
 * payload-free moveToNew and createNew.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface MoveToOtherView extends BaseView {
    void moveToNew();


    void getListSucc(List<PatientBean1.GroupVoBean> list);

    void getListErr();

    void createNew();
}
