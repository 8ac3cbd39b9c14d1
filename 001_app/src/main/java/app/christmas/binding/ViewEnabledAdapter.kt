package app.christmas.binding

import android.view.View

/** The binding adapter of the Christmas tabs: a stage's tab is tappable only once its stage is open. */
object ViewEnabledAdapter {

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
