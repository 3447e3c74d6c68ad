/*
 * Camera preview view that overlays a yellow message at its center, rotated by a configurable
 * angle. Setting msg or calling setMsgHorizontal schedules a redraw. onDraw only runs after
 * surfaceCreated clears the will-not-draw flag.
 */
package com.garvorix.max_library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.SurfaceHolder

import org.opencv.android.JavaCameraView

class TextJavaCamerView(context: Context, attrs: AttributeSet) :
    JavaCameraView(context, attrs ) {

    var msgTextRotate:Int = 0

    var msg: String = ""
        set(msg) {
            if (field == msg) {
                return
            }
            field = msg
            postInvalidate()
        }

    private fun initPaint() {
        textPaint.color = Color.rgb(255, 245, 2) //设置文字颜色
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics
        )
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Declared before init, so it already exists when initPaint runs, because Kotlin runs
     * initializers in textual order.
     */
    private val textPaint: Paint = Paint()


    init {
        initPaint()
    }

    fun setTextAngle(angle:Int){
        // Does not redraw by itself; the new angle appears on the next draw pass.
        msgTextRotate=angle
    }

    fun setMsgHorizontal(msg: String)
    {
        // The setter redraws only on a change, so this extra call forces a redraw even for the
        // same text.
        this.msg  = msg
        postInvalidate()
    }
    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        /**
         * SurfaceView 默认不执行 onDraw，需要主动调用该方法才能绘制文字。
         */
        setWillNotDraw(false);
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (msg.isNotEmpty()) {
            canvas.save()
            canvas.translate(width / 2f, height / 2f)
            canvas.rotate(this.msgTextRotate.toFloat())
            canvas.drawText(msg, 0.00f, 0.00f, textPaint)
            canvas.restore()
        }
    }
}
