/*
 * Runs the multi-invoice flow for ReceiptSacnMultipleActivity in three chained network stages:
 * recognise the image (getkData, then succerCheck), verify the first recognised invoice
 * (getReceiptType), then upload the result (upReceipt). Each stage's callback starts the next
 * stage or stops the chain. Failure and success branches report through v.successData2 with the
 * image path and a JSON string. The error codes separate the stages: 201 for recognition, 202 for
 * the verification server and 203 for upload. getModel is separate from this chain: it fetches
 * model info and hands it to ModelDownLoadHelper, which reports back via v.modelHaveDone.
 */
package com.garvorix.max_library.receipt_multiple

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper

import java.io.File
import java.util.HashMap

import jmvp.utils.ToastUtils

import org.json.JSONException
import org.json.JSONObject

class PReceiptSacnMultipleActivity : BaseActivityP<ReceiptSacnMultipleActivity>() {
    val TAG = "PReceiptSacnActivity"
    /**
     * Needs a non-empty GarvoRixMax.token; otherwise it only shows a toast and sends no request.
     */
    fun getModel(modelId: String){
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val asyncPostTask = HttpClientUtils()
                .post(Api.API_BASE_URL_2+"gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String?) {
                        // Gson yields null for a null or empty body, so the null check below
                        // silently ignores such responses.
                        val modelBean: ModelBean? =
                            Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean != null) {
                            if(modelBean.success) {
                                // The helper decides from modelBean.data what to do with the
                                // model; only its completion callback is wired to the view.
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                    override fun modelIsDone(path: String?, code: String) {
                                        LogUtil.e(TAG, "发票模型下载成功 path="+path+" code="+code)
                                        v?.modelHaveDone(path)

                                    }

                                }, v as BaseActivity<*>?).handlerModelVersion(modelBean.data)
                            }
                            else{
                                ToastUtils.Toast(
                                    v as Context?,
                                    modelBean.message
                                )
                            }
                        }
                    }

                    override fun onError(errorMsg: String?) {
                        ToastUtils.Toast(v as Context?, errorMsg)
                        Log.e("数据获取失败", errorMsg)
                    }
                }).build()
            // Registering the call with the view lets the activity own the request's lifecycle.
            v?.addNetCall(asyncPostTask)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }
    fun getkData(image: String) {
        // reqData carries the caller's outside_no and a millisecond timestamp, serialized into a
        // form parameter rather than sent as separate fields.
        val json = JsonObject()
        json.addProperty("outside_no", GarvoRixMax.outside_no)
        json.addProperty("timestamp", System.currentTimeMillis())
        val callBack = object : HttpClientUtils.OnRequestCallBack {

            override fun onSuccess(json1: String?) {
                succerCheck(image, json1)
            }

            override fun onError(errorMsg: String?) {
                // A transport failure is turned into the same {errorMesager, code} shape used by
                // succerCheck, so the view parses one error format for stage one.
                val errorCode = 201
                // 错误的统一格式
                val errorMsgJson = JSONObject()
                errorMsgJson.put("errorMesager", "识别服务器异常")
                errorMsgJson.put("code", errorCode)

                v?.successData2(image, errorMsgJson.toString())

            }
        }

        // The image is read from the local path given as the argument and sent as the "image" file
        // part.
        val ocrPostTask = HttpClientUtils()
            .post(Api.API_BASE_URL_2+"gauss/api/multiple_invoice_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "multiple_invoice")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(json))

           .setCallBack(callBack)
            .build()
        v.addNetCall(ocrPostTask)
      }
    private fun succerCheck(path: String, json: String?){
        LogUtil.e("第一步识别接口", json)

        val jsonobject = JSONObject(json)

        // Three outcomes: success false reports the server message; success true with a non-empty
        // data.msg is still treated as a failure; otherwise the recognition payload moves to stage
        // two.
        if (!jsonobject.optBoolean("success")) {
            var errorCode = 201
            // 错误的统一格式
            val errorMsgJson = JSONObject()
            errorMsgJson.put(
                "errorMesager", jsonobject.optString("message")
            )
            errorMsgJson.put("code", errorCode)
            v?.successData2(path, errorMsgJson.toString())
        } else {
            val msg: String? = jsonobject.optJSONObject("data").optString("msg")

            // 如果存在表示是出错了
            if (!msg.isNullOrEmpty()) {
                val errorMsg: String = jsonobject.optJSONObject("data").optString("msg")

                val errorCode = 201
                // 错误的统一格式
                val errorMsgJson = JSONObject()
                errorMsgJson.put("errorMesager", errorMsg)
                errorMsgJson.put("code", errorCode)

                v?.successData2(path, errorMsgJson.toString());
            } else {
                var jsonData: String? = null
                // 有 res 时取 res，否则取整个 data
                if (jsonobject.optJSONObject("data").optJSONObject("res") != null) {
                    jsonData = jsonobject.optJSONObject("data").optJSONObject("res").toString()
                    getReceiptType(path, jsonData);
                } else {
                    jsonData = jsonobject.optJSONObject("data").toString()
                    getReceiptType(path,jsonData);
                }

            }

        }
    }

    //发票防伪接口
    @Throws(JSONException::class)
    fun getReceiptType(imgPath:String,jsonData:String){
        LogUtil.e("第二步核验接口", jsonData!!)
        var jsonObject = JSONObject(jsonData!!);

        val resultArray = jsonObject.optJSONArray(
            "result"
        )
        // An absent or empty result array ends the chain here with code 201, and no verification
        // request is sent.
        if (resultArray == null || resultArray.length() == 0) {
            val errorMsgJson = JSONObject()
            errorMsgJson.put("errorMesager", "未识别到发票")
            errorMsgJson.put("code", 201)
            v?.successData2(imgPath, errorMsgJson.toString())
            return
        }
        // Only the first recognised invoice is verified, even when the image held several.
        val data = resultArray.get(0) as JSONObject

        var type: String? = data.optString("type")
        var invoiceCode: String? = null
        var invoiceNo: String? = null
        var amount = ""
        var fapiaoCode = ""

        // Maps recognition type codes to verification type codes; only 10100, 10104 and 10105 set
        // an amount, 10104 from pretax_amount and 10105 from total. Any other type leaves both
        // type and amount as empty strings.
        if (!TextUtils.isEmpty(type)) {
            when (type) {
                "10100" -> {
                    fapiaoCode = "01"
                    amount = data.optJSONObject("details").optString("pretax_amount")
                }

                "10101" -> {
                    fapiaoCode = "04"
                }

                "10102" -> {
                    fapiaoCode = "10"
                }

                "10103" -> {
                    fapiaoCode = "11"
                }
                "10104" -> {
                    fapiaoCode = "03"
                    amount = data.optJSONObject("details").optString("pretax_amount")
                }
                "10105" -> {
                    fapiaoCode = "03"
                    amount = data.optJSONObject("details").optString("total")
                }
            }
        }

        invoiceCode = data.optJSONObject("details").optString("code")
        invoiceNo = data.optJSONObject("details").optString("number")
        var checkCode = data.optJSONObject("details").optString("check_code") //校验码
        // Keeps only the last six characters, e.g. a 20-character check code becomes its final 6;
        // codes of 6 characters or fewer are sent unchanged.
        if (checkCode.length > 6) {
            checkCode =
                checkCode.substring(checkCode.length - 6, checkCode.length)
        }
        val date    = data.optJSONObject("details").optString("date")
        var   invoiceTime = date
        // Removes 年, 月 and 日 so the digit groups run together, e.g. "X年Y月Z日" becomes "XYZ".
        if(date.length>0) {
            invoiceTime = invoiceTime.replace("年", "")
                .replace("月", "").replace("日", "")
        }

        val json = JSONObject()

        json.put("type", fapiaoCode)
        json.put("no", invoiceNo)
        json.put("code", invoiceCode)
        json.put("codeLast6", checkCode)
        json.put("total", amount)
        json.put("createDate", invoiceTime )
        json.put("outside_no", GarvoRixMax.outside_no)
        json.put("timestamp", System.currentTimeMillis())
        LogUtil.d("发票核验参数",json.toString())
        // This request's result is merged into jsonObject, the recognition payload parsed above,
        // so the upload stage receives recognition data plus verification state.
        HttpClientUtils()
            .post(Api.API_BASE_URL_2+"gauss/api/invoice_verify_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "invoice_verify")
            .addParameter("platformNo",   GarvoRixMax.platformNo)
            .addParameter("reqData", json.toString())
            .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                override fun onSuccess(json: String) {
                    // imgPath and chaeck_receipt_state are added in both branches, so upReceipt
                    // always finds them; a verification rejection still proceeds to upload with
                    // the server message as the state.
                    jsonObject.put("imgPath",imgPath)
                    val oneData = JSONObject(json)
                    if (oneData!!.optBoolean("success")){
                        jsonObject.put("chaeck_receipt_state", "核验一致")
                        upReceipt(imgPath,jsonObject.toString())
                    }else{
                        jsonObject.put("chaeck_receipt_state", oneData.optString("message"))
                        upReceipt(imgPath,jsonObject.toString())

                    }
                }
                // A verification transport failure skips the upload and reports the recognition
                // payload directly, marked with code 202.
                override fun onError(errorMsg: String) {
                    var errorCode = 202
                    jsonObject.put("imgPath",imgPath)
                    jsonObject.put("code",errorCode)
                    jsonObject.put("chaeck_receipt_state", "核验服务器异常")

                    v?.successData2(imgPath, jsonObject.toString())

                }

            }

            ).build()

   }

    fun upReceipt(imagePath :String,jsonData: String){
        LogUtil.e("第三步上传接口", jsonData!!)
        // Parses the same payload that getReceiptType received, extended with imgPath and
        // chaeck_receipt_state, and again uses only the first result.
        val mshiBieData = Gson().fromJson(jsonData, ReceiptMultipleResultBean::class.java)

        val result = mshiBieData.result.get(0)
        val details = result.details

        val type = result.type
        val invoiceNumber = details.number
        val invoiceCode = details.code
        val callbackCode = details.check_code
        // Unlike getReceiptType, a check code shorter than 6 characters yields an empty string
        // here, and codeLast6 is then left out of the upload.
        var callbackCodeL6 = ""
        if (!TextUtils.isEmpty(callbackCode)) {
            if (callbackCode.length >= 6) {
                callbackCodeL6 = callbackCode.substring(
                    callbackCode.length - 6,
                    callbackCode.length
                )
            }
        }


        var   amount = ""
        var invoiceType = ""
        // This mapping differs from the verification one: 10104 and 10105 become 031 and 032,
        // every known type sets an amount, and missing or unknown types become "未知".
        if (!TextUtils.isEmpty(type)) {
            when (type) {
                "10100" -> {
                    invoiceType = "01"
                    amount = details.pretax_amount
                }

                "10101" -> {
                    invoiceType = "04"
                    amount = details.pretax_amount
                }

                "10102" -> {
                    invoiceType = "10"
                    amount = details.pretax_amount
                }

                "10103" -> {
                    invoiceType = "11"
                    amount = details.pretax_amount

                }
                "10104" -> {
                    invoiceType = "031"
                    amount = details.pretax_amount
                }
                "10105" -> {
                    invoiceType = "032"
                    amount = details.total
                }
                else -> {
                    invoiceType = "未知"
                }
            }
        } else {
            invoiceType = "未知"
        }

        // no, code and type are always sent; codeLast6 and total are added only when non-empty.
        val container = HashMap<String, String>()

            container["no"] = invoiceNumber
            container["code"] = invoiceCode
            container["type"] = invoiceType
        if (!TextUtils.isEmpty(callbackCodeL6)) {
            container["codeLast6"] = callbackCodeL6
        }
        if (!TextUtils.isEmpty(amount)) {
            container["total"] = amount
        }
        // Sends the date as recognised, without the 年/月/日 stripping applied for verification.
        container["invoiceTime"] = details.date
        container["outsideNo"] = GarvoRixMax.outside_no
        container["totalPriceTax"] = details.total

        val callBack = object : HttpClientUtils.OnRequestCallBack {

            override fun onSuccess(json2: String?) {

                val errorMsgJson2 = JSONObject(json2)
                // optString turns a numeric 200 into "200", so both a number and a string code
                // match this check.
                if (errorMsgJson2.optString("code") == "200") {
                    val upLoadId = errorMsgJson2.optString("data")
                    // The returned upload id is stored on the parsed bean, and the whole bean is
                    // sent back to the view as JSON.
                    mshiBieData.upLoadId = upLoadId
                    val jsonData = Gson().toJson(mshiBieData)

                    v?.successData2(imagePath, jsonData)

                }else{

                    // Upload failures keep the recognition data but mark it with code 203 and the
                    // server message.
                    mshiBieData.code = 203
                    mshiBieData.errorMrsage = errorMsgJson2.optString("message")
                    val jsonData = Gson().toJson(mshiBieData)

                    v?.successData2(imagePath, jsonData)
                }
            }

            override fun onError(errorMsg: String?) {
                mshiBieData.code = 203
                // A null message becomes the text "null" through toString().
                mshiBieData.errorMrsage = errorMsg.toString()

                val jsonData = Gson().toJson(mshiBieData)

                v?.successData2(imagePath, jsonData)
            }
        }


        // Unlike the earlier stages, this request uses the activity's invoiceToken and
        // invoiceDeviceId headers and a separate base URL.
        HttpClientUtils()
            .post(Api.INVOICE_UPLOAD_URL + "invoice/app/verify/upload_verify_result.json")
            .setHead("token", v.invoiceToken)
            .setHead("device_id", v.invoiceDeviceId)
            .addParameter(container)
            .setCallBack(callBack)
            .build()


    }

}
