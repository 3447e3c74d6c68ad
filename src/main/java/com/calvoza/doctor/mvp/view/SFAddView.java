/*
 * View callbacks that receive a FollowInfoBean, a String for checkSucc and an int for saveSucc.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface SFAddView extends BaseView {
    void getListSucc(FollowInfoBean followInfoBeans);

    void checkSucc(String s);

    void saveSucc(int i);
}
