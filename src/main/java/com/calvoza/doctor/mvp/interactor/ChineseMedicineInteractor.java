package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.ChineseMedicineBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * The same bean type is sent whether isEdit is true or false.
 */
public interface ChineseMedicineInteractor<T> {

    void save(RequestCallBack<T> callBack, ChineseMedicineBean bean, boolean isEdit);

}
