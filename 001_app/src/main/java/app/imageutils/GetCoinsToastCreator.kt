/*
 * Supplies the custom view for coin toasts: it picks a context, applies AutoSize density
 * conversion to that context's resources, inflates the count layout, sets the count and centers
 * the toast. When no activity is tracked, the application context is used.
 */
package app.imageutils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.lifecycle.ActivityTracker
import app.context.AppContextHolder
import app.databinding.CountBinding2 as ToastGetCoinsBinding
import logging.logError
import me.jessyan.autosize.AutoSizeCompat
import toast.ToastHelper

class GetCoinsToastCreator : ToastHelper.ToastCreator {
    override fun setupToast(toast: Toast, charSequence: CharSequence) {
        var context: Context = AppContextHolder.context
        // Prefer the top-most activity when one is available
        val activities = ActivityTracker.activityStack
        val topActivity: Activity? = if (activities.isNotEmpty()) activities.lastElement() else null
        if (topActivity != null) {
            context = topActivity
        }
        AutoSizeCompat.autoConvertDensityOfGlobal(context.resources)
        try {
            val view = ToastGetCoinsBinding.inflate(LayoutInflater.from(context))
            // The text must be an integer string, as CoinToastUtils passes it. Otherwise toInt
            // throws, the catch logs the error, and the toast is left without this view.
            view.setCount(charSequence.toString().toInt())
            toast.view = view.root
            toast.setGravity(Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            e.logError("")
        }
    }
}
