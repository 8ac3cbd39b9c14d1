/*
 * Describes one share menu entry by its type, icon resource and name.
 */
package app.model

import androidx.annotation.DrawableRes

data class VideoShareMenuModel(
        val type: Int,
        @DrawableRes val iconRes: Int,
        val menuName: String,
)
