/*
 * View callbacks carrying a RoomHomeBean and a RoomEvaluteBean, plus two payload-free signals,
 * follow and outRoom.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.RoomEvaluteBean;
import com.calvoza.doctor.model.RoomHomeBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface ClinicHomeView extends BaseView {
    void getList(RoomHomeBean roomHomeBean);

    void initEvalute(RoomEvaluteBean roomEvaluteBean);

    void follow();

    void outRoom();
}
