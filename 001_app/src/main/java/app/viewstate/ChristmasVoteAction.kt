/*
 * Vote-screen intents: load data, change one entry's vote state by id, and submit the vote.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ChristmasVoteAction : IUiAction {
    data object InitData : ChristmasVoteAction()

    data class VoteStateChange(val id: Long) : ChristmasVoteAction()

    data object Vote : ChristmasVoteAction()
}
