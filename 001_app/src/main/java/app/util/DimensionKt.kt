/*
 * Converts dp to pixels using the display density, adding 0.5 before truncating; for example, 3dp
 * at density 1.5 gives 5.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment

fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).plus(0.5f).toInt()
}

fun Fragment.fragmentDpToPx(dp: Float): Int {
    return requireContext().dpToPx(dp)
}
