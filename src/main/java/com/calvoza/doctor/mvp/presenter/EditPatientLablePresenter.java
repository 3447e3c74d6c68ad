/*
 * Declares listing and adding tags by patient id string, and deleting a tag by its int id.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface EditPatientLablePresenter extends BasePresenter {
    void getList(String patientId);
    void deleteTag(int tagId);
    void addTag(String tag,String patientId);
}
