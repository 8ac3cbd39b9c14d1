/*
 * Holds advanced generation settings for one style; every field has a default, and the step and
 * scale ranges are annotations for tooling, not runtime checks.
 */
package app.ui.model

import androidx.annotation.FloatRange
import androidx.annotation.IntRange

import com.pelnoren.bkfire.club.app.entity.StyleAdvanceFeature

data class ArtRoomAdvancedConfigState(
    var openAdvancedFeature: Boolean = false,
    val curStyleId: Long = -1,
    val defaultConfig: StyleAdvanceFeature? = null,
    val negativePrompts: String = "",
    val samplerModel: String = "",
    @IntRange(from = 1, to = 60) val samplerSteps: Int = 20,
    @FloatRange(from = 1.0, to = 20.0) val cfgScale: Float = 7f,
    val changed: Boolean = false,
)
