/*
 * Declares a list call over PhoneBean contacts and a message send to one phone string.
 */
package com.calvoza.doctor.mvp.presenter;

import com.lib.module.PhoneBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

import java.util.List;

public interface InvitePatientPresenter extends BasePresenter {
    void getList(List<PhoneBean> phoneBeans);
    void sendMsg(String phone);
}
