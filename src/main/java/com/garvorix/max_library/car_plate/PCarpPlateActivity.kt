/*
 * Presenter logic for the licence-plate screen. getModel fetches model descriptors for a product
 * code and forwards every finished model's path and code straight to the view. getPlateData
 * uploads an image file with a JSON reqData to the plate OCR endpoint and parses the reply as a
 * PlateBean. The view then gets either the plate data as JSON or an error code and message. Both
 * requests are registered with the view through addNetCall.
 */
package com.garvorix.max_library.car_plate

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarpPlateActivity: BaseActivityP<CarPlateActivity>() {


    /**
     * This sends nothing and shows a toast when the token is null or empty.
     */
    fun getModel(modelId: String) {
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object :HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String?) {
                        val modelBean = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean != null){
                            if (modelBean.success){
                                val data: List<ModelDataBean> = modelBean.data
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener{
                                    override fun modelIsDone(path: String?, code: String) {
                                        // Unlike a counted readiness check, each finished model is
                                        // reported on its own with its path and code.
                                        getV()?.modelHaveDone(path, code)
                                    }
                                }, getV() as BaseActivity<*>?).handlerModelVersion(data)
                            }else{
                                // A parsed but unsuccessful response surfaces only the server
                                // message; a null parse does nothing.
                                ToastUtils.Toast(getV() as Context?, modelBean.message)
                            }

                        }
                    }

                    override fun onError(errorMsg: String?) {
                        ToastUtils.Toast(getV() as Context?, errorMsg)
                        Log.e("数据获取失败", errorMsg)
                    }
                })
                .build()
            getV()?.addNetCall(build)

        } else {
            ToastUtils.Toast(getV(), "token不能为空")
        }
    }

    fun getPlateData(image: String) {
        getV()?.showLoading()
        // reqData is built as a JsonObject, so the timestamp is sent as a JSON number of
        // milliseconds.
        var bean = JsonObject()
       bean.addProperty("outside_no", GarvoRixMax.outside_no)
        bean.addProperty("timestamp", System.currentTimeMillis())
        val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/license_plate_ocr_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "license_plate_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(bean))
            .setCallBack(object: HttpClientUtils.OnRequestCallBack{
                override fun onSuccess(json: String?) {
                    // Loading stops first, so both success and failure paths clear it.
                    getV()?.stopLoading()
                    val plateBean: PlateBean? = Gson().fromJson(json, PlateBean::class.java)
                    // An unparseable or empty body is reported as code "500" with a generic
                    // message.
                    if (plateBean == null) {
                        getV()?.onErrorData("500", "服务器异常...")
                    } else if (!plateBean.success) {
                        // Server-side failures pass the server's own error_code and message
                        // through unchanged.
                        getV()?.onErrorData(plateBean.error_code, plateBean.message)
                    } else {
                        // Only the data part, the plate number and color, is serialised for the
                        // view.
                        getV()?.succerData(Gson().toJson(plateBean.data))
                    }
                }

                override fun onError(errorMsg: String?) {
                    getV()?.stopLoading()
                    // The actual errorMsg is not passed on, so a transport failure reaches the
                    // view exactly like an empty body: "500" with the generic message.
                    getV()?.onErrorData("500", "服务器异常...")
                }

            }).build()
        getV().addNetCall(build)
    }
}
