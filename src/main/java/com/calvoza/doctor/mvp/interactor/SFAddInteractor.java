/*
 * getList and checkName each take a single string. saveAndSend and update both send two nested
 * FollowInfoBean lists, a name and an int type, and update adds a trailing string id. All four
 * report through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

import java.util.List;

public interface SFAddInteractor<T> {

    void getList(RequestCallBack<T> callBack,String id);

    void checkName(RequestCallBack<T> callBack,String name);

    void saveAndSend(RequestCallBack<T> callBack, List<FollowInfoBean.FollowUpDetailListBean> detailList, List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> vo, String name, int type);

    void update(RequestCallBack<T> callBack, List<FollowInfoBean.FollowUpDetailListBean> detailList, List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> vo, String name, int type,String id);
}
