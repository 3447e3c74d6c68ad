/*
 * Presenter for the vehicle OCR screen. It calls the backend through HttpClientUtils and reports
 * to the CarDrivingActivity view through getV(). getModel sends the SDK token to fetch model data,
 * passes that data to ModelDownLoadHelper and counts its completion callbacks in successNumber,
 * telling the view once two have arrived. getDrivingCar uploads an image file as multipart form
 * data with a JSON reqData. It shows loading while the request runs, then hides it and sends the
 * view either the recognised data as JSON or an error message.
 */
package com.garvorix.max_library.driving

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.DrivingRestBean
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper

import java.io.File

import jmvp.utils.ToastUtils

class PCarDrivingActivity : BaseActivityP<CarDrivingActivity>() {
    /**
     * Shared by every getModel call on this presenter; this class only ever increments it.
     */
    var successNumber: Int = 0

    /**
     * 获取模型
     * @param modelId 模型id
     */
    fun getModel(modelId: String) {

        // Without a token the request is never sent, and the user only sees a toast.
        if(!TextUtils.isEmpty(GarvoRixMax.token)){
            // The handle returned by build() is passed to the view's addNetCall below.
            val build = HttpClientUtils().post(Api.API_BASE_URL_2+"gauss/sdk/getModel.json")
                //请求头需要token
                .setHead("token", GarvoRixMax.token)
                //添加参数
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(json: String?) {
                        val modelBean: ModelBean? = Gson().fromJson(json, ModelBean::class.java)
                        modelBean?.let {
                            // Only a successful response starts the model handling; otherwise the
                            // server's message is shown as a toast.
                            if (it?.success!!) {
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener{
                                    override fun modelIsDone(path: String?, code: String) {
                                        //状态加1
                                        successNumber++
                                        if(successNumber >= 2){//成功两次  全部完成
                                            // Worked case: the first callback makes the count 1
                                            // and nothing happens; the second makes it 2 and calls
                                            // modelHaveDone; a third would call it again, since
                                            // the test is >=.
                                            getV()?.modelHaveDone()
                                        }
                                    }
                                } ,v).handlerModelVersion(it?.data)
                            }else{
                                ToastUtils.Toast(v,it.message)
                            }
                        }
                    }

                    // A failure leaves successNumber unchanged, so later callbacks still count
                    // toward the same threshold.
                    override fun onError(errorMsg: String?) {
                        ToastUtils.Toast(v,errorMsg)
                        Log.e("数据获取失败",errorMsg)
                    }

                }).build()
            getV()?.addNetCall(build)
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }

    }

    /**
     * 行驶证识别
     * @param filePath 文件路径
     * @param type  类型
     */
    fun getDrivingCar(filePath:String, type:String){
        //显示加载中
        getV()?.showLoading()
        // The image field is empty because the picture goes up as the multipart "image" file; the
        // timestamp is the current time in milliseconds.
        val idcardReqDataBean = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        val reqData = Gson().toJson(idcardReqDataBean)
        //发起请求
        HttpClientUtils().post(Api.API_BASE_URL_2+"gauss/api/vehicle_ocr_sdk.json")
            //请求头需要token
            .setHead("token", GarvoRixMax.token)
            .setHead("Content-Type", "multipart/form-data")
            .addFile("image",File(filePath))
            .addParameter("reqData",reqData)
            .addParameter("serviceName","vehicle_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("type",type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    //停止加载中
                    getV()?.stopLoading()
                    // Gson returns null for an empty body, and that case is reported as a server
                    // error.
                    val bean: DrivingRestBean? = Gson().fromJson(json, DrivingRestBean::class.java)
                    //判断是否成功
                    if (bean == null) {
                        getV()?.onErrorMsg("服务器异常...")
                    } else if (bean.success) {
                        //设置图片路径
                        bean.data.imgPath = filePath
                        //设置识别参数
                        bean.data.config_str = type
                        // Before it is sent on, the data object gets the local image path and the
                        // requested type, so the view receives both with the recognised fields.
                        getV()?.onSuccerData(Gson().toJson(bean?.data))
                    } else {
                        getV()?.onErrorMsg( bean.message)
                    }
                }

                // Loading is stopped on both the success and the error path.
                override fun onError(errorMsg: String) {
                    //停止加载中
                    getV()?.stopLoading()
                    getV()?.onErrorMsg( errorMsg)
                }

            }).build()
    }
}
