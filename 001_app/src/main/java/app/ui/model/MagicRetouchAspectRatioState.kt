/*
 * Aspect ratio options for retouching plus the selected position as an Int.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ImageRatio

data class MagicRetouchAspectRatioState(
    val list: List<ImageRatio>,
    val selectedPosition: Int,
)
