/*
 * Window extensions that let content draw behind the system bars and into display cutouts,
 * choosing the API by SDK level.
 */
package app.lifecycle2

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

@Suppress("DEPRECATION")
fun Window.setLightStatusBar(isLight: Boolean) {
    // true => lay the content out behind the status bar
    // false => clear those layout flags
    val flags = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    // Clearing uses and with the inverted mask, so other systemUiVisibility bits survive either
    // way.
    decorView.systemUiVisibility = if (isLight) {
        decorView.systemUiVisibility or flags
    } else {
        decorView.systemUiVisibility and flags.inv()
    }
    // The status bar is made transparent whichever way isLight goes.
    statusBarColor = Color.TRANSPARENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (isLight) {
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        } else {
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
    }
}

fun Window.setEdgeToEdge() {
    // R and later use setDecorFitsSystemWindows; older versions OR in legacy layout flags, which
    // nothing here clears again.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
    } else {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT

    // Cutout mode exists only from P; before that this step is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
