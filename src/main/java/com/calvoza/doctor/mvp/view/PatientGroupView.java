/*
 * View callbacks for a list of PatientBean1 items or its failure, and the payload-free newGroup
 * and delGroup signals.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface PatientGroupView extends BaseView {

    void getListSucc(List<PatientBean1> list);

    void getListErr();

    void newGroup();
    void delGroup();
}
