/*
 * Presenter that sends the form fields as named parameters in a POST to the sendMsg endpoint. It
 * parses the reply into PostMsg and notifies the attached activity only when success is true.
 */
package com.garvorix.max_library.businessconnect

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

class PBusinessConnect : BaseActivityP<BusinessConnectActivity>() {
    fun postMsg(
        name: String, phoneNumber: String, companyName: String,
        email: String, job: String, description: String
    ) {
        HttpClientUtils().post(Api.API_BASE_URL + "set/sendMsg.json")
            .addParameter("name", name)
            .addParameter("phoneNumber", phoneNumber)
            .addParameter("companyName", companyName)
            .addParameter("email", email)
            .addParameter("job", job)
            .addParameter("description", description)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    val postMsg = Gson().fromJson(json, PostMsg::class.java)
                    // A null parse result, such as from an empty body, or success false leaves the
                    // form open with no feedback. The view is null-checked as well.
                    if (postMsg != null && postMsg.success) {
                        v?.postSuccess()
                    }
                }

                override fun onError(errorMsg: String) {}
            })
            .build()
    }
}
