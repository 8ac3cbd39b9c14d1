package app.lifecycle2

import android.view.View
import app.padding.ContentPadding

/**
 * Hands the system-bar insets of a view to a listener as padding, each time they change.
 */
object ViewInsetsHelper {
    @JvmStatic
    fun observePadding(view: View, listener: (ContentPadding) -> Unit) {
        view.setOnApplyWindowInsetsListener(InsetsListener(false, listener))
        view.requestApplyInsets()
    }
}

fun View.applyInsets(listener: (ContentPadding) -> Unit) = ViewInsetsHelper.observePadding(this, listener)
