package keyboard

import androidx.lifecycle.Lifecycle

/** A screen that reports the soft keyboard's height to listeners while their lifecycle is started. */
interface KeyboardAwareHost {
    fun registerSoftKeyListener(lifecycle: Lifecycle, listener: SoftKeyListener)
}
