/*
 * Presenter logic for the driving-licence screen. getModel fetches model descriptors for a product
 * code with the stored token and hands them to ModelDownLoadHelper. Once at least two
 * finished-model callbacks have arrived, it tells the view the models are ready. getDriverCar
 * uploads an image file as a multipart OCR request and returns the parsed result to the view as
 * JSON, with the local path and type added. All results and errors go back through getV(), so each
 * view call is null-guarded or cast.
 */
package com.garvorix.max_library.car_driver

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.DriverRestBean
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarDriverActivity: BaseActivityP<CarDriverActivity>() {


    /**
     * Counts modelIsDone callbacks across all getModel calls on this presenter; it starts at 0 and
     * is only ever incremented.
     */
    var successNumber = 0
    /**
     * When the token is null or empty, this only shows a toast and sends nothing; otherwise the
     * built call is registered with the view through addNetCall.
     */
    fun getModel(modelId: String) {
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object :HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String?) {
                        // Gson yields null for a null or empty body, which the next check skips
                        // silently; a parsed but unsuccessful response toasts the server message.
                        val modelBean = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean != null){
                            if (modelBean.success){
                                val data: List<ModelDataBean> = modelBean.data
                                // The helper receives the whole model list and calls modelIsDone
                                // once per finished model; the view is passed to it as its
                                // BaseActivity.
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener{
                                    override fun modelIsDone(path: String?, code: String) {
                                        // Example: the first callback makes the count 1, so
                                        // nothing happens; the second makes it 2 and notifies the
                                        // view; a third notifies again, because the test is >=.
                                        successNumber++
                                        // the view is notified once at least two models are ready
                                        if (successNumber >= 2){
                                            getV()?.modelHaveDone()
                                        }
                                    }

                                }, getV() as BaseActivity<*>?).handlerModelVersion(data)

                            }else{
                                ToastUtils.Toast(getV() as Context?, modelBean.message)
                            }

                        }
                    }

                    // Transport failures are both toasted and logged with the raw message.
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

    /**
     * Shows loading, then posts the file at filePath with a JSON reqData holding outside_no and
     * the current millis as a timestamp.
     */
    fun getDriverCar(filePath: String, image: String, type: String) {
        getV()?.showLoading()
        val bean = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/drivinglicence_ocr.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(filePath))
            .addParameter("reqData", Gson().toJson(bean))
            .addParameter("serviceName", "drivinglicence_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    // Loading stops before any branch, so every outcome clears it.
                    getV()?.stopLoading()
                    val idCardBean: DriverRestBean? = Gson().fromJson(json, DriverRestBean::class.java)
                    if (idCardBean == null) {
                        getV()?.onErrorMsg("服务器异常...")
                    } else if (idCardBean.success) {
                        // The local path and requested type are written into the result before
                        // serialising, so the view receives them alongside the recognised fields.
                        idCardBean.data.imgPath = filePath
                        idCardBean.data.type = type
                        getV()?.onSuccerData(Gson().toJson(idCardBean.data))
                    } else {

                        getV()?.onErrorMsg(idCardBean.message)
                    }
                }

                override fun onError(errorMsg: String) {
                    getV()?.stopLoading()
                    getV()?.onErrorMsg(errorMsg)
                }

            }).build()
    }
}
