/*
 * Shows an OpenCV camera preview clipped to a rounded outline, with an optional text banner and a
 * face rectangle painted over it. onMeasure sets radius to half the spec width, and the outline
 * provider uses it as the corner radius, so a square view is clipped to a circle. surfaceCreated
 * turns drawing on so onDraw runs over the preview. setFaceRECTDate requests its own redraw, but a
 * new msg shows only on the next one.
 */
package com.garvorix.max_library.livecheck.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewOutlineProvider

import org.opencv.android.JavaCameraView

/**
 * @Description 一个圆角的java摄像头
 */

class RoundJavaCameraView(context: Context?, attrs: AttributeSet?) :
    JavaCameraView(context, attrs) {

    /**
     * Filled with the banner paint on every onDraw while non-null, and kept until it is replaced.
     */
    var faceRect: Rect? = null
    var radius: Float = 0f
    val paint = Paint()
    val TAG = "RoundJavaCameraView"
    val textPaint = Paint()
    var msg = ""

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Installed only on API 21 and later, so older devices show the preview unclipped.
            // Example: a 400 by 600 view gets radius 200, which gives a stadium shape rather than
            // a circle.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    val width = view!!.measuredWidth
                    val height = view.measuredHeight
                    val rect = Rect(0, 0, width, height)
                    //设置圆角像素
                    outline!!.setRoundRect(rect, radius)
                    //圆角裁切
                    clipToOutline = true
                }
            }
        }
        paint.color = Color.parseColor("#CC575757")
        paint.style = Paint.Style.FILL
        textPaint.color = Color.parseColor("#FEFEFE")
        textPaint.textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the spec width becomes the outline's corner radius.
        radius = MeasureSpec.getSize(widthMeasureSpec) / 2f
    }


    override fun surfaceCreated(holder: SurfaceHolder?) {
        super.surfaceCreated(holder)
        // Surface views skip onDraw by default, so without this call neither the banner nor the
        // face rectangle would be drawn.
        setWillNotDraw(false)
    }

    fun setFaceRECTDate(faceRect: Rect) {
        this.faceRect = faceRect
        // postInvalidate allows this call from a non-UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The bar is 38dp tall. The text baseline sits at 26dp and is centred through Align.CENTER
        // at width / 2.
        if (!msg.isBlank()) {
            canvas?.drawRect(
                    0f,
                    0f,
                    radius,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            38f,
                            resources.displayMetrics
                    ),
                    paint
            )
            canvas?.drawText(
                    msg,
                    width.toFloat() / 2,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            26f,
                            resources.displayMetrics
                    ),
                    textPaint
            )
        }
        faceRect?.run {
            canvas?.drawRect(this, paint)
        }
    }
}
