/*
 * Base for screens without a presenter. onCreate styles the status bar, sets the layout, then runs
 * the initData hook.
 */
package com.garvorix.max_library.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar

/**
 * @Class: BaseEmptyActivity
 */
abstract class BaseEmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        // A layout id of zero or below skips setContentView. initData still runs after this, so
        // views from a positive layout id are already inflated when it runs.
        if(getLayoutId()>0){
            setContentView(getLayoutId())
        }

        initData()
    }

    abstract fun getLayoutId():Int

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

    open fun initData() {}

}
