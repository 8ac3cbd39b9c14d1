package app.mvi.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/**
 * Extension function: Creates an ActionHandler holder bound to the ViewModel's scope
 */
fun <ACTION : IUiAction> ViewModel.lazyActionContainer(
    handler: (ACTION) -> Unit
): LazyActionContainer<ACTION> {
    // Actions are collected in viewModelScope, so handling stops when the ViewModel is cleared.
    return LazyActionContainer(handler, viewModelScope)
}
