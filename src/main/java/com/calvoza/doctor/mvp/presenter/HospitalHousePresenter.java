/*
 * Declares one call, postCase, that submits a HospitalHouseBean request object.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.HospitalHouseBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface HospitalHousePresenter extends BasePresenter {
    void postCase(HospitalHouseBean bean);
}
