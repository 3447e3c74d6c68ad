package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

import java.util.List;

public interface InspectCheckPresenter extends BasePresenter {
    /**
     * The call takes a consult id, the selected inspect items and the inspect type.
     */
    void getList(String consultId, List<InspectTypeBean> checkTypes,String inspectType);
}
