/*
 * Runs a camera screen that captures the front and then the back of an ID card, checks each
 * capture with an on-device model, and returns the recognised fields as JSON. initData asks the
 * presenter for the model and requests permissions, after which OpenCV starts the camera preview.
 * Once modelHaveDone has opened the model session, roughly every tenth preview frame is rotated
 * and passed to runMode on a background thread. runMode decides which side the card shows and
 * saves one sharp crop per side. When both crops exist they go to the presenter, whose replies
 * arrive in succerData and end the screen through the GarvoRixMax.idcard callback.
 */
package com.garvorix.max_library.idcard

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils

import java.io.File

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class IdCardActivity : BaseActivity<PIdCard>() {

    val TAG = "IdCardActivity"

    /**
     * True while the front side is wanted; runMode ignores back-side results until a front capture
     * sets it to false.
     */
    @Volatile
    var isFace = true

    //页面采集的数据
    var currentData = DataBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_id_card
    }

    /**
     * Counts preview frames since the last frame sent to the model; it is read and reset on the
     * camera thread and also reset by runMode.
     */
    var frame_index = 0
    /**
     * Holds the original front-side prompt so that a retry can restore it after switchToGuohui has
     * replaced it.
     */
    private var frontMsgText: CharSequence = ""
    override fun initData(savedInstanceState: Bundle?) {
        frontMsgText = findViewById<TextView>(R.id.tv_msg_text).text
        //设置相机预览的回调
        findViewById<JavaCameraView>(R.id.camera).setCvCameraViewListener(cvCameraViewListener)
        //开始加载模型
        getP().getModel("idcard_ocr_sdk")
        //关闭按钮的点击事件
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        //申请权限后加载OpenCV
        initLoadOpenCV()
    }

    override fun newP(): PIdCard {
        return PIdCard()
    }

    /**
     * Path of the saved front crop; empty means no front has been accepted yet, which blocks a
     * second front capture.
     */
    @Volatile
    var renxiangALL = "";

    /**
     * Path of the saved back crop; empty means no back has been accepted yet.
     */
    @Volatile
    var guohuiAll = "";

    private var modelCode = ""

    /**
     * Camera and storage permissions must be granted before OpenCV is loaded; a refusal closes the
     * screen.
     */
    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                Log.i(TAG, "开启预览")
                // initDebug succeeds when the OpenCV native library is bundled, so the callback is
                // invoked directly; otherwise loading goes through the asynchronous loader.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                        "3.4.11", applicationContext, mLoaderCallback
                    )
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            override fun forbitPermissons() {
                finish()
            }

        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Only SUCCESS starts the preview; any other status leaves the camera off.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    super.onManagerConnected(status)
                    //启动相机，摄像头图像传递到onCameraFrame回调函数
                    findViewById<JavaCameraView>(R.id.camera).setFocusable(true) //设置焦点
                    // Permission was already granted in initLoadOpenCV, so the view is told it may
                    // open the camera.
                    findViewById<JavaCameraView>(R.id.camera).setCameraPermissionGranted() //标记已获得相机权限
                    findViewById<JavaCameraView>(R.id.camera).enableView() //启动阅览器（enableView()）
                }
            }
        }
    }

    /**
     * 相机回调函数
     * 相机预览界面实例化
     */
    private val cvCameraViewListener: CvCameraViewListener2 = object : CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        // Runs on the camera thread and always returns the unmodified frame for display;
        // recognition happens on a copy.
        override fun onCameraFrame(inputFrame: CvCameraViewFrame?): Mat {
            frame_index += 1
            // A null frame becomes an empty Mat so that the method still returns a displayable
            // value.
            val mRgba = inputFrame?.rgba() ?: Mat()

            // With the counter at 1 after a reset, frames 1 to 9 are skipped and the 10th is
            // processed, so about one frame in ten reaches the model; while the capture animation
            // runs no frame is sent.
            if (frame_index < 10 || isAnimatRunning) {
                return mRgba
            }
            if (!modeIsDone){
                return mRgba
            }
            // The counter is reset only when a frame is actually dispatched, so a frame arriving
            // after an animation or after model load is processed at once.
            frame_index = 0
            LogUtil.d(TAG, "相机数据回调")
            // The clone lets the background task own its pixels while the camera reuses the frame
            // buffer; the task releases both copies.
            val captured = mRgba.clone()
            AppExecutors.getInstance().networkIO().execute {
                val rgba = Mat()
                // The frame is turned 90 degrees clockwise before cropping, so the crop rectangles
                // are measured against the rotated image.
                Core.rotate(captured, rgba, Core.ROTATE_90_CLOCKWISE)
                captured.release()
                runMode(rgba);
                rgba.release();
            }
            return mRgba
        }
    }

    /**
     * Stops the preview, releases the camera and closes the model session only if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<JavaCameraView>(R.id.camera) != null){
            findViewById<JavaCameraView>(R.id.camera).disableView()
            findViewById<JavaCameraView>(R.id.camera).releaseCamera()
        }
        if (this::tensorflowUtils.isInitialized){
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG,"释放模型资源"+closeSession)
        }
    }

    /**
     * Receives the downloaded model path; a null or empty path leaves modeIsDone false, so no
     * frames are ever analysed.
     */
    fun modelHaveDone(path: String?,code:String) {
        if (path.isNullOrEmpty()){
            return
        }
        // Opening the session can take seconds, so it runs off the calling thread.
        AppExecutors.getInstance().networkIO().execute {
            LogUtil.d(TAG,"回调了加载模型子线程")
            modelCode = code
            LogUtil.i(TAG, "开始加载身份证模型～")
            val startTime = System.currentTimeMillis()
            if (!this::tensorflowUtils.isInitialized){
                tensorflowUtils = TensorflowUtils()
            }
            val openSession = tensorflowUtils.openSession(path)
            val endTime = System.currentTimeMillis()
            LogUtil.i(TAG, "加载模型结束～"+openSession+",耗时"+(endTime-startTime)/1000+"s"+code)
            // Set only after openSession returns, which is the signal onCameraFrame waits for.
            modeIsDone = true
        }
        LogUtil.d(TAG,"回调了加载模型${path}")
    }




    /**
     * Area of the rotated frame that is fed to the model, derived from the iv_round overlay.
     */
    internal lateinit var rectidcard: Rect

    /**
     * Area of the rotated frame that is saved and uploaded, derived from the iv_round_alpha
     * overlay.
     */
    internal lateinit var saveidcard: Rect

    @Volatile
    var isAnimatRunning: Boolean = false

    /**
     * Set by succerData when the front reply arrives; the screen ends only when both flags are
     * true.
     */
    var isFrontSuccer = false
    var isBackSuccer = false
    /**
     * Written by the loading thread and read by the camera thread.
     */
    internal var modeIsDone: Boolean = false
    lateinit var tensorflowUtils: TensorflowUtils

    //运行身份证模型并处理识别结果
    @Synchronized
    fun runMode(dst: Mat) {
        // The rectangles are computed on the first call and again only if either is empty, because
        // the overlay geometry does not change between frames.
        if (!this::rectidcard.isInitialized || !this::saveidcard.isInitialized
            || rectidcard.width <= 0 || rectidcard.height <= 0||saveidcard.width<=0
            ||saveidcard.height<=0){
            rectidcard = BitmapUtils.getCenterPreviewRect(
                findViewById<JavaCameraView>(R.id.camera),
                findViewById<ImageView>(R.id.iv_round),
                dst
            )
            saveidcard = BitmapUtils.getCenterPreviewRect(
                findViewById<JavaCameraView>(R.id.camera),
                findViewById<ImageView>(R.id.iv_round_alpha),
                dst
            )
        }
        // Builds a view into the frame for the crop area; its size must match the bitmap created
        // next for matToBitmap to succeed.
        val cropped = Mat(dst, rectidcard)
        val modelBitmap =
            Bitmap.createBitmap(rectidcard.width, rectidcard.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(cropped, modelBitmap)
        // The model input is always 400x240 pixels, whatever the crop size.
        val newBitmap = Bitmap.createScaledBitmap(modelBitmap, 400, 240, true)
        val modelBas64 = BitmapUtils.bitmapToBase64(newBitmap)
        val result2 = tensorflowUtils.runSession(modelBas64, 0)
        LogUtil.d(TAG, "身份证返回的数据为:$result2")
        // The model returns comma-separated numbers; exactly 13 are expected: five class scores
        // followed by eight values that checkBorder tests.
        val dataList = result2.split(",")
        if (dataList.size != 13) {
            LogUtil.d(TAG, "返回数据长度不够认为数据不规范:$result2")
            return
        }
        // A non-numeric entry makes toFloat throw; on equal scores lastIndexOf picks the later
        // position, so a tie between positions 3 and 4 is treated as a back side.
        val listFace = dataList.subList(0, 5)
        val max: String? = listFace.maxByOrNull { it.toFloat() }
        LogUtil.d(
            TAG,
            "条件满足条件为:" + listFace.toString() + "  " + max + " 第几位满足：" + listFace.lastIndexOf(max)
        )
        // Position 3 means a front side and position 4 a back side; positions 0 to 2 capture
        // nothing.
        when (listFace.lastIndexOf(max)) {
            4 -> {
                // A back side is only accepted after the front has been captured.
                if (isFace) {
                    return
                }
                if (checkBorder(dataList, dst).not() || guohuiAll.isNullOrEmpty().not()) {
                    return
                }
                val saveideard = Bitmap.createBitmap(
                    saveidcard.width,
                    saveidcard.height,
                    Bitmap.Config.ARGB_8888
                )
                val saveMatIDcard = Mat(dst, saveidcard);
                Utils.matToBitmap(saveMatIDcard, saveideard)
                LogUtil.d(TAG, "保存的值为反面:" + dataList.toString())
                // A blurred crop is discarded and the next dispatched frame is tried instead.
                val mode = BitmapUtils().checkImagVague(saveideard)
                if (mode) {
                    LogUtil.d("TAG","图片模糊")
                    return
                }
                guohuiBitmap = saveideard
                val saveFile1 =
                    BitmapUtils.saveFile(saveideard, "${System.currentTimeMillis()}_all.jpg")
                guohuiAll = saveFile1
                runOnUiThread {
                    findViewById<ImageView>(R.id.iv_id_break).setImageBitmap(saveideard)
                    findViewById<JavaCameraView>(R.id.camera).disableView()
                }
                // Because runMode is synchronized, this pause keeps the next queued frame from
                // being analysed straight away.
                Thread.sleep(500)
                //正反面都已采集，提交识别
                if (renxiangALL.length > 0 && guohuiAll.length > 0 && renxiangBitmap != null && guohuiBitmap != null) {
                    // Both crops are sent with type codes "0" and "1", which succerData uses to
                    // decide which fields to copy.
                    getP().getCardMsg(renxiangBitmap!!, "0")
                    getP().getCardMsg(guohuiBitmap!!, "1")
                    showLoading()
                }
            }
            // Front side; no isFace check is needed because a non-empty renxiangALL already blocks
            // recapture.
            3 -> {
                if (checkBorder(dataList, dst).not() || renxiangALL.isNullOrEmpty().not()) {
                    return
                }
                val saveideard = Bitmap.createBitmap(
                    saveidcard.width,
                    saveidcard.height,
                    Bitmap.Config.ARGB_8888
                )
                val saveMatIDcard = Mat(dst, saveidcard);
                Utils.matToBitmap(saveMatIDcard, saveideard)
                val mode = BitmapUtils().checkImagVague(saveideard)
                if (mode) {
                    LogUtil.d("TAG","图片模糊")
                    return
                }

                renxiangBitmap = saveideard
                val saveFile = BitmapUtils.saveFile(saveideard, "${System.currentTimeMillis()}_all.jpg")
                renxiangALL = saveFile
                LogUtil.d(TAG, "保存的值为正面:" + dataList.toString())
                // UI work goes to the main thread: the crop animates into the front thumbnail and
                // the prompt switches to the back side.
                runOnUiThread {
                    startAnimation(findViewById<ImageView>(R.id.iv_id_fount))
                    switchToGuohui()
                    findViewById<ImageView>(R.id.iv_id_fount).setImageBitmap(saveideard)
                }
                // Holding the lock for two seconds gives the user time to turn the card over
                // before isFace switches to the back.
                Thread.sleep(2000)
                frame_index = 0
                isFace = false
            }
        }
    }

    /**
     * At most one rejected front sample is uploaded for each instance of this screen.
     */
    @Volatile
    var collectNumberFront = 0 //采集样本的个数

    @Volatile
    var collectNumberBack = 0 //采集样本的个数


    /**
     * 过滤图片校验
     * true合格
     * false不合格
     */

    private fun checkBorder(
        dataList: List<String>, mat: Mat
    ): Boolean {
        // Indices 5 to 12 must lie in fixed ranges: 5, 8 and 9 above 0.1; 6 between 0.1 and 0.9;
        // 7, 10, 11 and 12 strictly between 0.8 and 0.9. For example 0.85 passes at index 7, while
        // 0.9 fails.
        if (dataList[5].toFloat() > 0.1 &&
            dataList[6].toFloat() > 0.1 && dataList[6].toFloat() < 0.9 &&
            dataList[7].toFloat() > 0.8 && dataList[7].toFloat() < 0.9 &&
            dataList[8].toFloat() > 0.1 &&
            dataList[9].toFloat() > 0.1 &&
            dataList[10].toFloat() > 0.8 && dataList[10].toFloat() < 0.9 &&
            dataList[11].toFloat() > 0.8 && dataList[11].toFloat() < 0.9 &&
            dataList[12].toFloat() > 0.8 && dataList[12].toFloat() < 0.9
        ) {
            return true
        }
        // A rejected frame may also be uploaded as a negative sample before false is returned.
        upBadImgFile(mat)
        return false
    }

    /**
     * 上传错误样本
     */
    private fun upBadImgFile(mat: Mat) {
        // Once one sample for each side has been taken, rejections are ignored.
        if (collectNumberFront >= 1 && collectNumberBack >= 1) {
            return
        }
        val saveideard =
            Bitmap.createBitmap(saveidcard.width, saveidcard.height, Bitmap.Config.ARGB_8888)
        val saveMatIDcard = Mat(mat, saveidcard);
        Utils.matToBitmap(saveMatIDcard, saveideard)
        // The side is chosen from isFace; because the file names are fixed, each upload overwrites
        // the previous local file.
        val path = if (isFace && collectNumberFront < 1) {
            collectNumberFront += 1
            BitmapUtils.saveFile(saveideard, "idcard_front.jpg")
        } else if (!isFace && collectNumberBack < 1) {
            collectNumberBack += 1
            BitmapUtils.saveFile(saveideard, "idcard_back.jpg")
        } else {
            return
        }
        // The upload result is only logged; capture continues either way.
        AliOssUtils.upImgOssFile(File(path), "idCard") {
            LogUtil.d(TAG, "负样本采集$it")
        }
    }

    /**
     * Swaps the overlay from the front outline to the back outline and changes the prompt; it must
     * run on the main thread.
     */
    fun switchToGuohui() {
        findViewById<ImageView>(R.id.iv_guohui).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_renxiang).visibility = View.GONE
        findViewById<TextView>(R.id.tv_msg_text).text = "请将身份证反面与边框对齐"
    }

    /**
     * 数据加载成功
     */
    fun succerData(
        img: Bitmap, res: IdCardResultBean, type: String
    ) {
        // Any unsuccessful reply stops loading and offers a retry; closing or cancelling the
        // dialog ends the screen.
        if (res.success.not()) {
            stopLoading()
            val dialog = DialogUtils.showErrorDialog(context,
                0,
                "身份证识别错误",
                res.message,
                "重新采集",
                object : DialogUtils.OnClickListener {
                    // Clears both captures and flags so that runMode starts again from the front
                    // side, then restarts the camera, which the back capture had disabled.
                    override fun onLeftClick() {
                        //重新开始下
                        renxiangALL = ""
                        guohuiAll = ""
                        isFace = true
                        isFrontSuccer = false
                        isBackSuccer = false
                        findViewById<ImageView>(R.id.iv_guohui).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_renxiang).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_msg_text).text = frontMsgText
                        initLoadOpenCV()
                    }

                    override fun onGightClick() {
                    }

                    override fun onClose() {
                        finish()
                    }

                })
            dialog.setOnCancelListener { finish() }
            return
        }
        // A front reply fills identity fields and a back reply fills validity fields, so the two
        // replies may arrive in either order.
        when (type) {
            "0" -> {
                isFrontSuccer = true
                currentData.id_no = res.data.id_no
                currentData.name = res.data.name
                currentData.address = res.data.address
                currentData.gender = res.data.gender
                currentData.race = res.data.race
                currentData.birth = res.data.birth
            }
            "1" -> {
                isBackSuccer = true
                currentData.valid_date = res.data.valid_date
                currentData.issued_by = res.data.issued_by
            }
        }
        Log.d(TAG, "成功了人面像为" + isFrontSuccer + "国徽像为:" + isBackSuccer)
        // The result is delivered only when both sides succeeded; if no callback is registered,
        // the screen still closes without output.
        if (isFrontSuccer && isBackSuccer) {
            stopLoading()
            val callback = GarvoRixMax.idcard
            if (callback != null) {
                val toJson = Gson().toJson(currentData)
                callback.onSuccess(toJson)
            }
            finish()
        }
    }

    var renxiangBitmap: Bitmap? = null

    var guohuiBitmap: Bitmap? = null

    var animatorSet: AnimatorSet? = null

    /**
     * Plays a one-second animation that moves and scales the view from the iv_round overlay into
     * its own place and size.
     */
    fun startAnimation(view: View) {
        animatorSet = AnimatorSet();
        // The start offset moves the view's top to iv_round's top plus half its height, ending at
        // 0, i.e. the view's layout position.
        val animator1 = ObjectAnimator.ofFloat(
            view, "translationY", -view.top.toFloat() + findViewById<ImageView>(
                R.id.iv_round
            ).top + findViewById<ImageView>(
                R.id.iv_round
            ).height / 2, 0f
        )
        val animator2 = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.left.toFloat() + findViewById<ImageView>(R.id.iv_round).height / 2,
            0f
        )
        // Starting scale is the overlay size divided by the view size; for example a
        // 600-pixel-high overlay and a 150-pixel-high view start at a scaleY of 4 and shrink to 1.
        val animator3 = ObjectAnimator.ofFloat(
            view, "scaleY", findViewById<ImageView>(
                R.id.iv_round
            ).height.toFloat() / view.height, 1f
        )
        val animator4 = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            findViewById<ImageView>(R.id.iv_round).width.toFloat() / view.width,
            1f
        )
        animatorSet!!.playTogether(animator1, animator2, animator4, animator3)
        animatorSet!!.duration = 1000
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            // While this flag is true onCameraFrame sends no frames; the end listener clears it.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimatRunning = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //解除占用
                isAnimatRunning = false

            }
        })
        animatorSet!!.start()
    }

}
