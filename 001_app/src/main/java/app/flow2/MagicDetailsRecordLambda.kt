/*
 * Binds each details state to the layout and recomputes whether the record can be edited.
 */
package app.flow2

import app.ui.model.MagicDetailsUiState
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

class MagicDetailsRecordLambda(val activity: MagicDetailsActivity) : suspend (MagicDetailsUiState) -> Unit {
    override suspend fun invoke(handle: MagicDetailsUiState) {
        activity.binding.setViewModel(handle)
        // A null magicRecord compares null to 1, so the record counts as editable.
        activity.isEditable = handle.magicRecord?.status != 1
    }
}
