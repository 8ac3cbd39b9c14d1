/*
 * Video UI state combining share menu entries with video state; neither has a default.
 */
package app.ui.model

import app.model.VideoShareMenuModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MagicVideoUiState(
    val menuList:List<VideoShareMenuModel>,
    val videoUiState: VideoUiState,
) :IUiState
