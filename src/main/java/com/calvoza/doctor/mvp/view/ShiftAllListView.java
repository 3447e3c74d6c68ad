/*
 * Single view callback whose getList result arrives as a plain String.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface ShiftAllListView extends BaseView {
    void getList(String s);
}
