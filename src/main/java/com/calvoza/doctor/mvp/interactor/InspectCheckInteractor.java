package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

import java.util.List;

/**
 * The list of InspectTypeBean is sent together with the consult id and the inspect type.
 */
public interface InspectCheckInteractor<T> {

    void getList(RequestCallBack<T> callBack,String consultId, List<InspectTypeBean> list,String inspectType);

}
