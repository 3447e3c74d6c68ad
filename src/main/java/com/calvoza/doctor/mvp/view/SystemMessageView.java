/*
 * View callbacks driven by SystemMessagePresenterImpl: list success or failure for type 1, and
 * msgRead for a type 2 success.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.SystemMsgBean;
import com.calvoza.doctor.mvp.base.BaseView;

/**
 * 系统消息view
 */
public interface SystemMessageView extends BaseView {

    void getListSucc(SystemMsgBean systemMsgBean);

    void getListErr();

    void msgRead();
}
