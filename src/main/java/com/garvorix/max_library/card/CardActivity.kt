/*
 * Runs a camera screen that captures one frame when the user asks, crops it to an on-screen guide
 * area, saves it as a JPEG and passes the file path to the presenter. initData wires the controls
 * and starts the permission request; once permissions pass, OpenCV loads and mLoaderCallback
 * enables the camera view, which then feeds every frame to onCameraFrame. A capture request sets
 * isCapt, and the next frame is cloned and handled on a background executor through getXY and
 * runMode. The presenter answers through onSuccerData or onErrorMsg. modelHaveDone opens a
 * TensorFlow session in the background, and onDestroy closes it if one was created.
 */
package com.garvorix.max_library.card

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

import kotlinx.android.synthetic.main.activity_card.*

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class CardActivity : BaseActivity<PCardActivity>() {
    val TAG: String = "IdCardActivity"
    override fun getLayoutId(): Int {
      return R.layout.activity_card
    }

    override fun newP(): PCardActivity {
      return PCardActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
      // Frames reach this listener only after mLoaderCallback enables the view, so capture clicks
      // before that have no frame to act on.
      camera.setCvCameraViewListener(cvCameraViewListener)
      iv_close.setOnClickListener { v -> finish() }
      // Setting the flag only requests a capture; the next frame delivered to onCameraFrame
      // consumes it.
      iv_capt.setOnClickListener { isCapt = true }
      tv_capt.setOnClickListener { isCapt = true }
      iv_flash.setOnClickListener { openFlash() }
      tv_flash.setOnClickListener { openFlash() }
      initLoadOpenCV()
    }

    override fun onPause() {
      super.onPause()
      iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
      tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
      super.onDestroy()
      if (camera != null) {
        camera.disableView()
        camera.releaseCamera()//释放摄像头
      }
      // The lateinit field is set only when modelHaveDone ran with a non-empty path, so this check
      // avoids an uninitialized-property exception.
      if (this::tensorflowUtils.isInitialized) {
        val closeSession = tensorflowUtils.closeSession()
        LogUtil.d(TAG,"释放模型资源$closeSession")
      }
    }

    var frame_index: Int = 0


    private fun initLoadOpenCV() {
      requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
        override fun passPermissons() {
          Log.i(TAG, "开启预览")
          // If initDebug cannot load the bundled native libraries, initAsync asks for version
          // "3.4.11"; either way the camera is enabled only from mLoaderCallback.
          if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback);
          } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
          }
        }

        override fun forbitPermissons() {
          finish()
        }
      }, Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE
      )
    }

    /**
     * Written by click handlers on the UI thread and read and cleared on the camera frame thread.
     */
    @Volatile
    var isCapt: Boolean = false

    var modeIsDone: Boolean = false

    lateinit var tensorflowUtils: TensorflowUtils

    //opencv
    private val mLoaderCallback = object : BaseLoaderCallback(this) {
      override fun onManagerConnected(status: Int) {
        when (status) {
          // Only SUCCESS enables the view; any other status is ignored and the preview stays off.
          LoaderCallbackInterface.SUCCESS -> {
            super.onManagerConnected(status)
            camera.setFocusable(true)
            camera.setCameraPermissionGranted()
            camera.enableView()
          }
        }
      }
    }
    /**
     * Guide rectangles in rotated-frame coordinates, computed lazily by getXY from iv_round and
     * iv_round_alpha.
     */
    private lateinit var rectidcard: Rect
    private lateinit var saveidcard: Rect
    private val cvCameraViewListener = object : CvCameraViewListener2 {
      override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(TAG, "height:$height,width:$width")
      }

      override fun onCameraViewStopped() {
        Log.i(TAG, "stop")
      }

      override fun onCameraFrame(inputFrame: CvCameraViewFrame?): Mat {
        frame_index++
        val mat = inputFrame?.rgba() ?: Mat()
        if (isCapt) {
          // Cleared at once so one click yields one capture while frames keep arriving.
          isCapt = false
          // The returned mat goes back to the view, so the background task works on its own copy
          // and releases it.
          val snapshot = mat.clone()
          AppExecutors.getInstance().networkIO().execute {
            val clone = Mat()
            // A 640x480 frame becomes 480x640 here.
            Core.rotate(snapshot, clone, Core.ROTATE_90_CLOCKWISE)
            snapshot.release()
            getXY(clone)
            clone.release()
          }
        }
        return mat
      }
    }
    fun modelHaveDone(path: String?, code: String) {
      // A null or empty path does nothing. The log after execute runs before loading finishes.
      if (!path.isNullOrEmpty()) {
        AppExecutors.getInstance().networkIO().execute {
          LogUtil.d(TAG,"回调了加载模型子线程")
          LogUtil.i(TAG, "开始加载身份证模型～")
          val currentTimeMillis = System.currentTimeMillis()
          if (!this::tensorflowUtils.isInitialized)
            tensorflowUtils = TensorflowUtils()
          val openSession = tensorflowUtils.openSession(path)
          val currentTimeMillis1 = System.currentTimeMillis()
          // Integer division truncates, so 2500 ms logs as 2s.
          LogUtil.i(TAG, "加载模型结束～$openSession,耗时${(currentTimeMillis1 - currentTimeMillis) / 1000}s$code")
          modeIsDone = true
        }
        LogUtil.d(TAG,"回调了加载模型$path")
      }
    }


    @Volatile
    var saveImagePath: String = ""
    fun getXY(mat: Mat) {
      // The rectangles are kept after the first valid result and are recomputed only while missing
      // or of zero or negative size.
      if (!this::rectidcard.isInitialized || rectidcard.width <= 0 || rectidcard.height <= 0 || !this::saveidcard.isInitialized || saveidcard.width <= 0 || saveidcard.height <= 0) {
        rectidcard = BitmapUtils.getCenterPreviewRect(camera,iv_round,mat)
        saveidcard = BitmapUtils.getCenterPreviewRect(camera,iv_round_alpha,mat)
      }
      runMode(mat)
    }

    private fun getdp2px(dp: Float):Int {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,resources.displayMetrics).toInt()
    }

    fun runMode(dst: Mat) {
      // The bitmap must match the crop size exactly, because matToBitmap rejects differing sizes.
      val bitmap: Bitmap =  Bitmap.createBitmap(saveidcard.width, saveidcard.height, Bitmap.Config.ARGB_8888)
      Utils.matToBitmap(Mat(dst,saveidcard),bitmap)
      saveImagePath = BitmapUtils.saveFile(bitmap, System.currentTimeMillis().toString() + "_all.jpg")
      // Stopping the preview prevents further captures while the presenter works; a retry from
      // onErrorMsg re-enables it.
      camera.disableView()
      p.getCardData(saveImagePath)
    }

    fun onSuccerData(json: String) {
      // The result is forwarded only when a listener is registered, but the screen closes either
      // way.
      if(GarvoRixMax.cardLinstener != null){
        GarvoRixMax.cardLinstener!!.onSuccess(json)
      }
      finish()
    }

    fun onErrorMsg(errorMsg: String) {
      MsgShargooDialog.MsgBuild(this)
          .setCancelable_2(false)
          .setTitle_2("获取数据失败")
          .setYesListener("重试") {
            // Retry repeats the permission request and OpenCV start, which ends in enableView and
            // restarts the preview stopped in runMode.
            initLoadOpenCV()
          }
          .setCancelListener("退出") {
            finish()
          }
          .show()
    }

    fun openFlash() {
      if (camera.mCamera != null) {
        val mCamera = camera.mCamera
        val parameters = mCamera.parameters
        // Only FLASH_MODE_OFF switches the flash on; any other mode switches it off. Without a
        // camera instance the controls are reset to the off state.
        if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
          camera.openFlash(true)
          iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
          tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
        } else {
          camera.openFlash(false)
          iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
          tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }
      }else {
        camera.openFlash(false)
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
      }
    }
  }
