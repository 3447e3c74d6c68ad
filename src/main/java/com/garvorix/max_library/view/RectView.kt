/*
 * Custom RelativeLayout that fills up to four corner rectangles, each in its own color and labeled
 * 1 to 4 in white bold text. When the first rectangle is set, it also draws a fixed 50x50 square
 * labeled 1 at (100,100). Each rectangle is drawn only when its nullable field is non-null. The
 * shared paint gets a new color before every fill, so the color must be set before each draw call.
 */
package com.garvorix.max_library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout

import com.garvorix.max_library.util.LogUtil

class RectView : RelativeLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    private var left_top: RectF? = null
    private var right_top:Rect?= null
    private var left_buttom: Rect? = null
    private var right_buttom: Rect? = null

    val TAG: String = "RectView"


    val paint: Paint = Paint()
    val whitePaint: Paint =Paint()

    /**
     * 50dp converted to pixels, e.g. 100px at density 2.
     */
    var radius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics
    )

    init {
        paint.color = Color.parseColor("#CC575757")
        paint.style = Paint.Style.FILL
        whitePaint.color = Color.parseColor("#ffffff") //设置文字颜色
        // This size is in raw pixels, not scaled by density or font size.
        whitePaint.textSize = 20f
        whitePaint.isFakeBoldText = true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if(left_top!=null){
            // Replaces the translucent gray set in init with an opaque color. The same Paint is
            // reused for all four rectangles.
            paint.color = Color.parseColor("#ff0000")
            canvas?.drawRect(left_top!!,paint)
            // Text y is the baseline, so the label sits just above the rectangle's top edge,
            // starting at its left edge.
            canvas?.drawText("1",left_top!!.left,left_top!!.top,whitePaint)
            canvas?.drawRect(Rect(100,100,150,150),paint)
            canvas?.drawText("1",100F,100F,whitePaint)
            LogUtil.i(TAG,"绘制左上角坐标${left_top}")

        }
        if(right_top !=null){
            paint.color = Color.parseColor("#00ff00")
            canvas?.drawRect(right_top!!,paint)
            canvas?.drawText("2",right_top!!.left.toFloat(),right_top!!.top.toFloat(),whitePaint)
            LogUtil.i(TAG,"绘制左上角坐标${right_top}")
        }
        if(left_buttom !=null){
            paint.color = Color.parseColor("#0000ff")
            canvas?.drawRect(left_buttom!!,paint)
            canvas?.drawText("3",left_buttom!!.left.toFloat(),left_buttom!!.top.toFloat(),whitePaint)
            LogUtil.i(TAG,"绘制左上角坐标${left_buttom}")
        }
        if(this.right_buttom !=null){
            paint.color = Color.parseColor("#FFEB3B")
            canvas?.drawRect(right_buttom!!,paint)
            canvas?.drawText("4",right_buttom!!.left.toFloat(),right_buttom!!.top.toFloat(),whitePaint)
            LogUtil.i(TAG,"绘制左上角坐标${right_buttom}")
        }
    }


}
