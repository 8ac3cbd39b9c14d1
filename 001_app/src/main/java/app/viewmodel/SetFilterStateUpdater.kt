/*
 * A state update function that returns a copy of the publish UI state with publishModel set to the
 * given CompareMode and all other fields unchanged.
 */
package app.viewmodel

import app.ui.model.CompareMode
import app.ui.model.MagicWorkPublishUiState

class SetFilterStateUpdater(private val filterState: CompareMode) :
    (MagicWorkPublishUiState) -> MagicWorkPublishUiState {
    override fun invoke(state: MagicWorkPublishUiState): MagicWorkPublishUiState {
        return state.copy(publishModel = filterState)
    }
}
