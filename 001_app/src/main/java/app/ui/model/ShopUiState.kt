/*
 * Composes shop state from two sub-states, each defaulting to a fresh instance.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ShopUiState(
    val watchAdUiState: WatchAdUiState = WatchAdUiState(),
    val productDataState: ProductDataState = ProductDataState(),
) : IUiState
