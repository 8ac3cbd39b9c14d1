/*
 * Claims a task reward on the background dispatcher, with loading shown during the request. A null
 * response shows a network-error toast, and null data shows the server's error message; in both
 * cases task state is left unchanged. On success, an analytics event is tracked, the daily, weekly
 * and once groups are replaced, a coin toast is shown, and timers restart from the new groups.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.dispatcher.AppDispatchers
import app.coroutine.runOn
import app.imageutils.CoinToastUtils
import app.network.repository.TaskRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.entity.TaskGroup
import com.pelnoren.bkfire.club.app.entity.TaskRewardResponse

/**
 * 领取任务奖励
 *
 * 调用API领取任务奖励，更新任务列表
 */
    suspend fun TaskViewModel.claimTaskReward(
        taskType: String,
        taskDetail: TaskDetail,
        taskGroup: TaskGroup
    ) {
        showLoading()
        val response = runOn(AppDispatchers.background) {
            TaskRepository.claimReward(taskDetail.id, taskGroup.startTime)
        }
        // Loading is hidden before the null checks, so neither early return leaves it showing.
        hideLoading()

        if (response == null) {
            showToastRes(R.string.network_error)
            return
        }

        val rewardResponse = response.data
        if (rewardResponse == null) {
            showToast(response.errorMessage)
            return
        }

        // Track reward claim
        AnalyticsHelper.trackEvent(
            "taskcenter_claim",
            mapOf(
                "task_type" to taskType,
                "task_detail" to taskDetail.name
            )
        )

        // Update task state
        uiState.value.updateState {
            it.copy(
                dailyTaskGroup = rewardResponse.task.daily,
                weeklyTaskGroup = rewardResponse.task.weekly,
                onceTaskGroup = rewardResponse.task.once
            )
        }

        // Show coin toast
        CoinToastUtils.showCoinsToast(response.coinChangeAmount)

        // Restart timers
        startTaskTimer(this, rewardResponse.task.daily)
        // Only the daily and weekly groups get timers; the once group is stored but not timed.
        startGroupTimer(this, rewardResponse.task.weekly)
    }
