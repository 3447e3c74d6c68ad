/*
 * Handles server calls for ID card recognition. getModel asks for model info by product code and
 * passes the reply to ModelDownLoadHelper. getCardMsg uploads a captured Bitmap as Base64 and
 * returns the parsed result. Both methods read GarvoRixMax.token first and send nothing when it is
 * null or empty. Each builds its request with HttpClientUtils, reports back through callbacks on
 * v, and hands the built call to addNetCall on v.
 */
package com.garvorix.max_library.idcard

import android.graphics.Bitmap
import android.util.Log

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper

import jmvp.utils.ToastUtils

/*************************************
 *   身份识别
 *************************************/
class PIdCard : BaseActivityP<IdCardActivity>() {
    val TAG: String = "PIdCard"


    /**
     * Fetches model info for modelId. On a successful reply the data goes to
     * ModelDownLoadHelper.handlerModelVersion, whose modelIsDone callback forwards the path and
     * code to modelHaveDone on v.
     */
    fun getModel(modelId: String) {
        val token = GarvoRixMax.token
        // A missing token stops here with a toast, before any request is built.
        if (token.isNullOrEmpty()) {
            ToastUtils.Toast(v, "token不能为空")
            return
        }

        // The body is form-encoded with productCode as its only parameter, and the token is sent
        // in a header.
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
            .setHead("token", GarvoRixMax.token)
            .setHead("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .addParameter("productCode", modelId)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // Failures are only logged, so no model callback reaches v.
                override fun onError(errorMsg: String) {
                    Log.e("身份证识别模型获取失败", errorMsg)
                }

                override fun onSuccess(json: String) {
                    val bean = Gson().fromJson(json, ModelBean::class.java)
                    // An empty body makes Gson return null, which is dropped without any message;
                    // a reply with success false shows the server message as a toast instead.
                    if (null != bean) {
                        if (bean.success) {
                            var data = bean.data
                            ModelDownLoadHelper(object :
                                ModelDownLoadHelper.ModelStateListener {
                                override fun modelIsDone(path: String?, code: String) {
                                    v?.modelHaveDone(path, code)
                                }

                            }, v).handlerModelVersion(data)

                        } else {
                            ToastUtils.Toast(v, bean?.message)
                        }
                    }

                }

            }).build()
            .also {
                // The built call is handed to addNetCall on v; when v is null the call is not
                // registered.
                v?.addNetCall(it)
            }
    }


    /**
     * Sends img for recognition as the given type. The bitmap is Base64-encoded, wrapped with
     * outside_no and the current epoch millis as a string, serialized to JSON and sent as reqData.
     * Unlike getModel, a missing token returns with no toast.
     */
    fun getCardMsg(img: Bitmap, type: String) {

        val token = GarvoRixMax.token
        if (token.isNullOrEmpty()) {
            return
        }
        //识别接口
        var bitmapStr = BitmapUtils.bitmapToBase64(img)
        var bean = IdcardReqDataBean(
            GarvoRixMax.outside_no, System.currentTimeMillis().toString(),
            bitmapStr
        )
        var reqData = Gson().toJson(bean)
        HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/idcard_ocr_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "idcard_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", reqData)
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onError(errorMsg: String) {
                    Log.e("数据获取失败", errorMsg)
                    // Only the error path calls stopLoading; on success the result goes to
                    // succerData instead.
                    v!!.stopLoading()
                }

                override fun onSuccess(json: String) {
                    // Logs only the length of the reply, not its body.
                    Log.d(TAG, "身份证信息获取成功, 长度" + json.length)
                    var bean = Gson().fromJson(json, IdCardResultBean::class.java)
                    // The original bitmap and type are passed back along with the parsed bean,
                    // which is null if the body is empty.
                    v?.succerData(img, bean, type)
                }

            }).build()
            .also {
                v?.addNetCall(it)
            }


    }
}
