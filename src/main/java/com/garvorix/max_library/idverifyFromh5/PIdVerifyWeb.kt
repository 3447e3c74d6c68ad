/*
 * Posts the parameters for the H5 identity check as a JSON object to Api.H5_PARAM_URL. The
 * server's data string is returned through getParamUrlSuccess on v. All seven arguments go into a
 * string map under their own names, so Gson writes them as one flat object. Request failures and
 * replies with success false are both shown as toasts.
 */
package com.garvorix.max_library.idverifyFromh5

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

import java.util.HashMap

import jmvp.utils.ToastUtils

class PIdVerifyWeb : BaseActivityP<IdVerifyWebActivity>() {
    /**
     * 请求参数
     */
    fun getParam_url(name: String,
                     idCard: String,
                     backUrl: String,
                     time: String,
                     sign: String,
                     global: String,
                     action: String) {
        var gson = Gson()
        val map = HashMap<String, String>()
        map["name"] = name
        map["idCard"] = idCard
        map["backUrl"] = backUrl
        map["time"] = time
        map["sign"] = sign
        map["global"] = global
        map["action"] = action
        val json = gson.toJson(map)



        // The JSON body is sent raw with a JSON content type, unlike the form-encoded calls in
        // PIdCard, and no token header is set.
        HttpClientUtils()
            .post(Api.H5_PARAM_URL)
            .setHead("Content-type", "application/json;charset=UTF-8")
            .addRawData(json)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    var bean = Gson().fromJson(json, ParamUrlBean::class.java)
                    // A null bean is ignored. onError shows the error message to the user.
                    if (null != bean) {
                        if (bean.success) {
                            // Only the data string reaches v; msg is used only for the failure
                            // toast, and code is not read here.
                            v?.getParamUrlSuccess(bean.data)
                        } else {
                            ToastUtils.Toast(v, bean?.msg)
                        }
                    }
                }

                override fun onError(errorMsg: String) {
                    ToastUtils.Toast(v, errorMsg)
                }

            }).build()


    }


}
