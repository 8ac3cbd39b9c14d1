/*
 * Maps MagicDetailParams onto the details UI state: the record id and the delete, retry and close
 * flags come from the params, while any loaded magicRecord is cleared to null.
 */
package app.viewmodel

import app.ui.model.MagicDetailsUiState
import com.pelnoren.bkfire.club.app.model.MagicDetailParams

class DetailsStateUpdater(private val params: MagicDetailParams) :
    (MagicDetailsUiState) -> MagicDetailsUiState {
    override fun invoke(oldState: MagicDetailsUiState): MagicDetailsUiState {
        return oldState.copy(
            magicRecordId = params.magicId,
            magicRecord = null,
            deleteEnable = params.deleteBtnVisible,
            tryAgainEnable = params.tryAgainBtnVisible,
            closeEnable = params.closeBtnVisible,
        )
    }
}
