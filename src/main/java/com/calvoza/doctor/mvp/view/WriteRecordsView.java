/*
 * View callbacks fed by WriteRecordsPresenterImpl, one per result type: ConsultCaseBean for 1,
 * DrugRomBean for 2, ConsultResultBean for 3. No failure callbacks are declared.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface WriteRecordsView extends BaseView {

    void getList(ConsultCaseBean mode);

    void getSpinnerInfo(DrugRomBean drugRomBean);

    void postRecords(ConsultResultBean consultResultBean);
}
