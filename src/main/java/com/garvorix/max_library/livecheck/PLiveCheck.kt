/*
 * Runs three server calls for the live-check screen: fetching the models for a product code,
 * charging for one liveness detection, and checking a face image against an ID number and name.
 * Each one builds a POST under API_BASE_URL_2 with GarvoRixMax.token as a header. Each result goes
 * back through callbacks such as modelHaveDone, deductionSuccess or authSuccess. All three read
 * their credentials from GarvoRixMax.
 */
package com.garvorix.max_library.livecheck

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper
import com.garvorix.max_library.util.RSAUtil
import com.garvorix.max_library.bean.ModelBean

import java.text.SimpleDateFormat

import jmvp.utils.ToastUtils

class PLiveCheck : BaseActivityP<LiveCheckActivity>() {
    val TAG = "PLiveCheck"
    /**
     * Asks for the models of modelId and passes the response data to handlerModelVersion. The
     * request is registered through addNetCall. With an empty or null token nothing is sent and
     * only a toast is shown.
     */
    fun getModel(modelId: String) {

        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val build = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(json: String?) {
                        val bean = Gson().fromJson(json, ModelBean::class.java)
                        // Gson returns null for a null or empty body, and then nothing happens.
                        if (bean != null) {
                            if (bean.success) {
                                val data = bean.data
                                // Local to this response, so each getModel call counts from zero.
                                // The second modelIsDone raises it to 2 and fires modelHaveDone,
                                // and any later one fires it again because the check is >=.
                                var successNumber = 0
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                    override fun modelIsDone(path: String?, code: String) {
                                        LogUtil.e(TAG, "模型下载成功 path=" + path + " code=" + code)
                                        successNumber++
                                        // Notify once two models have finished downloading
                                        if (successNumber >= 2) {
                                            v?.modelHaveDone()
                                        }
                                    }
                                }, v as BaseActivity<*>).handlerModelVersion(data)
                            } else {
                                // A response with success false shows the server message and
                                // downloads nothing.
                                ToastUtils.Toast(v as Context, bean.message)
                            }
                        }
                    }

                    override fun onError(errorMsg: String?) {
                        ToastUtils.Toast(v as Context, errorMsg)
                        Log.e("数据获取失败", errorMsg)

                    }
                }).build()
            v?.addNetCall(build)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }

    /**
     * Reports one liveness detection for charging, signed with the private key. Unlike the other
     * calls, the built request is not passed to addNetCall.
     */
    fun deductionFace(image: Bitmap) {
        val url = Api.API_BASE_URL_2 + "gauss/sdk/ios_android_charging.json"
        val timeMillis = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val format = dateFormat.format(timeMillis)
        // The same time string is sent as startTime, so the server can rebuild this signed text.
        val signOiginStr = GarvoRixMax.platformNo + "live_detection_sdk" + format

        LogUtil.e("扣费接口", signOiginStr)
        val signByRespData = RSAUtil.getSignByRespData(GarvoRixMax.privateKey, signOiginStr)
        HttpClientUtils()
            .post(url)
            .setHead("token", GarvoRixMax.token)
            .addParameter("outSideNo", GarvoRixMax.outside_no)
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("startTime", format)
            .addParameter("sign", signByRespData)
            .addParameter("type", "live_detection_sdk")
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    v?.deductionSuccess(image, json!!)

                }

                override fun onError(errorMsg: String?) {
                    LogUtil.e("扣费失败", errorMsg)
                    v?.deductionError("$errorMsg")
                }

            })
            .build()
    }

    /**
     * Encodes the bitmap as Base64 into AuthReqDataBean, and the whole bean goes as one JSON
     * reqData parameter. Loading shows until either callback stops it.
     */
    fun realAuth(image: Bitmap, idCard: String, name: String) {
        v.showLoading()
        val build = AuthReqDataBean(
            GarvoRixMax.outside_no, System.currentTimeMillis().toString(),
            BitmapUtils.bitmapToBase64(image),
            idCard, name
        )
        val json = Gson().toJson(build)
        LogUtil.i("身份验证", "身份验证的参数长度为" + json.length)
        val build1 = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/real_auth_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "real_auth_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", json)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    v.stopLoading()
                    val authResultBean = Gson().fromJson(json, AuthResultBean::class.java)
                    if (authResultBean != null) {
                        if (authResultBean.success) {
                            // Only code "200" counts as a match. Any other code is parsed to an
                            // int, so a reply of 201 reaches idAndFaceError(201, msg).
                            if (authResultBean.data.code == "200") {
                                v?.authSuccess(image)
                            } else {
                                v.idAndFaceError(
                                    authResultBean.data.code.toInt(),
                                    authResultBean.data.msg
                                )
                            }
                        } else {
                            // A top-level failure reports code 0 with the top-level message.
                            v.idAndFaceError(0, authResultBean.message)
                        }
                    }
                }

                // Network errors only log and hide loading, with no error callback.
                override fun onError(errorMsg: String?) {
                    Log.e("身份验证校验失败", errorMsg)
                    v.stopLoading()
                }
            }).build()
        v?.addNetCall(build1)
    }
}
