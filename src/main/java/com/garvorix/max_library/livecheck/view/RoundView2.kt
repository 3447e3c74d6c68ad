/*
 * Paints a solid colour outside a centred circle on an image view, and fills a small region in the
 * top-left corner. The init block belongs to the three-argument constructor and reads colorFill,
 * radius and radius_left_top from the RoundView2 attributes. The one- and two-argument
 * constructors chain to it and then call initPaint, so outSidePaint carries colorFill only on
 * those paths. onMeasure clamps radius, and onDraw paints the mask through tangentCircleHorn and
 * then the corner path, both with outSidePaint.
 */
package com.garvorix.max_library.livecheck.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import com.garvorix.max_library.R
import com.garvorix.max_library.util.LogUtil

/**
 * @Description 在圆形窗口之外填充颜色的view，左上角可绘制圆角
 */
class RoundView2(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context!!, attrs, defStyleAttr) {

    var mHeight: Int = 0
    var mWidth: Int = 0
    val TAG = "RoundView2"
    var outSidePaint =
            Paint()         // 填充至圆形窗口之外的画笔
    var colorFill: Int = 0
    var radius: Float = 0.0f
    /**
     * Given in dp and converted to pixels on every draw.
     */
    var radius_left_top: Float = 0.0f

    /**
     * Passes through the two-argument body, so initPaint is applied.
     */
    constructor(context: Context?) : this(context, null) {
        LogUtil.d(TAG, "一个参数的")
    }

    /**
     * The init block has already run at this point, so initPaint sees the colour read from the
     * attributes. Calling the three-argument constructor directly skips this step and leaves
     * outSidePaint a plain Paint without colorFill.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {
        LogUtil.d(TAG, "两个参数的")
        initPaint()
    }

    init {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.RoundView2)
        // -0x1 makes opaque white the default fill. A null context makes these !! calls throw.
        colorFill = a?.getColor(R.styleable.RoundView2_colorFill, -0x1)!!
        radius = a?.getFloat(R.styleable.RoundView2_radius, 0f)!!
        radius_left_top = a?.getFloat(R.styleable.RoundView2_radius_left_top, 0f)!!
        LogUtil.d(TAG, "三个参数的 color=$colorFill radius=$radius")
    }

    fun initPaint() {
        outSidePaint = Paint()
        outSidePaint.color = colorFill
        outSidePaint.isAntiAlias = true
        outSidePaint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Unlike RoundView, a radius of exactly 0 is kept, and tangentCircleHorn then draws no
        // mask. Example: with side 600, a negative radius or 400 becomes 300.
        val side = minOf(mWidth, mHeight)
        // 半径小于0或者大于等于宽高中较小值的一半，设置半径为宽高中的较小值的一半
        if (radius < 0 || radius >= side / 2f) {
            radius = side / 2f
        }
    }


    override fun onDraw(canvas: Canvas?) {
        //绘制外部圆弧
        tangentCircleHorn(canvas!!)
        canvas.apply {
            // The default of 0 also passes this check and gives an empty path that paints nothing.
            if (radius_left_top >= 0) {
                //将dp转换为px
                var each_radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        radius_left_top,
                        resources.displayMetrics
                )
                LogUtil.d("啊啊啊啊", "圆角的半径为:$each_radius view 的宽度为${this@RoundView2.width}")
                val path = Path().apply {
                    moveTo(each_radius, each_radius)
                    // The oval is each_radius wide, so the arc's radius is each_radius / 2. At
                    // 32px it runs from (0,16) round to (16,0). addArc starts a new contour, so
                    // the moveTo above adds nothing.
                    addArc(
                            0f,
                            0f,
                            each_radius,
                            each_radius,
                            180f,
                            90f

                    )
                    // Joining the arc's end to the corner and closing back to the arc's start
                    // fills the sliver between the arc and the corner.
                    lineTo(0f, 0f)
                    close()
                }
                drawPath(path, outSidePaint)
            }
        }
    }

    /**
     * 切牙
     */
    fun tangentCircleHorn(canvas: Canvas) {
        // A radius of 0 skips the mask; onMeasure has already replaced negative values.
        if (radius > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 当SDk大于等于Api21时可以直接画弧
                drawApiCircle(canvas)
            } else { // 当Sdk小于Api21，无法直接画弧，使用贝塞尔画
                drawBesselCircle(canvas)
            }
        }
    }

    /**
     * 当SDk大于等于Api21时可以直接画弧
     */
    private fun drawApiCircle(canvas: Canvas) {
        LogUtil.d(TAG, "使用5.0的API绘制")
        val path = Path()
        path.moveTo(radius + width / 2f, height / 2f)
        path.addArc(
                width / 2f - radius,
                height / 2f - radius,
                width / 2f + radius,
                height / 2f + radius,
                0f,
                360f
        )
        // This runs opposite to the clockwise circle, so the non-zero fill leaves the disc clear
        // and fills only the band outside it.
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

        // The quarter-circle Bezier factor: each control point sits radius times this distance
        // along the tangent.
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
