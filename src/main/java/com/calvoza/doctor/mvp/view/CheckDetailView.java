/*
 * Single view callback that delivers an InspectTypeBean to the screen.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface CheckDetailView extends BaseView {

    void getList(InspectTypeBean arr);
}
