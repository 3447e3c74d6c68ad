/*
 * Presenter for the VIN screen that sends two POST requests through HttpClientUtils and reports
 * their results to the attached view v. getModel looks up model data for a product code and hands
 * it to ModelDownLoadHelper, which calls back into the view's modelHaveDone. getVinData uploads an
 * image file as multipart form data for VIN OCR, with the view's loading indicator shown around
 * the call. Each built call is passed to the view through addNetCall, and each response body is
 * parsed with Gson into ModelBean or VinBean.
 */
package com.garvorix.max_library.car_vin

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarVinActivity: BaseActivityP<CarVinActivity>() {




    /**
     * Runs only when GarvoRixMax.token is non-empty; otherwise it shows a toast and sends no
     * request.
     */
    fun getModel(modelId:String){

        if (!TextUtils.isEmpty(GarvoRixMax.token)){
            val build = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode",modelId)
                .setCallBack(object :HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String?) {
                        // Gson returns null for a null or empty body, and in that case nothing is
                        // shown to the user.
                        val modelBean = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean!=null){
                            if (modelBean.success){
                                val data = modelBean.data
                                // The helper gets both the model data and the view, and its
                                // modelIsDone callback passes the JSON and model name on to
                                // modelHaveDone.
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener{
                                    override fun modelIsDone(json: String?, modelName: String) {
                                        v?.modelHaveDone(json,modelName)
                                    }
                                },v).handlerModelVersion(data)
                            }else{
                                ToastUtils.Toast(v,modelBean.message)
                            }
                        }
                    }

                    override fun onError(errorMsg: String?) {

                        ToastUtils.Toast(v,errorMsg)
                        Log.e("数据获取失败",errorMsg)
                    }

                }).build()
            v?.addNetCall(build)
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }

    }

    fun getVinData(image:String){
        v?.showLoading()

        // reqData carries outside_no and the current epoch-millisecond timestamp, and is sent as
        // one JSON-string form parameter.
        val reqData = JsonObject()
        reqData.addProperty("outside_no", GarvoRixMax.outside_no);
        reqData.addProperty("timestamp", System.currentTimeMillis());



        val vinCallBack =HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/vin_code_ocr_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "vin_code_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(reqData))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                override fun onSuccess(json: String?) {
                    // Both callbacks call stopLoading first, so the indicator started by
                    // showLoading is cleared on every outcome.
                    v?.stopLoading()
                    val vinBean: VinBean? = Gson().fromJson(json, VinBean::class.java)
                    // A null parse maps to code "500", success=false forwards the server's
                    // error_code and message, and success re-serializes only data, such as
                    // {"code":"…"}, for the view.
                    if (vinBean == null) {
                        v?.onErrorData("500", "服务器异常...")
                    } else if (!vinBean.success) {
                        v?.onErrorData(vinBean.error_code,vinBean.message)
                    }else{
                        v?.succerData(Gson().toJson(vinBean.data))
                    }
                }

                override fun onError(errorMsg: String?) {
                    v?.stopLoading()
                    v?.onErrorData("500","服务器异常...")
                }
            }).build()



        v.addNetCall(vinCallBack)

    }




}
