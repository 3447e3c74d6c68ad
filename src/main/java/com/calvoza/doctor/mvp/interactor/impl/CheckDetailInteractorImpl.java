/*
 * Loads pre-inspection items of one type for a consultation. The returned InspectTypeBean is
 * passed on only when DataUtil.idNotNull accepts its sub-list. Rejected lists and request errors
 * both arrive as error tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.CheckDetailInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class CheckDetailInteractorImpl extends SimpleNetHandler implements CheckDetailInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String consultId, String inspectSource, String inspectType) {
        HttpParam param=new HttpParam("/api/core/consult/preInspect/findByType")
                .param("consultId",consultId)
                .param("inspectSource",inspectSource)
                .param("inspectType",inspectType)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<InspectTypeBean>(){
                    @Override
                    public void onSuccess(InspectTypeBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // When DataUtil.idNotNull rejects the sub-list, the caller gets error(1,
                        // "") instead of the bean. A reply without usable items is therefore
                        // handled like a failure with an empty message.
                        if(DataUtil.idNotNull(data.getSonList())){
                            callBack.success(1,data);
                        }else{
                            callBack.error(1,"");
                        }
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // A transport or server error keeps its message, which is how the caller
                        // can tell it apart from the empty-message rejection above.
                        callBack.error(1,error.getMessage());
                    }
                });
    }
}
