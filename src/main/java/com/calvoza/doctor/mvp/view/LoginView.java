/*
 * View callbacks for getCode and login, both without arguments.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface LoginView extends BaseView {

    void getCode();

    void  login();
}
