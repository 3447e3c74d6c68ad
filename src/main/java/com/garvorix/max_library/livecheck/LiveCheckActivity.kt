/*
 * Runs a face liveness check on camera frames. An OpenCV JavaCameraView delivers frames, and at
 * most one frame in four is sent to a background task. That task crops the frame to the preview
 * circle, runs a face-detection model, then runs a keypoint model that counts mouth openings and
 * closings. The isChackFace and isChackMouth flags make sure only one frame is being analyzed at a
 * time. After two openings and one closing, verifySuccess passes the face bitmap to the presenter,
 * and public handlers turn outcomes into dialogs or a SuccessActivity launch. A 120-second timeout
 * and a 3.5-second countdown frame each attempt, and each retry restarts OpenCV loading and the
 * timer.
 */
package com.garvorix.max_library.livecheck

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.SuccessActivity
import com.garvorix.max_library.livecheck.view.RoundView
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import java.io.File
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class LiveCheckActivity : BaseActivity<PLiveCheck>() {
    internal val TAG = "LiveCheckActivity=="
    var tensorflowUtils = TensorflowUtils()
    //超时检测
    private var tiemOut: CountDownTimer? = null

    internal var isCapture = false

    //张嘴/闭嘴次数
    var mouthOpen: Int = 0
    /**
     * Both counters add up across analyzed frames and are reset only in initLoadOpenCV's grant
     * callback. Success needs mouthOpen of at least 2 and mouthClose of at least 1.
     */
    var mouthClose: Int = 0

    //模型是否就绪
    internal var modeIsDone = false
    //是否正在进行人脸检测
    @Volatile
    var isChackFace = false
    //是否正在进行嘴部检测
    @Volatile
    var isChackMouth = false
    //动作 倒计时
    private var downAnmit: CountDownTimer? = null
    /**
     * Computed lazily from the first analyzed frame and then reused for every later frame,
     * including frames after a retry.
     */
    var previewRect: Rect? = null
    /**
     * Holds the region of the rotated frame that lies inside previewRect. requestMatResult's
     * finally block releases it and resets it to null.
     */
    var saveMat: Mat? = null

    /**
     * These bitmaps, together with bitmap, are shared fields that requestMatResult fills and its
     * finally block recycles, so they hold data only while one analysis is running.
     */
    var mouthBitmap: Bitmap? = null
    var newMinImg: Bitmap? = null
    var mouthImg: Bitmap? = null

    //控制帧率
    internal var frame_index: Int = 0



    override fun newP(): PLiveCheck {
        return PLiveCheck()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_check
    }
    /**
     * Stops the camera and cancels both timers, so no timer callback can show a dialog or reload
     * OpenCV after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<JavaCameraView>(R.id.cameraview) != null) {
            findViewById<JavaCameraView>(R.id.cameraview).disableView()
            findViewById<JavaCameraView>(R.id.cameraview).releaseCamera()
        }
        if (tiemOut != null)
            tiemOut!!.cancel()
        tiemOut = null
        if (downAnmit != null)
            downAnmit!!.cancel()
        downAnmit = null
        Log.i(TAG, "页面被销毁了")
        AppExecutors.getInstance().shutdownNetWork()
    }

    /**
     * When name is blank, verifySuccess takes the deduction path. Otherwise it runs real-name
     * authentication with name and idno.
     */
    private var name: String? = ""
    private var idno: String? = ""
    private var imageFacePath = ""

    /**
     * The timeout starts before the permission prompt. OpenCV and the camera start only after the
     * permission grant. Frames are ignored until modeIsDone becomes true.
     */
    override fun initData(savedInstanceState: Bundle?) {
        name = intent.getStringExtra("name")
        idno = intent.getStringExtra("idno")
        //返回
        findViewById<TextView>(R.id.text_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        startTime()
        initLoadOpenCV()
        findViewById<Button>(R.id.btn_capat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isCapture = true
            }
        })

        // modeIsDone stays false until modelHaveDone is called, so onCameraFrame does not analyze
        // anything before then.
        p.getModel("live_detection_sdk")


        findViewById<JavaCameraView>(R.id.cameraview).setCvCameraViewListener(matCallbackWeak)

    }

    /**
     * Nothing shown here clears this flag, so a retry reuses the model state from the first
     * attempt.
     */
    fun modelHaveDone() {
        modeIsDone = true
    }

    /**
     * 倒计时
     */
    private fun startcountDownAnmit() {
        // While tv_countdown is visible, onCameraFrame skips analysis. This countdown therefore
        // gives the user 3.5 seconds before any frame is checked.
        findViewById<TextView>(R.id.tv_countdown).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_aplea).visibility = View.VISIBLE
        downAnmit?.cancel()
        downAnmit = startDonwTime(3.5f) { msec, isDone ->
            if (isDone) {
                findViewById<TextView>(R.id.tv_countdown).visibility = View.GONE
                findViewById<View>(R.id.tv_aplea).visibility = View.GONE
                downAnmit?.cancel()
            } else {
                findViewById<TextView>(R.id.tv_countdown).text = (msec / 1000).toString()
            }
        }
    }

    /**
     * 超时检测
     */
    internal fun startTime() {
        // The timeout lasts 120 seconds. When it expires, it stops the camera and offers a retry
        // that repeats OpenCV loading, the timer and the model request. The isFinishing check
        // keeps a dialog from opening on an activity that is closing.
        tiemOut?.cancel()
        tiemOut = startDonwTime(120f) { msec, isDone ->
            if (isDone && !isFinishing) {
                if (findViewById<JavaCameraView>(R.id.cameraview) != null)
                    findViewById<JavaCameraView>(R.id.cameraview).disableView()
                MsgShargooDialog.MsgBuild(this@LiveCheckActivity).setTitle_2("正对手机更容易成功").setYesListener("重试") {
                    initLoadOpenCV()
                    startTime()
                    p.getModel("live_detection_sdk")
                }.setCancelListener { finish() }.show()
            }
        }
    }

    /**
     * OPENCV 初始化
     */
    internal fun initLoadOpenCV() {
        // Runs the first lambda once the camera and storage permissions are granted. If they are
        // refused, the screen finishes.
        requestPermissionsBase({
            // initDebug tries the bundled native libraries. If it fails, loading falls back to
            // initAsync. Otherwise the success callback is invoked directly, so both paths enable
            // the camera view in the same way.
            if (!OpenCVLoader.initDebug()) {
                LogUtil.d(TAG, "初始化opencv")
                // Handle initialization error
                OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallbackWeak)
            } else {
                LogUtil.d(TAG, "再次启动opencv")
                mLoaderCallbackWeak.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            }
            // This runs on every grant, including retries, so each attempt restarts frame counting,
            // the mouth counters and the countdown.
            frame_index = 0
            mouthOpen = 0
            mouthClose = 0
            startcountDownAnmit()
        }, { finish() }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    }


    /**
     * The camera view is enabled only on SUCCESS. Other statuses are handled only by the
     * BaseLoaderCallback superclass.
     */
    private val mLoaderCallbackWeak = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                findViewById<JavaCameraView>(R.id.cameraview).isFocusable = true
                findViewById<JavaCameraView>(R.id.cameraview).setCameraPermissionGranted()
                findViewById<JavaCameraView>(R.id.cameraview).enableView()
            }
            super.onManagerConnected(status)
        }
    }


    /**
     * Called from requestMatResult on the background thread. When name is not blank, idno must
     * also be non-null, because it is force-unwrapped.
     */
    fun verifySuccess(image: Bitmap) {
        LogUtil.i(TAG, "活体检测通过！")
        findViewById<JavaCameraView>(R.id.cameraview).disableView()
        if (name.isNullOrBlank()) {
            showLoading()
            p?.deductionFace(image)
        } else {
            p?.realAuth(image, idno!!, name!!)
        }
    }

    /**
     * The retry restarts OpenCV and the timer but does not request the model again. It relies on
     * modeIsDone still being true.
     */
    fun deductionError(error: String) {
        MsgShargooDialog.MsgBuild(this@LiveCheckActivity).setCancelable_2(false)
                .setTitle_2("扣费失败").setYesListener("重试") {
            initLoadOpenCV()
            startTime()
        }.setCancelListener { finish() }.show()
    }

    /**
     * Parses resultObj into DeductionResDataBean. On success it saves the image and passes a JSON
     * object holding its path and success=true to SuccessActivity. On failure it shows the
     * server's message with a retry option.
     */
    fun deductionSuccess(image: Bitmap,resultObj:String) {
        stopLoading()
        var data = Gson().fromJson(resultObj,DeductionResDataBean::class.java )
        if (data.success){
            imageFacePath = BitmapUtils.saveFile(image, "facr_${System.currentTimeMillis()}.jpg")
            //跳转结果页面

            var json = JSONObject()
            json.put("image", imageFacePath)
            json.put("success", true)
            val data = json.toString()
            SuccessActivity.open(0, "活体检测", "检测成功", "恭喜你,完成了活体检测",data)
            this@LiveCheckActivity.finish()
        }else{
            MsgShargooDialog.MsgBuild(this).setCancelable_2(false)
                    .setTitle_2(data.message).setYesListener("重试") { initLoadOpenCV()
                        startTime()
                    }.setCancelListener { finish() }.show()
        }
    }

    /**
     * The right-hand button leaves this screen and starts identity verification through
     * GarvoRixMax. The other two actions only finish the screen.
     */
    fun idAndFaceError(code: Int, message: String) {
        com.garvorix.max_library.util.DialogUtils.showTokenInvalid(context,
                "身份认证失败", message, object : com.garvorix.max_library.util.DialogUtils.OnClickListener {

            override fun onLeftClick() {
               finish()
            }

            override fun onGightClick() {
                finish()
                GarvoRixMax.startIdVerify()
            }

            override fun onClose() {
                finish()
            }
        })

    }

    //身份认证通过,结束页面
    fun authSuccess(image: Bitmap) {
        // Unlike deductionSuccess, the result JSON here also carries the name and idNo that were
        // used for authentication.
        var json = JSONObject()
        json.put("image", BitmapUtils.saveFile(image, "face_${System.currentTimeMillis()}.jpg"))
        json.put("success", true)
        json.put("name", name)
        json.put("idNo", idno)
        val data = json.toString()
        SuccessActivity.open(0, "身份认证", "认证成功", "恭喜你,完成了身份认证",data)
        finish()
    }

    /**
     * The crop of the frame currently being analyzed. upBadImgFile also saves it, so it must still
     * be valid whenever that method is called.
     */
    var bitmap:Bitmap? = null
    private val matCallbackWeak = object :CameraBridgeViewBase.CvCameraViewListener2 {
        // The returned Mat is drawn by the camera view after onCameraFrame returns. It cannot be
        // released at once, so it is kept here and released when the next frame arrives.
        private var lastMat: Mat? = null

        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG,"height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG,"stop")
        }

        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            if (inputFrame != null) {
                var rgba = inputFrame?.rgba()
                if (rgba != null) {
                    lastMat?.release()
                    val mMat = Mat()
                    lastMat = mMat
                    var orientationStatus = resources.configuration.orientation
                    // Only in portrait orientation is the horizontally mirrored frame (flip code
                    // 1) written into mMat, which is the Mat returned for display.
                    if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                        Core.flip(rgba, mMat, 1)
                    }
                    frame_index++
                    //控制图片处理帧率,和倒计时未结束的不进行处理
                    if (frame_index >= 4 && modeIsDone&&!isChackFace&&!isChackMouth &&findViewById<TextView>(R.id.tv_countdown).visibility==View.GONE) {
                        // This is set before dispatching, so frames arriving while the worker runs
                        // fail the check above.
                        isChackFace = true
                        isCapture = false
                        // roate gets its own rotated and mirrored copy because rgba is released
                        // below while the worker is still using roate. The worker releases roate
                        // after analysis.
                        val roate = Mat()
                        Core.rotate(rgba, roate, Core.ROTATE_90_COUNTERCLOCKWISE)
                        Core.flip(roate, roate, 1)
                        AppExecutors.getInstance().diskIO().execute{
                            requestMatResult(roate)
                            roate.release()
                        }

                        frame_index = 0
                    }
                    rgba.release()

                    return   mMat
                }
            }
            // Returned when the camera supplies no frame.
            return Mat()
        }
    }

    /**
     * Runs on the disk-IO executor. Each call opens the face model file from the external cache
     * and closes the session in finally. Because of that, every frame pays the cost of opening the
     * model.
     */
    internal fun requestMatResult(mat: Mat) {
        val startTime = System.currentTimeMillis()
        try {
            var path = "${externalCacheDir?.absolutePath}${File.separator}face_detect.pb"
            LogUtil.d(TAG, "初始化人脸检测模型地址: ${path}")
            val initFace = tensorflowUtils.openSession(path)
            LogUtil.d(TAG, "初始化人脸检测模型结果: $initFace ")
            if (previewRect==null){
                previewRect = BitmapUtils.getCenterPreviewRect(findViewById<JavaCameraView>(R.id.cameraview),findViewById<RoundView>(R.id.roundView),mat)
            }
            bitmap = Bitmap.createBitmap(previewRect!!.width,previewRect!!.height, Bitmap.Config.ARGB_8888)
            // This constructor creates a region-of-interest header over mat's data. The caller
            // keeps mat alive until this method returns.
            saveMat = Mat(mat,previewRect)
            Utils.matToBitmap(saveMat, bitmap)
            // The crop is scaled to 256×256 and encoded as Base64 before it is passed to the face
            // model.
            newMinImg =  Bitmap.createScaledBitmap(bitmap!!, 256, 256, true)
            val base64 = BitmapUtils.bitmapToBase64(newMinImg)
            val result = tensorflowUtils.runSession(base64, 5)
            var resultList = result.split(",")
            LogUtil.d(TAG, "接收到的数据为: $result")
            // Exactly five comma-separated numbers are expected. Any other count drops the frame
            // without changing the on-screen message.
            if (resultList.size != 5) {
                LogUtil.d(TAG, "返回数据格式不正确")
                return
            }
            var faceArray = FloatArray(resultList.size)
            var faceLen = faceArray.size
            for (i in 0 until faceLen) {
                faceArray[i] = resultList[i].toFloat()
            }

            //判断当前帧是否有效
            if (faceArray[0] < 0.95) {
                LogUtil.d(TAG, "未发现人脸")
                findViewById<RoundView>(R.id.roundView).msg = "未检测到人脸"
                //发现可能存在的人脸部位
                if (faceArray[0] < 0.85 && faceArray[0] > 0.75) {
                    upBadImgFile(mat)
                }
                return
            }
            //判断脸部占比不得小于0.5, 也不得大于0.7
            if (faceArray[3] < 0.5 && faceArray[4] < 0.5) {
                LogUtil.d(TAG, "脸部占比不够")
                findViewById<RoundView>(R.id.roundView).msg = "请靠近一点"
                return
            }
            if (faceArray[3] > 0.7 || faceArray[4] > 0.7) {
                LogUtil.d(TAG, "太靠前了")
                findViewById<RoundView>(R.id.roundView).msg = "请远离一点"
                return
            }
            // Switches to the mouth phase. Because isChackMouth is now set, onCameraFrame still
            // skips new frames.
            isChackMouth = true
            isChackFace = false
            //释放上一个 session
            val closeResult = tensorflowUtils.closeSession()
            //检测人脸关键点 , 截取嘴部
            findViewById<RoundView>(R.id.roundView).msg = "请缓慢张嘴"
            //打开脸部关键点模型
            path = "${externalCacheDir?.absolutePath}${File.separator}face_keypoint.pb"
            val initMouth = tensorflowUtils.openSession(path)
            LogUtil.d(TAG, "初始化脸部关键点模型地址: $path  结果为:$initMouth"+"  上个模型的关闭情况"+closeResult)
            // A return value other than 0 from openSession is treated as failure. The finally
            // block then clears the flags.
            if (initMouth != 0) {
                LogUtil.d(TAG, "脸部关键点模型初始化失败: $initMouth")
                isChackMouth = false
                return
            }
            // Values 1 to 4 are fractions of previewRect. For example, with a 400×400 rect and
            // values 0.2, 0.1, 0.6, 0.65, the result is x=80, y=40, w=240, h=260. That gives 320
            // and 300, both within 400, so the crop is used.
            var startX  = faceArray[1]*previewRect!!.width
            var startY = faceArray[2]*previewRect!!.height
            var width = faceArray[3]*previewRect!!.width
            var height = faceArray[4]*previewRect!!.height
            if (startX+width>saveMat!!.width()||startY+height>saveMat!!.height()){
                LogUtil.d(TAG, "截取区域超出原图区域,认为这帧不合格")
                return
            }
            // toInt truncates, so the rect can only shrink toward the already checked bounds.
            val rect = Rect(startX.toInt(),startY.toInt(),width.toInt(),height.toInt())
            mouthBitmap = Bitmap.createBitmap(rect.width,rect.height, Bitmap.Config.ARGB_8888)
            val mouthMat = Mat(saveMat,rect)
            Utils.matToBitmap(mouthMat, mouthBitmap)
            // The keypoint model receives a 128×128 Base64 image.
            mouthImg =  Bitmap.createScaledBitmap(mouthBitmap!!, 128, 128, true)
            val imageBaseNew = BitmapUtils.bitmapToBase64(mouthImg)
            val resultMouth = tensorflowUtils.runSession(imageBaseNew, 6)
            LogUtil.d(TAG, "脸部关键点结果: $resultMouth")
            val mouthList = resultMouth.split(",")
            // Exactly 24 values are expected, because indexes up to 23 are read below.
            if (mouthList.size != 24) {
                LogUtil.d(TAG, "脸部关键点结果不符合: $resultMouth")
                return
            }
            var mouthArray = FloatArray(mouthList.size)
            var mouthLen = mouthArray.size
            for (i in 0 until mouthLen) {
                mouthArray[i] = mouthList[i].toFloat()
            }
            // The ratio of the two differences is compared against two thresholds. Between 0.45
            // and 0.52 neither counter changes. For example, 13/20=0.65 counts as open, 0.5 counts
            // as neither, and 0.4 counts as closed.
            var lowMouth = mouthArray[19] - mouthArray[23]
            var highMouth = mouthArray[20] - mouthArray[16]
            var mouthDiff = lowMouth / highMouth
            //统计张嘴与闭嘴次数
            if (mouthDiff > 0.52) {
                mouthOpen++
            }
            if (mouthDiff < 0.45) {
                mouthClose++
            }
            LogUtil.d(TAG, "嘴巴张开幅度为: $mouthDiff  张开次数为: $mouthOpen  闭嘴次数为:$mouthClose")
     
            // The bitmap is copied because the finally block recycles the shared bitmap once this
            // method returns.
            if (mouthOpen >= 2 && mouthClose >= 1) {
                findViewById<JavaCameraView>(R.id.cameraview).disableView()
                val copy = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                verifySuccess(copy)
            }
            val endTime = System.currentTimeMillis() - startTime
            LogUtil.e(TAG, "本次运行耗时: ${(endTime / 1000)} 秒 $endTime 毫秒")
        } finally {
            //释放bitmap
            if (mouthImg!=null){
                mouthImg!!.recycle()
                mouthImg = null
            }
            if (mouthBitmap!=null){
                mouthBitmap!!.recycle()
                mouthBitmap = null
            }
            if (newMinImg!=null){
                newMinImg!!.recycle()
                newMinImg = null
            }
            if (bitmap!=null){
                bitmap!!.recycle()
                bitmap = null
            }

            if (saveMat!=null){
                //释放Mat
                saveMat!!.release()
                saveMat = null
            }

            tensorflowUtils.closeSession()

            LogUtil.d(TAG, "页面finally代码块")
            // Clearing both flags is what lets onCameraFrame dispatch the next frame.
            isChackFace = false
            isChackMouth = false
            LogUtil.d(TAG, "资源释放完毕")
        }
    }
    /**
     * Limits sample uploads to one per activity instance. Retries do not reset it.
     */
    @Volatile
    var collectNumber = 0
    /**
     * Saves the current crop to the fixed name face_bad.jpg and uploads it under "living". On
     * failure, the post-decrement compares the old value: 1 < 0 is false, so the count drops to 0
     * and another upload is allowed.
     */
    private fun upBadImgFile(mat: Mat) {
        if (collectNumber >= 1) {
            return
        }
        collectNumber++
        //保存图片
        val savedPath = BitmapUtils.saveFile(bitmap ,"face_bad.jpg")
        AliOssUtils.upImgOssFile(File(savedPath), "living") { b ->
            if (!b) {
                collectNumber = if (collectNumber-- < 0) 0 else collectNumber
            }
        }
    }
}
