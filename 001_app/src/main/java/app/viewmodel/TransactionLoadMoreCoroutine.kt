/*
 * Works out the next page as the view model's pageIndex plus one, so page 2 follows page 1, and
 * constructs TransactionLoadData for it on the IO dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionLoadMoreCoroutine(
    private val viewModel: ServerPageViewModel
) {

    suspend operator fun invoke() {
        val loadIndex = viewModel.pageIndex + 1
        withContext(Dispatchers.IO) {
            TransactionLoadData(
                viewModel,
                loadIndex
            )
        }
    }
}
