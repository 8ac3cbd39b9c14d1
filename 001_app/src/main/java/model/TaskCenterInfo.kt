package model

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsHelper
import app.ui.model.TaskUiAction
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.entity.TaskGroup
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.tencent.bugly.crashreport.CrashReport

/** A row of the task center: one task of the daily, weekly or one-time group. */
typealias TaskCenterInfo = TaskDetail

/**
 * A tap on one of the row's buttons: the claim button claims the reward of the task's group, the
 * state button ("go", status 1) opens the task's screen through the app's router.
 */
fun TaskCenterInfo.navigateToPage(
    activity: TaskCenterActivity,
    view: View,
    taskGroup: TaskGroup?,
    taskType: String?,
) {
    when (view.id) {
        R.id.btn_claim_anim -> {
            // A claim is sent only when the group was resolved.
            if (taskGroup == null || taskType == null) return
            activity.vm.intentHandler.value.handle(TaskUiAction.TaskClaim(taskGroup, this, taskType))
        }

        R.id.btn_task_state -> {
            // Only items with status 1 navigate.
            if (status != 1) return
            try {
                activity.startActivity(Intent("com.pelnoren.bkfire.club.intent.action.router").apply {
                    data = Uri.parse(redirect)
                })
                // Passing 0 for both animations switches off the activity transition.
                activity.overridePendingTransition(0, 0)
                AnalyticsHelper.logEvent("taskcenter_go", mapOf("task_type" to taskType.toString(), "task_detail" to name))
            } catch (e: Exception) {
                // A launch failure, such as a missing handler for the action, is reported instead
                // of crashing the click handler.
                CrashReport.postCatchedException(e)
            }
        }
    }
}
