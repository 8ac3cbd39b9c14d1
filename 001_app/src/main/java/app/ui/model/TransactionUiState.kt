/*
 * State of the transaction list; the list is mutable, so changing it in place creates no new
 * state.
 */
package app.ui.model

import app.model.TransactionModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class TransactionUiState(
    val infoList:MutableList<TransactionModel>,
) : IUiState
