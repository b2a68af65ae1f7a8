/*
 * Circular gauge that paints, on every onDraw, a background image with a white inner disc, a plain
 * ring, centered status text and a gradient arc whose sweep follows the percentage from
 * setProgress. Two independent flags choose the look: junkClean picks junk or memory texts, and
 * needClean picks the red or green images, gradient and wording. changeStatus flips one flag per
 * call and redraws. The geometry comes from progressWidth and progressSpace read in init and from
 * the size stored in onSizeChanged.
 */
package com.elnotix.cleaner.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.tools.FormatterUtil

/**
 * Only the two-argument constructor exists, so the view is always created with an AttributeSet, as
 * layout inflation does.
 */
class CleanValueView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var progressPaint: Paint = Paint()

    private val desPaint = Paint()
    private val statusPaint = Paint()
    private val numberPaint = Paint()

    private val centerRect = Rect()

    /**
     * A percentage, not degrees; init sets it to 30 until setProgress is called, and drawProgress
     * converts it to a sweep angle.
     */
    private var currProgress: Float = 120f

    private var cleanCount: String = "";

    private var availiable: String = ""

    private var progressWidth: Float = 0F

    private var progressBorderColor: Int = 0

    private var progressSpace = 0F

    /**
     * true selects the junk texts, false the memory texts.
     */
    private var junkClean = false

    private var lineSpace = 0f

    private var statusTextSize = 0f

    private var desTextSize = 0f

    private var numberTextSize = 0f

    private var widthSize = 0

    private var heightSize = 0

    private var isAnim = false

    private var animator: ValueAnimator? = null

    /**
     * true selects the red images, the second gradient and the figure texts; false the default
     * images and the done texts.
     */
    private var needClean = false

    private var maxCircleW = 0
    private var maxCircleH = 0


    init {
        // Attributes are read by position in the styleable array, each with a dp or sp default
        // converted through getDIP or getSp.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CleanValueView)
        progressWidth = ta.getDimension(2, getDIP(12f))
        progressBorderColor = ta.getColor(0, Color.parseColor("#E2F0E4"))
        progressSpace = ta.getDimension(1, getDIP(14f))
        lineSpace = ta.getDimension(4, getDIP(4f))
        statusTextSize = ta.getDimension(7, getSp(20f))
        desTextSize = ta.getDimension(3, getSp(12f))
        numberTextSize = ta.getDimension(5, getSp(16f))
        ta.recycle()

        // This round-capped stroke is shared by the border ring and the progress arc; the arc
        // swaps in a shader over the border color.
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND;
        progressPaint.strokeWidth = progressWidth
        progressPaint.color = progressBorderColor
        progressPaint.isAntiAlias = true

        statusPaint.textSize = statusTextSize
        statusPaint.color = Color.parseColor("#42D37C")
        statusPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        desPaint.textSize = desTextSize
        desPaint.color = Color.BLACK
        numberPaint.textSize = numberTextSize
        numberPaint.color = Color.parseColor("#FF2681")
        numberPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        currProgress = 30f

    }


    /**
     * Layers go back to front, so later ones paint over earlier ones.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBgCircle(canvas)
        drawProgressBorder(canvas)
        drawStatus(canvas)
        drawProgress(canvas, currProgress)
    }

    private fun drawStatus(canvas: Canvas?) {
        val rect = Rect()
        // Each text is centered by subtracting half its measured width; the first baseline sits
        // half its height above the center, the second one height plus lineSpace below it, and a
        // third adds another lineSpace plus the second line's height.
        val centerWidth = widthSize / 2.0f
        val centerHeight = heightSize / 2.0f

        if (junkClean) {
            if (!needClean) {
                val junkSize = availiable
                var text = "已清理"
                statusPaint.getTextBounds(text, 0, text.length, rect)
                canvas?.drawText(text, centerWidth - rect.width() / 2.0f, centerHeight - rect.height() / 2, statusPaint)

                text = "可用空间"
                desPaint.getTextBounds(text, 0, text.length, rect)
                val height1 = rect.height()
                canvas?.drawText(
                    text,
                    centerWidth - rect.width() / 2.0f,
                    centerHeight + rect.height() + lineSpace,
                    desPaint
                )


                text = junkSize
                numberPaint.getTextBounds(text, 0, text.length, rect)
                canvas?.drawText(
                    text,
                    centerWidth - rect.width() / 2.0f,
                    centerHeight + rect.height() + lineSpace * 2 + height1,
                    numberPaint
                )
            } else {

                // This size stays on numberPaint afterwards, since nothing restores
                // numberTextSize, so later draws with numberPaint use it too.
                numberPaint.textSize = statusTextSize
                // Reads the random size StartActivity stored under need_clean_count and formats it
                // through FormatterUtil.getFileSize.
                val needCleanCount = Preference.getValue("need_clean_count", 53687091200L) as Long
                val s = FormatterUtil.getFileSize(needCleanCount)
                numberPaint.getTextBounds(s, 0, s.length, rect)
                canvas?.drawText(s, centerWidth - rect.width() / 2, centerHeight - rect.height() / 2, numberPaint)

                var text = "垃圾可清理"
                desPaint.getTextBounds(text, 0, text.length, rect)
                canvas?.drawText(
                    text,
                    centerWidth - rect.width() / 2.0f,
                    centerHeight + rect.height() + lineSpace,
                    desPaint
                )
            }


        } else {
            if (!needClean) {
                var text = "已优化"
                statusPaint.getTextBounds(text, 0, text.length, rect)
                canvas?.drawText(text, centerWidth - rect.width() / 2.0f, centerHeight - rect.height() / 2, statusPaint)

                text = "手机状态很棒"

                desPaint.getTextBounds(text, 0, text.length, rect)
                canvas?.drawText(
                    text,
                    centerWidth - rect.width() / 2.0f,
                    centerHeight + rect.height() + lineSpace,
                    desPaint
                )
            } else {
                numberPaint.textSize = statusTextSize
                // Whole percent, e.g. 67.0 shows as 67%.
                val s = currProgress.toInt().toString() + "%"
                numberPaint.getTextBounds(s, 0, s.length, rect)
                canvas?.drawText(s, centerWidth - rect.width() / 2, centerHeight - rect.height() / 2, numberPaint)

                val text = "内存占用"
                desPaint.getTextBounds(text, 0, text.length, rect)
                canvas?.drawText(
                    text,
                    centerWidth - rect.width() / 2.0f,
                    centerHeight + rect.height() + lineSpace,
                    desPaint
                )
            }

        }

    }

    private fun drawProgress(canvas: Canvas?, progress: Float) {
        // One color pair when needClean is set and another otherwise, matching the image pair that
        // drawBgCircle picks.
        val colorArray = if (!needClean)
            intArrayOf(Color.parseColor("#42D37C"), Color.parseColor("#93F368"))
        else
            intArrayOf(Color.parseColor("#F92121"), Color.parseColor("#FFB14C"))


        val gradient =
            SweepGradient(widthSize / 2f, heightSize / 2f, colorArray, floatArrayOf(0F, currProgress / 100f))
        val matrix = Matrix()
        // SweepGradient starts at 3 o'clock; rotating it by -92 degrees about the center moves
        // that start 2 degrees counterclockwise of 12 o'clock, 4 degrees before the arc's -88
        // start.
        matrix.setRotate(-92.0F, widthSize / 2f, heightSize / 2f)
        gradient.setLocalMatrix(matrix)

        progressPaint.shader = gradient
        // Inset by progressSpace plus half the stroke, because the stroke is centered on the oval;
        // e.g. a 300-pixel view with progressSpace 42 and progressWidth 36 gives a rect from 60 to
        // 240, which keeps the stroke's outer edge 42 pixels from the border.
        val rectF = RectF(
            (progressWidth / 2 + progressSpace), progressWidth / 2 + progressSpace,
            (widthSize - (progressWidth / 2 + progressSpace)), heightSize - (progressSpace + progressWidth / 2)
        )
        // Percent to degrees: 75 becomes 75 / 100 * 360 = 270 degrees, drawn clockwise from -88.
        val cprogress = progress / 100 * 360
        if (isAnim) {
            //画进度条：动画只建一次，每帧重绘时按当前动画值画弧，结束后画完整进度
            val ani = animator ?: ValueAnimator.ofFloat(0F, cprogress).also {
                animator = it
                it.addUpdateListener { invalidate() }
                it.start()
            }
            canvas?.drawArc(rectF, -88F, if (ani.isRunning) ani.animatedValue as Float else cprogress, false, progressPaint)

        } else {
            //画进度条
            canvas?.drawArc(rectF, -88F, (cprogress), false, progressPaint)

        }
        // progressPaint is shared and drawProgressBorder only resets its color, so a leftover
        // shader would paint the border with the gradient on the next frame.
        progressPaint.shader = null
    }

    private fun drawProgressBorder(canvas: Canvas?) {

        //画 圆边衬
        progressPaint.color = progressBorderColor
        val rectB = RectF(
            (progressWidth / 2 + progressSpace), progressWidth / 2 + progressSpace,
            (widthSize - (progressWidth / 2 + progressSpace)), heightSize - (progressSpace + progressWidth / 2)
        )

        canvas?.drawArc(rectB, 0F, 360F, false, progressPaint)

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        widthSize = w
        heightSize = h
        // centerRect spans the whole view and is the destination that scales the background bitmap
        // in drawBgCircle.
        centerRect.set(0, 0, widthSize, heightSize)
    }

    private fun drawBgCircle(canvas: Canvas?) {
        val paint = Paint()
        paint.color = Color.WHITE;
        val bmBg = BitmapFactory.decodeResource(resources, R.mipmap.bg_circle)
        maxCircleW = bmBg.width
        maxCircleH = bmBg.height

        val bgRect = Rect(0, 0, bmBg.width, bmBg.height)
        canvas?.drawBitmap(bmBg, bgRect, centerRect, null)
        // The disc's radius is half the width minus progressSpace and the full stroke, which is
        // the ring's inner edge: with the numbers above, 150 - 42 - 36 = 72 pixels.
        canvas?.drawCircle(
            widthSize / 2f,
            heightSize / 2f,
            widthSize / 2 - progressSpace - progressWidth,
            paint
        )
        val bmRound: Bitmap
        val bmSolidRound: Bitmap

        // Both image pairs are drawn the same way below, each centered at its own pixel size
        // rather than scaled to the view.
        if (!needClean) {
            bmRound = BitmapFactory.decodeResource(resources, R.mipmap.solid_round1)
            bmSolidRound = BitmapFactory.decodeResource(resources, R.mipmap.solid_round)
        } else {
            bmRound = BitmapFactory.decodeResource(resources, R.mipmap.solid_round1_red)
            bmSolidRound = BitmapFactory.decodeResource(resources, R.mipmap.solid_round_red)

        }

        val sourceRect = Rect(0, 0, bmRound.width, bmRound.height)
        val destRect = Rect(
            widthSize / 2 - bmRound.width / 2,
            heightSize / 2 - bmRound.height / 2,
            widthSize / 2 + bmRound.width / 2,
            heightSize / 2 + bmRound.height / 2
        )
        canvas?.drawBitmap(bmRound, sourceRect, destRect, null)
        //画点
        val dotSize = getDIP(4f)
        canvas?.drawCircle(
            widthSize / 2f,
            (heightSize / 2 - bmRound.height / 2f) + dotSize / 2,
            dotSize,
            numberPaint
        )


        val sourceRectS = Rect(0, 0, bmSolidRound.width, bmSolidRound.height)
        val destRectS = Rect(
            widthSize / 2 - bmSolidRound.width / 2,
            heightSize / 2 - bmSolidRound.height / 2,
            widthSize / 2 + bmSolidRound.width / 2,
            heightSize / 2 + bmSolidRound.height / 2
        )
        // Drawn last, so the solid image covers the ring image and the dot where they overlap.
        canvas?.drawBitmap(bmSolidRound, sourceRectS, destRectS, null)

    }


    /**
     * Each status sets only one of the two flags, so a full state needs two calls, e.g.
     * STATUS_CLEAN_MEMORY then STATUS_NEED_CLEAN for the memory percentage.
     */
    fun changeStatus(status: CleanStatus) {
        when (status) {
            CleanStatus.STATUS_NEED_CLEAN -> {
                needClean = true
            }
            CleanStatus.STATUS_NO_CLEAN -> {
                needClean = false
            }
            CleanStatus.STATUS_CLEAN_JUNK -> {
                junkClean = true

            }
            CleanStatus.STATUS_CLEAN_MEMORY -> {
                junkClean = false
            }
        }
        invalidate()
    }

    /**
     * 设置是否需要进度条动画,默认不开启
     */
    fun setAnim(isAnim: Boolean) {
        this.isAnim = isAnim
    }

    fun setProgress(progress: Int) {
        currProgress = progress.toFloat()
        invalidate()
    }

    fun setCleanCount(count: String) {
        cleanCount = count
        invalidate()
    }

    /**
     * This text is shown only in junk mode when needClean is false.
     */
    fun setAvailSpace(space: String) {
        availiable = space
        invalidate()
    }

    enum class CleanStatus {
        STATUS_NEED_CLEAN, STATUS_NO_CLEAN, STATUS_CLEAN_JUNK, STATUS_CLEAN_MEMORY
    }

    /**
     * Converts a dp value, or an sp value below, to pixels with the view's display metrics.
     */
    private fun getDIP(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.resources.displayMetrics)
    }

    private fun getSp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this.resources.displayMetrics)
    }

}
