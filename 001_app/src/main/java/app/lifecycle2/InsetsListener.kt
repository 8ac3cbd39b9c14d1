package app.lifecycle2

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.padding.ContentPadding
import app.util.dpToPx

/**
 * Listener that reports the system bar insets as padding when window insets change.
 */
class InsetsListener(
    private val adjustForLandscape: Boolean,
    private val listener: (ContentPadding) -> Unit
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets? {
        val windowInsets: WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
        val bars: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // In RTL, left and right are swapped so start and end follow the reading direction.
        val layoutDirection: Int = ViewCompat.getLayoutDirection(view)
        var padding =
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                ContentPadding(start = bars.left, top = bars.top, end = bars.right, bottom = bars.bottom)
            } else {
                ContentPadding(start = bars.right, top = bars.top, end = bars.left, bottom = bars.bottom)
            }

        // Special handling for landscape orientation to center content.
        if (adjustForLandscape) {
            // Fetch display metrics and the minimum landscape width from metadata.
            val context = view.context
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            val applicationInfo: ApplicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(
                        /* packageName = */ context.packageName,
                        /* flags = */ PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                    )
                } else {
                    context.packageManager.getApplicationInfo(
                        /* packageName = */ context.packageName,
                        /* flags = */ PackageManager.GET_META_DATA,
                    )
                }
            // This is read from the manifest's application meta-data. getInt returns 0 when the
            // key is absent, which makes any landscape width qualify.
            val minLandscapeWidthDp: Int =
                applicationInfo.metaData.getInt("surface_landscape_min_width_dp")
            val landscapeMinWidthPx = context.dpToPx(minLandscapeWidthDp.toFloat())
            // Get the display width and height in pixels.
            val availableWidth: Int = displayMetrics.widthPixels
            val availableHeight: Int = displayMetrics.heightPixels
            // Apply only if in landscape and the display width exceeds the minimum.
            if (availableWidth > availableHeight && availableWidth > landscapeMinWidthPx) {
                // Determine the effective width to use.
                val effectiveWidth = if (availableHeight >= landscapeMinWidthPx) {
                    // effectiveWidth is max(height, min width), so centred content is never
                    // narrower than the minimum.
                    availableHeight
                } else {
                    landscapeMinWidthPx
                }
                // Example: width 2400, height 1080, min width 1575 px gives effective 1575 and
                // extra 825. With bars start 0 and end 126, half is 412, so each side is padded
                // 412.
                val extra = availableWidth - effectiveWidth.coerceAtMost(availableWidth)
                val padStart = padding.start
                val padEnd = padding.end
                val totalPadding = padStart + padEnd
                // Extra space never shrinks below the combined bar insets already needed.
                val adjustedExtra = maxOf(extra, totalPadding)
                // Each side takes half, unless its own bar inset is larger. Content therefore
                // stays clear of the bars even when the split is uneven.
                val half = adjustedExtra / 2
                // Update padding with centered horizontal padding.
                padding =
                    ContentPadding(
                        start = if (half >= padStart) half else padStart,
                        top = padding.top,
                        end = if (half >= padEnd) half else padEnd,
                        bottom = padding.bottom,
                    )
            }
        }
        // Invoke the padding update callback.
        listener(padding)
        // Let the view apply the insets and return the result.
        return view.onApplyWindowInsets(windowInsets.toWindowInsets())
    }
}
