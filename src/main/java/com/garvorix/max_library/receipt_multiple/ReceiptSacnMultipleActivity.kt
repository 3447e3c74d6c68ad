/*
 * Runs a camera screen that saves one or more receipt crops and hands the collected results to a
 * global listener as a JSON array. Each OpenCV preview frame is rotated in portrait. If the
 * capture button was pressed, the frame is cropped and saved. Otherwise frames go one at a time to
 * a looper thread that runs the TensorFlow model and shows guidance until a frame passes every
 * check. Each saved crop opens a dialog whose choices pass its path to the presenter, retake it,
 * or finish. Results arrive through successData2, and the screen closes once finishing was chosen
 * and every sent path has been answered.
 */
package com.garvorix.max_library.receipt_multiple

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import com.garvorix.max_library.view.dialog.MsgShargooDialog

import jmvp.utils.ToastUtils

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * Camera frames arrive on the camera view's thread, detection runs on the looper thread from
 * checkPbThread, and dialogs run on the UI thread, so the flags shared between them (isCapt,
 * pbCheckOver, isOver, successNumber) are volatile.
 */
class ReceiptSacnMultipleActivity : BaseActivity<PReceiptSacnMultipleActivity>(), SensorEventListener {

    val TAG = "ReceiptSacnActivity"

    //开启传感器
    var sensorManager: SensorManager? = null

    //token
    var invoiceToken: String? = ""

    //deviceId
    var invoiceDeviceId: String? = ""

    //裁剪的区域
    var captRect: Rect? = null

    //采集到的数据
    var dataList = ArrayList<String>()

    //数据返回的map
    var mapDta = HashMap<String, String>()

