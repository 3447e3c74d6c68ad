/*
 * Captures a business licence photo from an OpenCV camera preview, crops it to a preview
 * rectangle, saves it to a file and passes the path to p.getCardData. initData wires the controls
 * and calls initLoadOpenCV, which requests permissions, loads OpenCV and enables the camera
 * through mLoaderCallback. Each preview frame passes through onCameraFrame; when isCapt is set,
 * one frame is cloned and handled on a background executor by getXY and then runMode.
 * modelHaveDone opens a TensorflowUtils session in the background, and onDestroy releases both the
 * camera and that session. onSuccerData and onErrorMsg deliver the outcome, and the error dialog
 * can restart the camera.
 */
package com.garvorix.max_library.business_license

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

import kotlinx.android.synthetic.main.activity_business_license.*

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class BusinessLicenseActivity : BaseActivity<PBusinessLicenseActivity>() {

    /**
     * Created lazily on a worker thread in modelHaveDone, so other code must check isInitialized
     * before using it.
     */
    lateinit var tensorflowUtils: TensorflowUtils
    var modeIsDone = false//模型是否加载完毕
    val TAG = "IdCardActivity"
    var frame_index = 0

    /**
     * Crop rectangle taken from the first captured frame and reused for later captures; runMode
     * reads it, so getXY must set it first.
     */
    private lateinit var saveidcard: Rect

    override fun getLayoutId(): Int {
        return R.layout.activity_business_license
    }

    override fun newP(): PBusinessLicenseActivity {
        return PBusinessLicenseActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Registered before initLoadOpenCV enables the view, so frames reach the listener as soon
        // as the preview starts.
        camera.setCvCameraViewListener(cvCameraViewListener)

        iv_close.setOnClickListener {
            finish()
        }

        // A tap only raises the flag; the actual capture happens on the camera thread when the
        // next frame arrives.
        iv_capt.setOnClickListener {
            isCapt = true
        }
        tv_capt.setOnClickListener {
            isCapt = true
        }

        //开启或关闭闪光灯
        iv_flash.setOnClickListener {
            openFlash()
        }
        tv_flash.setOnClickListener {
            openFlash()
        }

        initLoadOpenCV()
    }

    override fun onPause() {
        super.onPause()
        // Resets the flash controls to their off appearance whenever the activity pauses.
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }
        // The guard avoids touching the lateinit property when modelHaveDone never created it.
        if (::tensorflowUtils.isInitialized) {
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源$closeSession")
        }
    }

    //获取摄像头权限开启预览
    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                //加载so库，开启预览
                Log.i(TAG, "开启预览")
                // initDebug tries the bundled native libraries; if that fails, initAsync loads
                // OpenCV asynchronously. Both paths end in mLoaderCallback, and calling it
                // directly with SUCCESS reuses the same camera start-up code.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                        "3.4.11",
                        this@BusinessLicenseActivity.applicationContext,
                        mLoaderCallback
                    )
                } else { //初始化成功后执行
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }

            }

            // Refusing the requested permissions closes the screen, because the preview cannot run
            // without the camera.
            override fun forbitPermissons() {
                finish()
            }

        }, Manifest.permission.CAMERA, //相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //写权限
            Manifest.permission.READ_EXTERNAL_STORAGE //读权限
        )

    }

    @Volatile
    var isCapt = false//跨线程可见
    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {

                    super.onManagerConnected(status)
                    // Starting the view begins frame delivery into cvCameraViewListener. Other
                    // statuses leave the camera off.
                    camera.setFocusable(true)
                    camera.setCameraPermissionGranted()
                    camera.enableView()

                }//加载成功
                else -> {
                }
            }
        }
    }


    //相机帧回调
    private val cvCameraViewListener = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            // 在这里处理每一帧数据
            frame_index++
            val mRgba = inputFrame?.rgba() ?: Mat()
            if (isCapt) {
                // Clearing the flag at once means one tap captures exactly one frame, even if
                // several frames arrive before the worker runs.
                isCapt = false
                // The worker gets a clone taken on this thread because mRgba is returned to the preview below.
                val captured = mRgba.clone()
                AppExecutors.getInstance().networkIO().execute {
                    val mat = Mat()
                    // Rotating 90 degrees clockwise turns the landscape camera frame upright.
                    Core.rotate(captured, mat, Core.ROTATE_90_CLOCKWISE)//图像顺时针旋转90度
                    captured.release()
                    getXY(mat)
                    mat.release()
                }
            }
            return mRgba
        }

    }


    /**
     * 加载模型
     */
    fun modelHaveDone(path: String?, code: String) {
        // A null or empty path opens no session, and modeIsDone stays false.
        if (!path.isNullOrEmpty()) {
            AppExecutors.getInstance().networkIO().execute {
                LogUtil.d(TAG, "回调了加载模型子线程")

                LogUtil.i(TAG, "开始加载身份证模型～")
                val curtenTime = System.currentTimeMillis()
                // Repeated calls reuse the existing instance instead of creating a new one.
                if (!this::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val openSession = tensorflowUtils.openSession(path)
                val curtenTime2 = System.currentTimeMillis()
                // The elapsed time is whole seconds from integer division; for example, 2500 ms is
                // logged as 2s.
                LogUtil.i(TAG, "加载模型结束～$openSession,耗时${(curtenTime2 - curtenTime) / 1000}s$code")
                modeIsDone = true
            }
            LogUtil.d(TAG, "回调了加载模型$path")
        }
    }

    /**
     * 获取裁剪位置并跑模型
     *
     * @param mat
     */
    fun getXY(mat: Mat) {

        // The rectangle is recomputed only when none exists or its height is not positive.
        // Otherwise later captures reuse the first result.
        if (this::saveidcard.isInitialized) {
            //只获取一次，后续图片均裁剪该位置即可
            if (saveidcard.height > 0) {
            } else {
                //1.先获取最终预览框
                saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
            }
        } else {
            //1.先获取最终预览框
            saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
        }
        runMode(mat)
    }

    /**
     * dp转px
     * @param dp
     * @return
     */
    private fun getdp2px(dp: Float): Int {
        val r = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, r.displayMetrics
        ).toInt()
    }

    @Volatile
    var saveImagePath: String = ""
    /**
     * 跑模型
     * @param dst
     */
    fun runMode(dst: Mat) {

        // The bitmap takes its size from the rectangle, because matToBitmap needs the bitmap and
        // the sub-Mat to have equal dimensions. Mat(dst, saveidcard) requires the rectangle to lie
        // inside dst.
        val width = saveidcard.width
        val height = saveidcard.height
        //1.裁剪保存
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        //按预览框裁剪
        val saveImageBitmap = Mat(dst, saveidcard)
        Utils.matToBitmap(saveImageBitmap, resultBitmap)

        val save = BitmapUtils.saveFile(
            resultBitmap,
            "${System.currentTimeMillis()}_car_certifivate.jpg"
        )
        // Written on the worker thread, which is why the field is @Volatile.
        saveImagePath = save
        // Stopping the preview prevents further frames and captures while the saved image is
        // processed.
        camera.disableView()

        p.getCardData(saveImagePath)
        dst.release()
    }

    /**
     * 返回最后数据
     *
     * @param json
     */
    fun onSuccerData(json: String) {
        // If no listener is registered, nothing is delivered, but the screen still closes.
        GarvoRixMax.businessLicenseLinstener?.onSuccess(json)
        finish()
    }

    fun onErrorMsg(errorMsg: String) {
        MsgShargooDialog.MsgBuild(this@BusinessLicenseActivity)
            .setCancelable_2(false)
            .setTitle_2("获取数据失败")
            .setYesListener("重试") {
                // Retrying reruns the permission and OpenCV start-up path, which re-enables the
                // camera that runMode disabled.
                initLoadOpenCV()
            }
            .setCancelListener("退出") {
                finish()
            }.show()
    }

    fun openFlash() {
        // The current flash mode drives the toggle: OFF turns the flash on and returns early. Any
        // other mode, or no camera yet, falls through and switches it off.
        if (camera.mCamera != null) {
            val mCamera = camera.mCamera
            val parameters = mCamera.parameters
            if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                camera.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
                return
            }
        }
        //执行到此处关闭闪光灯
        camera.openFlash(false)
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))


    }
    
}
