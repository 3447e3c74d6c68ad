/*
 * Presenter for the scan screen: getkData uploads an image as a multipart recognition request and
 * succerCheck routes the JSON reply to the view. Loading is shown before the request and stopped
 * in both callbacks before any result or error is delivered.
 */
package com.garvorix.max_library.netlist_other

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.HttpURLBuild

import java.io.File

import org.json.JSONObject

class PNetOtherSacnActivity : BaseActivityP<NetOtherSacnActivity>()
{
    /**
     * Routing: when success is false, message goes to onErrorData. Otherwise a non-empty data.msg goes
     * to onErrorData, else data.res is preferred and the whole data object is the fallback.
     */
    private fun succerCheck(allJson: String)
    {
        // E.g. {"success":true,"data":{"msg":"","res":{"a":1}}} delivers {"a":1} to succerData; a
        // missing success field reads as false.
        val allObject = JSONObject(allJson)
        val success = allObject.optBoolean("success")

        if (!success)
        {
            v?.onErrorData(allObject.optString("message"))
        }
        else
        {
            val msg = allObject.optJSONObject("data").optString("msg")
            if (!msg.isNullOrEmpty())
            {
                val data = allObject.optJSONObject("data").optString("msg")
                v?.onErrorData(data)
            }
            else
            {
                val resObject = allObject.optJSONObject("data").optJSONObject("res")

                val data = allObject.optJSONObject("data")
                if (resObject != null)
                {
                    v?.succerData(resObject.toString())
                }
                else
                {
                    v?.succerData(data.toString())
                }
            }
        }
    }


    fun getkData(url: String, serviceName: String, image: String)
    {
        v?.showLoading()
        val jsonObject = JsonObject()
        // reqData carries outside_no and a millisecond timestamp, serialized by Gson into one JSON
        // string parameter.
        jsonObject.addProperty("outside_no", GarvoRixMax.outside_no)
        jsonObject.addProperty("timestamp", System.currentTimeMillis())
        val callBack = object : HttpClientUtils.OnRequestCallBack
        {
            override fun onSuccess(json: String)
            {
                v?.stopLoading()
                succerCheck(json)
            }

            override fun onError(errorMsg: String)
            {
                v?.stopLoading()
                // The transport error text is dropped; the view always gets the same fixed
                // server-error message.
                v?.onErrorData("服务器出错...")
            }
        }
        // The request sends the token as a header and the image file under the part name image,
        // with serviceName and platformNo as form fields.
        val add: HttpURLBuild =
            HttpClientUtils().post(url).setHead("Content-Type", "multipart/form-data")
                .setHead("token", GarvoRixMax.gaussToken)
                .addFile("image", File(image))
                .addParameter("serviceName", serviceName)
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter("reqData", Gson().toJson(jsonObject))
                .setCallBack(callBack).build()
        v.addNetCall(add)
    }


}
