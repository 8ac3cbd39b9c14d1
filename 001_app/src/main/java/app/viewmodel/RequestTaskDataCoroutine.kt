/*
 * Fetches task data on the IO dispatcher with a connect timeout of 10000, stores the daily, weekly
 * and once groups in the task list state, then starts timers for the daily and weekly groups.
 */
package app.viewmodel

import app.network.repository.TaskRepository
import app.network.repository.TaskRequest
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestTaskDataCoroutine(
    private val viewModel: TaskViewModel
) {
    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            TaskRepository.requestApi(connectTimeout = 10000L, request = TaskRequest())
        }
        // A null response shows the network error string; a response without data shows its own
        // message; either way state and timers stay unchanged.
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val taskResponse = response.data
        if (taskResponse == null) {
            viewModel.showToast(response.errorMessage)
            return
        }

        val daily = taskResponse.daily
        val weekly = taskResponse.weekly
        val once = taskResponse.once

        viewModel.uiState.value.updateState { taskListState ->
            taskListState.copy(
                dailyTaskGroup = daily,
                weeklyTaskGroup = weekly,
                onceTaskGroup = once,
            )
        }
        viewModel.startTaskTimer(viewModel, daily)
        viewModel.startGroupTimer(viewModel, weekly)
    }
}
