/*
 * Uploads a local license image for recognition and reports the outcome to the view v. The
 * callback parses the reply, copies the image path into its data and sends that data back as JSON,
 * or passes an error message on failure.
 */
package com.garvorix.max_library.business_license

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PBusinessLicenseActivity:BaseActivityP<BusinessLicenseActivity>() {

    /**
     * 从盖斯获取营业执照信息
     */
    fun getCardData(imgPath: String) {
        v?.showLoading()
        val url = Api.API_BASE_URL_2 + "gauss/api/bizlicense_ocr.json"
        // The request data reuses the ID-card request shape, with the current time in milliseconds
        // as its second field.
        val reqDataBean = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        HttpClientUtils().post(url).setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken).addParameter("serviceName", "bizlicense_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo).addParameter("reqData", Gson().toJson(reqDataBean))
            .addFile("image", File(imgPath)).setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {

                    v?.stopLoading()
                    v?.stopLoading()
                    // Gson yields null for an empty reply, which the next branch reports as a
                    // server error.
                    val busniessLicenseBean: BusinessLicenseBean? = Gson().fromJson(json, BusinessLicenseBean::class.java)
                    if (busniessLicenseBean == null) {
                        v?.onErrorMsg("服务器异常...")
                    } else if (busniessLicenseBean.success) {
                        // The path is set before serializing, so it is part of the JSON handed to
                        // the view.
                        busniessLicenseBean.data.imgPath = imgPath
                        v?.onSuccerData(Gson().toJson(busniessLicenseBean.data))
                    } else {
                        v?.onErrorMsg(busniessLicenseBean.message)
                    }
                }

                // Transport failure: loading is stopped before the message is shown.
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }
            }).build()
    }
}
