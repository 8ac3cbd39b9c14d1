/*
 * Holds the task center's state: three TaskGroup slots and two countdown strings, one daily and
 * one weekly. intentHandler maps RemoteTaskData to a data request and TaskClaim to a reward claim,
 * each run through launchInViewModel. startTaskTimer and startGroupTimer each own one
 * CountDownTimer field. Each cancels its previous timer, writes the starting text, then rewrites
 * its countdown string once per second. onCleared cancels both timers so neither keeps writing
 * state after the view model is cleared.
 */
package app.viewmodel

import android.os.CountDownTimer
import com.pelnoren.bkfire.club.app.entity.TaskGroup
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.AppEvent
import app.ui.model.DailyCountdownUiState
import app.ui.model.TaskCenterUiState
import app.ui.model.TaskUiAction
import app.ui.model.WeeklyCountdownUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.lifecycle2.launchInViewModel

class TaskViewModel : BaseViewModel() {

    /**
     * All three groups start empty, with zero times and no tasks, and both countdowns start at
     * "00:00:00", the same text an expired timer shows.
     */
    val uiState = lazyStateContainer(
        TaskCenterUiState(
            TaskGroup(0L, 0L, false, null, emptyList()),
            TaskGroup(0L, 0L, false, null, emptyList()),
            TaskGroup(0L, 0L, false, null, emptyList()),
            DailyCountdownUiState("00:00:00"),
            WeeklyCountdownUiState("00:00:00")
        )
    )
    val stateFlow by lazy { uiState.value.state }

    val uiEvent = lazyEventContainer<AppEvent>()
    val eventFlow by lazy { uiEvent.value.events }

    /**
     * At most one live timer is held in each field, because the start methods cancel the old timer
     * before replacing it.
     */
    private var taskCountdown: CountDownTimer? = null
    private var groupCountdown: CountDownTimer? = null

    val intentHandler = lazyActionContainer<TaskUiAction> { intent ->
        when (intent) {
            // 初始化加载
            TaskUiAction.RemoteTaskData -> {
                refreshTasks(this@TaskViewModel)
            }

            // 领取任务奖励
            is TaskUiAction.TaskClaim -> {
                // The claim fields are read before launching, so the coroutine works with this
                // action's values.
                val groupType = intent.taskGroup
                val detail = intent.taskDetail
                val eventType = intent.eventType
                launchInViewModel {
                    claimTaskReward(
                        eventType,
                        detail,
                        groupType
                    )
                }
            }
        }
    }

    /**
     * Reads uiState.value on each access, so it never holds a stale container.
     */
    val uiStateHolder get() = uiState.value

    /**
     * The timers are cancelled before super.onCleared(), so no later tick writes into a cleared
     * view model.
     */
    override fun onCleared() {
        taskCountdown?.cancel()
        groupCountdown?.cancel()
        super.onCleared()
    }

    /**
     * Takes the view model as a parameter, and intentHandler passes this@TaskViewModel, so
     * RequestTaskDataCoroutine gets the instance whose state it updates.
     */
    internal fun refreshTasks(vm: TaskViewModel) {
        launchInViewModel {
            RequestTaskDataCoroutine(vm).run()
        }
    }

    /**
     * endTime is in seconds and is scaled to milliseconds against the clock. The old daily timer
     * is cancelled first so two timers never write dailyCountdownUiState.
     */
    fun startTaskTimer(vm: TaskViewModel, group: TaskGroup) {
        taskCountdown?.cancel()
        // With endTime 200 s and a clock reading of 100_000 ms, remainingTime is 100_000 ms and
        // the text is "00:01:40".
        val remainingTime = (group.endTime * 1000L) - System.currentTimeMillis()
        // A past end time shows the zero text and starts no timer. The old timer has already been
        // cancelled, so nothing keeps ticking.
        if (remainingTime < 0) {
            vm.uiState.value.updateState {
                it.copy(
                    dailyCountdownUiState = DailyCountdownUiState(
                        "00:00:00"
                    )
                )
            }
        } else {

            // The starting value is written directly, so the text is correct before any tick
            // arrives.
            vm.uiState.value.updateState {
                it.copy(
                    dailyCountdownUiState = DailyCountdownUiState(
                        formatTime(remainingTime)
                    )
                )
            }
            // The timer ticks every 1000 ms until remainingTime runs out. onFinish writes no
            // state.
            taskCountdown = object : CountDownTimer(remainingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    vm.uiState.value.updateState {
                        it.copy(
                            dailyCountdownUiState = DailyCountdownUiState(
                                formatTime(
                                    millisUntilFinished
                                )
                            )
                        )
                    }
                }

                override fun onFinish() {
                    // 倒计时结束后回调
                }
            }.start()
        }
    }

    /**
     * Same flow as startTaskTimer, but it writes weeklyCountdownUiState and uses formatDuration so spans of
     * a day or more keep their day count.
     */
    fun startGroupTimer(vm: TaskViewModel, group: TaskGroup) {
        groupCountdown?.cancel()
        val remainingTime = (group.endTime * 1000L) - System.currentTimeMillis()
        if (remainingTime < 0) {
            vm.uiState.value.updateState {
                it.copy(
                    weeklyCountdownUiState = WeeklyCountdownUiState(
                        "00:00:00"
                    )
                )
            }
        } else {
            vm.uiState.value.updateState {
                it.copy(
                    weeklyCountdownUiState = WeeklyCountdownUiState(
                        formatDuration(remainingTime)
                    )
                )
            }
            // Same as the daily timer, but it writes the weekly field through formatDuration.
            groupCountdown = object : CountDownTimer(remainingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    vm.uiState.value.updateState {
                        it.copy(
                            weeklyCountdownUiState = WeeklyCountdownUiState(
                                formatDuration(millisUntilFinished)
                            )
                        )
                    }
                }

                override fun onFinish() {
                }
            }.start()
        }
    }


    /**
     * Formats the count as a UTC time of day, so it wraps every 24 hours: 90_000_000 ms shows
     * "01:00:00", not 25 hours.
     */
    internal fun formatTime(millis: Long): String {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            // UTC keeps the local time zone's offset from shifting the hours of a duration.
            timeZone = TimeZone.getTimeZone("GMT+00:00")
        }
        return dateFormat.format(millis)
    }

    internal fun formatDuration(millis: Long): String {
        // For 90_061_000 ms, days is 1 and remainingTime is 3_661_000, which formats as "01:01:01"
        // and yields "1days 01:01:01".
        val days = millis / (1000 * 60 * 60 * 24)
        val remainingTime = millis - (days * 1000 * 60 * 60 * 24)
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT+00:00")
        }
        var timeString = dateFormat.format(remainingTime)
        // Spans under one day get no prefix and look the same as formatTime's output.
        if (days > 0) {
            timeString = "${days}days $timeString"
        }
        return timeString
    }

}
