/*
 * Drives the receipt screen: it loads a model descriptor and passes it to ModelDownLoadHelper,
 * uploads an invoice image for multi-invoice recognition, and sends typed invoice fields for
 * verification. Each request is built with HttpClientUtils, and its OnRequestCallBack reports back
 * to the view v. The recognition and verification calls wrap their requests in showLoading and
 * stopLoading. The recognition response is unpacked by succerCheck, which sends either a result
 * object or an error message to the view. getModel and getkData hand their built call to the view
 * through addNetCall.
 */
package com.garvorix.max_library.receipt

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.HttpClientUtils.OnRequestCallBack
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper

import java.io.File

import jmvp.utils.ToastUtils

import org.json.JSONObject

/**
 * Presenter for the receipt screen. All three requests go to Api.API_BASE_URL_2 and carry
 * GarvoRixMax.token in the "token" header.
 */
class PReceiptSacnActivity : BaseActivityP<ReceiptSacnActivity>() {

    /**
     * Log tag used when the model download reports success.
     */
    val TAG = "PReceiptSacnActivity"

    fun getModel(modelId: String) {

        // Only getModel checks the token first; when it is empty, the view gets a toast and no
        // request is built.
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val build = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : OnRequestCallBack {
                    override fun onSuccess(json: String) {
                        // If Gson yields null, for example from an empty body, the callback
                        // returns with no toast or view call.
                        val modelBean: ModelBean? = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean == null) {
                            return
                        }

                        // On success, data goes to handlerModelVersion, and once the helper
                        // reports the model is ready, its local path reaches the view through
                        // modelHaveDone.
                        if (modelBean.success) {
                            val data = modelBean.data
                            // 下载模型
                            ModelDownLoadHelper(object  : ModelDownLoadHelper.ModelStateListener {
                                override fun modelIsDone(path: String, code: String) {
                                    LogUtil.e(TAG, "发票模型下载成功 path=$path code=$code")
                                    v?.modelHaveDone(path)
                                }
                            }, v).handlerModelVersion(data)
                        } else {
                            // A reply with success false shows the server's own message.
                            ToastUtils.Toast(v, modelBean.message)
                        }
                    }

                    override fun onError(errorMsg: String) {
                        ToastUtils.Toast(v, errorMsg)
                        Log.e("数据获取失败", errorMsg)
                    }
                })
                .build()
            v?.addNetCall(build)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }

    // 多联发票识别
    fun getkData(image: String) {
        v?.showLoading()
        // reqData is one JSON string holding outside_no and the current time in milliseconds.
        val request = JsonObject()
        request.addProperty("outside_no", GarvoRixMax.outside_no)
        request.addProperty("timestamp", System.currentTimeMillis())

        val rq = Gson().toJson(request)

        val body = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/multiple_invoice_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "multiple_invoice")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", rq)
            .setCallBack(object : OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    // Loading stops before parsing, so the view is cleared whether succerCheck
                    // reports data or an error.
                    succerCheck(json)
                }

                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    // Transport errors show a fixed text instead of errorMsg.
                    v?.onErrorData("服务器出错...")
                }
            })
            .build()
        v.addNetCall(body)
    }


    /**
     * 发票核验
     */
    fun getReceiptType(
        type: String,
        no: String,
        code: String,
        codeLast6: String,
        total: String,
        createDate: String
    ) {
        v?.showLoading()
        // The six arguments, outside_no and a millisecond timestamp are packed into one object and
        // sent as the reqData string.
        val quest = JSONObject();
        quest.put("type", type);
        quest.put("no", no);
        quest.put("code", code);
        quest.put("codeLast6", codeLast6);
        quest.put("total", total);
        quest.put("createDate", createDate);
        quest.put("outside_no", GarvoRixMax.outside_no);
        quest.put("timestamp", System.currentTimeMillis());

        LogUtil.d("发票核验参数", quest.toString())


        // No token check is made here, so the header carries whatever GarvoRixMax.token holds.
        HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/invoice_verify_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "invoice_verify")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", quest.toString())
            .setCallBack(object : OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    val allObject = JSONObject(json)
                    // Both outcomes go to succerCheckReceipt, a fixed "match" text on success and
                    // otherwise the server message; only transport errors reach errorCheckReceipt.
                    if (allObject.optBoolean("success")) {
                        v?.succerCheckReceipt("核验一致")
                    } else {
                        v?.succerCheckReceipt(allObject.optString("message"))
                    }
                }

                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.errorCheckReceipt(errorMsg)
                }
            })
            .build()

    }

    /**
     * Routing: success false sends message to onErrorData; a non-empty data.msg goes to
     * onErrorData; otherwise data.res, or the whole data object if res is absent, goes to
     * succerData. Example: {"success":true,"data":{"msg":"","res":{"a":1}}} yields
     * succerData("{\"a\":1}").
     */
    private fun succerCheck(allJson: String) {
        val allObject = JSONObject(allJson)
        if (!allObject.optBoolean("success")) {
            v?.onErrorData(allObject.optString("message"))
            return
        } else {
            // optString returns an empty string for a missing msg, so an absent msg counts as no
            // error.
            if (allObject.optJSONObject("data").optString("msg") == null
                || allObject.optJSONObject("data").optString("msg").isEmpty()
            ) {
                val resObj = allObject.optJSONObject("data").optJSONObject("res")
                val resultObj = allObject.optJSONObject("data")
                if (resObj != null) {
                    v?.succerData(resObj.toString())
                } else {
                    v?.succerData(resultObj.toString())
                }
            } else {
                v?.onErrorData(allObject.optJSONObject("data").optString("msg"))
            }
        }
    }


}
