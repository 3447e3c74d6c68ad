/*
 * Declares one call loading info for a single id string.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SFInfoPresenter extends BasePresenter {
    void getList(String id);
}
