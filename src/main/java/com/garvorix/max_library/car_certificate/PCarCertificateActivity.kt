/*
 * Presenter that uploads a vehicle certificate photo for OCR and reports back to its
 * CarCertificateActivity view. getCardData shows loading and posts a multipart request; the
 * callback stops loading, parses CarCertificateBean, then sends either the data as JSON or an
 * error message.
 */
package com.garvorix.max_library.car_certificate

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PCarCertificateActivity :BaseActivityP<CarCertificateActivity>(){

    fun getCardData(imgPath: String) {
        // Requires an attached view, since v!! throws otherwise; the callbacks use v? instead.
        v!!.showLoading()
        val url =
            Api.API_BASE_URL_2 + "gauss/api/vehicle_certificate_ocr.json"
        // reqData reuses the ID-card request bean, with the current time in milliseconds as its
        // second value.
        val idcardReqDataBean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            ""
        )
        HttpClientUtils().post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(imgPath))
            .addParameter("reqData", Gson().toJson(idcardReqDataBean))
            .addParameter("serviceName", "vehicle_certificate_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    v?.stopLoading()
                    val idcardBean: CarCertificateBean? = Gson().fromJson(json, CarCertificateBean::class.java)
                    // A null parse is reported as a generic server error, while success=false
                    // passes the server's message through.
                    if (idcardBean == null) {
                        v?.onErrorMsg("服务器异常...")
                    } else if (idcardBean.success) {

                        // Attach the local image path before serialising, so the view receives the
                        // photo path with the OCR fields.
                        idcardBean.data.imgPath=imgPath
                        if (v!=null){
                            v!!.onSuccerData(Gson().toJson(idcardBean.data))
                        }


                    } else {
                        v?.onErrorMsg(idcardBean.message)
                    }
                }

                // Transport failures end loading and forward the error text unchanged.
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }

            })
            .build()
    }
}
