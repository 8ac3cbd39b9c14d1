/*
 * Holds status bar and background colours plus top and bottom drawables for one guide screen.
 */
package app.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class NewbieGuideModel(
        @ColorInt val statusBarColor: Int = 0x00000000,
        @ColorInt val backgroundColor: Int = 0x00000000,
        @DrawableRes val topImageRes: Int = 0,
        @DrawableRes val bottomImageRes: Int = 0,
)
