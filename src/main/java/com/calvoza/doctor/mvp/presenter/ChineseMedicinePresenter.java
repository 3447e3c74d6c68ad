package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.ChineseMedicineBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ChineseMedicinePresenter extends BasePresenter {
    /**
     * One save call covers both cases; isEdit tells an edit of a saved prescription from a new one.
     */
    void save(ChineseMedicineBean bean,boolean isEdit);
}
