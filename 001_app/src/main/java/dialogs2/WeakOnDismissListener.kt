/*
 * Dismiss listener that passes onDismiss to a weakly held listener, and does nothing when none is
 * set or it was collected.
 */
package dialogs2

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakOnDismissListener : DialogInterface.OnDismissListener {
    var listenerRef: WeakReference<DialogInterface.OnDismissListener>? = null
    override fun onDismiss(dialog: DialogInterface?) {
        val l = listenerRef?.get()
        if (l != null){
            l.onDismiss(dialog)
        }
    }
}
