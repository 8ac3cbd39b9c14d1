package app.ui

import androidx.appcompat.widget.AppCompatEditText

/**
 * Whether the text layout is taller than the visible area and the view can scroll.
 */
fun AppCompatEditText.isScrollable(): Boolean {
    val offset = scrollY
    // How far the text layout exceeds the height inside the vertical padding.
    val range = layout.height - (height - compoundPaddingTop - compoundPaddingBottom)
    return if (range == 0) false else offset > 0 || offset < range - 1
}
