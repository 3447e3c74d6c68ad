/*
 * View callbacks for an ImInfoBean result and its failure, plus separate updates that each carry
 * one ImUserInfo.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ImInfoBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.mvp.base.BaseView;

public interface ConversationView extends BaseView {

    void getListSucc(ImInfoBean imInfoBean);

    void updateUser(ImUserInfo imUserInfo);

    void getListErr();
}
