/*
 * Presenter-free base activity that styles the status bar with ImmersionBar and keeps the screen
 * on for its whole lifetime. It does no layout, orientation or cleanup handling.
 */
package com.garvorix.max_library.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar

/**
 * @Class: BasePureActivity
 */
open class BasePureActivity() : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        // Unlike BaseActivity, the keep-screen-on flag is added after super.onCreate, and nothing
        // here clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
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

}
