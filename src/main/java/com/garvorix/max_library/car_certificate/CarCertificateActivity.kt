/*
 * Drives a camera screen that captures one frame on request and hands a cropped image of it to the
 * presenter for recognition. After camera permission is granted, OpenCV is loaded either directly
 * or asynchronously, and the loader callback starts the camera view. Each preview frame passes
 * through onCameraFrame. When a tap has set isCapt, a copy of the frame is rotated, cropped and
 * saved to a file on a background executor, and the preview is stopped. The presenter answers
 * through onSuccerData, which forwards JSON to the global listener and closes, or onErrorMsg,
 * which offers a retry that reruns the permission and loading path. A separate callback opens a
 * TensorFlow session from a model path, and onDestroy closes it if the helper was created.
 */
package com.garvorix.max_library.car_certificate

import android.Manifest
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import kotlinx.android.synthetic.main.activity_car_certificate.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * 行驶证扫描
 */
class CarCertificateActivity : BaseActivity<PCarCertificateActivity>() {

    val TAG = "IdCardActivity"

    /**
     * Crop rectangle within the rotated frame; it stays uninitialized until the first capture
     * measures it.
     */
    private lateinit var saveidcard: Rect

    lateinit var tensorflowUtils: TensorflowUtils//tensorflow操作类

    var modeIsDone = false//模型是否加载好了化

    var frame_index = 0

    /**
     * Set on the UI thread by the capture controls and read and cleared on the camera frame
     * thread, hence volatile.
     */
    @Volatile
    var isCapt = false

