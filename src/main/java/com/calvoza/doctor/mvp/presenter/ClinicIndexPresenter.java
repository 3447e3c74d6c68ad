package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ClinicIndexPresenter extends BasePresenter {
    /**
     * The doctor list is queried by tag and type strings, with an int page number.
     */
    void getDocList(String tags,String type,int pageNum);
}
