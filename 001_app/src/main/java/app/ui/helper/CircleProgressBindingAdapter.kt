/*
 * Binds the cpb_progress layout attribute to CircleProgressBar.progress, turning the Int into a
 * Float and null into 0.
 */
package app.ui.helper

import androidx.databinding.BindingAdapter

import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar

object CircleProgressBindingAdapter {
    @BindingAdapter("cpb_progress")
    @JvmStatic
    fun bindProgress(view: CircleProgressBar, progress: Int?) {
        view.progress = progress?.toFloat() ?: 0f
    }
}
