package app.mvi.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

/**
 * Extension function: Creates an EventContainer holder bound to the ViewModel's scope
 */
fun <EVENT : IUiEvent> ViewModel.lazyEventContainer(): LazyEventContainer<EVENT> {
    // Pending sends are cancelled with viewModelScope when the ViewModel is cleared.
    return LazyEventContainer(viewModelScope)
}
