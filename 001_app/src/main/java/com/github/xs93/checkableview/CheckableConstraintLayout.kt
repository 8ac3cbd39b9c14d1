/*
 * Makes a ConstraintLayout checkable, and shows that checked state through its drawable state so
 * that state-list backgrounds can react to android:state_checked. The first value comes from the
 * XML attributes when the view is built. setChecked and toggle change the flag and call
 * refreshDrawableState, which makes the framework call onCreateDrawableState again.
 */
package com.github.xs93.checkableview

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

class CheckableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Checkable {
    private var checked = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CheckableConstraintLayout,
            defStyle,
            0
        )
        // Index 0 is the first attribute in the CheckableConstraintLayout styleable, and a missing
        // attribute leaves the view unchecked.
        checked = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // Rebuilds the drawable state so that a checked value from XML shows before the first
        // draw.
        refreshDrawableState()
    }


    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (checked) {
            // Asks super for one extra slot so that mergeDrawableStates has room to append
            // state_checked.
            return mergeDrawableStates(
                super.onCreateDrawableState(extraSpace + 1),
                CHECKED_STATE
            )
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

    override fun setChecked(checked: Boolean) {
        // Skips the work when the value is unchanged, so the drawable state is only rebuilt on a
        // real change.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {

    }

    override fun toggle() {
        // Assigning isChecked goes through setChecked, so toggling also refreshes the drawable
        // state.
        isChecked = !checked
    }

    companion object {
        private val CHECKED_STATE: IntArray = intArrayOf(android.R.attr.state_checked)
    }

    interface OnCheckedChangeListener
}
