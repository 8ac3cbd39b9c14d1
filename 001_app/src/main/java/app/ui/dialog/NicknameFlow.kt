/*
 * Each collection starts its own collection of the wrapped state flow, which never completes, so
 * it ends only when cancelled.
 */
package app.ui.dialog

import app.ui.model.EditNicknameUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the nickname of every profile state. */
class NicknameFlow(private val state: StateFlow<EditNicknameUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        state.collect { collector.emit(it.nickName) }
    }
}
