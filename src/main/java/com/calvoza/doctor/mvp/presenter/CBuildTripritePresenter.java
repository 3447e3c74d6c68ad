/*
 * Declares one presenter call, createGroup, taking a single CBuildTripriteBean request object.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.CBuildTripriteBean;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface CBuildTripritePresenter extends BasePresenter {
    void createGroup(CBuildTripriteBean bean);
}
