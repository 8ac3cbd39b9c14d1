/*
 * Builds the text views that the activity's ViewSwitcher swaps between, each a new
 * MaterialTextView styled the same way.
 */
package app.flow2

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity
import com.google.android.material.textview.MaterialTextView

class MagicCreatingTextFactory(
    private val activity: MagicCreatingActivity,
) : ViewSwitcher.ViewFactory {
    public override fun makeView(): View {
        val view: TextView = MaterialTextView(activity, null)
        // setTextSize with a bare float is taken in scaled pixels, so 14 follows the user's font
        // scale.
        view.setTextSize(14.0f)
        view.setTextColor(
            ContextCompat.getColor(activity, R.color.color_80ffffff)
        )
        view.setGravity(Gravity.CENTER)
        // With at least two lines of height reserved, the view stays the same size when the
        // switched text changes between one and two lines.
        view.setMinLines(2)
        return view
    }
}
