/*
 * Presenter contract whose single hook, onAttach, hands the presenter the view it drives.
 */
package com.calvoza.doctor.mvp.base;

public interface BasePresenter {

    void onAttach(BaseView view);
}
