/*
 * Declares an argument-free list call, moving patient ids between two int group ids, and creating
 * a group by name.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MoveToOtherPresenter extends BasePresenter {
    void getList();
    void moveToNew(int patientGroupId,int otherId,String[] patientIds);
    void createNew(String gName);
}
