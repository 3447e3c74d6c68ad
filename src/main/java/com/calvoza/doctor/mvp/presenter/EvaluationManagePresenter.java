package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface EvaluationManagePresenter extends BasePresenter {
    /**
     * The list is paged by number and filtered by type; evaHidden sets visibility per id.
     */
    void getList(int number,int type);
    void evaHidden(String id,boolean isHidden);
    void groupSource();
}
