/*
 * Branch shop UI state holding just a goods list state, built by default.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class BranchShopState(
    val goodsListUiState: GoodsListUiState = GoodsListUiState(),
) : IUiState
