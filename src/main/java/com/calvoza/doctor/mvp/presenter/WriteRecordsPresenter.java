package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.WriteRecordsBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface WriteRecordsPresenter extends BasePresenter {
    /**
     * Dropdown data and the list are both keyed by consult id.
     */
    void getSpinnerInfo(String consultId);
    void getList(String consultId);
    void postRecords(WriteRecordsBean bean);
}
