/*
 * Runs a camera scanner that checks the framing of a vehicle document with one TensorFlow model,
 * sorts it with a second model and passes the result on. OpenCV is loaded once camera and storage
 * permissions are granted, and that enables the camera view. matCallback receives each preview
 * frame and rotates it in portrait. It hands a clone to runMode on the disk-IO executor when the
 * capture button was pressed, or when at least ten frames have passed and no run is active.
 * runMode crops the frame, checks detection confidence, covered area and margins, then classifies
 * the side, and ends either in the presenter's getDrivingCar or in onSuccerData. isRuning, isCapt,
 * indexNumber and collectNumber are shared between the camera thread, the UI thread and the
 * executor.
 */
package com.garvorix.max_library.driving

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AnimationUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import com.garvorix.max_library.view.dialog.FullExampleDialog
import java.io.File
import java.io.IOException
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarDrivingActivity : BaseActivity<PCarDrivingActivity>() {
    val TAG = "DrivingActivity"
    lateinit var tensorflowUtils: TensorflowUtils;
    /**
     * Crop rectangle in the coordinates of the rotated frame. It is null until the first frame
     * arrives, is then computed from the camera view and ll_content, and is never recomputed.
     */
    var captRect: Rect? = null
    /**
     * One-shot flag. The capture button sets it on the UI thread and the next frame clears it,
     * starting a run even while another run is active.
     */
    var isCapt = false
    /**
     * Frames counted since the last periodic sample; it is reset to 0 only when a sample is
     * dispatched, so it keeps growing while a run is in progress.
     */
    var indexNumber = 0
    var startScanAnimation: Animation? = null


    /**
     * Limits low-confidence uploads to one per activity. A failed upload lowers it again so that a
     * later frame can retry.
     */
    @Volatile
    var collectNumber = 0;

    /**
     * True while runMode executes. It gates only the periodic sampling, not the capture button.
     */
    @Volatile
    var isRuning = false;

    override fun getLayoutId(): Int {
        return R.layout.activity_driving
    }

    override fun newP(): PCarDrivingActivity {
        return PCarDrivingActivity()
    }


    /**
     * Both loading paths in initLoadOpenCV end here. On success the camera view is marked as
     * permitted and started, which begins the frame callbacks.
     */
    private var mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    Log.i(TAG, "开启预览")
                    findViewById<TextJavaCamerView>(R.id.cameraview).isFocusable = true;
                    findViewById<TextJavaCamerView>(R.id.cameraview).setCameraPermissionGranted()
                    findViewById<TextJavaCamerView>(R.id.cameraview).enableView()
                }
            }
            super.onManagerConnected(status)
        }
    }


    private val matCallback = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        // Returns the original frame for display, while the analysis uses a rotated copy. Each
        // background job gets its own clone, because cloneMat is released before this method
        // returns and runMode releases its argument when it finishes. A null frame yields an empty
        // Mat.
        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            indexNumber++
            if (inputFrame != null) {
                val imgMat = inputFrame.rgba()
                if (imgMat != null) {
                    val cloneMat = Mat()
                    //方向处理
                    val orientation = resources.configuration.orientation
                    // Rotating in portrait gives the analysed frame the same orientation as the
                    // screen, so rectangles derived from view layout fit it.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Core.rotate(imgMat, cloneMat, Core.ROTATE_90_CLOCKWISE);
                    } else {
                        imgMat.copyTo(cloneMat)
                    }
                    if (captRect == null) {
                        captRect = BitmapUtils.getCenterPreviewRect(
                                findViewById<TextJavaCamerView>(R.id.cameraview)
                                , findViewById<FrameLayout>(R.id.ll_content)
                                , cloneMat)
                    }
                    if (isCapt) {
                        isCapt = false;
                        val captured = cloneMat.clone()
                        AppExecutors.getInstance().diskIO().execute { runMode(captured) }
                    }
                    // Periodic sampling: with indexNumber at 10 or more and no run active, the
                    // counter restarts and a copy is analysed.
                    if (indexNumber >= 10 && !isRuning) {
                        indexNumber = 0
                        val sample = cloneMat.clone()
                        AppExecutors.getInstance().diskIO().execute { runMode(sample) }
                    }

                    // Only the frame-local copy is released here; dispatched clones belong to
                    // their jobs.
                    cloneMat.release()
                    return imgMat
                }
            }

            return Mat()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Starts the permission request and OpenCV load, then sets up the scan animation, the
        // buttons and the frame listener.
        initLoadOpenCV()
        startScanAnimation = AnimationUtils.startScanAnimation(findViewById(R.id.iv_scan_line), 4000)
        findViewById<Button>(R.id.btn_capt).setOnClickListener { isCapt = true }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_example).setOnClickListener {
            FullExampleDialog(context).setImg(R.drawable.garvorix_car_driving_ex).show()
        }

        findViewById<TextJavaCamerView>(R.id.cameraview).setCvCameraViewListener(matCallback)
        p.getModel("vehicle_ocr_sdk")
    }

    override fun onDestroy() {
        super.onDestroy()
        val findViewById = findViewById<TextJavaCamerView>(R.id.cameraview)
        findViewById?.disableView()
        startScanAnimation?.cancel()
        LogUtil.e(TAG, "页面销毁");
    }

    private fun initLoadOpenCV() {//加载opencv。so
         // If any of the three permissions is refused, the activity finishes.
         requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                // initDebug loads the bundled OpenCV library. Only if that fails is the async
                // loader used with the callback.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11",
                            this@CarDrivingActivity.applicationContext,
                            mLoaderCallback
                    )
                } else {
                    // Calls the callback directly after the bundled library loads, so the same
                    // SUCCESS code starts the camera view.
                    mLoaderCallback.onManagerConnected(0)
                }
            }

            override fun forbitPermissons() {
                finish()
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Opens the detection model on the executor, creating TensorflowUtils if needed, and logs
     * whether it opened. runMode opens the model again on every run.
     */
    public fun modelHaveDone() {
        AppExecutors.getInstance().diskIO().execute {
            if (!this@CarDrivingActivity::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            var modelPath = this@CarDrivingActivity.externalCacheDir?.absolutePath + java.io.File.separator + "vehicle_detect.pb";
            var openSession = tensorflowUtils.openSession(modelPath)
            LogUtil.d("行驶证模型文件", "初始化结果为: ${openSession}  地址:${modelPath}")
        }
    }

    /**
     * Runs on the executor. Each early return leaves a prompt in the camera view's msg, and the
     * finally block always closes the session, clears isRuning and releases cloneMat.
     */
    fun runMode(cloneMat: Mat?) {
        isRuning = true;
        try {
            // If no TensorflowUtils exists yet, the first call only creates it and drops that
            // frame.
            if (!this@CarDrivingActivity::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
                return
            }
            var modelPath = this@CarDrivingActivity.externalCacheDir?.absolutePath + File.separator + "vehicle_detect.pb";
            var openSession = tensorflowUtils.openSession(modelPath)
            LogUtil.d(TAG, "第一个模型(行驶证检测)加载结果为:${openSession}");
            // Submatrix over captRect that shares pixels with cloneMat.
            val clonecloneMat = Mat(cloneMat, captRect)
            val buildcloneMat = Bitmap.createBitmap(clonecloneMat.width(), clonecloneMat.height(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(clonecloneMat, buildcloneMat)
            // The model input is 400x280. The returned corner values are fractions of that size,
            // which is why they are multiplied by 400 for x and by 280 for y below.
            var scaledBitmap = Bitmap.createScaledBitmap(buildcloneMat, 400, 280, true);
            var decodeString = BitmapUtils.bitmapToBase64(scaledBitmap);
            var resultStr = tensorflowUtils.runSession(decodeString, 4);

            // Nine values are expected: index 0 is a confidence, then x,y pairs for the top-left
            // (1,2), top-right (3,4), bottom-left (5,6) and bottom-right (7,8) corners, as the
            // margin checks below show.
            var listData = resultStr.split(",");
            LogUtil.d(TAG, "第一个模型返回的数据为:,$listData");
            if (listData.size != 9) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "未检测到证件"
                LogUtil.d(TAG, "返回数据长度不够认为图片不规范,或者错误");
                return
            }

            // Confidence bands: below 0.80 means no document; 0.80 up to 0.99 asks the user to
            // hold steady; 0.99 or more goes on. For example, 0.85 uploads a sample and shows the
            // steady prompt, while 0.95 only shows the prompt.
            if (listData[0].toFloat() < 0.80) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "未发现证件"
                return;
            }

            if (listData[0].toFloat() < 0.99) {


                if (listData[0].toFloat() < 0.9 && listData[0].toFloat() > 0.8) {
                    upBadImgFile(cloneMat);
                }
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请保持平稳"
                return;
            }

            //面积
            var luPointToLDLength = MathUtils.pointToLineArea(listData[1].toFloat() * 400f, listData[2].toFloat() * 280f, listData[5].toFloat() * 400f, listData[6].toFloat() * 280f, listData[7].toFloat() * 400f, listData[8].toFloat() * 280f)
            // The two calls use corner triples that share the top-left to bottom-right diagonal,
            // and their sum divided by 112000 (400*280) is the covered fraction. For example, a
            // sum of 67200 gives 0.6, inside the accepted range of 0.55 to 0.8.
            var luPointToLUpLength = MathUtils.pointToLineArea(listData[1].toFloat() * 400f, listData[2].toFloat() * 280f, listData[3].toFloat() * 400f, listData[4].toFloat() * 280f, listData[7].toFloat() * 400f, listData[8].toFloat() * 280f)
            var area = (luPointToLDLength + luPointToLUpLength) / (280 * 400)

            LogUtil.d(TAG, "面积为" + area);
            if (area > 0.8) {
                //面积占比过大
                LogUtil.e(TAG, "图片面积占比不足" + area);
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请远离一点"
                return;
            }

            if (area < 0.55) {
                //面积占比过小
                LogUtil.e(TAG, "图片面积占比不足" + area);
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请靠近一点"
                return
            }


            // The left corners must be at least 20 px from the left edge and the right corners at
            // most 380 px across. For example, a top-left x of 0.04 gives 16 px, so the frame is
            // rejected.
            if (listData[1].toFloat() * 400f < 20 || listData[3].toFloat() * 400f > 380 || listData[5].toFloat() * 400f < 20 || listData[7].toFloat() * 400f > 380) {
                //横向判别
                LogUtil.e(TAG, "图片不完整有缺角");
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请将行驶证全部放入框内"
                return;
            }

            // Vertically, the top corners need at least 10 px and the bottom corners at most 270
            // px out of 280.
            if (listData[2].toFloat() * 280f < 10 || listData[4].toFloat() * 280f < 10 || listData[6].toFloat() * 280f > 270 || listData[8].toFloat() * 280f > 270) {
                //竖向判别
                LogUtil.e(TAG, "图片不完整有缺角");
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请将行驶证全部放入框内"
                return;
            }

            // Swaps the detection session for the type model and feeds it the same base64 image.
            var closeResult = tensorflowUtils.closeSession();
            modelPath = this@CarDrivingActivity.externalCacheDir?.absolutePath + File.separator + "vehicle_which.pb";
            var openType = tensorflowUtils.openSession(modelPath)
            LogUtil.d(TAG, "第二个模型(类型检测)开启结果为 ${openType} 面积为:${area} 第一个模型关闭结果为 ${closeResult}");

            decodeString = tensorflowUtils.runSession(decodeString, 7);
            LogUtil.d(TAG, "第二个模型运行结果为 ${decodeString}");
            listData = decodeString.split(",");
            // Four scores are expected. The index of the first score above 0.999 selects the type;
            // with no such score the type is unknown.
            if (listData.size != 4) {
                return;
            }
            var i = -1;

            for (data in listData) {
                if (data.toFloat() > 0.999) {
                    i = listData.indexOf(data);
                    break;
                }
            }

            if (i == -1) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "未知类型"
                return
            }
            // Stopping the view prevents further frames before the full-frame crop for
            // ll_content_aplea is saved under a timestamp name.
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView();
            val centerPreviewRect1 = BitmapUtils.getCenterPreviewRect(
                    findViewById<TextJavaCamerView>(R.id.cameraview)
                    , findViewById<FrameLayout>(R.id.ll_content_aplea)
                    , cloneMat)
            val cloneMats = Mat(cloneMat, centerPreviewRect1)
            val buildMats = Bitmap.createBitmap(cloneMats.width(), cloneMats.height(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(cloneMats, buildMats)
            var filePath = BitmapUtils.saveFile(buildMats, System.currentTimeMillis().toString() + ".jpg")
            // Types 0 and 1 go to the presenter as face or back. Types 2 and 3 report JSON with
            // config_str and the image path straight to onSuccerData on the UI thread.
            when (i) {
                0 -> {
                    val type = "face";
                    p.getDrivingCar(filePath, type)
                }
                1 -> {
                    val type = "back";
                    p.getDrivingCar(filePath, type)
                }
                2 -> {
                    val jsonData = """{"config_str":"车子","imgPath":"${filePath}"}"""
                    runOnUiThread { onSuccerData(jsonData) }
                    return
                }
                3 -> {
                    var jsonData = """{"config_str":"白面","imgPath":"${filePath}"}""";
                    runOnUiThread { onSuccerData(jsonData) }
                    return
                }
            }
        } finally {
            tensorflowUtils.closeSession();
            this@CarDrivingActivity.isRuning = false;
            cloneMat!!.release();
        }
    }

    @Throws(IOException::class)
    private fun upBadImgFile(cloneMat: Mat?) {
        // Only the first upload attempt runs while collectNumber is 0; the crop is saved under a
        // fixed file name.
        if (collectNumber >= 1) {
            return
        }
        collectNumber++
        val centerPreviewRect1 = BitmapUtils.getCenterPreviewRect(
                findViewById<TextJavaCamerView>(R.id.cameraview)
                , findViewById<FrameLayout>(R.id.ll_content_aplea)
                , cloneMat)
        val cloneMats = Mat(cloneMat, centerPreviewRect1)
        val buildMats = Bitmap.createBitmap(cloneMats.width(), cloneMats.height(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(cloneMats, buildMats)
        var filePath = BitmapUtils.saveFile(buildMats, "car_driving_bad.jpg")
        // On failure the counter is lowered and clamped at zero, so another sample can be
        // uploaded.
        AliOssUtils.upImgOssFile(File(filePath), "carDriving") { boolean ->
            if (!boolean) {
                collectNumber--
                collectNumber = if (collectNumber < 0) 0 else collectNumber
            }
        }
    }

    /**
     * Notifies the listener registered on GarvoRixMax if there is one, and finishes the activity
     * in every case.
     */
    fun onSuccerData(jsonData: String) {
        val linstener = GarvoRixMax.carDriving;
        if (linstener != null) {
            linstener.onSuccess(jsonData);
        }
        finish()
    }

    /**
     * The right button retries by loading OpenCV again; the left button and closing the dialog
     * finish the activity.
     */
    fun onErrorMsg(errorString: String) {
        DialogUtils.showTokenInvalid(context, "错误", errorString, object : DialogUtils.OnClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onGightClick() {
                initLoadOpenCV()
            }

            override fun onClose() {
                finish()
            }
        });
    }
}
