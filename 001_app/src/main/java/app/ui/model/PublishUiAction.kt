/*
 * Sealed IUiAction with two publish commands: a reset with no data and an init carrying
 * ArtworkPublishInfo.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class PublishUiAction : IUiAction {
    
    object ResetPublishAction : PublishUiAction()
    data class InitPublishInfo(val publishInfo: ArtworkPublishInfo) : PublishUiAction()
    
}
