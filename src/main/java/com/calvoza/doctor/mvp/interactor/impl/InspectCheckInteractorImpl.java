/*
 * Attaches a selection of pre-consultation inspections to a consultation. getList refuses to send
 * anything when DataUtil.idNotNull rejects the selected list. Otherwise it posts the consult id,
 * the list and the inspection type as JSON. On success it broadcasts the submitted list on the
 * default EventBus under a key chosen by the type, then reports tag 1 to the RequestCallBack.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.InspectCheckInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InspectCheckInteractorImpl extends SimpleNetHandler implements InspectCheckInteractor {

    @Override
    public void getList(final RequestCallBack callBack, String consultId,
                        final List mCheckBeanArrayList, final String inspectType) {
        // The server is contacted only when DataUtil.idNotNull accepts the list. When it does not,
        // no request is made and the else branch reports a local error instead.
        if (DataUtil.idNotNull(mCheckBeanArrayList)) {
            HttpParam httpParam = new HttpParam("/api/core/consult/preInspect/add")
                    .param("consultId", consultId)
                    .param("inspectIdList", mCheckBeanArrayList)
                    .param("type", inspectType)
                    .json(true)
                    .post();
            HttpTask.with(this).param(httpParam)
                    .netHandle(this)
                    .request(new SimpleCallback<String>() {

                        @Override
                        public void onSuccess(String data, Map<String, String> extras) {
                            super.onSuccess(data, extras);
                            // Only the exact string "1" selects "ADDDIAGNOSE1_SUBMIT". Any other
                            // type, such as "0" or "2", falls to "ADDDIAGNOSE0_SUBMIT". The event
                            // payload is the same list that was sent, serialized to JSON with
                            // fastjson.
                            if (inspectType.equals("1")) {
                                EventBus.getDefault().post(new RefreshDataEvent(
                                        "ADDDIAGNOSE1_SUBMIT", JSON.toJSONString(mCheckBeanArrayList)));
                            } else {
                                EventBus.getDefault().post(new RefreshDataEvent(
                                        "ADDDIAGNOSE0_SUBMIT", JSON.toJSONString(mCheckBeanArrayList)));
                            }
                            callBack.success(1, data);
                        }

                        @Override
                        public void onError(Error error, Map<String, String> extras) {
                            super.onError(error, extras);
                            callBack.error(1, error.getMessage());
                        }
                    });
        } else {
            // Reported with the same tag 1 as a server failure, so the caller handles both through
            // one error path.
            callBack.error(1, "请选择检查单");
        }
    }
}
