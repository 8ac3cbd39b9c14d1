/*
 * Keeps UI state in a MutableStateFlow, exposes it read-only and applies transformations to it
 * atomically.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * RealStateContainer: Implementation of StateContainer
 */
class RealStateContainer<STATE : IUiState>(
    initialState: STATE
) : StateContainer<STATE> {

    /**
     * The lazy block runs when the state initializer below first reads it during construction.
     */
    private val lazyState by lazy { MutableStateFlow(initialState) }

    // Read-only view of the state
    override val state: StateFlow<STATE> = lazyState.asStateFlow()

    override fun updateState(action: (STATE) -> STATE) {
        // update retries in a compare-and-set loop, and the block re-reads the current value, so a
        // concurrent change causes a recompute from the newer state.
        lazyState.update {
            action(lazyState.value)
        }
    }
}
