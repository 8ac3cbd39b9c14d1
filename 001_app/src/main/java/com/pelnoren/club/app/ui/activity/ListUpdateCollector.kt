/*
 * Passes each emitted transaction list to the activity's adapter through setDiffNewData, as a new
 * mutable copy.
 */
package com.pelnoren.club.app.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import model.TransactionItem

internal class ListUpdateCollector(
    private val activity: TransactionActivity
) : FlowCollector<List<TransactionItem>> {

    override suspend fun emit(value: List<TransactionItem>) {
        activity.mListAdapter.setDiffNewData(value.toMutableList())
    }

}
