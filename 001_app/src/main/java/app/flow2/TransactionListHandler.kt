/*
 * Serves as a suspending list collector: each transaction list is copied into a mutable list and
 * diffed against the adapter's current rows.
 */
package app.flow2

import app.model.TransactionModel
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity

class TransactionListHandler(private val activity: TransactionActivity) : suspend (List<TransactionModel>) -> Unit {
    override suspend fun invoke(data: List<TransactionModel>) {
        activity.mListAdapter.setDiffNewData(data.toMutableList())
    }
}
