/*
 * Resets pageIndex to 1, then loads page 1 through TransactionLoadData on Dispatchers.IO.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ServerPageViewModel.initDataContinuation() {
    pageIndex =1 
    return withContext(Dispatchers.IO) {
        TransactionLoadData(this@initDataContinuation, 1)
    }
}
