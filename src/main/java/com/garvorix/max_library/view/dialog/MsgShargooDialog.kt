/*
 * Shows a modal message dialog with a title, a message and up to three buttons, configured through
 * the nested MsgBuild builder. Callers chain setters on MsgBuild and then call show or create,
 * which builds the dialog with the builder's context and passes the builder itself in. The dialog
 * inflates its layout when constructed and posts initData, which reads the builder's fields to
 * fill the texts, hide empty views and attach click handlers. Each handler hands the dialog to the
 * matching callback and then dismisses it when clickDismiss is set.
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.util.LogUtil
import java.lang.ref.WeakReference

/**
 * 自定义消息弹窗（确定、取消、中间按钮）
 *
 */

class MsgShargooDialog(context: Context,var build: MsgBuild) : Dialog(context,R.style.Garvorix_MsgDialog) {
    /**
     * Inflated layout that every view lookup in initData searches; it is assigned in init before
     * anything reads it.
     */
    lateinit var rootView:View
    init {

        LogUtil.e("MsgShargooDialog","init方法")
        var view =  LayoutInflater.from(context).inflate(R.layout.dialog_msg_layout_shargoo, null,false);
        rootView = view
        setContentView(view)
        // Binding is posted rather than run here, so the builder's fields are read when the
        // runnable runs on the view's queue, not at construction.
        rootView.post(Runnable {
            initData()
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.e("MsgShargooDialog","onCreate方法")
    }
    override fun onCreatePanelView(featureId: Int): View? {
        return super.onCreatePanelView(featureId)
    }
    override fun show(){
        super.show()
    }



    private fun initData() {
        // With the builder default of false, back presses and outside touches do not close the
        // dialog; only the buttons do.
        setCancelable(build.isCancelable)
        // An empty title hides the view entirely instead of leaving a blank gap; the same rule
        // applies to the message and center text below.
        if(build.title.length==0)
            rootView.findViewById<TextView>(R.id.tv_title).visibility=View.GONE
        else
        {
            rootView.findViewById<TextView>(R.id.tv_title).visibility=View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_title).text=build.title
        }

        if(build.message.length==0)
            rootView.findViewById<TextView>(R.id.tv_message).visibility=View.GONE
        else
        {
            rootView.findViewById<TextView>(R.id.tv_message).visibility=View.VISIBLE

            rootView.findViewById<TextView>(R.id.tv_message).text=build.message
        }

        // centerTxt starts empty, so the center button stays hidden until setCenterListener
        // supplies text, for example its default label.
        if(build.centerTxt.length==0)
            rootView.findViewById<TextView>(R.id.tv_center).visibility=View.GONE
        else
        {
            rootView.findViewById<TextView>(R.id.tv_center).visibility=View.VISIBLE

            rootView.findViewById<TextView>(R.id.tv_center).text=build.centerTxt
        }

        // The yes and cancel buttons are always visible; their labels fall back to the builder's
        // initial values.
        rootView.findViewById<TextView>(R.id.tv_yes).text=build.yesTxt
        rootView.findViewById<TextView>(R.id.tv_cancel).text=build.cancelTxt
        rootView.findViewById<TextView>(R.id.tv_center).text=build.centerTxt

        // The callback runs before dismissal, so it can still use the dialog; with clickDismiss
        // false the dialog stays open and the callback must close it itself.
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(View.OnClickListener {
            if (build.mCancelListener != null) {
                build.mCancelListener?.invoke(this)
            }
            if (build.clickDismiss) {
                dismiss()
                cancel()
            }

        })

        rootView.findViewById<TextView>(R.id.tv_yes).setOnClickListener(View.OnClickListener {
            build.mYesListener?.invoke(this)
            if (build.clickDismiss) {
                dismiss()
            }

        })

        rootView.findViewById<TextView>(R.id.tv_center).setOnClickListener(View.OnClickListener {
            build.mCenterListener?.invoke(this)
            if (build.clickDismiss) {
                dismiss()
            }

        })
    }

    /**
     * Mutable settings holder whose setters each return the same builder for chaining.
     */
    class MsgBuild(context: Context) {
        var title="";
        var message="";
        var yesTxt="确定"
        var cancelTxt="取消"
        var centerTxt=""
        var isCancelable=false
        var clickDismiss=true//点击后是否dismiss
        /**
         * Holds the context weakly; create returns null once the context has been collected.
         */
        var mcontext = WeakReference(context) //弱引用
        var mYesListener: ((MsgShargooDialog) -> Unit)? = null
        var mCancelListener: ((MsgShargooDialog) -> Unit)? = null
        var mCenterListener: ((MsgShargooDialog) -> Unit)? = null

        fun setTitle_2(title:String):MsgBuild{
            this.title=title
            return this
        }
        fun setMessage_2(messageText:String):MsgBuild{
            this.message=messageText
            return this
        }
        fun setCancelable_2(isCancelable:Boolean):MsgBuild{
            this.isCancelable=isCancelable
            return this
        }
        fun setClickDismiss_2(clickDismiss:Boolean):MsgBuild{
            this.clickDismiss=clickDismiss
            return this
        }

        //添加点击事件
        fun setYesListener(yestext: String="确定", yesListener: (MsgShargooDialog) -> Unit): MsgBuild {

            // Stores both the label and the callback; calling this again replaces the earlier
            // callback.
            yesTxt=yestext
            mYesListener = yesListener
            return this
        }

        fun setCancelListener(cancelText: String="取消", cancelListener: (MsgShargooDialog) -> Unit): MsgBuild {
            cancelTxt=cancelText
            mCancelListener = cancelListener
            return this
        }

        fun setCenterListener(centerText: String="重新采集", centerListener: (MsgShargooDialog) -> Unit): MsgBuild {
            centerTxt=centerText
            mCenterListener = centerListener
            return this
        }




        /**
         * Returns null without showing anything when create finds no context.
         */
        fun show(): MsgShargooDialog? {
            var dialog = create()
            if (dialog != null) {
                dialog.show()
            }
            return dialog
        }

        fun create(): MsgShargooDialog? {
            // A dialog is built only while the weakly held context still exists, and it receives
            // this builder so it reads the builder's current fields.
            if (mcontext.get() != null) {
                var context = mcontext.get()!!

                var dialog = MsgShargooDialog(context,this)

                return dialog
            }


            return null
        }


    }
}
