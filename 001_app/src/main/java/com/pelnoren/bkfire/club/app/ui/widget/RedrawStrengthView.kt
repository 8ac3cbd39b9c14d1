/*
 * A seek bar that picks an integer strength between minStrength and maxStrength. The value is
 * shown in a text label that follows the thumb, and optionally in a floating window. The code
 * treats the bar's progress as a 0–100 scale. setStrengthProgress and updateFromTouch both turn a
 * strength into a bar percentage and pass it to animateToStrength. updateThumbLabel then turns the
 * bar position back into a strength, moves the label and stores strengthValue. A mask view laid
 * over the bar is shown while the view isn't touchable.
 */
package com.pelnoren.bkfire.club.app.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.R.styleable
import app.lifecycle2.gone
import app.lifecycle2.show
import app.ui.helper.MaskTouchListener
import kotlin.math.roundToInt
import app.ui.helper.RedrawTouchListener

@SuppressLint("ClickableViewAccessibility")
class RedrawStrengthView : FrameLayout {

    private val seekBar: SeekBar
    private val seekBarMask: View
    internal val strengthText: TextView
    internal val floatingWindowText: TextView
    internal val floatingWindow: ImageView
    /**
     * When true, the constructor hides both the label and the floating window.
     */
    internal val hideFloatingWindow: Boolean

    /**
     * Reports the strength last stored by updateThumbLabel, or the attribute value until the bar
     * has been measured.
     */
    val strengthProgress: Int
        get() = strengthValue

    /**
     * The setter rewrites both label texts, so the two stay in step.
     */
    private var strengthValue = defaultValue
        set(value) {
            field = value
            strengthText.text = value.toString()
            floatingWindowText.text = value.toString()
        }

    /**
     * The defaults 2 and 8 are replaced from attributes. Bar percentages divide by maxStrength -
     * minStrength, so the two must differ.
     */
    private var minStrength = 2

    private var maxStrength = 8

    /**
     * Kept so a running animation can be cancelled before a new one starts; otherwise two
     * animators would both write the bar progress.
     */
    private var progressAnimator: ValueAnimator? = null

    private val touchHelper = RedrawTouchListener(this)

    internal var seekBarClickListener: (() -> Unit)? = null

    /**
     * While not touchable the mask covers the seek bar: the bar can't be dragged and a tap on the
     * mask is handled by MaskTouchListener.
     */
    @set:JvmName("applyTouchable")
    private var touchable = true
        set(value) {
            field = value
            if (value) {
                seekBarMask.gone()
            } else {
                seekBarMask.show()
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_redraw_strength, this, true)
        seekBar = findViewById(R.id.seekbar)
        seekBarMask = findViewById(R.id.seekbar_mask)
        strengthText = findViewById(R.id.txt_strength)
        floatingWindowText = findViewById(R.id.floating_window_txt)
        floatingWindow = findViewById(R.id.floating_window)
        // Index 2 is the minimum, 1 the maximum, 3 the initial strength, 0 the hide flag and 4 the
        // touchable flag.
        val array = context.obtainStyledAttributes(attrs, styleable.styleableFiveIds)
        minStrength = array.getInt(2, 2)
        maxStrength = array.getInt(1, 8)
        strengthValue = array.getInt(3, 2)
        hideFloatingWindow = array.getBoolean(0, false)
        touchable = array.getBoolean(4, true)
        array.recycle()
        if (hideFloatingWindow) {
            floatingWindow.gone()
            floatingWindowText.gone()
            strengthText.gone()
        }

        // The mask gets its own listener, while touches on the bar itself go to touchHelper.
        seekBarMask.setOnTouchListener(MaskTouchListener(this, 1))
        seekBar.setOnTouchListener(touchHelper)
        if (touchable) {
            seekBarMask.gone()
        } else {
            seekBarMask.show()
        }
        // Places the bar at the attribute strength without animation.
        setStrengthProgress(strengthValue)
    }

    private fun animateToStrength(progress: Int, animate: Boolean) {
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        if (animate) {
            progressAnimator = ValueAnimator.ofInt(seekBar.progress, progress).apply {
                // Every animation frame also repositions the label, so it tracks the thumb during
                // the 100 ms run.
                duration = 100

                addUpdateListener {
                    seekBar.progress = it.animatedValue as Int
                    updateThumbLabel()
                }
            }
            progressAnimator?.start()
        } else {
            seekBar.progress = progress
            updateThumbLabel()
        }
    }

    private fun updateThumbLabel() {
        val ratio = seekBar.progress * 1f / 100
        // Before layout the bar's measured width is 0. Label placement is then skipped, and
        // onSizeChanged runs it again later.
        if (seekBar.measuredWidth <= 0) {
            return
        }
        // With min 2, max 8 and progress 50, this gives 6 * 0.5 + 2 = 5.
        val value = ((maxStrength - minStrength) * ratio + minStrength).roundToInt()
        strengthText.text = value.toString()
        floatingWindowText.text = value.toString()
        val width = seekBar.measuredWidth - seekBar.paddingStart - seekBar.paddingLeft -
            seekBar.thumb.intrinsicWidth
        // This is the pixel offset of the thumb along the track. Adding 0.5 rounds the value when
        // toInt truncates it below.
        val x = ratio * (seekBar.thumbOffset * 2 + width) + 0.5f + seekBar.paddingLeft -
            seekBar.thumbOffset
        val layoutParams = strengthText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = x.toInt()
        strengthText.layoutParams = layoutParams

        strengthValue = value
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs now and again after the pending layout pass, because the bar's measured width may
        // still be zero at this point.
        post {
            updateThumbLabel()
        }
        updateThumbLabel()
    }

    fun setSeekBarClickListener(block: () -> Unit) {
        seekBarClickListener = block
    }

    fun setStrengthProgress(strengthProgress: Int) {
        var progress = strengthProgress
        // Out-of-range input is clamped. For example, 10 with a maximum of 8 becomes 8.
        progress = when {
            progress < minStrength -> minStrength
            progress > maxStrength -> maxStrength
            else -> progress
        }
        // Turns a strength into a bar percentage. With range 2..8, strength 5 gives 3 * (100 / 6)
        // = 50.
        animateToStrength(
            progress = ((progress - minStrength) * (100f / (maxStrength - minStrength))).roundToInt(),
            animate = false
        )
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    companion object {
        const val defaultValue = 0

        // Maps a touch x coordinate on the seek bar to a strength step and moves the bar there
        @JvmStatic
        fun updateFromTouch(
            redrawStrengthView: RedrawStrengthView,
            x: Float,
            animate: Boolean
        ) {
            val seekBar = redrawStrengthView.seekBar
            val width = seekBar.measuredWidth - seekBar.paddingStart - seekBar.paddingLeft
            val ratio = (x - seekBar.paddingStart) / width
            // The touch x becomes a fraction of the track, then a whole strength. For a track 600
            // wide with 0 padding and range 2..8, x = 300 gives 0.5 and then 5.
            val value = (ratio * (redrawStrengthView.maxStrength - redrawStrengthView.minStrength) + redrawStrengthView.minStrength).roundToInt()
            val maxStrength = redrawStrengthView.maxStrength
            val minStrength = redrawStrengthView.minStrength
            // Rounding to a whole strength first makes the bar settle on step positions rather
            // than at the exact touch point.
            redrawStrengthView.animateToStrength(
                progress = ((value - minStrength) *
                        (100f / (maxStrength - minStrength))).roundToInt(),
                animate = animate
            )
        }
    }
}
