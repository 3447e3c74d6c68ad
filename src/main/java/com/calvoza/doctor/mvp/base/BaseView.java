/*
 * Screen-side calls a presenter makes: show a message, and start or stop progress.
 */
package com.calvoza.doctor.mvp.base;

public interface BaseView {
    void showMsg(String msg);

    void showProgress();

    void stopProgress();
}