    //已保存的图片路径
    var imgPathList = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If either extra is missing, the screen shows a toast and closes before the sensor
        // manager and click listeners are set up, so sensorManager stays null.
        invoiceToken = intent.getStringExtra("token")
        invoiceDeviceId = intent.getStringExtra("device_id")
        if (invoiceToken == null || invoiceDeviceId == null) {
            ToastUtils.show(this, "Token或者设备id不能为空")
            finish()
            return
        }
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        // Only raises isCapt. The next camera frame clears the flag and does the capture off the
        // camera thread.
        findViewById<LinearLayout>(R.id.ll_capt).setOnClickListener {
            isCapt = true
        }
        findViewById<LinearLayout>(R.id.ll_flash).setOnClickListener {
            openFlash()
        }
        // The capture button is made visible only when the countdown started with 7F reports
        // finished.
        startDonwTime(7F) { seconds, finishedFlag ->
            if (finishedFlag) {
                findViewById<LinearLayout>(R.id.ll_capt).visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_sacn
    }

    override fun onResume() {
        super.onResume()
        // TYPE_ORIENTATION reports azimuth and pitch in degrees. Listening only between onResume
        // and onPause limits updates to while the screen is in front.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
        // Only the flash icon and label are reset to the off look here; the camera's flash mode is
        // not changed.
        findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
        findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<TextJavaCamerView>(R.id.cameraview) != null) {
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
            findViewById<TextJavaCamerView>(R.id.cameraview).releaseCamera()
        }
        // Pending frames are dropped, and closeSession is posted onto the detection thread so it
        // runs after any frame now in imgJumpNext. quitSafely still delivers that already-due post
        // before Looper.loop returns. Without the thread, the session is closed here directly.
        val handler = checkPbThreadHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
            handler.post { tensorflowUtils.closeSession() }
            handler.looper.quitSafely()
        } else {
            tensorflowUtils.closeSession()
        }
    }


    //发票模型
    var tensorflowUtils: TensorflowUtils = TensorflowUtils()

    /**
     * A return of 0 or 1 from openSession counts as success and sets modeIsDone, which
     * onCameraFrame checks before any frame goes to detection. Any other value shows a toast and
     * closes the screen.
     */
    fun modelHaveDone(path: String?) {
        var v = tensorflowUtils.openSession(path)
        LogUtil.d("发票模型初始化", "结果" + v)
        if (v == 1 || v == 0) {
            modeIsDone = true
        } else {
            ToastUtils.show(this, "模型初始化失败,请重试")
            finish()
        }
    }

    /**
     * 是否采集结束
     */
    @Volatile
    private var isOver = false

    /**
     * 是否被初始化完成
     */
    private var modeIsDone = false
    /**
     * 采集的张数
     */
    var collectionNumber = 0
    /**
     * 要识别几张
     */
    var requestNetNumber = 0

    /**
     * Counts frames since the last handoff to detection. It is incremented before the check in
     * onCameraFrame, so its >= 1 test holds on every frame; it resets to 0 on each handoff.
     */
    var frame_index = 0

    /**
     * 是否被识别结束
     */
    @Volatile
    var successNumber = 0

    override fun newP(): PReceiptSacnMultipleActivity {
        return PReceiptSacnMultipleActivity()
    }

    /**
     * Last angle applied to the controls, in degrees, and the start angle of the next rotation
     * animation.
     */
    var farstAngle = 0
    /**
     * Time in milliseconds of the last sensor event that was handled.
     */
    var farstAngleTime = 0L

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        // At most one event per second is evaluated, so the controls are not re-animated on every
        // sensor tick.
        if (System.currentTimeMillis() - farstAngleTime < 1000) {
            return
        }
        farstAngleTime = System.currentTimeMillis()
        val orientation = values[0]

        // Maps azimuth by quarter turns. For example, 100 gives 0, 200 gives -90, 270 gives 180,
        // and 10 or 330 give 90.
        var angle = if (45 <= orientation && orientation < 135) {
            0
        } else if (135 <= orientation && orientation < 225) {
            //横屏幕
            -90
        } else if (225 <= orientation && orientation < 315) { // 翻转横屏幕
            180
        } else { // 翻转竖屏幕
            90
        }

        //条斜 小于30度变动
        if (values[1] > -120 && values[1] < -30) {
            // A pitch between -120 and -30 overrides the azimuth, so with pitch -60 an azimuth of
            // 200 still yields 0.
            angle = 0
        }


        // Animates only on a change, from the old angle to the new one about each view's centre.
        // fillAfter keeps the final pose after 500 ms, and the same angle goes to the camera view
        // through setTextAngle.
        if (farstAngle != angle) {
            val animation = RotateAnimation(
                farstAngle.toFloat(),
                angle.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            animation.fillAfter = true// 设置保持动画最后的状态
            animation.duration = 500 // 设置动画时间
            animation.interpolator = LinearInterpolator() // 设置插入器
            animation.repeatCount = 0
            findViewById<LinearLayout>(R.id.ll_capt).startAnimation(animation)
            findViewById<LinearLayout>(R.id.ll_flash).startAnimation(animation)
            findViewById<TextJavaCamerView>(R.id.cameraview).setTextAngle(angle)
            farstAngle = angle
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        LogUtil.e("精度发生变化", "参数值为:" + accuracy + " " + sensor)
    }

    /**
     * The setup order is: frame listener, OpenCV loading (which leads to the permission request
     * and preview), a presenter request for the model named invoice_detect_sdk, then the detection
     * thread.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //设置回调
        findViewById<TextJavaCamerView>(R.id.cameraview).setCvCameraViewListener(object :
            CameraBridgeViewBase.CvCameraViewListener2 {
            //相机帧为RGBA 4通道
            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                frame_index++
                if (inputFrame != null) {
                    // pictureMat is a separate copy or rotation, so it can outlive this callback
                    // on another thread, while mat itself is returned for display.
                    val mat = inputFrame.rgba()
                    if (mat != null) {
                        val pictureMat = Mat()
                        val configuration = resources.configuration
                        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        if (isPortrait) {
                            //竖屏时将帧顺时针旋转90度
                            Core.rotate(
                                mat,
                                pictureMat,
                                0
                            )
                        } else {
                            mat.copyTo(pictureMat)
                        }
                        // The crop region is computed once, from the first frame and the preview
                        // view, and reused for every later crop. Mat(mat, captRect) needs it to
                        // lie within the frame.
                        if (captRect == null) {
                            //做一些切图的处理
                            captRect =
                                BitmapUtils.getPreviewRect(findViewById(R.id.cameraview), pictureMat)
                        }
                        LogUtil.e("相机返回数据线程", "丢失帧数" + frame_index + " 是否可再次发送数据:" + pbCheckOver + "  线程名字:" + Thread.currentThread().name)
                        // A manual capture takes priority over detection. Clearing the flag here
                        // captures exactly one frame, and captRequestDate releases it.
                        if (isCapt) {
                            isCapt = false
                            AppExecutors.getInstance().networkIO().execute {
                                captRequestDate(pictureMat)
                            }
                        } else {
                            //判断一下 模型是否初始化完毕
                            if (modeIsDone) {
                                // A frame is handed off only when the previous one has finished
                                // and the handler exists. pbCheckOver is cleared before sending,
                                // so frames arriving meanwhile are released instead of queueing.
                                if (frame_index >= 1
                                    && pbCheckOver
                                    && checkPbThreadHandler != null
                                ) {
                                    frame_index = 0
                                    pbCheckOver = false
                                    val message = Message.obtain()
                                    message.obj = pictureMat
                                    checkPbThreadHandler?.sendMessage(message)
                                } else {
                                    // Frames not handed off are released here, since nothing else
                                    // will free their native memory.
                                    pictureMat.release()
                                }
                            } else {
                                pictureMat.release()
                            }
                        }
                        //将回调回来的帧数据返回
                        return mat
                    }
                }
                //没有帧数据时返回空的Mat
                return Mat()
            }

            override fun onCameraViewStarted(
                width: Int,
                height: Int
            ) {
                Log.i(TAG, "height:$height,width:$width")
            }

            override fun onCameraViewStopped() {
                Log.i(TAG, "stop")
            }
        })

        initLoadOpenCV()


        //加载模型
        p.getModel("invoice_detect_sdk")

        ///开启检测任务
        checkPbThread()

    }

    /**
     * Assigned on the executor thread inside checkPbThread, so it is null until that thread has
     * prepared its looper. Frames arriving before then are released.
     */
    var checkPbThreadHandler: Handler? = null

    //确保只有一张在线程中在处理图片，不能让图片堆积在子线程中
    @Volatile
    var pbCheckOver = true

    /**
     * Each call occupies another executor thread with its own looper and replaces
     * checkPbThreadHandler.
     */
    fun checkPbThread() {
        AppExecutors.getInstance().networkIO().execute {
            // Prepares a looper on an executor thread. Looper.loop() returns only when onDestroy
            // quits this looper, so until then the thread stays occupied serving checkPbThreadHandler.
            Looper.prepare()
            checkPbThreadHandler = Handler(object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    LogUtil.e("模型运行线程", Thread.currentThread().name)
                    // The Mat is released after detection, and only then is pbCheckOver raised to
                    // let the next frame through.
                    var mat = msg.obj as Mat
                    imgJumpNext(mat)
                    mat.release()
                    pbCheckOver = true
                    return false
                }
            })
            Looper.loop()
        }
    }


    /**
     * Path of the most recently saved crop. Each capture overwrites it, and sendNet appends it to
     * imgPathList.
     */
    var infoImagePath = ""

    @Volatile
    var isCapt = false;

    /**
     * Runs on the executor thread. captRect is non-null because onCameraFrame sets it before
     * consuming isCapt. The bitmap matches the crop size, as matToBitmap requires. The JPEG is
     * named by the current time in milliseconds.
     */
    fun captRequestDate(mat: Mat) {
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
        LogUtil.e(
            "截取区域为:",
            "" + captRect.toString() + " 宽" + captRect!!.width + ",高" + captRect!!.height
                    + "  相机返回数据为:" + mat
        )
        val captBitmap = Bitmap.createBitmap(
            captRect!!.width,
            captRect!!.height,
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(Mat(mat, captRect), captBitmap)
        mat.release()
        //保存截取的图片
        infoImagePath =
            BitmapUtils.saveFile(captBitmap, System.currentTimeMillis().toString() + ".jpg")
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView() //关闭预览，不然会消耗cpu
        showSuccessMsgDialog()
    }

    /**
     * Runs on the detection thread. The crop is scaled to 300x390 before runSession. Only a
     * comma-separated result with exactly 9 fields is used. Field 0 is compared with 0.90 and
     * 0.95, and fields 1-8 are four x,y pairs as fractions of the crop size. Each field must parse
     * as a float, or toFloat throws.
     */
    private fun imgJumpNext(mat: Mat) {
        val captBitmap = Bitmap.createBitmap(
            captRect!!.width,
            captRect!!.height,
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(Mat(mat, captRect), captBitmap)

        var bitmap = Bitmap.createScaledBitmap(captBitmap!!, 300, 390, true)
        var bitmapBaser64 = BitmapUtils.bitmapToBase64(bitmap)
        var yuce: String = tensorflowUtils.runSession(bitmapBaser64, 8)
        LogUtil.d("发票模型结果", yuce);
        var resultArr = yuce.split(",");
        //没检测出来
        if (resultArr.size != 9) return

        // widthPro is the second point's x minus the first's; heightPro is the third point's y
        // minus the first's.
        var widthPro = resultArr.get(3).toFloat() - resultArr.get(1).toFloat()
        var heightPro = resultArr.get(6).toFloat() - resultArr.get(2).toFloat()
        // True when the pixel width exceeds the pixel height; for example, spans 0.5 and 0.3 on a
        // 600x800 crop give 300 > 240. The area below is the sum of two pointToLineArea results
        // over points 1-2-3 and 2-3-4, all scaled to pixels.
        var isHorizontal =
            (resultArr.get(3).toFloat() - resultArr.get(1).toFloat()) * captBitmap.width > (resultArr.get(6).toFloat() - resultArr.get(2).toFloat()) * captBitmap.height
        //检测框面积
        var distance = MathUtils.pointToLineArea(
            captBitmap.width * resultArr.get(1).toFloat(),
            captBitmap.height * resultArr.get(2).toFloat(),
            captBitmap.width * resultArr.get(3).toFloat(),
            captBitmap.height * resultArr.get(4).toFloat(),
            captBitmap.width * resultArr.get(5).toFloat(),
            captBitmap.height * resultArr.get(6).toFloat()
        ) + MathUtils.pointToLineArea(
            captBitmap.width * resultArr.get(3).toFloat(),
            captBitmap.height * resultArr.get(4).toFloat(),
            captBitmap.width * resultArr.get(5).toFloat(),
            captBitmap.height * resultArr.get(6).toFloat(),
            captBitmap.width * resultArr.get(7).toFloat(),
            captBitmap.height * resultArr.get(8).toFloat()
        )


        // A box not wider than tall uses setMsgHorizontal with factors 1.5 (width), 1.2 (height)
        // and 0.6 (area); otherwise msg is set using 1.2, 1.5 and 0.3. Any failed check shows its
        // message and returns without saving.
        if (!isHorizontal) {
            //横向检测
            if (resultArr.get(0).toFloat() < 0.90) {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("未发现发票")
                return
            } else if (resultArr.get(0).toFloat() < 0.95) {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请保持发票完整")
                return
            }
            // On a 600x800 crop, a width span of 0.5 gives 300, and 300*1.5 = 450 does not exceed
            // 600, so it passes. A span of 0.7 gives 420*1.5 = 630 and asks to move away.
            widthPro *= captBitmap.width
            if (widthPro * 1.5 > captBitmap.width) {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请远离一些")
                return
            }
            heightPro *= captBitmap.height
            if (heightPro * 1.2 > captBitmap.height) {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请远离一些")
                return
            }
            // Asks to move closer when distance*1.8 is under 60% of the crop area. For 600x800
            // that limit is 288000, so a distance below 160000 fails.
            if (distance * 1.2 * 1.5 < captBitmap.width * captBitmap.height * 0.6) {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请靠近一些")
                return
            }
            findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("完成")
        } else {
            //竖向检测
            if (resultArr.get(0).toFloat() < 0.90) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "未发现发票"
                return
            } else if (resultArr.get(0).toFloat() < 0.95) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请保持发票完整"
                return
            }
            widthPro *= captBitmap.width
            if (widthPro * 1.2 > captBitmap.width) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请远离一些"
                return
            }
            heightPro *= captBitmap.height
            if (heightPro * 1.5 > captBitmap.height) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请远离一些"
                return
            }
            // Here the limit is 30% of the crop area. For 600x800 the limit is 144000, so a
            // distance below 80000 fails.
            if (distance * 1.2 * 1.5 < captBitmap.width * captBitmap.height * 0.3) {
                findViewById<TextJavaCamerView>(R.id.cameraview).msg = "请靠近一些"
                return
            }
            findViewById<TextJavaCamerView>(R.id.cameraview).msg = "完成"
        }
        //保存截取的图片
        infoImagePath = BitmapUtils.saveFile(
            captBitmap,
            System.currentTimeMillis().toString() + ".jpg"
        )

        // Only a frame that passed every check in its branch is saved. Disabling the preview and
        // the dialog follow, as in captRequestDate.
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView() //关闭预览，不然会消耗cpu


        showSuccessMsgDialog()
    }


    /**
     * Disabling the preview stops new frames while the dialog is open. Next sends the crop and
     * restarts the preview via initLoadOpenCV. Retake undoes the count, removes the path from
     * imgPathList and restarts without sending. Finish sets isOver, shows loading and sends,
     * without restarting.
     */
    private fun showSuccessMsgDialog() {
        runOnUiThread {
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
            collectionNumber++
            MsgShargooDialog.MsgBuild(this)
                .setTitle_2("采集完成")
                .setMessage_2("当前第${collectionNumber}张")
                .setYesListener("下一张") {
                    sendNet()
                    initLoadOpenCV()
                }
                .setCenterListener("重新采集") {
                    collectionNumber--
                    imgPathList.remove(infoImagePath)
                    initLoadOpenCV()
                }
                .setCancelListener("完成") {
                    isOver = true
                    showLoading()
                    sendNet()
                }.show()
        }
    }

    /**
     * 发送网络请求
     */
    private fun sendNet() {
        // Each call adds one expected answer. returnData waits until successNumber matches
        // requestNetNumber, so every path sent here needs a matching successData2 call.
        imgPathList.add(infoImagePath)
        LogUtil.e("当前保存的照片数据", imgPathList.toString())
        requestNetNumber++
        p.getkData(infoImagePath)
    }

    /**
     * If OpenCV loads statically, the callback is called at once with SUCCESS; otherwise initAsync
     * calls it later. Both routes reach enableView, which restarts the preview after each dialog
     * choice.
     */
    private fun initLoadOpenCV() {
        if (!OpenCVLoader.initDebug()) {
            //加载opencv库
            OpenCVLoader.initAsync(
                "3.4.11",
                applicationContext,
                mLoaderCallback
            )
        } else {
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    /**
     * 需要在CAMERA权限已经获取的情况下
     * 加载OpenCV库
     */
    private var mLoaderCallback: BaseLoaderCallback? = object : BaseLoaderCallback(this) {
        // On success, requests camera and storage permissions. Granting enables the preview, and
        // refusing closes the screen. The status is always forwarded to BaseLoaderCallback.
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
                    override fun passPermissons() {
                        Log.i(TAG, "开启预览")
                        findViewById<TextJavaCamerView>(R.id.cameraview).isFocusable = true
                        findViewById<TextJavaCamerView>(R.id.cameraview).setCameraPermissionGranted()
                        findViewById<TextJavaCamerView>(R.id.cameraview).enableView()
                    }

                    override fun forbitPermissons() {
                        finish()
                    }

                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            super.onManagerConnected(status)
        }
    }

    /**
     * 单个数据返回
     * 如果数据全部返回,则返回全部数据
     */
    fun successData2(imagePath: String, result: String) {
        // Results are keyed by image path, so a repeated path keeps only its latest result.
        successNumber++
        mapDta[imagePath] = result
        returnData()
    }

    fun returnData() {
        // Example: three crops are sent, the last by the finish choice, so requestNetNumber is 3.
        // Nothing is returned until the third result raises successNumber to 3.
        if (isOver && imgPathList.size <= successNumber && requestNetNumber == successNumber) {
            dataList.clear()
            // Results follow capture order from imgPathList. Paths without a stored result are
            // skipped.
            for (imagepath in imgPathList) {
                val itemData = mapDta.get(imagepath)
                if (itemData != null) {
                    dataList.add(itemData)
                }
            }
            LogUtil.e("采集到的数据为", "长度为:" + dataList.size + Gson().toJson(dataList))
            stopLoading()
            if (GarvoRixMax.receiptMultipleLinstener != null) {
                GarvoRixMax.receiptMultipleLinstener?.onSuccess(Gson().toJson(dataList))
            }
            finish()
        }
    }


    //打开闪光灯
    fun openFlash() {
        // Toggles by reading the camera's flash mode: off switches it on with the highlighted
        // icon, and any other mode switches it off. With no camera open, it forces the off state
        // and icon.
        if (findViewById<TextJavaCamerView>(R.id.cameraview).mCamera != null) {
            var camera = findViewById<TextJavaCamerView>(R.id.cameraview).mCamera
            val p = camera.parameters
            if (p.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(true)
                findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_open_flash)
                findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_title_blue))
            } else {
                findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(false)
                findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
                findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
            }
        } else {
            findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(false)
            findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
            findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }
}
