/*
 * Runs the H5 identity check inside a WebView. initData reads the name and ID number, prepares the
 * WebView, signs name, ID number and time, and requests the page address. getParamUrlSuccess then
 * loads that address into the same WebView, whose client ends the screen once a navigation reaches
 * BACK_URL.
 */
package com.garvorix.max_library.idverifyFromh5

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.RSAUtil

/**
 * H5 identity verification: asks the server for the verification page of this name and ID number
 * and opens it; when the page returns to BACK_URL the verification is over (RESULT_OK).
 */
class IdVerifyWebActivity : BaseActivity<PIdVerifyWeb>() {

    override fun getLayoutId(): Int = R.layout.activity_id_verify_web

    override fun newP(): PIdVerifyWeb = PIdVerifyWeb()

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras become "" and are still signed and sent.
        val name = intent.getStringExtra("name") ?: ""
        val idno = intent.getStringExtra("idno") ?: ""
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This is a prefix match, so the return address with a query string appended still
                // ends the check. Returning true keeps the WebView from trying to load the custom
                // scheme.
                if (url.startsWith(BACK_URL)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    return true
                }
                return false
            }
        }
        val time = System.currentTimeMillis().toString()
        // The signed text is the name, ID number and time joined with no separator, and the same
        // time string is sent alongside the signature.
        val sign = RSAUtil.getSignByRespData(GarvoRixMax.privateKey, name + idno + time)
        p.getParam_url(name, idno, BACK_URL, time, sign, GarvoRixMax.platformNo, "idverify")
    }

    fun getParamUrlSuccess(url: String) {
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    companion object {
        const val BACK_URL = "garvorix://idverify/back"
    }
}
