/*
 * Binds each work detail state to both the header binding and the main binding, so both layouts
 * show the same state.
 */
package app.flow2

import app.ui.model.WorkDetailUiState
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity

class WorkDetailLoadSuspend(val activity: WorkDetailActivity) : suspend (WorkDetailUiState) -> Unit {
    override suspend fun invoke(result: WorkDetailUiState) {
        activity.mHeaderBinding.setWorkItem(result)
        activity.binding.setWorkModel(result)
    }
}
