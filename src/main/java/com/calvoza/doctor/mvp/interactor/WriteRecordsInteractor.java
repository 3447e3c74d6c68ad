package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.WriteRecordsBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * getList takes a string consult id, and postRecords sends the whole bean.
 */
public interface WriteRecordsInteractor<T> {

    void getList(RequestCallBack<T> callBack, String consultId);

    void postRecords(RequestCallBack<T> callBack, WriteRecordsBean bean);

    //获取下拉框的数据
    void getSpinnerInfo(RequestCallBack<T> callBack, String consultId);

}
