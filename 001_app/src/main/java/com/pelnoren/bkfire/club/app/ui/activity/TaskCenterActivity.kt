/*
 * Shows three task lists (daily, weekly and one-time) from one TaskViewModel and sends a tap on an
 * item's child view to the page that task points at. initWithBundle builds three TaskCenterAdapter
 * instances with modes 1, 2 and 3 and places them in taskList, bottomList and rewardList, all
 * sharing one child-click listener. initViews connects the view model's state flow to several
 * observers that are given the activity itself, so they can reach the internal adapters. Remote
 * task data is requested on every onStart and again whenever the user-info-updated bus event
 * arrives.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.TaskCenterAdapter
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.TaskCenterBinding
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.flow2.TaskCenterEmptyObserver
import app.flow2.TaskCenterListFlow
import app.flow2.TaskCenterListObserver
import app.flow2.TaskCenterListObserver2
import app.flow2.TaskCenterRefreshListFlow
import app.flow2.TaskCenterUpdateObserver
import app.flow2.TaskListCollector
import app.flow2.WeeklyTaskListUpdater
import model.TaskCenterInfo
import model.navigateToPage
import app.ui.model.TaskUiAction
import app.storage.UserSession
import app.viewmodel.TaskViewModel

/**
 * 任务中心
 */
class TaskCenterActivity : BaseDataBindingActivity<TaskCenterBinding>(
    R.layout.activity_task_center
) {

    companion object {
        const val DEFAULT_ARG = 0
    }

    @JvmField
    var tabIndex = 0

    val vm by viewModels<TaskViewModel>()

    private val backPressState = BackPressState()

    internal lateinit var mDailyTaskListAdapter: TaskCenterAdapter
    internal lateinit var mWeeklyTaskListAdapter: TaskCenterAdapter
    internal lateinit var mOnceTaskListAdapter: TaskCenterAdapter

    // 统一的 Item 子view点击回调
    private val childClickListener = OnItemChildClickListener { _, view, position ->
        var adapter: BaseQuickAdapter<*, *>? = null
        // The owning adapter is found by going up three parents from the clicked view. If the
        // child is nested at any other depth, adapter stays null and the click does nothing.
        if (view.parent?.parent?.parent is RecyclerView) {
            adapter =
                (view.parent?.parent?.parent as RecyclerView).adapter as? BaseQuickAdapter<*, *>
        }
        // The adapter's mode 1, 2 and 3 are the daily, weekly and one-time groups.
        val state = vm.stateFlow.value
        // If the adapter is not a TaskCenterAdapter or its mode is outside 1 to 3, group and type
        // are both null. navigateToPage still runs whenever the item is a TaskCenterInfo.
        val (taskGroup, taskType) = when ((adapter as? TaskCenterAdapter)?.mode) {
            1 -> state.dailyTaskGroup to "daily"
            2 -> state.weeklyTaskGroup to "weekly"
            3 -> state.onceTaskGroup to "one-time"
            else -> null to null
        }
        (adapter?.getItem(position) as? TaskCenterInfo)?.navigateToPage(this, view, taskGroup, taskType)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible again, so coming back from a task
        // page refetches the task data.
        vm.intentHandler.value.handle(TaskUiAction.RemoteTaskData)
    }

    override fun initViews() {
        vm.registerCommonEvent(this)

        // The Boolean payload is ignored, so any publish on this key triggers a refetch. The
        // activity is passed as the subscription's owner.
        FlowBus.subscribe<Boolean>("event_user_info_updated", this) {
            vm.intentHandler.value.handle(TaskUiAction.RemoteTaskData)
        }

        // Several observers read the same stateFlow. Each one reacts only to the part that its
        // wrapping flow exposes.
        observeActivityFlow(vm.stateFlow, TaskCenterUpdateObserver(this))

        observeActivityFlow(TaskCenterListFlow(vm.stateFlow), TaskCenterListObserver(this))

        // Only the update method of this WeeklyTaskListUpdater is passed on as the callback.
        observeActivityFlow(
            TaskCenterRefreshListFlow(vm.stateFlow),
            WeeklyTaskListUpdater(this)::update
        )

        observeActivityFlow(TaskListCollector(vm.stateFlow), TaskCenterListObserver2(this))

        // eventFlow is collected rather than observed, and this collector is the only one not
        // given the activity.
        collectActivityFlow(vm.eventFlow, TaskCenterEmptyObserver())
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        // Layout clicks and the system back callback below both go through backPressState, so both
        // end in finish().
        binding.setClickHandler(backPressState)
        binding.setTabIndex(tabIndex)
        binding.setUserInfo(UserSession.instance.getUserInfo())

        // The callback is enabled from the start, so every back press finishes the activity
        // through backPressState.onFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressState.onFinish()
            }
        })

        // These mode numbers must match the when branches in childClickListener. Otherwise clicks
        // lose their group and type.
        mDailyTaskListAdapter = TaskCenterAdapter(1)
        mDailyTaskListAdapter.setOnItemChildClickListener(childClickListener)

        mWeeklyTaskListAdapter = TaskCenterAdapter(2)
        mWeeklyTaskListAdapter.setOnItemChildClickListener(childClickListener)

        mOnceTaskListAdapter = TaskCenterAdapter(3)
        mOnceTaskListAdapter.setOnItemChildClickListener(childClickListener)

        binding.taskList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.taskList.adapter = mDailyTaskListAdapter

        binding.bottomList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.bottomList.adapter = mWeeklyTaskListAdapter

        binding.rewardList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rewardList.adapter = mOnceTaskListAdapter
    }

    inner class BackPressState {
        @JvmField
        val activity: TaskCenterActivity = this@TaskCenterActivity

        fun onFinish() {
            finish()
        }
    }

}
