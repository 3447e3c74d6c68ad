package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

import java.util.List;

public interface InspectCheckPresenter extends BasePresenter {
    /**
     * The query takes a patient id, the selected inspect types and a title.
     */
    void getList(String patientId, List<InspectTypeBean> typeBean,String title);
}
