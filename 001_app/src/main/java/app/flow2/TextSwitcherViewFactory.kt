/*
 * Creates each child TextView that a TextSwitcher on the artwork-creating screen swaps between,
 * giving every child the same size, colour and centring so switching text keeps one look.
 */
package app.flow2

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity
import com.google.android.material.textview.MaterialTextView

class TextSwitcherViewFactory(private val activity: ArtworkCreatingActivity) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val textView: TextView = MaterialTextView(activity, null)
        textView.setTextSize(14f)
        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_80ffffff))
        textView.setGravity(Gravity.CENTER)
        // A minimum of two lines keeps the switcher's height steady when a shown text fits on one
        // line.
        textView.setMinLines(2)
        return textView
    }
}
