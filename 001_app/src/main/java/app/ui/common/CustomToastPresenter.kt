/*
 * Gives a Toast a custom view that shows the message text, inflated with the application context
 * held by AppContextHolder.
 */
package app.ui.common

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.context.AppContextHolder
import app.databinding.TitleBinding2
import toast.ToastHelper.ToastCreator
import com.pelnoren.bkfire.club.R

class CustomToastPresenter :
    ToastCreator {
    override fun setupToast(target: Toast, content: CharSequence) {
        val inflater = LayoutInflater.from(AppContextHolder.context)
        // Inflates R.layout.layout_toast
        val binding = TitleBinding2.inflate(inflater)
        binding.titleView.text = content
        target.view = binding.getRoot()
        // Zero offsets place the toast exactly at the screen centre.
        target.setGravity(Gravity.CENTER, 0, 0)
    }
}
