package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    /** Puts the text on the clipboard; false when there is no clipboard service. */
    @JvmStatic
    fun copyText(context: Context, text: CharSequence?): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
        return true
    }
}
