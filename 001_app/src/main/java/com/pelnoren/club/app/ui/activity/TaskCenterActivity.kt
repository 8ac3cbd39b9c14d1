/*
 * Shows three task lists (daily, weekly, once) and a notification prompt, all driven by a view
 * model's state and event flows. User actions reach the view model only as intents: Init after
 * creation, and SelectTask when an item's action button is tapped. The view model's state is
 * pushed to the data binding as a whole, and each list slice is diffed into its own adapter.
 * One-off events come from a separate flow, collected while the screen is at least STARTED.
 */
package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.entity.TaskDetail
import com.pelnoren.club.app.ui.viewmodel.TaskCenterViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import databinding.ActivityTaskCenterBinding
import event.EventBus
import ext.FlowObserverUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import loading.LoadingDialogHelper
import model.ButtonStyle
import state.TaskCenterIntent
import state.TaskCenterUiEvent
import app.storage.AppConfig2
import app.storage.UserSession
import widget.CommonDialog
import widget.TaskListAdapter

/**
 * 任务中心 Activity。
 */
class TaskCenterActivity : BaseVbVmActivity<ActivityTaskCenterBinding, TaskCenterViewModel>(
    R.layout.activity_task_center
) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Starts at DEFAULT_FLAG and is passed to the binding once in initData; nothing in this class
     * changes it afterwards.
     */
    private var tabIndex = DEFAULT_FLAG

    /** 每日任务列表适配器 */
    lateinit var mDailyTaskListAdapter: TaskListAdapter

    /** 每周任务列表适配器 */
    lateinit var mWeeklyTaskListAdapter: TaskListAdapter
    /**
     * Once-only task list adapter, filled from uiState.once.list.
     */
    lateinit var mOnceTaskListAdapter: TaskListAdapter

    /**
     * Attached to the fragment manager in initData; onLoadingChanged then shows or hides it.
     */
    private val loadingDialog = LoadingDialogHelper()
    /** 绑定到布局的对象。 */
    private val taskCenterState = TaskCenterState()

    /**
     * Shared by all three adapters. Only taps on btn_action do anything, and an item that is not a
     * TaskDetail is silently ignored by the safe cast.
     */
    private val itemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        val id = view.id
        when (id) {
            R.id.btn_action -> {
                (adapter.getItem(position) as? TaskDetail)?.let { viewModel.sendUiIntent(TaskCenterIntent.SelectTask(it)) }
            }
        }
    }

    override fun onAfterCreate() {
        viewModel.sendUiIntent(TaskCenterIntent.Init)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)

        // The Boolean payload is ignored; any update re-reads the current user from UserSession.
        EventBus.observe("event_user_info_updated", this) { _: Boolean ->
            binding.setUser(UserSession.currentUser())
        }

        FlowObserverUtils.launchWithLifecycle(this) {
            // Rebinds the full state on every emission; collectLatest drops an unfinished bind
            // when a newer state arrives.
            viewModel.uiState.collectLatest {
                binding.setUiState(it)
            }
        }
        FlowObserverUtils.launchWithLifecycle(this) {
            // Mapping plus distinctUntilChanged means the daily adapter is diffed only when the
            // daily list itself changes. For example, a state change that touches just the weekly
            // list skips this collector. The list is copied to a mutable list to fit
            // setDiffNewData.
            viewModel.uiState.map { it.daily.list }.distinctUntilChanged().collectLatest {
                mDailyTaskListAdapter.setDiffNewData(it.toMutableList())
            }
        }
        FlowObserverUtils.launchWithLifecycle(this) {
            viewModel.uiState.map { it.weekly.list }.distinctUntilChanged().collectLatest {
                mWeeklyTaskListAdapter.setDiffNewData(it.toMutableList())
            }
        }
        FlowObserverUtils.launchWithLifecycle(this) {
            viewModel.uiState.map { it.once.list }.distinctUntilChanged().collectLatest {
                mOnceTaskListAdapter.setDiffNewData(it.toMutableList())
            }
        }

        // Collection pauses whenever the lifecycle drops below STARTED and resumes when it returns
        // to STARTED.
        viewModel.uiEventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    TaskCenterUiEvent.ShowNotification -> {
                        // With notifications disabled in AppConfig2, the event is consumed and no
                        // dialog is shown.
                        if (AppConfig2.notifyEnabled) {
                            val dialog = CommonDialog()
                            dialog.confirmText = getString(R.string.ok)
                            dialog.style = ButtonStyle.CONFIRM_ONLY
                            // Nulling these fields leaves a confirm-only dialog with no title,
                            // cancel text or secondary text.
                            dialog.cancelText = null
                            dialog.title = null
                            dialog.secondaryText = null
                            dialog.imageRes = R.drawable.ic_dialog_img_delete
                            dialog.message = "Don't want to miss out on any benefits? We will notify you immediately！"
                            dialog.showCloseButton = true
                            dialog.onConfirmListener = null
                            dialog.show(supportFragmentManager, "NotificationDialog")
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun initData() {
        loadingDialog.attach(supportFragmentManager, this)
        // Binds the layout's state object, initial tab index and current user before the lists are
        // set up.
        binding.setState(taskCenterState)
        binding.setTabIndex(tabIndex)
        binding.setUser(UserSession.currentUser())
        // Back presses go to BackPressedCallback, which is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
        // Each adapter gets its own integer argument but the same click listener.
        mDailyTaskListAdapter = TaskListAdapter(1)
        mDailyTaskListAdapter.setOnItemChildClickListener(itemChildClickListener)

        mWeeklyTaskListAdapter = TaskListAdapter(2)
        mWeeklyTaskListAdapter.setOnItemChildClickListener(itemChildClickListener)

        mOnceTaskListAdapter = TaskListAdapter(3)
        mOnceTaskListAdapter.setOnItemChildClickListener(itemChildClickListener)

        // All three lists use vertical, non-reversed linear layouts.
        binding.rvDaily.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvDaily.adapter = mDailyTaskListAdapter
        binding.rvWeekly.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvWeekly.adapter = mWeeklyTaskListAdapter
        binding.rvOnce.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvOnce.adapter = mOnceTaskListAdapter
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            loadingDialog.show()
        } else {
            loadingDialog.hide()
        }
    }

    /**
     * Empty inner class bound to the layout as its state object; being inner, it holds a reference
     * to the activity.
     */
    inner class TaskCenterState
}