    /**
     * Written on the background executor in runMode, then passed to the presenter; it starts
     * empty.
     */
    @Volatile
    var saveImagePath = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_car_certificate
    }

    override fun newP(): PCarCertificateActivity {
        return PCarCertificateActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The listener is attached here, before initLoadOpenCV can enable the view through the
        // loader callback.
        camera.setCvCameraViewListener(cvCameraViewListener)
        iv_close.setOnClickListener { finish() }//关闭条件
        // Both capture controls only raise the flag; the capture itself happens on the next
        // delivered frame.
        iv_capt.setOnClickListener { isCapt = true }//拍照
        tv_capt.setOnClickListener { isCapt = true }//拍照
        iv_flash.setOnClickListener { openFlash() }//灯光
        tv_flash.setOnClickListener { openFlash() }//灯光
        initLoadOpenCV()
    }

    override fun onPause() {
        super.onPause()
        // Resets the flash controls to their off appearance whenever the activity pauses.
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))

    }

    /**
     * 相机回调
     */
    private val cvCameraViewListener = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:" + height + ",width:" + width);
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        /**
         *  拍照时把当前帧旋转后交给识别
         */
        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            frame_index++
            val mat  = inputFrame?.rgba()?: Mat()
            if (isCapt) {//拍照扫描
                // Cleared before the work is queued, so later frames do not start a second capture
                // for the same tap.
                isCapt = false
                // The copy gives the background task its own Mat, separate from the one returned
                // to the view; the task releases the copy once it has rotated it.
                val captured = mat.clone()
                AppExecutors.getInstance().networkIO().execute {
                    val dst = Mat()
                    // A 90-degree clockwise rotation turns a 1280x720 frame into 720x1280, and the
                    // crop rectangle is measured on this rotated image.
                    Core.rotate(captured, dst, Core.ROTATE_90_CLOCKWISE)
                    captured.release()
                    getXY(dst)
                    dst.release()
                }

            }


            return mat

        }
    }

    /**
     *  加载opencv监听
     */
    private val mLoaderCallback = object : BaseLoaderCallback(CarCertificateActivity@ this) {
        override fun onManagerConnected(status: Int) {
            // Only a SUCCESS status enables the camera; any other status leaves the preview off.
            if (status == LoaderCallbackInterface.SUCCESS) {
                super.onManagerConnected(status)
                camera.isFocusable = true
                camera.setCameraPermissionGranted()
                camera.enableView()
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }

        if (::tensorflowUtils.isInitialized) {
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源" + closeSession)
        }

    }


    /**
     * 初始化加载openCV
     */
    private fun initLoadOpenCV() {
        //权限 相机
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                Log.i(TAG, "开启预览")
                // If initDebug returns true, the native libraries are already loaded, so the
                // callback is called directly with SUCCESS; otherwise loading is requested
                // asynchronously.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            // Denial closes the screen.
            override fun forbitPermissons() {
                finish()
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    }

    /**
     * 模型回调函数
     */
    fun modelHaveDone(path: String?, code: String) {
        // A null or empty path does nothing, leaving modeIsDone false.
        if (!path.isNullOrEmpty()) {
            AppExecutors.getInstance().networkIO().execute {
                LogUtil.d(TAG, "回调了加载模型子线程")
                LogUtil.i(TAG, "开始加载身份证模型～")
                val currentTimeMillis = System.currentTimeMillis()
                // The helper is created lazily, so onDestroy can use isInitialized to tell whether
                // a session needs closing.
                if (!::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val openSession = tensorflowUtils.openSession(path)
                val currentTimeMillis1 = System.currentTimeMillis()
                // Elapsed time is divided as a Long by 1000, so 1999 ms is logged as 1s.
                LogUtil.i(TAG, "加载模型结束～" + openSession + ",耗时" + (currentTimeMillis1 - currentTimeMillis) / 1000 + "s" + code)
                modeIsDone = true
            }
            LogUtil.d(TAG, "回调了加载模型" + path)
        }
    }

    /**
     * Measures a crop rectangle from the camera view and this frame through BitmapUtils when none
     * exists or its height is not positive, and reuses a rectangle with positive height on later
     * captures. It then runs recognition on the frame.
     */
    fun getXY(mat: Mat) {
        if (::saveidcard.isInitialized) {
            if (saveidcard.height > 0) {
                if (saveidcard.height <= 0) {
                    //动态测量,获取预览框的坐标
                    val centerPreviewRect = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
                    saveidcard = centerPreviewRect
                }
            } else {
                val centerPreviewRect = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
                saveidcard = centerPreviewRect
            }
        } else {
            val centerPreviewRect = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
            saveidcard = centerPreviewRect
        }
        runMode(mat)
    }


    private fun getdp2px(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }


    /**
     * 模型操作识别
     */
    fun runMode(dst: Mat) {
        // The bitmap is sized to the crop, because matToBitmap needs matching dimensions to fill
        // it from the submat of dst.
        val createBitmap = Bitmap.createBitmap(saveidcard.width, saveidcard.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(dst, saveidcard), createBitmap)
        // A millisecond timestamp makes each saved file name distinct per capture.
        val saveFile = BitmapUtils.saveFile(createBitmap, System.currentTimeMillis().toString()+"_car_certifivate.jpg")
        saveImagePath = saveFile

        //停止预览
        camera.disableView()
        // The preview is stopped before the presenter request; a retry from onErrorMsg restarts it
        // through initLoadOpenCV.
        getP().getCardData(saveImagePath)

        dst.release()

    }

    /**
     * 扫描成功
     */
    fun onSuccerData(json: String) {

        // With no global listener set, the result is dropped, but the screen still closes.
        val linstener = GarvoRixMax.carCertificateLinstener
        if (linstener != null) {
            linstener.onSuccess(json)
        }


        finish()
    }

    /**
     * 扫描失败
     */
    fun onErrorMsg(errorMsg: String) {

        MsgShargooDialog.MsgBuild(this)
                .setCancelable_2(false)
                .setTitle_2("获取数据失败")
                .setYesListener("重试") {
                    //重试后,打开相机预览,点击拍照
                    initLoadOpenCV()

                }
                .setCancelListener("退出") {
                    finish()
                }
                .show()

    }

    fun openFlash() {
        // The flash toggle reads the current mode from the camera parameters; with no camera open,
        // it turns the flash off and shows the off icons.
        if (camera.mCamera != null) {

            val mCamera = camera.mCamera
            val parameters = mCamera.parameters
            if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                camera.openFlash(true)//打开闪光灯#
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))

            } else {
                camera.openFlash(false)
                iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
            }
        } else {
            camera.openFlash(false)
            iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
            tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }

}
