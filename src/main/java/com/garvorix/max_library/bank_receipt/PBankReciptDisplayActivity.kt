/*
 * Uploads a bank receipt image, given as a content Uri, to the bank_slips_ocr service and hands
 * the parsed result back to the view. getData shows the loading dialog and builds a multipart
 * POST. Its reqData field is a JSON object holding outside_no and the current time in
 * milliseconds. The built request goes to the view through addNetCall so the view can cancel it
 * later. Both callbacks stop the loading dialog before they report anything.
 */
package com.garvorix.max_library.bank_receipt

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

/**
 * @Class: PBankReciptDisplayActivity
 */
class PBankReciptDisplayActivity : BaseActivityP<BankReciptDisplayActivity>() {

    fun getData(image: Uri) {

        getV()?.apply {
            showLoading()
        }

        val url = Api.API_BASE_URL_2 + "gauss/api/bank_slips_ocr.json"

        val jsonObject = JsonObject()
        jsonObject.addProperty("outside_no",GarvoRixMax.outside_no)
        jsonObject.addProperty("timestamp",System.currentTimeMillis())

        val callBack = object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(json: String) {

                getV()?.apply {
                    stopLoading()
                }

                val gson = Gson()
                val responseBean = gson.fromJson(json, BankReciptBean::class.java)

                // Two failure levels are checked in order. A false success reports the top-level
                // error_code and message. A successful call with data.flag false reports data.code
                // and data.msg. Only when both checks pass does data.res reach succerData.
                if(!responseBean.success){
                    getV()?.apply {
                        onErrorData(responseBean.error_code,responseBean.message)
                    }
                }else if(!responseBean.data.flag){
                    getV()?.apply {
                        onErrorData(responseBean.data.code,responseBean.data.msg)
                    }
                }else{
                    getV()?.apply {
                        succerData(responseBean.data.res)
                    }
                }

            }

            override fun onError(errorMsg: String) {

                getV()?.apply {
                    stopLoading()
                }

                // errorMsg is not passed on, and the view gets code "500" with a fixed
                // server-error message.
                getV()?.apply {
                    onErrorData("500","服务器出错...")
                }

            }


        }


        val build = HttpClientUtils()
                .post(url)
                .setHead("Content-Type","multipart/form-data")
                .setHead("token",GarvoRixMax.gaussToken)
                .addFile("image", image)
                .addParameter("serviceName","bank_slips_ocr")
                .addParameter("platformNo",GarvoRixMax.platformNo)
                .addParameter("reqData",Gson().toJson(jsonObject))
                .setCallBack(callBack)
                .build()

        getV().addNetCall(build)

    }

}
