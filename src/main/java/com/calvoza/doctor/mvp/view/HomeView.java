/*
 * View callbacks: NewConsultBean and DoctorInfoBean results, each with its own failure callback, a
 * boolean for initSign, and two payload-free signals.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.NewConsultBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface  HomeView extends BaseView{
    void getStatusNum();
    void acceptOrder();
    void newConsultSucc(NewConsultBean newConsultBean);
    void newConsultErr();

    void initSign(boolean b);

    void initDoctorSucc(DoctorInfoBean doctorInfoBean);
    void initDoctorErr();
}
