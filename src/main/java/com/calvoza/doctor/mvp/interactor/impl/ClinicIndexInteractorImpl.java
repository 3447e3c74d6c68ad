/*
 * Lists doctors in a room page by page, filtered by doctor id and profession type. It returns the
 * parsed RoomAllDoctorBean, or the error message, under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.model.RoomAllDoctorBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ClinicIndexInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class ClinicIndexInteractorImpl extends SimpleNetHandler implements ClinicIndexInteractor {
    @Override
    public void getDocList(final RequestCallBack callBack,String doctorId,String professionType,int pageNum) {
        // Page size is fixed at 10, and the caller advances pageNum to load further pages.
        HttpParam param=new HttpParam("/api/core/room/doctor/pageRoomDoctorList")
                .param("pageNum",pageNum)
                .param("pageSize",10)
                .param("doctorId",doctorId)
                .param("professionType",professionType)
                .json(true)
                .post();
        // This instance itself serves as the net handler for the request.
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<RoomAllDoctorBean>(){

                    @Override
                    public void onSuccess(RoomAllDoctorBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(1,data);
                    }
                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1,error.getMessage());
                    }
                });
    }
}
