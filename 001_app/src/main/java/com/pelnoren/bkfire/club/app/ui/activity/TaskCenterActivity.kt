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

    private var tabIndex = 0

    private val vm by viewModels<TaskViewModel>()

    private val backPressState = BackPressState()

    /**
     * These are created in setupViews. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDailyTaskListAdapter: TaskCenterAdapter
    private lateinit var mWeeklyTaskListAdapter: TaskCenterAdapter
    private lateinit var mOnceTaskListAdapter: TaskCenterAdapter

    // 统一的 Item 子view点击回调
    private val childClickListener = OnItemChildClickListener { _, view, position ->
        var adapter: BaseQuickAdapter<*, *>? = null
        // The tapped child view sits three parents below its RecyclerView, so one shared listener
        // can find the right adapter. If the item layout nesting changes, the lookup returns null
        // and the tap does nothing.
        if (view.parent?.parent?.parent is RecyclerView) {
            adapter =
                (view.parent?.parent?.parent as RecyclerView).adapter as? BaseQuickAdapter<*, *>
        }
        (adapter?.getItem(position) as? TaskCenterInfo)?.navigateToPage(this)
    }

    /**
     * Runs on every onStart, so task data is requested again each time the screen comes back to
     * the foreground, not only when it is created.
     */
    override fun onStart() {
        super.onStart()
        vm.actions.dispatcher.dispatch(TaskUiAction.RemoteTaskData)
    }

    override fun initViews() {
        vm.registerCommonEvent(this)

        // Task state is refreshed when user info changes elsewhere, which can change task
        // progress.
        FlowBus.subscribe<Boolean>("event_user_info_updated", this) {
            vm.actions.dispatcher.dispatch(TaskUiAction.RefreshTaskAction)
        }

        observeActivityFlow(vm.stateFlow, TaskCenterUpdateObserver(this, null))

        observeActivityFlow(TaskCenterListFlow(vm.stateFlow), TaskCenterListObserver(this, null))

        observeActivityFlow(
            TaskCenterRefreshListFlow(vm.stateFlow),
            WeeklyTaskListUpdater(this, null)
        )

        observeActivityFlow(TaskListCollector(vm.stateFlow), TaskCenterListObserver2(this))

        collectActivityFlow(vm.eventFlow, TaskCenterEmptyObserver(2, null))
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        binding.clickHandler = backPressState
        // Bound once here. Later changes to tabIndex do not reach the layout unless they are
        // assigned again.
        binding.tabIndex = tabIndex
        binding.userInfo = UserSession.instance.getUserInfo()

        // System back and the layout's click handler both go through backPressState, so they
        // finish the screen the same way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressState.onFinish()
            }
        })

        // Each list gets its own adapter type value: 1, 2 and 3 for the daily, weekly and once
        // lists.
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
        fun onFinish() {
            finish()
        }
    }

}
