package app.viewstate

import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * 根据用户接下来的操作 更新State
 */
data class AllArtworksUiState(
    val initData : Boolean = false,
    val works : List<ChristmasWorks> = emptyList(),
    val requestSuccess : Boolean = false,
    val refreshData : Boolean = false,
    val loadMoreData : Boolean = false,
    val noMoreData : Boolean = false

) : IUiState
