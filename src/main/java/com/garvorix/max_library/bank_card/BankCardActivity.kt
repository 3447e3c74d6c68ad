/*
 * Runs a bank-card capture screen. Once camera and storage permissions are granted, OpenCV is
 * loaded and the camera preview starts, with every frame passing through onCameraFrame. A tap on
 * the capture icon or text sets a volatile flag. The next frame is then copied, rotated a quarter
 * turn clockwise on a background executor, cropped to the rectangle derived from iv_round_alpha,
 * saved as a JPEG and handed to the presenter p. The presenter answers through onSuccerData, which
 * forwards the JSON and closes, or through onErrorMsg, which offers a retry of the permission and
 * OpenCV path.
 */
package com.garvorix.max_library.bank_card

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

import kotlinx.android.synthetic.main.activity_bank_card.*

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class BankCardActivity : BaseActivity<PBankCardActivity>() {

    val TAG = "IdCardActivity"
    var frame_index = 0//视频帧的id
    /**
     * Crop rectangle in the coordinates of the rotated frame. It is computed in getXY on the first
     * capture and reused by runMode on later ones.
     */
    private lateinit var saveidcard: Rect
    private lateinit var rectidcard: Rect
    /**
     * Volatile because click handlers set it on the UI thread while onCameraFrame reads and clears
     * it on the camera thread, so one tap captures one frame.
     */
    @Volatile
    var isCapt = false
    /**
     * Set to true by the background task in modelHaveDone once openSession has returned.
     */
    var modeIsDone = false

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_card
    }

    override fun newP(): PBankCardActivity {
        return PBankCardActivity()
    }

    lateinit var tensorflowUtils: TensorflowUtils

    @Volatile
    var saveImagePath = ""//裁剪之后的地址
    override fun initData(savedInstanceState: Bundle?) {
        camera.setCvCameraViewListener(cvCameraViewListener)
        iv_close.setOnClickListener {
            finish()
        }
        iv_capt.setOnClickListener {
            isCapt = true
        }
        tv_capt.setOnClickListener {
            isCapt = true
        }
        iv_flash.setOnClickListener {
            openFlash()
        }
        tv_flash.setOnClickListener {
            openFlash()
        }
        initLoadOpenCV()
    }


    //打开闪光灯
    fun openFlash() {
        // If the current flash mode is off, the flash is turned on and the controls are
        // highlighted. Any other mode turns it off. With no camera open, the controls are forced
        // to the off look.
        if (camera.mCamera != null) {
            val mCamera: Camera = camera.mCamera
            val parameters: Camera.Parameters = mCamera.getParameters()
            if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                camera.openFlash(true)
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


    /**
     * Only the flash icon and text are reset to the off look here. The camera itself is not
     * switched.
     */
    override fun onPause() {
        super.onPause()
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }
        // The lateinit check stops an uninitialized-property exception when no model was ever
        // loaded.
        if (::tensorflowUtils.isInitialized) {
            val closeSession: Int = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源$closeSession")
        }
    }

    private fun initLoadOpenCV() {
        requestPermissionsBase(
            object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    Log.i(TAG, "开启预览")
                    // initDebug tries an OpenCV bundled with the app. If that fails, initAsync
                    // asks the OpenCV Manager for the given version and calls mLoaderCallback
                    // later. Otherwise the callback is called at once with SUCCESS, so both paths
                    // end by enabling the camera.
                    if (!OpenCVLoader.initDebug()) {
                        OpenCVLoader.initAsync(
                            "3.4.11",
                            this@BankCardActivity.applicationContext,
                            mLoaderCallback
                        )
                    } else {
                        mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                    }
                }

                override fun forbitPermissons() {
                    finish()
                }
            },
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    //加载模型
    fun modelHaveDone(path: String?, code: String) {
        if (!path.isNullOrEmpty()) {
            // A null or empty path does nothing. The session opens on a background executor, and
            // tensorflowUtils is created once and then reused. The time is logged in whole seconds
            // by integer division, so 2500 ms shows as 2s.
            AppExecutors.getInstance().networkIO().execute {
                LogUtil.d(TAG, "回调了加载模型子线程")
                LogUtil.i(TAG, "开始加载身份证模型～")
                val currentTimeMillis = System.currentTimeMillis()
                if (!::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val openSession: Int = tensorflowUtils.openSession(path)
                val currentTimeMillis1 = System.currentTimeMillis()
                LogUtil.i(
                    TAG,
                    "加载模型结束～$openSession,耗时${(currentTimeMillis1 - currentTimeMillis) / 1000}s$code"
                )
                modeIsDone = true
            }
            LogUtil.d(TAG, "回调了加载模型$path")
        }
    }


    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            // Only SUCCESS is handled. Any other status leaves the camera view disabled.
            when (status) {
                LoaderCallbackInterface.SUCCESS ->
                {
                    super.onManagerConnected(status)
                    camera.setFocusable(true)
                    camera.setCameraPermissionGranted()
                    camera.enableView()
                }
            }
        }
    }


    private val cvCameraViewListener: CameraBridgeViewBase.CvCameraViewListener2 = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }


        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            frame_index++
            val rgba = inputFrame?.rgba() ?: Mat()
            if (isCapt) {
                //恢复点击事件
                isCapt = false
                // The copy is needed because rgba is returned to the view for display. The
                // background task owns the copy and releases it after rotating. It also releases
                // the rotated Mat after getXY.
                val captured = rgba.clone()
                AppExecutors.getInstance().networkIO().execute(Runnable {
                    val dst = Mat()
                    // Rotation swaps the frame's sides, so a 1280×720 frame becomes 720×1280. The
                    // crop rectangles are measured against this rotated Mat.
                    Core.rotate(captured, dst, Core.ROTATE_90_CLOCKWISE)
                    captured.release()
                    getXY(dst)
                    dst.release()
                })
            }
            return rgba
        }


    }


    //获取身份证的坐标
    fun getXY(mat: Mat) {
        // The rectangles are recomputed only while they are missing or have zero width or height.
        // After that they stay fixed for later captures.
        if (!::rectidcard.isInitialized || rectidcard.width <= 0 || rectidcard.height <= 0 || !::saveidcard.isInitialized || saveidcard.width <= 0 || saveidcard.height <= 0) {
            rectidcard = BitmapUtils.getCenterPreviewRect(
                camera,
                iv_round,
                mat
            )
            saveidcard = BitmapUtils.getCenterPreviewRect(
                camera,
                iv_round_alpha,
                mat
            )
        }
        runMode(mat)

    }

    /**
     * Converts dp to pixels using the screen density, then truncates. For example, 10dp at density
     * 2.75 gives 27.5, which becomes 27.
     */
    private fun getdp2px(dp: Float): Int {
        val displayMetrics = resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            displayMetrics
        ).toInt()
    }

    //裁剪并保存卡片区域，再提交识别
    fun runMode(
        dst: Mat//传过来的是正方向
    ) {
        // The bitmap is sized exactly to saveidcard because matToBitmap needs the submatrix and
        // the bitmap to match in size. The submatrix shares dst's pixels and must lie inside it.
        val bitmap = Bitmap.createBitmap(saveidcard.width, saveidcard.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(dst, saveidcard), bitmap)
        saveImagePath = BitmapUtils.saveFile(
            bitmap,
            "${System.currentTimeMillis()}_all.jpg"
        )
        // The preview stops after a capture. It starts again only through the retry in onErrorMsg,
        // which runs initLoadOpenCV again.
        camera.disableView()
        p.getCardData(saveImagePath)
    }


    /**
     * The result goes to the listener only if one is set, but the screen closes either way.
     */
    fun onSuccerData(json: String) {
        GarvoRixMax.bankCardLinstener?.onSuccess(json)
        finish()
    }


    fun onErrorMsg(errorMsg: String) {
        // The dialog cannot be dismissed, so the user must pick retry or exit. Retry re-enables
        // the stopped preview through the OpenCV callback.
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2("获取数据失败")
            .setYesListener("重试"
            ) {
                initLoadOpenCV()
            }.setCancelListener("退出"
            ) {
                finish()
            }.show()
    }


}
