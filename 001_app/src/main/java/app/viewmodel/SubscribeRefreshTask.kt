/*
 * Fetches subscription info on the IO dispatcher and shows a network error toast if the upstream
 * flow fails. Each response is written into subscribeResponse first. A separate view model
 * coroutine then runs ChangeSubscribeEntity with forceRefresh, so that step sees the updated
 * state.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.network.repository.PurchaseRepository
import app.lifecycle2.launchInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * 订阅信息刷新任务
 */
internal class SubscribeRefreshTask(
    private val viewModel: SubscribeViewModel,
    private val forceRefresh: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        PurchaseRepository.subscribeInfoFetch()
            .flowOn(Dispatchers.IO)
            .catch { viewModel.showToastRes(R.string.network_error) }
            .collectLatest { response ->
                viewModel.intents.value.updateState {
                    it.copy(subscribeResponse = response)
                }
                // This job is launched outside the collect block. Without that, collectLatest
                // would cancel it when a newer response arrives.
                viewModel.launchInViewModel {
                    ChangeSubscribeEntity(viewModel, forceRefresh).run()
                }
            }
    }
}
