/*
 * Shows an OpenCV camera preview. When the capture button is pressed, it crops the next frame to
 * the view's size, saves it as a JPEG and hands the path to the presenter for recognition. The
 * button only sets a volatile flag, which the camera thread reads and clears. The preview starts
 * only after OpenCV loads and permissions are granted. Results come back through succerData, which
 * forwards JSON to the global listener and closes the screen, or through onErrorData, which shows
 * a retry dialog.
 */
package com.garvorix.max_library.bank_receipt

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import kotlinx.android.synthetic.main.activity_bank_recipt_scan.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class BankReciptScanActivity : BaseActivity<PBankReciptScanActivity>() {
    val TAG = BankReciptScanActivity::class.java.simpleName
    // 是否 按下抓图  事件
    @Volatile
    var downCapture = false
    // imagepath
    var infoImagePath:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<Button>(R.id.btn_capat).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // This runs on the UI thread, while onCameraFrame reads and resets the flag on the
                // camera thread, so a press captures the next frame that arrives.
                downCapture = true
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_recipt_scan
    }

    override fun newP(): PBankReciptScanActivity {
        return PBankReciptScanActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<JavaCameraView>(R.id.cameraview).setCvCameraViewListener(object :CameraBridgeViewBase.CvCameraViewListener2{

            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                inputFrame?.let {
                    // The preview gets back this unrotated rgba Mat, because `it` is returned
                    // below, while m holds the separate copy used for capture.
                    var mMat = inputFrame.rgba()
                    mMat?.let {
                        var m = Mat()
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            // 竖屏时旋转90度
                            Core.rotate(mMat, m, Core.ROTATE_90_CLOCKWISE)
                        } else {
                            mMat.copyTo(m)
                        }
                        // The flag is cleared before posting, so one press yields one capture. m
                        // is released on the UI thread only after imgJumpNext has copied it into a
                        // bitmap, and released right away when no capture is pending.
                        if(downCapture){
                            downCapture = false
                            runOnUiThread(object :Runnable{
                                override fun run() {
                                    // 1.在这里保存图像
                                    imgJumpNext(m)
                                    m.release()
                                }
                            })
                        } else {
                            m.release()
                        }
                        return it
                    }

                }
                return Mat()
            }

            override fun onCameraViewStarted(width: Int, height: Int) {
                Log.i(TAG,"height:$height" + ",width:$width")
            }

            override fun onCameraViewStopped() {
                Log.i(TAG,"stop")
            }

        })
        initLoadOpenCV()
    }

    override fun onDestroy() {
        super.onDestroy()

        findViewById<JavaCameraView>(R.id.cameraview).releaseCamera()
    }

    /**
     * Center-crops the frame to the camera view's pixel size, clamped per axis to the frame's own
     * size. For example, a 1080×1920 frame in a 1080×1500 view gives x = 0, y = (1920 − 1500) / 2
     * = 210 and a 1080×1500 crop. The crop is saved under a millisecond-timestamp name, and its
     * path is stored before the presenter is called.
     */
    private fun imgJumpNext(mat : Mat) {
        //  这里来截取
        val bitmap :Bitmap = Bitmap.createBitmap(if(mat.width() > cameraview.width) cameraview.width else mat.width(),
            if(mat.height() > cameraview.height) cameraview.height else mat.height(),
            Bitmap.Config.ARGB_8888)
        LogUtil.i(TAG,"转换前的的宽高w:"+mat.width()+" h:"+mat.height() + " 地址为${mat.hashCode()}"+"==" + mat)
        val x:Int = if(mat.width() > cameraview.width) (mat.width() - cameraview.width)/2 else 0
        val y:Int = if(mat.height() > cameraview.height) (mat.height() - cameraview.height)/2 else 0
        val cutRect:Rect = Rect(x,y,if(mat.width() > cameraview.width) cameraview.width else mat.width(),
            if(mat.height() > cameraview.height) cameraview.height else mat.height())

        // Mat(mat, cutRect) is a submatrix of the frame, and the bitmap above was created with the
        // same width and height as the rect, as matToBitmap needs.
        Utils.matToBitmap( Mat(mat, cutRect), bitmap)
        val filePath = BitmapUtils.saveFile(bitmap,"${System.currentTimeMillis()}.jpg")
        infoImagePath = filePath
        getP().getData(filePath)
    }

    /**
     * On SUCCESS, it asks for camera and both storage permissions. Granting them enables the
     * preview and refusing them closes the screen. Every status is then passed on to the base
     * callback.
     */
    private var mLoaderCallback: BaseLoaderCallback? = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {

                    // OpenCV初始化正常
                    // 请求动态权限
                    //权限请求
                    requestPermissionsBase(object : PermissionsUtils.IPermissionsResult{
                        override fun passPermissons() {
                            cameraview.isFocusable = true
                            cameraview.setCameraPermissionGranted()
                            cameraview.enableView()
                        }

                        override fun forbitPermissons() {
                            finish()
                        }

                    }, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)

                }
            }
            super.onManagerConnected(status)
        }
    }
    /**
     * Tries the bundled OpenCV libraries first and falls back to asynchronous loading through the
     * OpenCV Manager. On direct success it invokes the callback itself, so both paths reach the
     * same permission request.
     */
    private fun initLoadOpenCV() {
        //初始化OpenCV  如果失败则使用OpenCV Manager进行初始化
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(
                "3.4.11",
                applicationContext,
                mLoaderCallback
            )
        } else {
            //OpenCV初始化加载成功
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    /**
     * The path from the last capture is written into the result before Gson serialises it. The
     * screen closes even when no listener is registered.
     */
    fun succerData(bankJson:BankResBean) {
        LogUtil.i(TAG,"收到数据银行回单数据"+bankJson)
        bankJson.imgPath = infoImagePath
        GarvoRixMax.bankOcrLinstener?.let {
            val data = Gson().toJson(bankJson)
            it.onSuccess(data)
        }
        finish()
    }

    /**
     * Only shows a failure dialog. The activity stays open, so the user can capture again.
     */
    fun onErrorData(errorcode: String, errorMsg: String) {
        DialogUtils.showErrorDialog(
            this,
            0,
            "失败",
            errorMsg,
            "重试",
            null)
    }

}
