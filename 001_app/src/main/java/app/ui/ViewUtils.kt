package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Fraction of the view's area that is currently visible.
 */
fun View.visibleFraction(): Float = if (width == 0 || height == 0) {
    0f
} else {
    val rect = Rect()
    // False means no part of the view is visible, so the fraction is 0.
    if (getLocalVisibleRect(rect)) {
        // 1f forces float division, e.g. a 100x50 view with 100x25 visible gives 0.5.
        rect.width() * rect.height() * 1f / (width * height)
    } else {
        0f
    }
}

fun View.hideKeyboard() {
    // Without a window token the view is detached and nothing is hidden.
    if (windowToken != null) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Whether the event's x/y lies inside this view's rectangle in window coordinates.
 */
fun View.isTouchInside(event: MotionEvent): Boolean {
    val outLocation = IntArray(2)
    this.getLocationInWindow(outLocation)
    val viewRect = Rect(
        outLocation[0],
        outLocation[1],
        outLocation[0] + width,
        outLocation[1] + height
    )
    // Event coordinates are truncated; the right and bottom edges count as outside.
    return viewRect.contains(event.x.toInt(), event.y.toInt())
}
