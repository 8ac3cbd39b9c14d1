/*
 * Show listener that passes onShow to a weakly held listener, and does nothing when none is set or
 * it was collected.
 */
package dialogs2

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakOnShowListener : DialogInterface.OnShowListener {
    var listenerRef: WeakReference<DialogInterface.OnShowListener>? = null
    override fun onShow(dialog: DialogInterface?) {
        val l = listenerRef?.get()
        if (l != null){
            l.onShow(dialog)
        }
    }
}
