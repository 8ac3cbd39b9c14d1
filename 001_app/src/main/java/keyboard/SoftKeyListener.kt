package keyboard

/** Told the soft keyboard's height (0 when it is closed) each time the window lays out. */
interface SoftKeyListener {
    fun onKeyboardHeightChanged(height: Int)
}
