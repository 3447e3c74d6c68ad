/*
 * Declares listing patient groups, deleting one by int id, and creating one by name.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientGroupPresenter extends BasePresenter {
    void getList();
    void delGroup(int groupId);
    void newGroup(String groupName);
}
