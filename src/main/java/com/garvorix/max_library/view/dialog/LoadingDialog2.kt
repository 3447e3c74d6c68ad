/*
 * The message is held in msg until the views exist: onCreate applies it on the first show, and
 * after that setMsg also writes it to the view directly.
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.garvorix.max_library.R

/**
 * Loading dialog of BaseActivity; the message may be set before the first show.
 */
class LoadingDialog2(context: Context) : Dialog(context) {
    private var msg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps do not close it, but the back key still cancels it because cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.dialog_loading_text).text = msg
    }

    fun setMsg(msg: String) {
        this.msg = msg
        findViewById<TextView>(R.id.dialog_loading_text)?.text = msg
    }
}
