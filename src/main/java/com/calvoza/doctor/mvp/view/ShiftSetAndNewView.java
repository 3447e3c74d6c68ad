/*
 * Single view callback, getList, which takes no arguments.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface ShiftSetAndNewView extends BaseView {

    void getList();
}
