/*
 * Shows an OpenCV camera preview with a scan animation, looks for a licence plate in a fixed crop
 * of the frames, and returns the result through GarvoRixMax.carPlateLinstener. initData asks for
 * permissions, loads OpenCV so that mLoaderCallback can start the camera, and asks the presenter
 * for the recognition model; modelHaveDone opens a TensorFlow session on a disk-IO thread and then
 * sets modeIsDone. Once modeIsDone is set, onCameraFrame sends a copy of every tenth frame to
 * runMode on a background thread. A tap on the capture button sends the next frame straight to
 * imgJumpNext. Both paths share minRect and plateBitmap, stop the camera and pass the saved crop
 * path to the presenter, which replies through succerData or onErrorData.
 */
package com.garvorix.max_library.car_plate

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AnimationUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_carp_plate.*
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarPlateActivity : BaseActivity<PCarpPlateActivity>() {
    val TAG = "CarVinActivity"

    private var startScanAnimation: Animation? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_carp_plate
    }

    override fun newP(): PCarpPlateActivity {
        return PCarpPlateActivity()
    }

    /**
     * Set on the UI thread by the capture button and read and cleared in onCameraFrame; volatile
     * makes the write visible to the thread that delivers frames.
     */
    @Volatile
    var downCapture: Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        initCamearView()
        iv_close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        btn_capat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                downCapture = true
            }
        })

        iv_flash.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openFlash()
            }
        })

        tv_flash.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openFlash()
            }
        })

        iv_capt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Manual entry skips recognition: the listener gets only {"type":"2"}, with no
                // image path.
                MsgShargooDialog.MsgBuild(this@CarPlateActivity)
                    .setCancelable_2(true)
                    .setTitle_2("确定手动输入?")
                    .setCancelListener("取消"){
                        it.dismiss()
                    }
                    .setYesListener("确定"){
                        it.dismiss()
                        val jsonObject = JSONObject()
                        jsonObject.put("type","2")
                        GarvoRixMax.carPlateLinstener?.onSuccess(jsonObject.toString())
                        finish()
                    }
                    .show()
            }
        })

        getP().getModel("license_plate_ocr_sdk")

        // Kept so onDestroy can cancel the animation.
        startScanAnimation = AnimationUtils.startScanAnimation(iv_scan_line, 1500)
    }

    private lateinit var tensorflowUtils: TensorflowUtils

    private var plateImagePath = ""

    private var modelCode = ""

    /**
     * A null or empty path does nothing, so modeIsDone stays false and automatic recognition never
     * starts; the capture button still works. Loading runs on the disk-IO executor so the UI
     * thread is not blocked.
     */
    fun modelHaveDone(path: String?, code: String) {
        if (!path.isNullOrEmpty()) {
            Log.i(TAG, "模型已经就绪，模型路径：" + path)
            AppExecutors.getInstance().diskIO().execute {
                this.modelCode = code
                LogUtil.i(TAG, "开始加载模型～")
                val startTime = System.currentTimeMillis()
                // The session object is created once and reused if this is called again.
                if (!::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val resOneFromARS = tensorflowUtils.openSession(path)
                LogUtil.d("模型文件", "初始化结果为: $resOneFromARS")
                // openSession results 0 and 1 both count as ready; any other value leaves
                // automatic recognition off.
                if (resOneFromARS == 0 || resOneFromARS == 1) {
                    modeIsDone = true
                }
                val endTime = System.currentTimeMillis()
                LogUtil.i(TAG, "加载模型结束～,耗时${(endTime - startTime) / 1000}s")
            }
        }
    }

    /**
     * Only SUCCESS is handled, and only then is super called; any other status is ignored and the
     * camera stays off.
     */
    private var mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    camera.setFocusable(true)
                    camera.setCameraPermissionGranted()
                    camera.enableView()
                    super.onManagerConnected(status)
                }
            }
        }
    }


    fun initCamearView() {
        camera.setCvCameraViewListener(matCallback)
        initLoadOpenCV()
    }

    /**
     * Counts frames since the last automatic analysis; it keeps growing while the model is not
     * ready, then resets to 0 after each frame sent to runMode.
     */
    var frame_index = 0

    var modeIsDone = false

    private val matCallback: CvCameraViewListener2 = object : CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        override fun onCameraFrame(inputFrame: CvCameraViewFrame?): Mat {
            // A null frame yields an empty Mat, so nothing is analysed.
            var rgba: Mat? = inputFrame?.rgba() ?: return Mat()
            val orientation = resources.configuration.orientation
            val mat = Mat()
            // Only the copy in mat is rotated, so the analysed image is upright in portrait while
            // the displayed rgba is unchanged.
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                Core.rotate(rgba, mat, Core.ROTATE_90_CLOCKWISE)
            } else {
                rgba!!.copyTo(mat)
            }
            if (downCapture) {
                downCapture = false
                // mat is a separate copy that the background task owns and releases in finally, so
                // the camera can reuse rgba for the next frame. This return skips the frame_index
                // count.
                AppExecutors.getInstance().diskIO().execute(object : Runnable {
                    override fun run() {
                        try {
                            imgJumpNext(mat)
                        } finally {
                            mat.release()
                        }
                    }
                })
                return rgba!!
            }
            frame_index++
            if (frame_index >= 10 && modeIsDone) {
                AppExecutors.getInstance().diskIO().execute(object : Runnable {
                    override fun run() {
                        try {
                            runMode(mat)
                        } finally {
                            mat.release()
                        }
                    }
                })
                frame_index = 0
            } else {
                mat.release()
            }
            return rgba!!
        }

    }

    @Volatile
    var collectNumber = 0

    /**
     * Computed from the first analysed or captured frame and kept for the activity's lifetime;
     * plateBitmap is sized to match it.
     */
    lateinit var minRect: Rect

    lateinit var plateBitmap: Bitmap

    /**
     * Sets up minRect and plateBitmap itself when runMode has not yet (a tap before the model is
     * ready). The camera is stopped here so no further frames are analysed while the plate data is
     * requested.
     */
    fun imgJumpNext(mat: Mat) {
        if (!::minRect.isInitialized) {
            minRect = BitmapUtils.getCenterPreviewRect(camera, iv_round, mat)
            plateBitmap = Bitmap.createBitmap(minRect.width, minRect.height, Bitmap.Config.ARGB_8888)
        }
        // roi is a view into mat's pixels, so it must be read before the caller's finally releases
        // mat.
        val roi = Mat(mat, minRect)
        // matToBitmap needs plateBitmap to be the same size as roi, which holds because both come
        // from minRect.
        Utils.matToBitmap(roi, plateBitmap)
        val resPath = BitmapUtils.saveFile(plateBitmap, "car_plate_" + System.currentTimeMillis() + ".jpg")
        plateImagePath = resPath
        // Stops frames so no further capture or analysis starts; onErrorData's retry re-enables
        // the view through initLoadOpenCV.
        camera.disableView()
        getP().getPlateData(plateImagePath)
    }

    /**
     * Runs on a background thread: it scales the crop to 192x64, sends it as Base64 to the model
     * and reads back a comma-separated list of exactly nine numbers. Only a frame that passes
     * every check below goes on to imgJumpNext.
     */
    fun runMode(mat: Mat) {
        //图片数据
        if (!::minRect.isInitialized) {
            minRect = BitmapUtils.getCenterPreviewRect(camera, iv_round, mat)
            val outWidth = minRect.width
            plateBitmap = Bitmap.createBitmap(
                outWidth, minRect.height, Bitmap.Config.ARGB_8888
            )
        }
        val roi = Mat(mat, minRect)
        Utils.matToBitmap(roi, plateBitmap)
        var bitmap = Bitmap.createScaledBitmap(
            plateBitmap, 192, 64, true
        )
        var data = BitmapUtils.bitmapToBase64(bitmap)
        val res = tensorflowUtils.runSession(data, 2)
        val datas = res.split(",")
        Log.d(TAG, "结果为: $res")
        if (datas.size != 9) {
            LogUtil.d(TAG, "图片不符合要求")
            return
        }
        // datas[8] is used as a score: below 0.95 the frame is rejected, and scores between 0.75
        // and 0.95 also upload the crop as a sample through upBadImgFile.
        if (datas[8].toFloat() < 0.95) {
            LogUtil.d(TAG, "图片不是车牌")
            if (datas[8].toFloat() < 0.95 && datas[8].toFloat() > 0.75) {
                upBadImgFile(mat)
            }
            return
        }
        // Both horizontal spreads must reach 0.2. For example, 0.65 − 0.30 = 0.35 passes, while
        // 0.45 − 0.30 = 0.15 is rejected.
        if (datas[2].toFloat() - datas[0].toFloat() < 0.2) {
            LogUtil.d(TAG, "图片占比不够")
            return
        }
        if (datas[4].toFloat() - datas[6].toFloat() < 0.2) {
            LogUtil.d(TAG, "图片占比不够")
            return
        }
        val floats = FloatArray(datas.size)
        for (i in floats.indices) {
            floats[i] = datas[i].toFloat()
        }
        // Values 0–7 are read as four (x, y) pairs. Each pair must fall in its own window, and the
        // distance from pair 0 to pair 1 and from pair 3 to pair 2 must each exceed 0.15.
        if (floats[0] > 0.1 && floats[1] > 0.1 && floats[0] < 0.6 && floats[1] < 0.5
            &&
            floats[2] > 0.4 && floats[3] > 0.1 && floats[2] < 0.9 && floats[3] < 0.5
            &&
            floats[4] > 0.4 && floats[5] > 0.5 && floats[4] < 0.9 && floats[5] < 0.9
            &&
            floats[6] > 0.1 && floats[7] > 0.5 && floats[6] < 0.6 && floats[7] < 0.9
            &&
            Math.sqrt(
                Math.pow(
                    (floats[2] - floats[0]).toDouble(),
                    2.0
                ) + Math.pow((floats[3] - floats[1]).toDouble(), 2.0)
            ) > 0.15
            &&
            Math.sqrt(
                Math.pow(
                    (floats[5] - floats[7]).toDouble(),
                    2.0
                ) + Math.pow((floats[4] - floats[6]).toDouble(), 2.0)
            ) > 0.15
        ) {
            // The ratio is the distance from pair 1 to pair 2, divided by the distance from pair 0
            // to pair 1, divided by 3, and it must lie strictly between 0.17 and 0.4. For example,
            // 0.45 / 0.6 / 3 = 0.25 passes, but 0.3 / 0.6 / 3 ≈ 0.167 fails the lower bound.
            if (Math.sqrt(
                    Math.pow(
                        (floats[3] - floats[5]).toDouble(),
                        2.0
                    ) + Math.pow((floats[2] - floats[4]).toDouble(), 2.0)
                ) / Math.sqrt(
                    Math.pow(
                        (floats[2] - floats[0]).toDouble(),
                        2.0
                    ) + Math.pow((floats[3] - floats[1]).toDouble(), 2.0)
                ) / 3.0 < 0.4
            ) {
                if (Math.sqrt(
                        Math.pow(
                            (floats[3] - floats[5]).toDouble(),
                            2.0
                        ) + Math.pow((floats[2] - floats[4]).toDouble(), 2.0)
                    ) / Math.sqrt(
                        Math.pow(
                            (floats[2] - floats[0]).toDouble(),
                            2.0
                        ) + Math.pow((floats[3] - floats[1]).toDouble(), 2.0)
                    ) / 3.0 > 0.17
                ) {
                    LogUtil.d(TAG, "图片符合要求")
                    imgJumpNext(mat)
                }
            }
        }
    }

    private fun initLoadOpenCV() {
        // Camera and storage permissions must be granted before OpenCV loads; a denial closes the
        // screen.
        requestPermissionsBase(
            object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    // If the native library is already available, the callback is run directly;
                    // otherwise the OpenCV manager loads it and calls back later.
                    if (!OpenCVLoader.initDebug()) {
                        OpenCVLoader.initAsync(
                            "3.4.11",
                            getApplicationContext(), mLoaderCallback
                        )
                    } else {
                        mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                    }
                }

                override fun forbitPermissons() {
                    finish()
                }
            },
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::tensorflowUtils.isInitialized) {
            val colseRes = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "关闭模型$colseRes")
        }
        LogUtil.e("页面销毁", "页面销毁")
        camera.releaseCamera()
        if (startScanAnimation != null) {
            startScanAnimation!!.cancel()
        }
    }


    /**
     * Only the icon and text are reset to the off state; no flash call is made here.
     */
    override fun onPause() {
        super.onPause()
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }


    /**
     * collectNumber allows one upload at a time. A failed upload lowers the count so a later frame
     * can try again, and a success keeps it at 1, so no further samples are sent. The file name is
     * fixed, so each save overwrites the previous sample. minRect is already set because runMode
     * created it earlier.
     */
    private fun upBadImgFile(mat: Mat) {
        if (collectNumber >= 1) {
            return
        }
        collectNumber++
        val roi = Mat(mat, minRect)
        Utils.matToBitmap(roi, plateBitmap)
        val resPath = BitmapUtils.saveFile(plateBitmap, "car_plate_bad.jpg")
        AliOssUtils.upImgOssFile(File(resPath), "plate"
        ) { step ->
            if (!step) {
                collectNumber--
                if (collectNumber < 0) collectNumber = 0
            }
        }
    }

    /**
     * Adds type "1" and the saved crop path to the presenter's JSON before it is passed to the
     * listener.
     */
    fun succerData(jsonData: String) {
        val msgDataJson = JSONObject(jsonData).put("type","1").put("img", plateImagePath)
        GarvoRixMax.carPlateLinstener?.onSuccess(msgDataJson.toString())
        finish()
    }

    /**
     * The dialog cannot be dismissed by a tap outside it: cancel closes the screen, and retry runs
     * the permission and OpenCV start-up again to restart the camera.
     */
    fun onErrorData(errorcode: String, errorMsg: String) {
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2(errorMsg)
            .setCancelListener("取消") {
                it.dismiss()
                finish()
            }
            .setYesListener("重试") {
                it.dismiss()
                initLoadOpenCV()
            }
            .show()
    }


    //打开闪光灯
    fun openFlash() {
        // Acts as a toggle: the flash turns on only when a camera exists and its mode is currently
        // off. With no camera, or with the flash already on, control falls through to switching it
        // off and resetting the icon.
        if (camera.mCamera != null) {
            val tempCamera = camera.mCamera
            val parameters = tempCamera.parameters
            if (Camera.Parameters.FLASH_MODE_OFF == parameters.flashMode) {
                camera.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
                return
            }
        }
        camera.openFlash(false)
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }
}
