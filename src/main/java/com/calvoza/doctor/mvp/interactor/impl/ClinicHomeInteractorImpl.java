package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.model.RoomEvaluteBean;
import com.calvoza.doctor.model.RoomHomeBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ClinicHomeInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

/**
 * Serves a clinic room's home screen with four JSON POST calls: the room summary, a page of its
 * evaluations, leaving the room and following a doctor. Every call shares the caller's
 * RequestCallBack and tags its reply 1 to 4 in that order, so one listener can route successes and
 * error messages by tag. Only getList rejects a null reply. initEvalute passes its parsed
 * RoomEvaluteBean on as given, and outRoom and follow hand back the raw reply text.
 */
public class ClinicHomeInteractorImpl extends SimpleNetHandler implements ClinicHomeInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String doctorId, String roomId) {
        HttpParam param = new HttpParam("/api/core/room/index")
                .param("doctorId", doctorId)
                .param("roomId", roomId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<RoomHomeBean>() {
                    @Override
                    public void onSuccess(RoomHomeBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null RoomHomeBean becomes error(1, ""), so the screen never receives a
                        // null summary through success.
                        if (data == null) {
                            callBack.error(1, "");
                            return;
                        }
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // Errors keep the library's message; only the null-reply case sends an
                        // empty one.
                        callBack.error(1, error.getMessage());
                    }
                });
    }

    @Override
    public void initEvalute(final RequestCallBack callBack, String doctorId, String roomId, int pageNum) {
        // TextUtils.isEmpty is true for both null and "", so either form of a missing doctorId
        // reaches the request as null. A room-only query is then built the same way whichever form
        // the caller passed.
        if (TextUtils.isEmpty(doctorId)) {
            doctorId = null;
        }
        // Evaluations come ten per page; pageNum picks the page and the room id scopes the list.
        HttpParam param = new HttpParam("/api/core/room/findRoomEvaluate")
                .param("pageNum", pageNum)
                .param("pageSize", 10)
                .param("doctorId", doctorId)
                .param("roomId", roomId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<RoomEvaluteBean>() {
                    @Override
                    public void onSuccess(RoomEvaluteBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);

                        callBack.success(2, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(2, error.getMessage());
                    }
                });
    }

    @Override
    public void outRoom(final RequestCallBack callBack, String roomId) {
        // The request names only the room; no doctor id is sent with it.
        HttpParam param = new HttpParam("/api/core/room/doctor/delete")
                .param("roomId", roomId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(3, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(3, error.getMessage());
                    }
                });
    }

    @Override
    public void follow(final RequestCallBack callBack, String doctorId) {
        // The doctor id travels as targetId together with targetType 3, and the reply text goes
        // back under tag 4.
        HttpParam param = new HttpParam("/api/user/follow/follow")
                .param("targetId",doctorId)
                .param("targetType",3)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(4, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(4, error.getMessage());
                    }
                });
    }
}
