/*
 * Applies a vote toggle to local state: finds the work by id, flips voteStatus, moves voteCount by
 * one and writes a copied list back through updateState.
 */
package christmas.viewmodel

import app.viewstate.AllArtworksUiState
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks

suspend fun AllArtworksViewModel.voteStateChange(workId: Long){
    val allArtworksUiState : AllArtworksUiState
            = state.value.state.value

    //当前应更新哪条数据
    val index = allArtworksUiState.works.indexOfFirst {
        it.id == workId
    }

    //没有找到该数据
    if (index == -1) {
        //直接中断操作
        return
    }

    val itemState = allArtworksUiState.works[index]

    //根据操作流程
    //此处获取到当前作品投票状态
    //投票数
    val itemStateVoteStatus = when(itemState.voteStatus){
        1 -> 0
        else -> 1
    }

    // Example: status 1 with count 0 gives status 0 and count -1, which is clamped to 0.
    val itemStateVoteCount = when(itemStateVoteStatus){
        0 -> itemState.voteCount - 1
        else -> itemState.voteCount + 1
    }.let {
        if (it >= 0){
            it
        } else {
            0
        }
    }





    //旧的列表数据
    val allArtworksUiStateWorks =
        allArtworksUiState.works

    //新数据
    val newItemState = ChristmasWorks.withVotes(
        voteStatus = itemStateVoteStatus,
        voteCount = itemStateVoteCount,
        works = itemState
    )

    // ArrayList copies the list, so the previous state's list is not changed.
    val newItem = ArrayList(allArtworksUiStateWorks).also {
        it[index] = newItemState
    }

    state.value.updateState {
        it.copy(works = newItem)
    }
}
