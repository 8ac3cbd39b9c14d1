/*
 * Sends the first load and load-more of transactions to coroutines launched through
 * FlowObserverUtils, each receiving this view model. The page counter and the last ServerPage sit
 * beside it as public mutable fields, and the list starts empty.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.app.entity.ServerPage
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import s4.TransactionPageState
import s4.TransactionRequest
import t4.LoadMoreTransactionsCoroutine
import t4.LoadTransactionsCoroutine

class TransactionViewModel: BaseViewModel() {
    /**
     * Page numbering starts at 1, and this value is mutable from outside.
     */
    var pageNumber = 1
    var serverPage: ServerPage? = null
    override fun handleIntent(intent: IUiIntent) {
        intent as TransactionRequest
        when (intent) {
            TransactionRequest.Load -> {
                FlowObserverUtils.launch(this, call = LoadTransactionsCoroutine(this, null))
            }
            TransactionRequest.LoadMore -> {
                FlowObserverUtils.launch(this, call = LoadMoreTransactionsCoroutine(this, null))
            }
        }
    }

    override fun createInitialState(): IUiState {
        return TransactionPageState(items = emptyList())
    }
}
