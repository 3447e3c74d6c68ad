/*
 * Single payload-free callback that WriteSummarizePresenterImpl calls on a type 1 success.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface WriteSummarizeView extends BaseView {

    void getList();
}
