/*
 * Loads daily, weekly and one-time task groups, stores them in state, then starts countdowns to
 * the daily and weekly groups' end times. Each countdown posts its text at once and then hands off
 * to a timer. The view model holds those timers and cancels the previous one before starting
 * another. ClaimTask goes to a coroutine with the task detail, group and text.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.entity.TaskGroup
import com.pelnoren.club.app.entity.TaskResponse
import com.pelnoren.club.app.network.entity.ChatBotResponse
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import j4.GetTasksCall
import j4.TaskApi
import k5.FlowObserverUtils
import s4.DailyCountdownState
import s4.TaskCenterIntent
import s4.TaskCenterState
import s4.WeeklyCountdownState
import t4.ClaimTaskCoroutine
import t4.DailyCountdownTimer
import t4.ResetDailyCountdownUpdate
import t4.ResetWeeklyCountdownUpdate
import t4.UpdateDailyCountdownUpdate
import t4.UpdateWeeklyCountdownUpdate
import t4.WeeklyCountdownTimer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TaskCenterViewModel: BaseViewModel() {
    /**
     * Each field holds the only live timer of its kind and is replaced on every restart.
     */
    var dailyTimer: DailyCountdownTimer? = null
    var weeklyTimer: WeeklyCountdownTimer? = null

    fun startDailyCountdown(taskGroup: TaskGroup) {
        // The old timer is cancelled before the branch, so an already-expired group still stops
        // it.
        dailyTimer?.cancel()

        // endTime is in epoch seconds. An end 90 s ahead gives a remainingTime of 90000, shown as
        // "00:01:30".
        val endDateTime = taskGroup.endTime * 1000L
        val remainingTime = endDateTime - System.currentTimeMillis()

        // Exactly zero remaining takes the else branch and starts a timer with 0 ms.
        if (remainingTime < 0) {
            // 如果剩余时间小于0，显示00:00:00
            setUiState(
                ResetDailyCountdownUpdate(
                    DailyCountdownState(countdownText = "00:00:00")
                )
            )
        } else {
            // 立即更新一次倒计时
            setUiState(
                UpdateDailyCountdownUpdate(
                    DailyCountdownState(countdownText = formatHms(remainingTime))
                )
            )
            
            // 开始新的倒计时
            dailyTimer = DailyCountdownTimer(
                remainingTime = remainingTime,
                viewModel = this
            ).apply { start() }
        }
    }
    
    // 每周任务倒计时
    fun startWeeklyCountdown(taskGroup: TaskGroup) {
        // Cancelled first for the same reason as the daily timer.
        weeklyTimer?.cancel()

        // Same seconds-to-milliseconds conversion as the daily countdown, but the text uses the
        // day-aware format.
        val endDateTime = taskGroup.endTime * 1000L
        val remainingTime = endDateTime - System.currentTimeMillis()
        
        if (remainingTime < 0) {
            // 如果剩余时间小于0，显示00:00:00
            setUiState(
                ResetWeeklyCountdownUpdate(
                    WeeklyCountdownState(countdownText = "00:00:00")
                )
            )
        } else {
            // 立即更新一次倒计时
            setUiState(
                UpdateWeeklyCountdownUpdate(
                    WeeklyCountdownState(countdownText = formatCountdownWithDays(remainingTime))
                )
            )
            
            // 开始新的倒计时
            weeklyTimer = WeeklyCountdownTimer(
                remainingTime = remainingTime,
                viewModel = this
            ).apply { start() }
        }
    }
    
    // 格式化HH:mm:ss格式的时间
    fun formatHms(remainingMs: Long): String {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // In GMT, a millisecond count formats as elapsed time. The clock wraps every 24 hours, so
        // 90000000 ms (25 h) shows "01:00:00".
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return sdf.format(remainingMs)
    }
    
    // 格式化带天数的倒计时
    fun formatCountdownWithDays(remainingMs: Long): String {
        // The day length 86400000 fits in Int. For example, 90000000 ms gives 1 day with 3600000
        // ms left over, which becomes "1days 01:00:00". Less than one day shows only the time.
        val days = remainingMs / (1000 * 60 * 60 * 24)
        val millisecondsMod = remainingMs - days * (1000 * 60 * 60 * 24)
        
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        val timeString = sdf.format(millisecondsMod)
        
        return if (days > 0) {
            "${days}days $timeString"
        } else {
            timeString
        }
    }

    fun requestTaskData() {
        FlowObserverUtils.launch(this) {
            // A null response toasts a network error and stops, leaving state and timers as they
            // were.
            val response = TaskApi.requestHandler.request(GetTasksCall(null)) as ChatBotResponse<TaskResponse>?
            if (response == null) {
                postToast(R.string.network_error)
                return@launch
            }
            
            // A response without data shows the server's error message and stops.
            val taskResponse = response.data ?: run {
                showToast(0, response.errorMessage)
                return@launch
            }
            
            val dailyGroup = taskResponse.daily
            val weeklyGroup = taskResponse.weekly
            val onceGroup = taskResponse.once
            
            // State is updated before the countdowns start, so the groups are in place when the
            // first countdown text is posted.
            setUiState {
                copy(
                    dailyTaskGroup = dailyGroup,
                    weeklyTaskGroup = weeklyGroup,
                    onlyOnceTaskGroup = onceGroup
                )
            }

            startDailyCountdown(dailyGroup)
            startWeeklyCountdown(weeklyGroup)
        }
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as TaskCenterIntent
        when (intent) {
            TaskCenterIntent.LoadTasks -> requestTaskData()
            is TaskCenterIntent.ClaimTask -> {
                FlowObserverUtils.launch(this, call = ClaimTaskCoroutine(
                    this,
                    intent.detail,
                    intent.group,
                    intent.text,
                    null
                ))
            }
        }
    }

    override fun createInitialState(): IUiState {
        // Placeholder groups have endTime 0 until the first load replaces them.
        return TaskCenterState(
            dailyTaskGroup = TaskGroup(0L, 0L, false, emptyList()),
            weeklyTaskGroup = TaskGroup(0L, 0L, false, emptyList()),
            onlyOnceTaskGroup = TaskGroup(0L, 0L, false, emptyList()),
            dailyCountdownState = DailyCountdownState(
                countdownText = "00:00:00"
            ),
            weeklyCountdownState = WeeklyCountdownState(
                countdownText = "00:00:00"
            )
        )
    }
}
