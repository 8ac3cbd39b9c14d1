package util

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    /** The colour of a colour resource id; 0 (no resource) gives transparent. */
    @JvmStatic
    fun getColor(colorRes: Int, context: Context): Int =
        if (colorRes == 0) 0 else ContextCompat.getColor(context, colorRes)
}
