/*
 * Shows a modal loading dialog with a transparent window background that tapping outside does not
 * close. show and dismiss only call the base Dialog when the showing state would change, and
 * show(text) also sets the layout's text.
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.garvorix.max_library.R

class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        //设置背景透明
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        if (!isShowing) {
            super.show()
        }
    }
    fun show(text: String) {
        if (!isShowing) {
            super.show()
        }

        // This runs after super.show(), so onCreate has already set the layout. The text is
        // replaced on every call, even when the dialog was already showing.
        this.findViewById<TextView>(R.id.dialog_loading_text).run {
            this.text = text
        }
    }

    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }
}
