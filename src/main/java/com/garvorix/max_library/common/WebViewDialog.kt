/*
 * Builds a non-cancelable alert dialog whose only view is a WebView that renders an HTML string
 * with JavaScript on and zoom off. The init block creates the WebView, attaches it and configures
 * it before any caller can set content. setContenText stores the string, loads it as HTML and
 * returns the same builder so the caller can chain show() after it. JavaScript alert() calls
 * inside the page open their own native dialogs.
 */
package com.garvorix.max_library.common

import android.app.Activity
import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

class WebViewDialog private constructor(context: Context) : AlertDialog.Builder(context) {

    companion object {
        //获取实例
        fun getInstance(context: Context): WebViewDialog {
            // Each call builds and returns a new dialog.
            return WebViewDialog(context)
        }
    }

    //展示的内容
    var content: String = ""
    /**
     * Nullable in type, but init assigns it before any other code runs, so the later safe calls
     * find a WebView.
     */
    var webView: WebView? = null

    init {
        setCancelable(false)
        // Uses the builder's context, so the WebView is tied to the Context passed to getInstance.
        webView = WebView(context)
        setView(webView)
        // Must run after webView is assigned, or the safe calls in initWebview would configure
        // nothing.
        initWebview()
    }

    override fun show(): AlertDialog {
        // The dialog is shown only from an Activity that is not finishing. Otherwise it is only
        // created.
        if (context is Activity && !(context as Activity).isFinishing) {
            return super.show()
        }
        // create() still builds the AlertDialog, so callers get a dialog object back even when
        // nothing is shown.
        return create()
    }

    //初始化webview
    fun initWebview() {
        val webSettings = webView?.settings
        webSettings?.javaScriptEnabled = true
        //设置WebView不支持放大缩小
        webSettings?.setSupportZoom(false)
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings?.builtInZoomControls = false
        webSettings?.displayZoomControls = false
        webView?.webChromeClient = object: WebChromeClient(){
            //拦截JS的警告框
            override fun onJsAlert(
                view: WebView,
                url: String?,
                message: String?,
                result: JsResult
            ): Boolean {
                val builder= AlertDialog.Builder(view.context)
                builder.setMessage(message).setPositiveButton("确定",null)
                //设置对话框不可取消
                builder.setCancelable(false)
                builder.create().show()
                // Confirming at once lets the page's script go on before the user taps the button,
                // and returning true stops the WebView's default alert.
                result.confirm()
                return true
            }
        }
    }

    /**
     * 设置内容
     * @param content
     */
    fun setContenText(content: String): WebViewDialog {
        this.content = content
        // With a null base URL, relative links in the content have no base to resolve against.
        webView?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        // This returns this dialog.
        return this
    }

}
