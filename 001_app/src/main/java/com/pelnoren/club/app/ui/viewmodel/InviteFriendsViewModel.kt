/*
 * Lists invited friends, starting from an empty InviteFriendsState with its flag false. Refresh,
 * LoadMore and Search each start a coroutine calling refreshInvites, loadInvites or searchInvites
 * with the keyword.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import state.InviteFriendsIntent
import state.InviteFriendsState
import state.InviteListState

class InviteFriendsViewModel : BaseViewModel() {
    var inviteCount = 0

    override fun createInitialState(): IUiState {
        return InviteListState(InviteFriendsState(emptyList(), false))
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {

            InviteFriendsIntent.Refresh -> launch {
                refreshInvites()
            }

            // Each intent launches independently, so nothing in this class stops a refresh and a
            // load from overlapping.
            InviteFriendsIntent.LoadMore -> launch {
                loadInvites()
            }

            is InviteFriendsIntent.Search -> launch {
                searchInvites(intent.keyword)
            }
        }
    }
}
