/*
 * Runs a live OpenCV camera preview and, when the capture button is pressed, turns the next frame
 * into a cropped JPEG and hands its path to the presenter for upload. The button only raises the
 * volatile flag downCapture. The frame callback clears it and rotates the frame for portrait, then
 * posts the frame to the UI thread for imgJumpNext. The upload endpoint and service name are
 * chosen from the intent title in onCreate, and the preview starts only after OpenCV loads and
 * permissions are granted.
 */
package com.garvorix.max_library.netlist_other

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import kotlinx.android.synthetic.main.activity_net_other_sacn.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class NetOtherSacnActivity : BaseActivity<PNetOtherSacnActivity>() {

    val TAG = "NetOtherSacnActivity"
    var title: String? = ""
    /**
     * Upload endpoint; the value read from the intent is replaced in onCreate by the base URL plus
     * a title-specific path.
     */
    var url: String? = ""
    var serverName: String? = ""
    /**
     * Path of the last saved capture, set by imgJumpNext and forwarded by succerData to the result
     * screen.
     */
    var infoImagePath = ""
    /**
     * Volatile because the click listener sets it on the UI thread while onCameraFrame reads and
     * clears it on the camera's frame thread; clearing it before posting makes one press yield one
     * capture.
     */
    @Volatile
    var downCapture = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        iv_close.setOnClickListener {
            this.finish()
        }
        btn_capat.setOnClickListener {
            downCapture = true
        }

        //设置标题
        if (!title.isNullOrEmpty()) {
            tv_title.text = title.toString()
        }
        url = Api.API_BASE_URL_2
        // A title matching neither case leaves url as the bare base URL and serverName empty.
        when (title) {
            "发票OCR" -> {
                url += "gauss/api/multiple_invoice.json"
                serverName = "multiple_invoice"
            }
            "银行回单" -> {
                url += "gauss/api/bank_slips_ocr.json"
                serverName = "bank_slips_ocr"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_other_sacn
    }

    override fun newP(): PNetOtherSacnActivity {
        return PNetOtherSacnActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        cameraview.setCvCameraViewListener(object : CameraBridgeViewBase.CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {
                Log.i(TAG, "height:$height,width:$width")
            }

            override fun onCameraViewStopped() {
                Log.i(TAG, "stop")
            }

            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                // With no frame an empty Mat is returned instead.
                val mRgba: Mat = inputFrame?.rgba() ?: return Mat()

                // Separate copy so the frame given to imgJumpNext is upright in portrait while the
                // preview keeps the unrotated mRgba.
                val dst = Mat()
                //开始旋转image
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏旋转90度
                    Core.rotate(mRgba, dst, Core.ROTATE_90_CLOCKWISE)
                } else {
                    mRgba.copyTo(dst)
                }

                if (downCapture) {
                    downCapture = false
                    // The copy is released in finally only after imgJumpNext has read it; on other
                    // frames it is freed at once.
                    runOnUiThread {
                        try {
                            imgJumpNext(dst)
                        } finally {
                            dst.release()
                        }
                    }
                } else {
                    dst.release()
                }

                return mRgba // This function must return
            }
        })

        initLoadOpenCV();

    }


    internal fun imgJumpNext(mat: Mat) {
        // Bitmap size is the frame size clamped to the preview view, so it matches the crop below
        // as Utils.matToBitmap requires.
        var wi = if (mat.width() > cameraview.width) cameraview.width else mat.width()
        var he = if (mat.height() > cameraview.height) cameraview.height else mat.height()
        val bitmap: Bitmap = Bitmap.createBitmap(wi, he, Bitmap.Config.ARGB_8888)

        LogUtil.i(
            TAG,
            "转换前的的宽高w:${mat.width()} h:${mat.height()} 地址为${mat.hashCode()}==${mat}"
        )

        // Centers the crop: a 1080x1920 frame in a 1080x1600 view gives x=0, y=(1920-1600)/2=160
        // and a 1080x1600 rect.
        val x = if (mat.width() > cameraview.width) (mat.width() - cameraview.width) / 2 else 0
        val y = if (mat.height() > cameraview.height) (mat.height() - cameraview.height) / 2 else 0

        val w1 = if (mat.width() > cameraview.width) cameraview.width else mat.width()
        val h1 = if (mat.height() > cameraview.height) cameraview.height else mat.height()

        val rect = Rect(x, y, w1, h1)
        val dst = Mat(mat, rect); //截取部分图像进行处理
        Utils.matToBitmap(dst, bitmap)

        //保存bitmap
        val s = BitmapUtils.saveFile(
            bitmap,
            "${System.currentTimeMillis()}.jpg"
        )
        infoImagePath = s

        getP().getkData(url!!, serverName!!, infoImagePath)
    }

    // 加载openCv
    private fun initLoadOpenCV() {
        // initDebug tries the bundled native library; only if that fails is the library loader
        // asked for the given version asynchronously.
        if (!OpenCVLoader.initDebug()) {
            // 连接库加载器
            OpenCVLoader.initAsync(
                "3.4.11",
                applicationContext, mLoaderCallback
            )
        } else {
            // Library already loaded, so the callback runs synchronously with SUCCESS to reach the
            // permission step.
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    /**
     * On success asks for camera and storage permissions; granting enables the preview, refusing
     * closes the activity.
     */
    private var mLoaderCallback: BaseLoaderCallback? = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    //检查权限
                    requestPermissionsBase(
                        object : PermissionsUtils.IPermissionsResult {
                            override fun passPermissons() {
                                Log.i(TAG, "开启预览")
                                cameraview.isFocusable = true
                                cameraview.setCameraPermissionGranted()
                                cameraview.enableView()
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
            }
            // super runs for every status, so non-success statuses receive the base class
            // handling.
            super.onManagerConnected(status)
        }
    }


    /**
     * Opens the result screen with the saved image, response JSON, endpoint and title as type,
     * then closes the scanner.
     */
    fun succerData(json: String) {
        StartUtlis.build(NetOtherdisplayActivity::class.java)
            .putString("imgPath", infoImagePath)
            .putString("jsonData", json)
            .putString("url", url)
            .putString("type", title)
            .navigation()
        finish()
    }


    /**
     * Only shows the message; the activity is not finished, so another capture can be taken.
     */
    fun onErrorData(errorMsg: String) {
        DialogUtils.showErrorDialog(this, 0, "失败", errorMsg, "重试", null)
    }

}
