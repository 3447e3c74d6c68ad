/*
 * Drives the network side of the vehicle-registration OCR screen. getModel asks the server which
 * model versions exist and hands them to ModelDownLoadHelper. getOcrNo uploads an image and, on
 * success, chains straight into getOcrResult with the returned identifier. getOcrResult polls the
 * final-result endpoint, re-queuing itself on a background executor every 3 seconds while the
 * server answers with the in-progress text, and reports either queryResultSuccess or onOcrError to
 * v. Every request built here is passed to v?.addNetCall, and all three send GarvoRixMax.token as
 * the token header.
 */
package com.garvorix.max_library.carverify

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.HttpURLBuild
import com.garvorix.max_library.util.ModelDownLoadHelper

import java.io.File

import jmvp.utils.ToastUtils

class PCarIdScan:BaseActivityP<CarIdScanActivity>(){
    private val TAG = "PCarIdScan"
    fun getTAG(): String {
        return TAG
    }
    /**
     * 模型更新检查:检查是否需要更新
     */
    fun getModel(modelId:String) {
        // Without a token no request is sent and only a toast is shown. getOcrNo and getOcrResult
        // send GarvoRixMax.token without this check.
        if(!TextUtils.isEmpty(GarvoRixMax.token)){
            // modelId is sent as productCode, and build() yields the call that is registered with
            // addNetCall below.
            val call = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token).addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(json: String) {
                        // A null parse, such as from an empty body, is dropped silently: neither
                        // the download helper nor a toast runs.
                        val modelBean: ModelBean? = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean!=null){
                            if(modelBean.success){
                                val modelDataBeans: List<ModelDataBean> = modelBean.data
                                // Each model reported through modelIsDone is forwarded to v with
                                // its path and code, and the helper is also given v itself.
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                    override fun modelIsDone(path: String?, code: String) {
                                        v?.modelHaveDone(path, code)
                                    }
                                }, v).handlerModelVersion(modelDataBeans)
                            }else{
                                val message: String? = modelBean.message
                                ToastUtils.Toast(v,message)
                            }
                        }
                    }
                    override fun onError(errorMsg: String) {
                        ToastUtils.Toast(v,errorMsg)
                        Log.e("数据获取失败", errorMsg)
                    }
                }).build()
            v?.addNetCall(call)
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }
    }

    /**
     * 获取ocr标识符码
     *
     * @param serviceName
     * @param platformNo
     * @param image
     * @param type
     */
    fun getOcrNo(serviceName:String, platformNo:String, image: File, type:String) {
        // reqData is a small JSON object built from GarvoRixMax.outside_no and the current epoch
        // milliseconds as a string. It is sent as a plain form field alongside the multipart
        // image.
        val bean = OcRequestDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString())
        val reqData: String = Gson().toJson(bean)
        val call = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/vrc_ocr_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .setHead("Content-Type", "multipart/form-data")
            .addParameter("serviceName", serviceName)
            .addParameter("platformNo", platformNo)
            .addParameter("reqData", reqData)
            .addParameter("type", type)
            .addFile("image", image)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    val ocrNoResultBean: OcrNoResultBean? = Gson().fromJson(json, OcrNoResultBean::class.java)

                    // A null parse and a transport error both report code "0" with the same
                    // message, so the code alone does not tell them apart.
                    if (ocrNoResultBean == null) {
                        v?.onOcrError("0", "服务器异常")
                    } else if(ocrNoResultBean.success){
                        // On success, data is taken as the identifier for the second stage, and
                        // getOcrResult is started directly from this callback.
                        getOcrResult(ocrNoResultBean.data)
                    }else{
                        //识别有误
                        v?.onOcrError(ocrNoResultBean.error_code,ocrNoResultBean.message)
                    }


                }

                override fun onError(errorMsg: String) {
                    v?.onOcrError("0","服务器异常")
                    Log.e("数据获取失败", errorMsg)
                }
            }).build()
        v?.addNetCall(call)
    }

    /**
     * 获取ocr结果
     *
     * @param no
     */
    fun getOcrResult(no: String) {
        // platformNo here comes from GarvoRixMax.platformNo, not from the platformNo argument
        // given to getOcrNo.
        val call: HttpURLBuild = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/vrc_ocr/finalResult.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("no", no)
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    val carOcrResult: CarOcrResult? = Gson().fromJson(json, CarOcrResult::class.java)
                    if (carOcrResult == null) {
                        v?.onOcrError("0", "服务器异常")
                    } else if (carOcrResult.success) {
                        //识别成功路由跳转
                        val data = Gson().toJson(carOcrResult.data)
                        // Serialising carOcrResult.data back to JSON and parsing it again turns
                        // whatever form Gson produced for that field into a typed Data instance.
                        val data1 = Gson().fromJson(data, Data::class.java)
                        v?.queryResultSuccess(data1)
                    } else {
                        // 继续轮询
                        val data: Any? = carOcrResult.data
                        // Only this exact in-progress text triggers another poll. Any other
                        // failure, including null data, ends in onOcrError. Polling repeats for as
                        // long as the server keeps returning that text.
                        if (TextUtils.equals(data?.toString(), "无效的编号或正在处理")) {
                            AppExecutors.getInstance().networkIO().execute(object : Runnable{
                                override fun run() {
                                    // The 3000 ms sleep blocks a networkIO thread, so each new
                                    // poll starts about 3 seconds after the previous response; the
                                    // recursive call builds and registers a fresh request.
                                    Thread.sleep(3000)
                                    getOcrResult(no)
                                }
                            })

                        } else {
                            //识别有误
                            v?.onOcrError(carOcrResult.error_code.toString(), carOcrResult.message)
                        }
                    }
                }

                // Unlike getOcrNo, errorMsg is not logged here.
                override fun onError(errorMsg: String) {
                    v?.onOcrError("0", "服务器异常")
                }
            }).build()
        v?.addNetCall(call)
    }

}
