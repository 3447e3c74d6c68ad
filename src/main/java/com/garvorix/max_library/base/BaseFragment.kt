/*
 * Base fragment offering a loading dialog, built lazily from the host activity on the first
 * showLoading or stopLoading call, so the fragment must be attached then.
 */
package com.garvorix.max_library.base

import com.garvorix.max_library.view.dialog.LoadingDialog
import jmvp.mvp.IPresent
import jmvp.mvp.JFragment

/**
 * @Class: BaseFragment
 */
abstract class BaseFragment<P : IPresent<*>>: JFragment<P>() {

    private val loadingDialog by lazy {
        LoadingDialog(activity!!)
    }

    fun showLoading(msg:String = "加载中...") {
        loadingDialog.show(msg)
    }

    fun stopLoading() {
        loadingDialog.dismiss()
    }



}
