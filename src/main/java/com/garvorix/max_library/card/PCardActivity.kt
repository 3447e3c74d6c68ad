/*
 * Sends a local image to the business-card recognition service as a multipart upload and passes
 * the outcome to the attached view. getCardData shows loading, builds the request, and on reply
 * stops loading and parses the JSON into CardBean. On success it writes the image path onto the
 * data and hands the view that data serialized back to JSON. Transport failures and replies with
 * success false go to onErrorMsg.
 */
package com.garvorix.max_library.card

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PCardActivity : BaseActivityP<CardActivity>() {


    fun getCardData(imgPath: String) {
        v.showLoading()
        val url = "${Api.API_BASE_URL_2}gauss/api/business_card_ocr_v2.json";
        // reqData holds the outside number and the current time in milliseconds, and is sent as a
        // JSON string form field.
        val reqData = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            ""
        )
        HttpClientUtils().post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.getGaussToken())
            .addFile("image", File(imgPath))
            .addParameter("reqData", Gson().toJson(reqData))
            .addParameter("serviceName", "business_card_ocr_v2")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    v?.stopLoading()
                    // Gson yields null for empty input, so a null bean is reported as a server
                    // fault.
                    val fromJson: CardBean? = Gson().fromJson(json, CardBean::class.java)
                    if (fromJson == null) {
                        v?.onErrorMsg("服务器异常...")
                    } else if (fromJson.success) {
                        fromJson.data.imgPath=imgPath
                        v?.onSuccerData(Gson().toJson(fromJson.data))
                    } else {
                        v?.onErrorMsg(fromJson.message)
                    }

                }

                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)

                }
            })
            .build()

    }
}
