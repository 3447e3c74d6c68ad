/*
 * Single view callback, createGroup, signalled without any payload.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.mvp.base.BaseView;

public interface CBuildTripriteView extends BaseView {
    void createGroup();
}
