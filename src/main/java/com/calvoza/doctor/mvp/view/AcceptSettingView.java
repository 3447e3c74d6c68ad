/*
 * View callbacks for a boolean status and for the success or failure of a change.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface AcceptSettingView extends BaseView {

    void getStatus(boolean b);

    void changeSucc();

    void changeErr();
}
