package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface EvaluationManagePresenter extends BasePresenter {
    /**
     * The list is filtered by score and paged by page; evaHidden sets visibility per id.
     */
    void getList(int score,int page);
    void evaHidden(String id,boolean isHidden);
    void groupSource();
}
