/*
 * Dialog that forwards message calls to a MessageDispatcher and installs its cancel, dismiss and
 * show listeners through weak wrappers.
 */
package dialogs2

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog
import messaging.Messenger
import java.lang.ref.WeakReference

class MessengerDialog(context: Context, theme: Int) : AppCompatDialog(context, theme), Messenger {
    /**
     * MessengerFactory is the initializer, so the dispatcher is created on the first message call.
     */
    val messengerLazy = lazy(MessengerFactory)

    override fun showMessageRes(messageRes: Int, duration: Int) {
        messengerLazy.value.showMessageRes(messageRes, duration)
    }

    override fun showMessage(message: CharSequence, duration: Int) {
        messengerLazy.value.showMessage(message, duration)
    }

    // Listeners are passed on through wrappers that only hold them weakly.
     override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
         // Only a weak reference is kept, so a listener with no other strong reference can be
         // collected and its events dropped. A null listener still installs an empty wrapper.
         super.setOnCancelListener(WeakOnCancelListener().also { if (listener != null) it.listenerRef = WeakReference(listener) }) }
     override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
         super.setOnDismissListener(WeakOnDismissListener().also { if (listener != null) it.listenerRef = WeakReference(listener) }) }
     override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
         super.setOnShowListener(WeakOnShowListener().also { if (listener != null) it.listenerRef = WeakReference(listener) }) }
}
