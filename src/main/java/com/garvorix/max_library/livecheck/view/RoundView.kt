/*
 * Covers everything outside a centred circle with a solid colour, and can draw a text banner at
 * the top and a red mouth outline. The constructor reads colorFill and radius from the RoundView
 * attributes and builds the paints, and onMeasure then clamps radius to the view. onDraw paints
 * the banner when msg is not blank, then the mask through tangentCircleHorn, then any pending
 * mouth path. Setting msg to a new value or calling drawMouth posts a redraw.
 */
package com.garvorix.max_library.livecheck.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.garvorix.max_library.R
import com.garvorix.max_library.util.LogUtil

/**
 * @Description 在圆形窗口之外填充颜色的view，顶部可显示提示文字
 */

class RoundView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Spec sizes from the last onMeasure, used only to clamp radius.
     */
    var mHeight: Int = 0
    var mWidth: Int = 0
    /**
     * Set by drawMouth and cleared by onDraw after one draw, so the outline disappears on the next
     * redraw unless drawMouth is called again.
     */
    var mouthPath: Path? = null
    val TAG = "RoundView"
    val paint = Paint()
    private val outSidePaint =
            Paint()         // 填充至圆形窗口之外的画笔
    private val textPaint = Paint()
    var msg = ""
        set(value) {
            // An unchanged text skips the redraw.
            if (field == value) return
            field = value
            postInvalidate()
        }
    var colorFill: Int = 0
    var radius: Float = 0.0f

    init {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.RoundView)
        // -0x1 has all bits set, so the default fill is opaque white. A null context yields a null
        // TypedArray, and these !! calls then throw.
        colorFill = a?.getColor(R.styleable.RoundView_colorFill, -0x1)!!
        // Read as a plain float and used as pixels; 0 means fit the view.
        radius = a?.getFloat(R.styleable.RoundView_radius, 0f)!!
        LogUtil.d(TAG, "三个参数的 color=$colorFill radius=$radius")
        // Must run after colorFill is read, because outSidePaint copies it.
        initPaint()
    }

    private fun initPaint() {
        outSidePaint.color = colorFill
        outSidePaint.isAntiAlias = true
        outSidePaint.style = Paint.Style.FILL

        paint.color = Color.parseColor("#CC575757")
        paint.style = Paint.Style.FILL
        textPaint.color = Color.parseColor("#FEFEFE")
        textPaint.textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Example: a 600 by 800 spec gives side 600. An attribute radius of 0 or 350 becomes 300,
        // while 200 is kept.
        val side = minOf(mWidth, mHeight)
        // 半径小于等于0或者大于等于宽高中较小值的一半，设置半径为宽高中的较小值的一半
        if (radius <= 0 || radius >= side / 2f) {
            radius = side / 2f
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!msg.isBlank()) {
            canvas?.drawRect(
                    0f,
                    0f,
                    width.toFloat(),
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
        // The mask is drawn before the mouth, so the mouth outline stays on top of the fill.
        tangentCircleHorn(canvas!!)
        mouthPath?.run {
            // A fresh stroke paint draws only the quadrilateral's red outline.
            val paint = Paint()
            paint.style = Paint.Style.STROKE
            paint.color = Color.RED
            canvas.drawPath(mouthPath!!, paint)
            mouthPath = null
        }


    }


    /**
     * 传入人脸关键点画嘴巴的关键点
     */
    fun drawMouth(
            x: Float, y: Float,
            x1: Float, y1: Float,
            x2: Float, y2: Float,
            x3: Float, y3: Float
    ) {
        // Replaces any earlier pending path. The points are joined in order (x,y), (x1,y1),
        // (x2,y2), (x3,y3) and back to the start.
        mouthPath = Path()
        mouthPath!!.moveTo(x, y)
        mouthPath?.lineTo(x1, y1)
        mouthPath?.lineTo(x2, y2)
        mouthPath?.lineTo(x3, y3)
        mouthPath?.lineTo(x, y)
        mouthPath?.close()
        LogUtil.d("嘴的坐标为:", "$x:\n$y:\n$x1\n$y1\n$x2\n$y2\n$x3\n$y3")
        postInvalidate()
    }


    /**
     * 切牙
     */
    fun tangentCircleHorn(canvas: Canvas) {
        // Both branches build the same shape: the circle and the view rectangle in one path,
        // filled with outSidePaint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 当SDk大于等于Api21时可以直接画弧
            drawApiCircle(canvas)
        } else { // 当Sdk小于Api21，无法直接画弧，使用贝塞尔画
            drawBesselCircle(canvas)
        }
    }

    /**
     * 当SDk大于等于Api21时可以直接画弧
     */
    private fun drawApiCircle(canvas: Canvas) {
        LogUtil.d(TAG, "使用5.0的API绘制")
        val path = Path()
        // addArc starts a new contour, so this moveTo adds nothing visible.
        path.moveTo(radius + width / 2f, height / 2f)
        // A positive sweep runs clockwise on screen, starting at the circle's right point.
        path.addArc(
                width / 2f - radius,
                height / 2f - radius,
                width / 2f + radius,
                height / 2f + radius,
                0f,
                360f
        )
        // The rectangle runs top-right, top-left, bottom-left, bottom-right, which is opposite to
        // the circle's direction. Under the default non-zero fill the disc gets winding zero and
        // stays clear, while the band between the circle and the edges is filled. Reversing either
        // contour would fill the disc as well. The segment from the circle's right point to the
        // corner is retraced by close(), so it cancels out.
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)
        path.lineTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.close()
        canvas.drawPath(path, outSidePaint)
    }

    /**
     * 当Sdk小于Api21，无法直接画弧，使用贝塞尔画
     */
    private fun drawBesselCircle(canvas: Canvas) {
        LogUtil.d(TAG, "使用贝塞尔绘制")
        // pD holds the four on-circle points (right, bottom, left, top) as x,y pairs, and pA holds
        // two control points for each quarter.
        val pD = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        val pA = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        pD[0] = width.toFloat() / 2 + radius
        pD[1] = height.toFloat() / 2
        pD[2] = width.toFloat() / 2
        pD[3] = height.toFloat() / 2 + radius
        pD[4] = width.toFloat() / 2 - radius
        pD[5] = height.toFloat() / 2
        pD[6] = width.toFloat() / 2
        pD[7] = height.toFloat() / 2 - radius

        // The standard factor for approximating a quarter circle with a cubic Bezier. Example:
        // with radius 100 and centre (150,150), the first quarter runs from (250,150) through
        // (250,205.2) and (205.2,250) to (150,250).
        val mK = 0.5522848f

        pA[0] = pD[0]
        pA[1] = pD[1] + radius * mK
        pA[2] = pD[2] + radius * mK
        pA[3] = pD[3]

        pA[4] = pD[2] - radius * mK
        pA[5] = pD[3]
        pA[6] = pD[4]
        pA[7] = pD[5] + radius * mK

        pA[8] = pD[4]
        pA[9] = pD[5] - radius * mK
        pA[10] = pD[6] - radius * mK
        pA[11] = pD[7]

        pA[12] = pD[6] + radius * mK
        pA[13] = pD[7]
        pA[14] = pD[0]
        pA[15] = pD[1] - radius * mK

        val path = Path()
        path.moveTo(pD[0], pD[1])
        // Right, bottom, left, top is clockwise on screen, the same direction as the arc branch,
        // so the rectangle that follows cuts the same hole.
        path.cubicTo(pA[0], pA[1], pA[2], pA[3], pD[2], pD[3])
        path.cubicTo(pA[4], pA[5], pA[6], pA[7], pD[4], pD[5])
        path.cubicTo(pA[8], pA[9], pA[10], pA[11], pD[6], pD[7])
        path.cubicTo(pA[12], pA[13], pA[14], pA[15], pD[0], pD[1])
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)
        path.lineTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.close()
        canvas.drawPath(path, outSidePaint)
    }


}
