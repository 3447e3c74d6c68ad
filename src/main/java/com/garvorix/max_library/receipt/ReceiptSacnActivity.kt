/*
 * Runs a camera screen that finds a receipt in the live OpenCV preview, crops it, and hands the
 * image to the presenter. OpenCV is loaded first, then camera and storage permissions are
 * requested, and only then is the preview enabled. Each frame is rotated in portrait. A manual
 * capture, or once the model is ready a recognition job at most once per ten frames, is handed to
 * a background executor, and the volatile isBusy flag keeps one job running at a time. The model
 * result drives on-screen hints until the framing passes, after which the crop is saved and sent
 * on. Presenter callbacks then parse the response and report the merged JSON to the library
 * listener before closing.
 */
package com.garvorix.max_library.receipt

import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.View
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.util.PermissionsUtils
import jmvp.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_receipt_sacn.*
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * 发票扫描
 */
class ReceiptSacnActivity : BaseActivity<PReceiptSacnActivity>() {
    val TAG = "ReceiptSacnActivity"
    /**
     * Path of the last saved crop, filled by captRequestDate or imgJumpNext and later copied into
     * the result JSON as imgPath.
     */
    var infoImagePath = ""
    /**
     * Set by the capture button on the UI thread and consumed by the next camera frame, which
     * clears it before dispatching the capture.
     */
    var isCapt = false
    /**
     * Crop area computed once from the first frame and reused for every capture and recognition
     * crop.
     */
    var captRect: Rect? = null
    /**
     * Stays false until modelHaveDone accepts the session, so automatic recognition never runs
     * before the model is open.
     */
    private var modeIsDone = false
    /**
     * Written by both the camera thread and the executor thread; while true, new frames neither
     * capture nor recognise.
     */
    @Volatile
    private var isBusy = false
    /**
     * Counts frames since the last recognition dispatch; it is incremented even for null frames
     * and reset to 0 when a recognition job starts.
     */
    var frame_index = 0
    var tensorflowUtils = TensorflowUtils()

