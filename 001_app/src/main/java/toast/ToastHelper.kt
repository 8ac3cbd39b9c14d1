package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows toasts on the application context; a creator, when set, dresses each toast (its view,
 * gravity) before it is shown.
 */
class ToastHelper(private val context: Context) {
    var toastCreator: ToastCreator? = null

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1); any other value shows a long toast. */
    fun show(text: CharSequence, duration: Int) {
        // A toast is made and shown on the main thread, whatever thread calls.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(text, duration) }
            return
        }
        val toast = Toast.makeText(context, text, if (duration == Toast.LENGTH_SHORT) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
        toastCreator?.setupToast(toast, text)
        toast.show()
    }

    fun interface ToastCreator {
        fun setupToast(toast: Toast, charSequence: CharSequence)
    }
}
