/*
 * Camera screen that captures one frame of a driving document, crops it and hands it to the
 * presenter. Once permissions are granted and OpenCV is loaded, mLoaderCallback starts the camera
 * view and matCallback receives every frame. A capture button sets isCapt and captureSide; the
 * next frame is cloned and passed to runMode on the disk IO executor. runMode opens the model
 * session, crops the frame to captRect and saves the crop. It also encodes the crop as Base64,
 * stops the camera and calls p.getDriverCar. The result comes back through onSuccerData or
 * onErrorMsg, and a retry restarts the whole chain through initLoadOpenCV.
 */
package com.garvorix.max_library.car_driver

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation

import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AnimationUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.FullExampleDialog

import java.io.File

import kotlinx.android.synthetic.main.activity_driver.*

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarDriverActivity : BaseActivity<PCarDriverActivity>() {


    val TAG = "DrivingActivity"
    @Volatile
    var isRuning = false
    /**
     * Kept so that onDestroy can cancel the scan-line animation.
     */
    var startScanAnimation: Animation? = null



    /**
     * Created lazily by modelHaveDone or runMode, each of which checks isInitialized first.
     */
    lateinit var tensorflowUtils: TensorflowUtils
    var indexNumber = 0

    /**
     * One-shot request: a button sets it and the next frame clears it, so one click yields at most
     * one capture.
     */
    var isCapt = false
    /**
     * Computed from the first frame and then reused; it is in the coordinates of the rotated frame
     * that gets cropped.
     */
    var captRect: Rect? = null

    private var mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                Log.i(TAG, "开启预览")
                cameraview.isFocusable = true
                cameraview.setCameraPermissionGranted()
                cameraview.enableView()

            }
            // Every status reaches the base class, which handles the non-success cases; the
            // SUCCESS branch only adds starting the preview.
            super.onManagerConnected(status)
        }
    }

    private val matCallback = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            indexNumber++
            var mat = inputFrame?.rgba()
            mat?.let {
                var mat2 = Mat()

                //判断是否竖屏拍摄
                var mConfiguration = resources.configuration
                // In portrait the sensor frame is sideways, so mat2 is turned upright; a 640x480
                // frame becomes 480x640.
                if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Core.rotate(it, mat2, Core.ROTATE_90_CLOCKWISE)
                } else {
                    it.copyTo(mat2)
                }
                if (captRect==null){
                    captRect = BitmapUtils.getCenterPreviewRect(cameraview,ll_content, mat2)
                }
                if (isCapt){
                    isCapt = false
                    // A clone is needed because mat2 is released a few lines below while the
                    // executor still reads the copy; runMode releases the clone.
                    val captured = mat2.clone()
                    //开始进行检查
                    AppExecutors.getInstance().diskIO().execute(object :Runnable{
                        override fun run() {
                            runMode(captured)
                        }
                    })

                }

                mat2.release()
                // The unrotated frame is what gets drawn; the rotated copy is used only for
                // cropping.
                return it
            }

            // A null frame yields an empty Mat, so nothing is captured.
            return Mat()
        }

        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_driver
    override fun newP(): PCarDriverActivity = PCarDriverActivity()


    override fun initData(savedInstanceState: Bundle?) {
        //初始化预览窗口
        initLoadOpenCV()
        //启动扫描动画
        startScanAnimation =
                AnimationUtils.startScanAnimation(iv_scan_line, 4000)

        //标记点击
        btn_capt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // captureSide is sent as a string with the request: 0 from this button, 1 from
                // btn_capt_back.
                isCapt = true
                captureSide = 0
            }
        })
        //标记点击
        btn_capt_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isCapt = true
                captureSide = 1
            }
        })

        iv_close.setOnClickListener {
            finish()
        }
        tv_example.setOnClickListener{
            //显示样例图片
            FullExampleDialog(context)
                .setImg(R.drawable.garvorix_car_driving_ex)
                .show()
        }

        //设置回调函数
        cameraview.setCvCameraViewListener(matCallback)

    }

    /**
     * Stops the camera and the animation so that neither keeps running after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraview?.disableView()
        startScanAnimation?.cancel()

        LogUtil.e(TAG, "页面销毁")
    }

    /**
     * Tries static OpenCV loading first and falls back to async loading of "3.4.11"; both paths
     * end in mLoaderCallback enabling the camera. Retry calls this again after runMode has
     * disabled the view.
     */
    private fun initLoadOpenCV() {
        //检测系统权限
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                            "3.4.11",
                            applicationContext,
                            mLoaderCallback
                    )
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            // If permission is refused, the screen cannot work, so it closes.
            override fun forbitPermissons() {
                finish()
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    /**
     * Stays -1 until a capture button is pressed.
     */
    var captureSide = -1


    /**
     * Opens the model session in the background and only logs the result; unlike runMode, it never
     * closes that session.
     */
    fun modelHaveDone() {
        AppExecutors.getInstance().diskIO().execute(object : Runnable {
            override fun run() {
                if (!this@CarDriverActivity::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                // If externalCacheDir is null, StringBuilder appends "null", giving
                // "null/vehicle_detect.pb".
                var sb =
                        StringBuilder().append(externalCacheDir?.absolutePath).append(File.separator)
                                .append("vehicle_detect.pb")
                var path = sb.toString()
                var openSession = tensorflowUtils.openSession(path)
                LogUtil.d(
                        "行驶证模型文件",
                        "初始化结果为: $openSession  地址:$path"
                )
            }
        })
    }

    /**
     * Runs on the executor thread. The session result is only logged, so the crop and upload go
     * ahead even if loading failed.
     */
    fun runMode(mat: Mat) {

        try {
            isRuning = true

            if (!this::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            var sb =
                    StringBuilder().append(externalCacheDir?.absolutePath).append(File.separator)
                            .append("vehicle_detect.pb")
            var path = sb.toString()
            var openSession = tensorflowUtils.openSession(path)
            LogUtil.d(TAG, "第一个模型(驾驶证检测)加载结果为:$openSession")


            //先获取mat对象中对应的剪裁区域，然后构建成bitmap发送给后端
            val targetMat = Mat(mat, captRect)
            // matToBitmap needs a bitmap of the same size; ARGB_8888 matches the 4-channel RGBA
            // frame.
            var targetBitmap:Bitmap = Bitmap.createBitmap(targetMat.width(), targetMat.height(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(targetMat,targetBitmap)
            // Names the file with the current time in milliseconds, so each capture gets a
            // separate file.
            var savePath = BitmapUtils.saveFile(targetBitmap, System.currentTimeMillis().toString() + ".jpg")
            var base64String = BitmapUtils.bitmapToBase64(targetBitmap)


            // Stops the preview, so no frames arrive until initLoadOpenCV runs again.
            cameraview.disableView()



            p.getDriverCar(savePath, base64String, captureSide.toString())


        } finally {
            // Runs even if the crop or save throws, so the session is closed and the frame memory
            // is freed.
            tensorflowUtils.closeSession()
            isRuning = false
            mat.release()
        }

    }

    /**
     * Passes the JSON to GarvoRixMax.carDriver when it is set, then always closes the screen.
     */
    fun onSuccerData(jsonData: String) {
        GarvoRixMax.carDriver?.onSuccess(jsonData)
        finish()
    }

    /**
     * "Left" and close both end the screen; the other button retries through the permission and
     * OpenCV chain, which re-enables the camera.
     */
    fun onErrorMsg(errorString: String) {
        DialogUtils.showTokenInvalid(
                context, "错误", errorString,
                object : DialogUtils.OnClickListener {
                    override fun onLeftClick() {
                        finish()
                    }

                    override fun onGightClick() {
                        initLoadOpenCV()
                    }

                    override fun onClose() {
                        finish()
                    }

                })
    }
}
