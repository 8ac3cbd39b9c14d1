/*
 * UI state for the artwork publishing screen. It holds the publish info, a default name, the
 * edited name and whether the prompt is shown.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ArtworkPublishUiState(
    /**发布信息*/
    val publishInfo: ArtworkPublishInfo?,

    /**默认作品名称*/
    val defaultArtworkName: String?,

    /**作品名称*/
    var artworkName: String?,

    /**是否显示提示词*/
    var showPrompt: Boolean

) : IUiState {
    companion object {
        /**
         * DEFAULT is one shared instance, and artworkName and showPrompt are var. Setting them on
         * DEFAULT changes it for every holder, so use copy() to change values.
         */
        val DEFAULT: ArtworkPublishUiState = ArtworkPublishUiState(
            publishInfo = null,
            defaultArtworkName = null,
            artworkName = null,
            showPrompt = true
        )
    }
}
