/*
 * Uploads a card image as a multipart POST and passes the result to the bound BankCardActivity.
 * getCardData shows loading, then sends the file with a JSON reqData built from GarvoRixMax
 * settings and the current time. On success it parses the reply into BankCardBean. Either callback
 * stops loading, then reports an error message or the card data serialized back to JSON.
 */
package com.garvorix.max_library.bank_card

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PBankCardActivity:BaseActivityP<BankCardActivity>() {
    fun getCardData(imgPath:String){
        (getV() as BankCardActivity).showLoading()
        val url = Api.API_BASE_URL_2 + "gauss/api/bankcard_ocr.json"
        // The current time in milliseconds, as text, goes in as the second request field.
        val idcardReqDataBean = IdcardReqDataBean(GarvoRixMax.outside_no,
                System.currentTimeMillis().toString(), "")
        HttpClientUtils().post(url).setHead("Content-Type", "multipart/form-data")
                .setHead("token", GarvoRixMax.gaussToken)
                .addFile("image", File(imgPath))
                .addParameter("reqData", Gson().toJson(idcardReqDataBean))
                .addParameter("serviceName", "bankcard_ocr")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String) {
                        getV()?.stopLoading()
                        getV()?.stopLoading()
                        // Gson returns null for an empty body, and that case is reported as a
                        // generic server error.
                        val data: BankCardBean? = Gson().fromJson(json, BankCardBean::class.java)
                        if (data == null) {
                            getV()?.onErrorMsg("服务器异常...")
                        } else if (data.success){
                            // The local image path is written into the card data before it is
                            // serialized, so the view gets both the recognised fields and the
                            // image.
                            data.data.imgPath = imgPath
                            getV()?.onSuccerData( Gson().toJson(data.data))
                        }else{
                            getV()?.onErrorMsg(data.message)
                        }

                    }

                    override fun onError(errorMsg: String) {
                        getV()?.stopLoading()
                        getV()?.onErrorMsg(errorMsg)
                    }

                }).build()
    }
}
