package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.WriteRecordsBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface WriteRecordsPresenter extends BasePresenter {
    /**
     * Dropdown data is keyed by patient id, and the list by template id.
     */
    void getSpinnerInfo(String patientId);
    void getList(String templateId);
    void postRecords(WriteRecordsBean bean);
}
