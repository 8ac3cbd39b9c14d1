/*
 * Forwards a click to the delegate only when more than debounceMillis have passed since the last
 * click; dropped clicks also restart that window.
 */
package app.lifecycle2

import android.view.View

class DebouncedClickListener @JvmOverloads constructor(
    private val debounceMillis: Long = 1000L,
    private val delegate: View.OnClickListener?
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > debounceMillis) {
            delegate?.onClick(v)
        }
        lastClickTime = System.currentTimeMillis()
    }
}
