/*
 * Base activity for presenter-backed screens that ties screen setup and cleanup to the activity
 * lifecycle. onCreate keeps the screen on, styles the status bar and locks portrait. Subclasses
 * register network requests with addNetCall and timers through startDonwTime, and onDestroy
 * cancels and empties both lists and dismisses the loading dialog. Permission requests go through
 * the PermissionsUtils singleton, and onRequestPermissionsResult forwards system results back to
 * it. showLoading and stopLoading move to the UI thread, so network callbacks can call them
 * directly.
 */
package com.garvorix.max_library.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import com.gyf.barlibrary.ImmersionBar
import com.garvorix.max_library.util.HttpURLBuild
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.util.PermissionsUtils.IPermissionsResult
import com.garvorix.max_library.view.dialog.LoadingDialog2
import java.util.ArrayList
import jmvp.mvp.IPresent
import jmvp.mvp.JActivity

/**
 * @Class: BaseActivity
 */
abstract class BaseActivity<P : IPresent<*>> : JActivity<P>()  {

    //存储创建出的网络对象 处理时取消
    var netBuilderList = ArrayList<HttpURLBuild>()
    //存储倒计时时间对象 处理时取消
    var countDownTimeListener = ArrayList<CountDownTimer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keep-screen-on flag is set before super.onCreate and stays until cancelKeepSCreen
        // clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        initStatusBar()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//设置只能竖屏

    }

    fun cancelKeepSCreen(){
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        //状态栏透明和间距处理
        ImmersionBar.with(this)
                .barColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init()

    }

    /**
     * 开始倒计时
     * second 代表 秒 s单位
     */
    fun startDonwTime(second:Float,listener: (Long, Boolean) -> Unit):CountDownTimer{

       // The duration is second times 1000, truncated to milliseconds, with a tick every 1000 ms.
       // For example, second = 2.5 gives 2500 ms. The listener gets (millisUntilFinished, false)
       // on each tick and finally (0, true).
       val donwTimer = object : CountDownTimer(
               (1000 * second).toLong(),
               1000) {
            override fun onFinish() {
                listener.invoke(0,true)
                cancel()
                // A finished timer removes itself from the list, so onDestroy only cancels timers
                // still running.
                countDownTimeListener.remove(this)
            }

            override fun onTick(millisUntilFinished: Long) {
                listener.invoke(millisUntilFinished,false)
            }
        }.start()

        countDownTimeListener.add(donwTimer)

        return donwTimer
    }

    /**
     * 多项权限授权 listener
     */
    fun requestPermissionsBase(listener: IPermissionsResult,vararg permissionName:String){
        // With no permission names it returns at once, and the listener gets neither callback.
        if (permissionName.isEmpty()) return

        PermissionsUtils
                .getInstance()
                .chekPermissions(this, permissionName, listener)
    }

    /**
     * 多项权限授权 lamda式
     */
    fun requestPermissionsBase(passPermissons:()->Unit,forbitPermissons:()->Unit ,vararg permissionName:String){
        PermissionsUtils
                .getInstance()
                .chekPermissions(this, permissionName, object: IPermissionsResult {
                        override fun passPermissons() {
                            passPermissons.invoke()
                        }

                        override fun forbitPermissons() {
                            forbitPermissons.invoke()
                        }

                    })

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result here lets PermissionsUtils handle it for the request it started.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelAllBuild()
        if(countDownTimeListener.size>0){
            // Walking from the last index down keeps removeAt from shifting entries not yet
            // visited.
            for (i in countDownTimeListener.size-1 downTo 0){
                countDownTimeListener[i].cancel()
                countDownTimeListener.removeAt(i)
                LogUtil.e("取消倒计时 ","取消并移除倒计时")
            }
        }

        loadingDialog?.dismiss()
    }

    interface DonwTimeListener{
        fun onDonwTimeFinish()
    }

    fun addNetCall(build: HttpURLBuild) {
        netBuilderList.add(build)
    }

    fun cancelAllBuild(){
        if (netBuilderList.size>0){
            for (build in netBuilderList){
                // Each registered request is cancelled and the list is cleared, so a second call
                // does nothing until new requests are added.
                build.cancel()
            }
            netBuilderList.clear()
        }
    }

    /**--------------------加载处理开始------------------**/
    /**
     * 加载过度
     */
    private val loadingDialog by lazy {
        LoadingDialog2(this)
    }

    fun showLoading(msg:String = "加载中...") = runOnUiThread{
        // If the dialog is already showing, msg is ignored and the current text stays.
        if(!loadingDialog.isShowing){
            loadingDialog.setMsg(msg)
            loadingDialog.show()
        }
    }

    fun stopLoading() = runOnUiThread{
        if(loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }
    /**--------------------加载处理结束------------------**/

}
