package app.mvi.viewmodel

import androidx.lifecycle.ViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * Extension function: Creates a StateContainer holder with the given initial state
 */
fun <STATE : IUiState> ViewModel.lazyStateContainer(initialState: STATE): LazyStateContainer<STATE> {
    // No scope is passed, since state updates run on the caller's thread.
    return LazyStateContainer(initialState)
}
