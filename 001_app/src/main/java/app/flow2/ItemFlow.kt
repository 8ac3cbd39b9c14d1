/*
 * Turns each InviteFriendsUiState from the upstream StateFlow into its invite record state, so
 * collectors receive only that part of every delivered state.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.InviteFriendsUiState
import app.ui.model.InviteRecordState
import kotlinx.coroutines.flow.StateFlow

class ItemFlow(private val upstream: StateFlow<InviteFriendsUiState>) : Flow<InviteRecordState> {

    override suspend fun collect(collector: FlowCollector<InviteRecordState>) {
        // Collection ends only when the collecting coroutine is cancelled, because a StateFlow
        // never completes.
        upstream.collect(ItemCollector(collector))
    }

    private class ItemCollector(private val downstream: FlowCollector<InviteRecordState>) : FlowCollector<InviteFriendsUiState> {
        override suspend fun emit(value: InviteFriendsUiState) {
            val items = value.recordState
            downstream.emit(items)
        }
    }
}
