/*
 * Captures one page through a live OpenCV preview: a tap flags the next frame, which the camera
 * thread rotates 90° clockwise and hands to the disk executor. capture crops it, saves a JPEG,
 * shows a loading indicator and passes the file to p.getOcrNo. queryResultSuccess and onOcrError
 * stop the indicator, open the matching result screen and close this one.
 */
package com.garvorix.max_library.carverify

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.ErrorActivity
import com.garvorix.max_library.common.SuccessActivity
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import java.io.File

/**
 * Motor vehicle registration certificate (机动车登记证): the page inside iv_round is sent on a tap of
 * btn_capat; the final result goes through SuccessActivity / ErrorActivity to GarvoRixMax.MVRC.
 */
class CarIdScanActivity : BaseActivity<PCarIdScan>() {
    val TAG = "CarIdScanActivity"

    @Volatile
    var downCapture = false
    private var imagePath = ""

    override fun getLayoutId(): Int = R.layout.activity_car_id_scan

    override fun newP(): PCarIdScan = PCarIdScan()

    override fun initData(savedInstanceState: Bundle?) {
        camera().setCvCameraViewListener(frameListener)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_capat).setOnClickListener { downCapture = true }
        initLoadOpenCV()
    }

    private fun camera() = findViewById<JavaCameraView>(R.id.camera)

    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            // Permission is marked granted before enableView, which starts delivering frames;
            // every status still reaches the base callback.
            if (status == LoaderCallbackInterface.SUCCESS) {
                camera().setCameraPermissionGranted()
                camera().enableView()
            }
            super.onManagerConnected(status)
        }
    }

    private fun initLoadOpenCV() {
        // Refusing the camera permission finishes the screen.
        requestPermissionsBase({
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
            // With no frame, an empty Mat is returned for display.
            val rgba = inputFrame?.rgba() ?: return Mat()
            if (downCapture) {
                downCapture = false
                val portrait = Mat()
                Core.rotate(rgba, portrait, Core.ROTATE_90_CLOCKWISE)
                // Only the rotated copy leaves the camera thread; rgba is returned for display as
                // is.
                AppExecutors.getInstance().diskIO().execute { capture(portrait) }
            }
            return rgba
        }
    }

    private fun capture(mat: Mat) {
        // The crop rectangle's width and height size the bitmap exactly, so matToBitmap gets
        // matching dimensions.
        val rect = BitmapUtils.getCenterPreviewRect(camera(), findViewById(R.id.iv_round), mat)
        val bitmap = Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(mat, rect), bitmap)
        mat.release()
        // A time-stamped name keeps each capture in its own file.
        imagePath = BitmapUtils.saveFile(bitmap, "car_vrc_${System.currentTimeMillis()}.jpg")
        camera().disableView()
        showLoading("识别中...")
        // platformNo comes from GarvoRixMax.init and is empty if init never ran.
        p.getOcrNo("vrc_ocr_sdk", GarvoRixMax.platformNo, File(imagePath), "1")
    }

    fun modelHaveDone(path: String?, code: String) {
        LogUtil.d(TAG, "模型就绪 $code $path")
    }

    fun queryResultSuccess(data: Data) {
        stopLoading()
        // The saved path is set before serialising, so the JSON given to SuccessActivity carries
        // it.
        data.imgPath = imagePath
        SuccessActivity.open(0, "机动车登记证", "识别成功", "已完成机动车登记证识别", Gson().toJson(data))
        finish()
    }

    fun onOcrError(errorCode: String, errorMsg: String) {
        stopLoading()
        // A non-numeric errorCode, e.g. 'E01', is passed on as -1.
        ErrorActivity.open("机动车登记证", errorCode.toIntOrNull() ?: -1, errorMsg)
        finish()
    }

    override fun onDestroy() {
        // Stops and frees the camera even if the screen closes mid-capture.
        super.onDestroy()
        camera().disableView()
        camera().releaseCamera()
    }
}
