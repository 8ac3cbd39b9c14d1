package com.pelnoren.bkfire.club.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView on which the user paints a mask over the shown image with a finger. Strokes go into a
 * mask bitmap the size of the view, shown half transparent over the image; the eraser clears it.
 * [drawMask] gives the mask in the image's own pixels: white where painted, black elsewhere;
 * [drawBitmap] gives the image with the strokes over it, as shown.
 */
class DrawingBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class PaintModel { PAINT, ERASER }

    enum class DrawState { IDLE, DRAWING }

    interface DrawStateChangeListener {
        fun onDrawStateChanged(oldState: DrawState, newState: DrawState)
    }

    interface ContentStateChangeListener {
        fun onContentChanged(hasContent: Boolean)
    }

    /** One finished stroke, kept so the mask can be redrawn when the view changes size. */
    class Stroke(val path: Path, val paintModel: PaintModel, val width: Float)

    var drawStateChangeListener: DrawStateChangeListener? = null
    var contentStateChangeListener: ContentStateChangeListener? = null

    /** Finished strokes, oldest first. */
    val paths: MutableList<Stroke> = mutableListOf()

    /** The stroke being drawn. */
    val path = Path()

    /** Draws into the mask bitmap. */
    val canvas = Canvas()

    private var maskBitmap: Bitmap? = null
    private var paintModel = PaintModel.PAINT
    private var paintWidth = DEFAULT_WIDTH_DP * resources.displayMetrics.density
    private var drawState = DrawState.IDLE
    private var hasContent = false
    private var lastX = 0f
    private var lastY = 0f

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = MASK_COLOR
    }
    private val maskShowPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = MASK_SHOW_ALPHA }

    fun setPaintModel(model: PaintModel) {
        paintModel = model
    }

    fun setPaintWidth(width: Float) {
        paintWidth = width
    }

    /**
     * Whether the board holds drawn content; it is reported to [contentStateChangeListener]. A
     * stroke of paint sets it; a reset sets it false.
     */
    fun setDrawEnabled(enabled: Boolean) {
        hasContent = enabled
        contentStateChangeListener?.onContentChanged(enabled)
    }

    /**
     * The mask at the size of the shown image (white painted, black not painted), or null when no
     * image is shown or the view has no size yet.
     */
    val drawMask: Bitmap?
        get() {
            val mask = maskBitmap ?: return null
            val d = drawable ?: return null
            val w = d.intrinsicWidth
            val h = d.intrinsicHeight
            if (w <= 0 || h <= 0) return null
            // View coordinates go to image coordinates through the inverse of the image matrix.
            val toImage = Matrix(imageMatrix)
            toImage.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
            if (!toImage.invert(toImage)) return null
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(out)
            c.drawColor(Color.BLACK)
            c.concat(toImage)
            val white = Paint(Paint.FILTER_BITMAP_FLAG).apply {
                colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            c.drawBitmap(mask, 0f, 0f, white)
            return out
        }

    /**
     * The shown image at its own size with the strokes over it as on screen, or null like [drawMask].
     */
    val drawBitmap: Bitmap?
        get() {
            val mask = maskBitmap ?: return null
            val d = drawable ?: return null
            val w = d.intrinsicWidth
            val h = d.intrinsicHeight
            if (w <= 0 || h <= 0) return null
            val toImage = Matrix(imageMatrix)
            toImage.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
            if (!toImage.invert(toImage)) return null
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(out)
            val bounds = d.copyBounds()
            d.setBounds(0, 0, w, h)
            d.draw(c)
            d.bounds = bounds
            c.concat(toImage)
            c.drawBitmap(mask, 0f, 0f, maskShowPaint)
            return out
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        maskBitmap = bitmap
        canvas.setBitmap(bitmap)
        for (stroke in paths) {
            canvas.drawPath(stroke.path, paintFor(stroke.paintModel, stroke.width))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, maskShowPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (maskBitmap == null) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                path.reset()
                path.moveTo(x, y)
                // A tap alone leaves a dot.
                path.lineTo(x + 0.1f, y + 0.1f)
                lastX = x
                lastY = y
                changeState(DrawState.DRAWING)
                drawCurrent()
            }
            MotionEvent.ACTION_MOVE -> {
                path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
                lastX = x
                lastY = y
                drawCurrent()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
                drawCurrent()
                paths.add(Stroke(Path(path), paintModel, paintWidth))
                path.reset()
                changeState(DrawState.IDLE)
                if (paintModel == PaintModel.PAINT && !hasContent) {
                    setDrawEnabled(true)
                }
            }
        }
        return true
    }

    private fun drawCurrent() {
        canvas.drawPath(path, paintFor(paintModel, paintWidth))
        invalidate()
    }

    private fun paintFor(model: PaintModel, width: Float): Paint = strokePaint.apply {
        strokeWidth = width
        xfermode = if (model == PaintModel.ERASER) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
    }

    private fun changeState(newState: DrawState) {
        val old = drawState
        if (old == newState) return
        drawState = newState
        drawStateChangeListener?.onDrawStateChanged(old, newState)
    }

    private companion object {
        const val DEFAULT_WIDTH_DP = 16f
        const val MASK_COLOR = 0xFFFFD13A.toInt()
        const val MASK_SHOW_ALPHA = 0x99
    }
}
