package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.ChineseMedicineBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ChineseMedicinePresenter extends BasePresenter {
    /**
     * One save call covers both cases; isDraft tells a draft from a final save.
     */
    void save(ChineseMedicineBean bean,boolean isDraft);
}
