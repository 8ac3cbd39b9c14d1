package messaging

import androidx.annotation.StringRes
import app.context.AppContextHolder
import toast.ToastHelper

/** Shows messages as toasts on the application context. */
class MessageDispatcher : Messenger {
    private val toastHelper by lazy { ToastHelper(AppContextHolder.context) }

    override fun showMessageRes(@StringRes messageRes: Int, duration: Int) {
        showMessage(AppContextHolder.context.getString(messageRes), duration)
    }

    override fun showMessage(message: CharSequence, duration: Int) {
        toastHelper.show(message, duration)
    }

    fun show(@StringRes messageRes: Int, duration: Int) = showMessageRes(messageRes, duration)
}

/** The dispatcher that code outside any screen (the services) shows its messages with. */
object MessengerHolder {
    val instance: MessageDispatcher? by lazy { MessageDispatcher() }
}
