/*
 * Single view callback that receives one FollowInfoBean; no failure callback is declared.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface SFInfoView extends BaseView {

    void getListSucc(FollowInfoBean followInfoBeans);
}
