/*
 * Offered image ratios plus the chosen scale as a string, which may be null.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ImageRatio

data class MagicImageScaleState(
    val imageScales: List<ImageRatio>,
    val scale: String?,
)
