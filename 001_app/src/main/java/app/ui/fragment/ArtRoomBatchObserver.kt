/*
 * Pushes each batch-production state straight into the owning fragment's binding, without
 * filtering or changing it.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.state.ArtRoomBatchProductionState

class ArtRoomBatchObserver(private val owner: ArtRoomFragment) {

    suspend operator fun invoke(state: ArtRoomBatchProductionState) {
        owner.binding.setBatchState(state)
    }
}