    /**
     * Assigned only in succerData; the check callbacks below read it, so they must run after a
     * successful parse.
     */
    lateinit var jsonData: JSONObject


    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_sacn
    }

    override fun newP(): PReceiptSacnActivity {
        return PReceiptSacnActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iv_close.setOnClickListener { finish() }

        // 拍照
        ll_capt.setOnClickListener {
            isCapt = true
        }

        // 打开闪光灯
        ll_flash.setOnClickListener {
            openFlash()
        }

        // The capture button appears only when the countdown callback reports it finished.
        startDonwTime(7f) { time, isfinish ->
            if (isfinish){
                ll_capt.visibility = View.VISIBLE
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        cameraview.setCvCameraViewListener(object : CameraBridgeViewBase.CvCameraViewListener2 {

            override fun onCameraViewStarted(width: Int, height: Int) {
                Log.i(TAG, "height:" + height + ",width:" + width)
            }

            override fun onCameraViewStopped() {
                Log.i(TAG, "stop")
            }

            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                frame_index++
                if (inputFrame == null){
                    return Mat()
                }
                val mat = inputFrame.rgba() ?: return Mat()
                val matNew = Mat()


                //Normal模式下，手机屏幕会逆转90度
                val orientation = resources.configuration.orientation
                // In other orientations matNew is a plain copy of the frame.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Core.rotate(mat, matNew, Core.ROTATE_90_CLOCKWISE)
                } else {
                    mat.copyTo(matNew)
                }


                // captRect is derived from the first rotated frame, so later frames are assumed to
                // share its size.
                if (captRect == null) {
                    captRect = BitmapUtils.getPreviewRect(cameraview,matNew)
                }


                // Manual capture wins over recognition. Both paths hand matNew to the executor and
                // release it in finally, while the last branch releases it at once, so each copy
                // is freed exactly once.
                if (isCapt && !isBusy) {
                    isCapt = false
                    isBusy = true
                    //拍照
                    AppExecutors.getInstance().networkIO().execute {
                        try {
                            captRequestDate(matNew)
                        } finally {
                            matNew.release()
                            isBusy = false
                        }
                    }


                } else if (modeIsDone&&frame_index>=10&&!isBusy) {
                    //识别

                    frame_index=0
                    // Example: with the model ready, frames 1 to 9 are released immediately, frame
                    // 10 dispatches a job and resets the counter, and frames arriving while isBusy
                    // is true are skipped without resetting it.
                    isBusy = true
                    AppExecutors.getInstance().networkIO().execute {
                        try {
                            imgJumpNext(matNew)
                        } finally {
                            matNew.release()
                            isBusy = false
                        }
                    }

                } else {
                    matNew.release()
                }
                // The original rgba frame is returned for display, not the rotated copy.
                return mat
            }
        })
        initLoadOpenCV()
        // Asks the presenter for the model named invoice_detect_sdk; modelHaveDone is where a
        // model path is opened.
        getP().getModel("invoice_detect_sdk")
    }

    fun modelHaveDone(modelPath: String) {
        // openSession results 0 and 1 both count as ready; any other value shows a toast and
        // closes the screen.
        var lo = tensorflowUtils.openSession(modelPath)
        LogUtil.d("发票模型初始化", "结果" + lo)
        if (lo == 1 || lo == 0) {
            modeIsDone = true
        } else {
            ToastUtils.show(this, "模型初始化失败,请重试")
            finish();
        }
    }

    /**
     * 拍照待识别
     */
    fun captRequestDate(matNew: Mat) {
        // Stops the preview so no more frames arrive while this image is processed.
        cameraview.disableView()
        val dstBmp = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        // Mat(matNew, captRect) is a submatrix view sharing matNew's data, so the bitmap must be
        // filled before the caller's finally releases matNew.
        val matCaptNew = Mat(matNew, captRect)
        Utils.matToBitmap(matCaptNew, dstBmp)
        infoImagePath = BitmapUtils.saveFile(dstBmp, "${System.currentTimeMillis()}.jpg")

        getP().getkData(infoImagePath)
    }

    /** 跳边裁剪 */
    fun imgJumpNext(matNew: Mat) {
        val dstBmp = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        val matCaptNew = Mat(matNew, captRect)
        Utils.matToBitmap(matCaptNew, dstBmp)

        // The crop is scaled to 300 by 390 before encoding, but every model coordinate below is
        // multiplied by the full crop width or height.
        val scaledBmp = Bitmap.createScaledBitmap(dstBmp, 300, 390, true)
        val base64 = BitmapUtils.bitmapToBase64(scaledBmp)

        // The result is split on commas and used only when it has nine values: keys[0] is a score
        // compared against 0.90 and 0.95, and keys[1] to keys[8] are read as four x,y pairs.
        var result = tensorflowUtils.runSession(base64, 8)
        LogUtil.d("发票模型结果", result)
        var keys = result.split(",")
        if (keys.size == 9) {
            var lengthHorizontal: Boolean
            var lengthHorizontalDifference = keys[3].toFloat() - keys[1].toFloat()
            var lengthVerticalDifference = keys[6].toFloat() - keys[2].toFloat()
            // Orientation test compares (x2 - x1) * width with (y3 - y1) * height in pixels.
            // Example, crop 600 by 800, x1 = 0.1, x2 = 0.9, y1 = 0.2, y3 = 0.7: 480 > 400, so the
            // horizontal branch is taken.
            if (((keys[3].toFloat() - keys[1].toFloat()) * dstBmp.width) > ((keys[6].toFloat() - keys[2].toFloat()) * dstBmp.height)) {
                lengthHorizontal = true
            } else {
                lengthHorizontal = false
            }

            // area1 sums MathUtils.pointToLineArea over points 1-2-3 and 2-3-4 in pixel
            // coordinates.
            var area1 = MathUtils.pointToLineArea(keys[1].toFloat() * dstBmp.width, keys[2].toFloat() * dstBmp.height,
                    keys[3].toFloat() * dstBmp.width, keys[4].toFloat() * dstBmp.height,
                    keys[5].toFloat() * dstBmp.width, keys[6].toFloat() * dstBmp.height)
            area1 += MathUtils.pointToLineArea(
                    keys[3].toFloat() * dstBmp.width, keys[4].toFloat() * dstBmp.height,
                    keys[5].toFloat() * dstBmp.width, keys[6].toFloat() * dstBmp.height,
                    keys[7].toFloat() * dstBmp.width, keys[8].toFloat() * dstBmp.height)


            if (lengthHorizontal) {
                // Checks run in order, and the first failure sets a hint and returns without
                // saving. Continuing the example, 0.8 * 600 * 1.2 = 576 is not above 600 and 0.5 *
                // 800 * 1.5 = 600 is not above 800, so the size checks pass; area1 must then reach
                // 144000 / 1.8 = 80000 to avoid the move-closer hint.
                if (keys[0].toFloat() < 0.90) {
                    cameraview.msg = "未发现发票"
                    return
                } else if (keys[0].toFloat() < 0.95) {
                    cameraview.msg = "请保持发票完整"
                    return
                } else if (lengthHorizontalDifference * dstBmp.width * 1.2 > dstBmp.width) {
                    cameraview.msg = "请远离一些"
                    return
                } else if (lengthVerticalDifference * dstBmp.height * 1.5 > dstBmp.height) {
                    cameraview.msg = "请远离一些"
                    return
                } else if ((area1 * 1.2 * 1.5) < dstBmp.width * dstBmp.height * 0.3) {
                    cameraview.msg = "请靠近一些"
                    return
                } else {
                    cameraview.msg = "完成"
                }
            } else {
                // The other orientation swaps the 1.2 and 1.5 factors, raises the area share to
                // 0.6 of the crop, and writes hints through setMsgHorizontal.
                if (keys[0].toFloat() < 0.90) {
                    cameraview.setMsgHorizontal("未发现发票")
                    return
                } else if (keys[0].toFloat() < 0.95) {
                    cameraview.setMsgHorizontal("请保持发票完整")
                    return
                } else if (lengthHorizontalDifference * dstBmp.width * 1.5 > dstBmp.width) {
                    cameraview.setMsgHorizontal("请远离一些")
                    return
                } else if (lengthVerticalDifference * dstBmp.height * 1.2 > dstBmp.height) {
                    cameraview.setMsgHorizontal("请远离一些")
                    return
                } else if ((area1 * 1.2 * 1.5) < dstBmp.width * dstBmp.height * 0.6) {
                    cameraview.setMsgHorizontal("请靠近一些")
                    return
                } else {
                    cameraview.setMsgHorizontal("完成")
                }
            }

            // Reached only when every check passes; the full-size crop, not the 300 by 390 copy,
            // is saved and sent to the presenter after the preview is stopped.
            infoImagePath = BitmapUtils.saveFile(dstBmp, "${System.currentTimeMillis()}.jpg")
            cameraview.disableView()
            getP().getkData(infoImagePath)
        }
    }

    //加载OpenCV引擎
    private fun initLoadOpenCV() {
        // When OpenCV loads in-process the callback is called directly with SUCCESS; otherwise it
        // is loaded asynchronously and the same callback runs when done.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
        } else {

            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)

        }
    }


    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            // Only a successful load requests camera and storage permissions; refusal closes the
            // screen, and granting enables the preview, which starts onCameraFrame.
            if (status == LoaderCallbackInterface.SUCCESS) {
                //这里面打开摄像头 因为只有当OpenCV库被加载进来后才能完成打开摄像头等操作
                //打开摄像头需要申请权限
                requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
                    override fun passPermissons() {
                        Log.i(TAG, "开启预览")
                        cameraview.isFocusable = true
                        cameraview.setCameraPermissionGranted()
                        cameraview.enableView()
                    }

                    override fun forbitPermissons() {
                        finish()
                    }
                }, "android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")

            }
            // Base handling runs for every status, including success.
            super.onManagerConnected(status)

        }
    }

    fun succerData(data: String) {
        // Throws if data is not a JSON object; only the first element of result is read, and an
        // absent or empty array goes to onErrorData.
        jsonData = JSONObject(data)
        var results = jsonData.optJSONArray("result")
        if (results == null || results.length() == 0) {
            onErrorData("未识别到发票")
            return
        }
        val resultsIndex = results[0] as JSONObject
        var allData = resultsIndex

        //特征值
        var type = allData.optString("type")
        //号码
        var number = allData.optJSONObject("details").optString("number")
        //代码
        var code = allData.optJSONObject("details").optString("code")
        //校验码
        var check_code = allData.optJSONObject("details").optString("check_code")
        var checkCodeNew = ""
        // Only the last six characters of the check code are kept. Example: a 20-character code
        // keeps characters 15 to 20, while a code of six or fewer is passed through unchanged.
        if (check_code.length > 6) {
            checkCodeNew = check_code.substring(check_code.length - 6, check_code.length)
        } else {
            checkCodeNew = check_code
        }

        var sactionTime = allData.optJSONObject("details").optString("date")
        var sactionPrice = ""
        var fapiaoType = "03"


        // type selects the code sent to the presenter and which detail field is the amount: 10102
        // and 10103 give 10 and 11 with no amount, 10100 and 10104 use pretax_amount, 10105 uses
        // total, 10101 gives 04 with no amount, and any other type sends empty strings.
        when (type) {
            "10102", "10103" -> {
                fapiaoType = if ("10102".equals(type)) {
                    "10"
                } else {
                    "11"
                }
            }
            "10100" -> {
                fapiaoType = "01"
                sactionPrice = allData.optJSONObject("details").optString("pretax_amount")
            }
            "10104" -> {
                fapiaoType = "03"
                sactionPrice = allData.optJSONObject("details").optString("pretax_amount")
            }
            "10105" -> {
                fapiaoType = "03"
                sactionPrice = allData.optJSONObject("details").optString("total")
            }
            "10101" -> {
                fapiaoType = "04"
                sactionPrice = ""
            }
            else -> {
                fapiaoType = ""
                sactionPrice = ""
            }
        }
        // The 年, 月 and 日 characters are stripped so the date reaches the presenter without them.
        if (sactionTime.length > 0) {
            sactionTime = sactionTime.replace("年", "").replace("月", "").replace("日", "")
        }
        getP().getReceiptType(fapiaoType, number, code, checkCodeNew, sactionPrice, sactionTime)
    }

    fun onErrorData(msg: String) {
        DialogUtils.showErrorDialog(this, 0, "失败", msg, "重试", object : DialogUtils.OnClickListener {
            override fun onClose() {
            }

            override fun onLeftClick() {
                // Retry reruns the OpenCV load path, which requests permissions again and
                // re-enables the preview that the capture paths disabled.
                initLoadOpenCV()
            }

            override fun onGightClick() {
            }

        })
    }

    /**
     * Adds the check state and image path to the JSON parsed by succerData, reports it through the
     * listener if one is set, and closes.
     */
    fun succerCheckReceipt(data: String) {
        jsonData.put("chaeck_receipt_state", data)
        jsonData.put("imgPath", infoImagePath)
        GarvoRixMax.receiptLinstener?.onSuccess(jsonData.toString())
        finish()
    }

    fun errorCheckReceipt(msg: String) {
        // The error path also reports through onSuccess, with a fixed failure state in place of
        // the check result.
        jsonData.put("chaeck_receipt_state", "校验失败,服务器异常")
        jsonData.put("imgPath", infoImagePath)
        GarvoRixMax.receiptLinstener?.onSuccess(jsonData.toString())
        finish()
    }

    /**打开闪光灯 */
    fun openFlash() {
        // Toggles on the camera's current flash mode: off means turn on and highlight the button,
        // while any other mode, or no camera yet, turns it off and shows the normal style.
        if (cameraview?.mCamera != null) {
            val mParameters = cameraview.mCamera.parameters
            if (Camera.Parameters.FLASH_MODE_OFF.equals(mParameters.flashMode)) {
                cameraview.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
            } else {
                cameraview.openFlash(false)
                iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
            }
        } else {
            cameraview.openFlash(false)
            iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
            tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }

    override fun onPause() {
        super.onPause()
        //闪光灯复位
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        /** 关闭预览 */
        if (null != cameraview) {
            // The preview is stopped and the camera released before the model session is closed.
            cameraview?.disableView()
            cameraview?.releaseCamera()
        }
        tensorflowUtils.closeSession()
    }
}
