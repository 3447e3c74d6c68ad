/*
 * View callbacks: getList receives an AddressBookBean, and sendMsg signals without data.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.AddressBookBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface InvitePatientView extends BaseView {

    void getList(AddressBookBean addressBookBean);

    void sendMsg();
}
