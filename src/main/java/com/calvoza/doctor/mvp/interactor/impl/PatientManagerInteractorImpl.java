/*
 * Fetches a single GroupVoBean from FIND_PATIENT_GROUP using a patient id and returns it to the
 * RequestCallBack under tag 1, treating a null body as an error.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientManagerInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class PatientManagerInteractorImpl extends SimpleNetHandler implements PatientManagerInteractor {

    @Override
    public void getList(final RequestCallBack callBack, String patientId) {
        // The patientId argument is sent under the key id.
        final HttpParam param = new HttpParam(UrlConfig.FIND_PATIENT_GROUP)
                .param("id",patientId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<PatientBean1.GroupVoBean>() {
                    @Override
                    public void onSuccess(PatientBean1.GroupVoBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null bean becomes error(1, ""), so success only ever carries a
                        // non-null group, and a null response looks like a failure to the caller.
                        if (data == null)
                            callBack.error(1, "");
                        else
                            callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // Library errors share tag 1 with the null case, so the caller cannot tell
                        // them apart by tag.
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
