/*
 * Builds and shows a confirm dialog with a title and yes and cancel buttons. MsgBuild collects the
 * texts, listeners and flags through chained setters, then create() wraps the builder itself in a
 * MsgDialog. The dialog reads those settings only when onCreate inflates the layout, so changes to
 * the builder made before the first show still take effect.
 */
package com.garvorix.max_library.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garvorix.max_library.R
import java.lang.ref.WeakReference

class MsgDialog(context: Context, var build: MsgBuild) :
    Dialog(context, R.style.Garvorix_MsgDialog) {

    lateinit var rootView: View

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_msg_layout, null, false)
        setContentView(rootView)
        initData()
    }

    private fun initData() {
        // With the builder default of false, the back key does not close the dialog.
        setCancelable(build.isCancelable)

        rootView.findViewById<TextView>(R.id.tv_title).run {
            text = build.title
        }
        rootView.findViewById<TextView>(R.id.tv_yes).run {
            text = build.yesTxt
        }
        rootView.findViewById<TextView>(R.id.tv_cancel).run {
            text = build.cancelTxt
        }

        rootView.findViewById<TextView>(R.id.tv_cancel).run {
            // The listener runs first and gets this dialog. With clickDismiss false, the buttons
            // never close the dialog themselves and leave that to the listener.
            setOnClickListener {
                build.mCancelListener?.invoke(this@MsgDialog)
                if (build.clickDismiss) {
                    dismiss()
                    cancel()
                }
            }
        }
        rootView.findViewById<TextView>(R.id.tv_yes).run {
            setOnClickListener {
                build.mYesListener?.invoke(this@MsgDialog)
                if (build.clickDismiss) {
                    dismiss()
                }
            }
        }
    }


    class MsgBuild(context: Context) {
        /**
         * The context is held weakly, so create() returns null once it has been collected, and
         * show() then returns null without showing anything.
         */
        var mcontext = WeakReference<Context>(context)
        var mYesListener: ((MsgDialog) -> Unit)? = null//定义一个匿名 function类型,接受msgDialog类型的参数,无返回值
        var mCancelListener: ((MsgDialog) -> Unit)? = null
        var title: String = ""
        var cancelTxt: String = "取消"
        var yesTxt: String = "确定"
        var clickDismiss: Boolean = true
        var isCancelable: Boolean = false


        fun setTitle(title: String): MsgBuild {
            this.title = title
            return this
        }

        fun setCancelable(isCancelable: Boolean): MsgBuild {
            this.isCancelable = isCancelable
            return this
        }

        fun setClickDismiss(clickDismiss: Boolean): MsgBuild {
            this.clickDismiss = clickDismiss
            return this
        }

        /**
         * Because of the default argument, a call that passes only a listener also resets yesTxt
         * to 确定.
         */
        fun setYesListener(yestext: String = "确定", yesListener: (MsgDialog) -> Unit): MsgBuild {
            this.yesTxt = yestext
            this.mYesListener = yesListener
            return this
        }

        fun setCancelListener(
            cancelText: String = "取消",
            cancelListener: (MsgDialog) -> Unit
        ): MsgBuild {
            this.cancelTxt = cancelText
            this.mCancelListener = cancelListener
            return this
        }

        fun show(): MsgDialog? {
            return create()?.also {
                it.show()
            }
        }

        fun create(): MsgDialog? {
            return mcontext.get()?.let {
                MsgDialog(it, this)
            }
        }


    }

}
