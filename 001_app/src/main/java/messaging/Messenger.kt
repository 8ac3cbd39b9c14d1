package messaging

import androidx.annotation.StringRes

/** A screen or dialog that can show a short message to the user. */
interface Messenger {
    fun showMessageRes(@StringRes messageRes: Int, duration: Int)

    fun showMessage(message: CharSequence, duration: Int)

    fun showToast(@StringRes messageRes: Int, duration: Int) = showMessageRes(messageRes, duration)

    fun showToast(message: CharSequence, duration: Int) = showMessage(message, duration)
}
