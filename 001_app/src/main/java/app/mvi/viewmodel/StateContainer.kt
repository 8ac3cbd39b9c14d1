/*
 * Declares observable state plus an update method that maps the current state to a new one.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState
import kotlinx.coroutines.flow.StateFlow

/**
 * StateContainer: Manages reactive state flow
 */
interface StateContainer<STATE : IUiState> {
    val state: StateFlow<STATE>
    fun updateState(action: (STATE) -> STATE)
}
