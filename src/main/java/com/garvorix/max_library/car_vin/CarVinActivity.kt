/*
 * Runs a live OpenCV preview for VIN capture. A tap only sets downCapture; the next frame, on the
 * camera thread, clears it, rotates a copy 90° clockwise and hands it to the disk executor, where
 * capture crops the area behind iv_round, saves a JPEG, stops the preview and passes the path to
 * p.getVinData. succerData adds that path to the returned JSON before notifying and closing;
 * onErrorData offers retry or cancel.
 */
package com.garvorix.max_library.car_vin

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * VIN (车架号) capture: the frame inside iv_round is sent on a tap of btn_capat; the code goes to
 * GarvoRixMax.carVinLinstener as {"code", "img"}.
 */
class CarVinActivity : BaseActivity<PCarVinActivity>() {
    val TAG = "CarVinActivity"

    @Volatile
    var downCapture = false
    private var imagePath = ""

    override fun getLayoutId(): Int = R.layout.activity_car_vin

    override fun newP(): PCarVinActivity = PCarVinActivity()

    override fun initData(savedInstanceState: Bundle?) {
        camera().setCvCameraViewListener(frameListener)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_capat).setOnClickListener { downCapture = true }
        initLoadOpenCV()
    }

    private fun camera() = findViewById<JavaCameraView>(R.id.camera)

    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                camera().setCameraPermissionGranted()
                camera().enableView()
            }
            super.onManagerConnected(status)
        }
    }

    private fun initLoadOpenCV() {
        requestPermissionsBase({
            // initDebug uses OpenCV packaged with the app; only when that fails is the
            // asynchronous manager route tried, otherwise the callback runs at once.
            if (!OpenCVLoader.initDebug()) {
                OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
            } else {
                mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            }
        }, { finish() }, Manifest.permission.CAMERA)
    }

    private val frameListener = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {}

        override fun onCameraViewStopped() {}

        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            val rgba = inputFrame?.rgba() ?: return Mat()
            if (downCapture) {
                downCapture = false
                val portrait = Mat()
                // Rotation swaps the dimensions, e.g. 1280x720 becomes 720x1280, and the crop
                // rectangle is taken from the rotated copy.
                Core.rotate(rgba, portrait, Core.ROTATE_90_CLOCKWISE)
                AppExecutors.getInstance().diskIO().execute { capture(portrait) }
            }
            return rgba
        }
    }

    private fun capture(mat: Mat) {
        val rect = BitmapUtils.getCenterPreviewRect(camera(), findViewById(R.id.iv_round), mat)
        val bitmap = Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_8888)
        // Mat(mat, rect) shares mat's pixels, so it is copied into the bitmap before mat is
        // released.
        Utils.matToBitmap(Mat(mat, rect), bitmap)
        mat.release()
        imagePath = BitmapUtils.saveFile(bitmap, "car_vin_${System.currentTimeMillis()}.jpg")
        // No frames arrive after this until retry runs the setup again and enableView restarts the
        // preview.
        camera().disableView()
        p.getVinData(imagePath)
    }

    fun modelHaveDone(path: String?, code: String) {
        LogUtil.d(TAG, "模型就绪 $code $path")
    }

    fun succerData(json: String) {
        // The returned string must be a JSON object or JSONObject throws; the path goes in under
        // 'img', replacing any field of that name.
        GarvoRixMax.carVinLinstener?.onSuccess(JSONObject(json).put("img", imagePath).toString())
        finish()
    }

    fun onErrorData(errorCode: String, errorMsg: String) {
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2(errorMsg)
            .setCancelListener("取消") { finish() }
            .setYesListener("重试") { initLoadOpenCV() }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        camera().disableView()
        camera().releaseCamera()
    }
}
