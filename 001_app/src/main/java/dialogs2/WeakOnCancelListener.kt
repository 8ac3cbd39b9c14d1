/*
 * Cancel listener that passes onCancel to a weakly held listener, and does nothing when none is
 * set or it was collected.
 */
package dialogs2

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakOnCancelListener : DialogInterface.OnCancelListener {
    var listenerRef: WeakReference<DialogInterface.OnCancelListener>? = null
    override fun onCancel(dialog: DialogInterface?) {
        val l = listenerRef?.get()
        if (l != null){
            l.onCancel(dialog)
        }
    }
}
