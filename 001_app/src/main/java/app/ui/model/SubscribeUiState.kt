package app.ui.model

import com.pelnoren.bkfire.club.app.entity.SubscribeEntity
import com.pelnoren.bkfire.club.app.entity.SubscribeResponse
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * Subscription screen state; the response and the current subscription entity are both nullable,
 * so readers must handle either being absent.
 */
data class SubscribeUiState(
    val subscribeResponse: SubscribeResponse?,
    val curSubscribeEntity: SubscribeEntity?,
) : IUiState
