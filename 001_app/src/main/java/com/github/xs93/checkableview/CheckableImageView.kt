/*
 * Makes a ShapeableImageView checkable, and shows that checked state through its drawable state so
 * that state-list drawables can react to android:state_checked. The first value is read from XML,
 * and setChecked or toggle refresh the drawable state, which then calls onCreateDrawableState.
 */
package com.github.xs93.checkableview

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import com.google.android.material.imageview.ShapeableImageView

/**
 * 可选择的ImageView
 */
class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ShapeableImageView(context, attrs, defStyle), Checkable {
    private var checked = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView)
        // Reads the first attribute of the CheckableImageView styleable, which defaults to
        // unchecked.
        checked = typedArray.getBoolean(0, false)
        typedArray.recycle()
        refreshDrawableState()
    }


    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (checked) {
            // The extra slot requested from super holds the appended checked state.
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CHECKED_STATE)
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change updates the flag and rebuilds the drawable state.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {

    }

    override fun toggle() {
        // Goes through setChecked, so the drawable state is refreshed.
        isChecked = !checked
    }

    companion object {
        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }

    interface OnCheckedChangeListener
}
