/*
 * Single view callback, getList, which carries no data.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface HospitalHouseView extends BaseView {
    void getList();
}
