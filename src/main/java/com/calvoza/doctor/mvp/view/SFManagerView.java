/*
 * View callbacks that receive a FollowUpListBean on success, or a failure notice without details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.FollowUpListBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface SFManagerView extends BaseView {


    void getListSucc(FollowUpListBean followUpListBeans);

    void getListErr();
}
