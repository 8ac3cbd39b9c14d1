/*
 * Loads the weekly top list on the IO dispatcher while loading is shown. On success, it replaces
 * the view model's state with a WeeklyTopUiState built from the returned data.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.async.Async
import app.network.repository.AIRepository
import app.network.repository.weeklyTop
import app.ui.model.WeeklyTopUiState
import kotlinx.coroutines.Dispatchers

class WeeklyTopInitData(
    private val viewModel: StateIntentViewModel
) {
    suspend operator fun invoke() {
        viewModel.showLoading()
        val result = Async(Dispatchers.IO) {
            AIRepository.requestApi(10000) { weeklyTop() }
        }
        viewModel.hideLoading()
        // A null result shows a network error toast, and a result without data shows its error
        // message. In both cases the state is left untouched.
        if (result == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val data = result.data
        if (data == null) {
            viewModel.showToast(result.errorMessage)
            return
        }
        viewModel.store.value.updateState {
            WeeklyTopUiState(data)
        }
    }
}
