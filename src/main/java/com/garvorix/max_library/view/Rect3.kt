/*
 * Draws a red outlined quadrilateral from four corner points given as fractions of the view's
 * size, plus an optional yellow message rotated 90 degrees about the center. Callers supply data
 * through setRectPoints or the msg property. Both schedule a redraw with postInvalidate, and
 * onDraw reads the current values on every pass.
 */
package com.garvorix.max_library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.garvorix.max_library.util.LogUtil

class Rect3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {
    var msg: String = ""
        set(msg) {
            // Setting the same text again skips the redraw.
            if (field == msg) {
                return
            }
            field = msg
            postInvalidate()
        }

    private val textPaint: Paint = Paint()

    private fun initPaint() {
        textPaint.color = Color.rgb(255, 245, 2) //设置文字颜色
        // 20sp converted to pixels with the display metrics, so the size follows the user's font
        // scale.
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics
        )
        textPaint.textAlign = Paint.Align.CENTER
    }

    var points: FloatArray //分别对应四个点的坐标
    var rect: Rect
    var mPaint: Paint


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 四个顶点按 1 -> 2 -> 4 -> 3 连成四边形，坐标为相对宽高的比例
        val path = Path()
        // With fewer than eight values no outline is drawn. Each value is scaled by width or
        // height, e.g. 0.25 on a 400px-wide view gives x=100.
        if (points.size >= 8) {
            path.moveTo(points[0] * width, points[1] * height) // 1
            path.lineTo(points[0] * width, points[1] * height) // 1
            path.lineTo(points[2] * width, points[3] * height) // 2
            path.lineTo(points[6] * width, points[7] * height) // 4
            path.lineTo(points[4] * width, points[5] * height) // 3
            path.close()

            canvas?.drawPath(path, mPaint)
        }

        if (msg.isNotEmpty()) {
            canvas?.save()
            canvas?.translate(width / 2f, height / 2f)
            canvas?.rotate(90f)
            canvas?.drawText(msg, 0.00f, 0.00f, textPaint)
            canvas?.restore()
            LogUtil.d("Rect3","绘制完成")
        }
    }

    init {
        initPaint()
        points = FloatArray(8)
        rect = Rect()
        mPaint = Paint()
        mPaint.color = Color.RED
        mPaint.strokeWidth = 5f
        mPaint.style = Paint.Style.STROKE
    }

    fun setRectPoints(points: FloatArray) {
        // Keeps the caller's array itself, so later writes to it show up on the next draw.
        this.points = points
        postInvalidate()
    }
}
