package com.pelnoren.bkfire.club.framework.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 描述        基于 SharedFlow 实现的 EventBus
 *
 * 发送消息 FlowBus 会根据 key 查找对应的 [EventBus] 进行事件发送, 所以确保 key 所对应的事件类型的唯一性.
 *
 * <pre>
 * suspend fun post(scope: CoroutineScope) {
 *     //发送 Int 类型事件 2
 *     FlowBus.post("key_int", 2)
 *     //发送 String 类型事件 msg
 *     FlowBus.post("key_string", "msg")
 * }</pre>
 *
 * 非挂起函数中发送消息可以使用 [postLaunch]
 *
 * <pre>
 * //在非挂起函数中发送消息
 * fun postLaunch(scope: CoroutineScope) {
 *     FlowBus.postLaunch(scope, "key_int", 3)
 * }</pre>
 *
 * 订阅消息，[Activity], [Fragment] 等 LifecycleOwner 中都可以订阅数据
 *
 * <pre>
 * //订阅消息
 * fun subscribe() {
 *     ///订阅 Int 类型的 key_int 事件
 *     FlowBus.subscribe<Int>("key_int", this) {
 *         Log.e("Activity", "收到 int 事件 ${"$"}it")
 *     }
 *     FlowBus.subscribe<String>("key_string", this) {
 *         Log.e("Activity", "收到 string 事件 ${"$"}it")
 *     }
 * }</pre>
 */
object FlowBus {
    /**
     * key 为事件的 key, Value 为 [EventBus]
     */
    private val buses = ConcurrentHashMap<String, EventBus<Any>>()

    /**
     * 发送事件, 在挂起函数中使用
     *
     * @param key 事件的 key
     * @param value 事件的内容
     */
    suspend inline fun <reified T> post(key: String, value: T) {
        // With no replay and no active collector, the value is dropped and emit returns at once.
        // It never suspends because overflow drops the oldest value.
        getOrCreateBus<T>(key).flow.emit(value)
    }

    /**
     * 使用协程在非挂起函数中发送事件
     *
     * @param scope CoroutineScope
     * @param key 事件的 key
     * @param value 事件的内容
     */
    inline fun <reified T> postLaunch(
        scope: CoroutineScope,
        key: String,
        value: T
    ) {
        getOrCreateBus<T>(key).apply {
            // The bus is created on the calling thread. The emit runs later in scope and never
            // happens if scope is cancelled first.
            scope.launch {
                flow.emit(value)
            }
        }
    }

    /**
     * The non-inline form of [postLaunch], for Java callers.
     */
    fun post(scope: CoroutineScope, key: String, value: Any?) {
        val bus = getOrCreateBus<Any?>(key)
        scope.launch {
            bus.flow.emit(value)
        }
    }

    /**
     * 订阅事件接收
     *
     * 事件总线会注册为 lifecycleOwner 的生命周期观察者, 并在其 lifecycleScope 中收集事件
     *
     * @param key 事件的 key
     * @param lifecycleOwner LifecycleOwner
     * @param action 事件处理
     */
    inline fun <reified T> subscribe(
        key: String,
        lifecycleOwner: LifecycleOwner,
        crossinline action: (T) -> Unit
    ) {
        val bus = getOrCreateBus<T>(key)
        // This registration lets the bus drop its map entry when this owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(bus)
        // Collection stops when lifecycleScope is cancelled at ON_DESTROY.
        lifecycleOwner.lifecycleScope.launch {
            bus.flow
                .collect {
                    action(it)
                }
        }
    }

    /**
     * The lock makes the check and insert one step, so concurrent callers with the same key share
     * one bus. T is not checked, and an existing bus is returned whatever type created it.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreateBus(key: String): EventBus<T> {
        if (!buses.containsKey(key)) {
            buses[key] = EventBus<T>(key) as EventBus<Any>
        }
        return buses[key] as EventBus<T>
    }

    open class EventBus<T>(val key: String) :
        LifecycleEventObserver {
        /**
         * Lazy creation lets a subclass override of createFlow take effect instead of being called
         * from the base constructor.
         */
        val flow: MutableSharedFlow<T> by lazy { createFlow() }

        @Suppress("UNCHECKED_CAST")
        open fun createFlow(): MutableSharedFlow<T> {
            // There is no replay and one buffer slot. While a collector is busy, a newer value
            // replaces the one still waiting.
            return MutableSharedFlow<T>(0, 1, BufferOverflow.DROP_OLDEST)
        }

        // 宿主销毁且已无订阅者时移除该事件总线
        final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removal only drops the map entry. Flows already held by collectors keep working,
                // and the next lookup creates a fresh bus.
                if (flow.subscriptionCount.value <= 0) {
                    buses.remove(key)
                }
            }
        }
    }

    class StickyEventBus<T>(key: String) : EventBus<T>(key) {
        override fun createFlow(): MutableSharedFlow<T> {
            // Replay of one hands the latest posted value to every new collector.
            return MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
        }
    }
}
