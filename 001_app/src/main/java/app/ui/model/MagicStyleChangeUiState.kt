/*
 * Bundles what a style-change screen shows: selection, scale and style sub-states, string-keyed
 * prices and image lists.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MagicStyleChangeUiState(
    val selectImageState: MagicStyleChangeSelectImageState,
    val scaleState: MagicImageScaleState,
    val styleState: MagicStyleChangeStyleState,
    val prices: Map<String, Int>,
    val workDisplayList: List<String>,
    val generateCoin: String?,
    val systemImages: List<String>
) : IUiState
