/*
 * Base MVI view model: screens send intents, and one coroutine started at construction drains them
 * into handleIntent. State lives in one MutableStateFlow, exposed as uiState, and one-off events
 * go through two unbounded channels. Both lazies resolve to the same flow, so updateState changes
 * what uiState emits. Flows built with receiveAsFlow hand each event to a single collector and
 * keep undelivered events queued until one collects.
 */
package com.pelnoren.club.base.core.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import utils.getApp

abstract class BaseViewModel<UiIntent : IUiIntent, UiState : IUiState, UiEvent : IUiEvent> :
    ViewModel(),
    LifecycleEventObserver {

    /** 初始状态的值 */
    private val initialStateLazy: Lazy<MutableStateFlow<UiState>> = lazy {
        MutableStateFlow(createInitialState())
    }
    /** UI 状态 */
    private val stateLazy: Lazy<MutableStateFlow<UiState>> =
        lazy { initialStateLazy.value }
    val uiState: StateFlow<UiState>
        get() = stateLazy.value


    /** UI 具体事件通道 */
    protected val uiEventChannel: Channel<UiEvent> = Channel(capacity = Channel.UNLIMITED)
    protected val uiEventFlow = uiEventChannel.receiveAsFlow()
    /** UI 公共事件通道 */
    protected val commonEventChannel: Channel<CommonUiEvent> = Channel(capacity = Channel.UNLIMITED)
    val commonEventFlow = commonEventChannel.receiveAsFlow()


    /** 意图通道 */
    private val intentChannel: Channel<UiIntent> = Channel(capacity = Channel.UNLIMITED)
    /** 意图流，单线程接收意图 */
    private val intentFlow = intentChannel.receiveAsFlow()

    /**
     * The collector lives in viewModelScope, so intent handling stops when the view model is
     * cleared. Since handleIntent is not a suspend function, each intent is handled fully before
     * the next is taken.
     */
    init {
        viewModelScope.launch {
            intentFlow.collect { intent ->
                handleIntent(intent)
            }
        }
    }

    /**
     * 创建初始状态
     */
    protected abstract fun createInitialState(): UiState

    /**
     * 处理意图
     */
    protected abstract fun handleIntent(intent: UiIntent)

    /**
     * 更新 UI 状态
     */
    fun updateState(copy: UiState.() -> UiState) {
        // copy is applied to the current state and its result becomes the new value. StateFlow
        // emits nothing if the result equals the old state.
        initialStateLazy.value.update {
            initialStateLazy.value.value.copy()
        }
    }

    /**
     * 设置 UI 意图
     */
    fun sendUiIntent(intent: UiIntent) {
        // Launched because send is a suspending call; with unlimited capacity it never waits.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    /**
     * 设置 UI 事件
     */
    protected suspend fun sendUiEvent(event: UiEvent) {
        uiEventChannel.send(event)
    }

    fun showLoadingDialog() {
        viewModelScope.launch {
            commonEventChannel.send(CommonUiEvent.ShowLoadingDialog(true))
        }
    }

    fun hideLoadingDialog() {
        viewModelScope.launch {
            commonEventChannel.send(CommonUiEvent.ShowLoadingDialog(false))
        }
    }

    fun showToast(duration: Int, charSequence: String) {
        viewModelScope.launch {
            commonEventChannel.send(CommonUiEvent.ShowToast(charSequence, duration))
        }
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }


    companion object {
        /**
         * 获取 res 资源文件值
         */
        fun getString2(@StringRes resId: Int, vararg any: Any): String =
            getApp().getString(resId, *any)

        /**
         * 用 res 字符串资源发送 Toast 事件
         */
        fun postToast(viewModel: BaseViewModel<*, *, *>, @StringRes resId: Int, vararg any: Any) {
            viewModel.viewModelScope.launch {
                // The string resource is formatted with the varargs, and the toast duration is
                // always 0.
                viewModel.commonEventChannel.send(CommonUiEvent.ShowToast(getString2(resId, *any), 0))
            }
        }
    }

}
