package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ClinicIndexPresenter extends BasePresenter {
    /**
     * The doctor list is queried by doctor id and profession type strings, with an int page number.
     */
    void getDocList(String doctorId,String professionType,int pageNum);
}
