/*
 * View callbacks for an EvaluateBean result or its failure, a boolean for evaHidden, and a String
 * for groupSource.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.EvaluateBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface EvaluationManageView extends BaseView {
    void getListSucc(EvaluateBean evaluateBean);


    void getListErr();

    void evaHidden(boolean b);

    void  groupSource(String s);
}
