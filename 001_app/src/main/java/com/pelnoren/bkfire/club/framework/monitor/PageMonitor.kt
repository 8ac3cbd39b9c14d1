/*
 * Watches touches on a page and schedules a delayed task when no further touch arrives.
 * installTouchInterceptor wraps the activity window's callback in a dynamic proxy, and that
 * proxy's handler inspects dispatchTouchEvent before forwarding each call. Lifecycle events set
 * the resumed flag, restart or cancel the delay, and detach the observer on destroy. All
 * scheduling shares one main-looper handler, so each removeCallbacksAndMessages(null) also clears
 * any earlier pending timeoutTask.
 */
package com.pelnoren.bkfire.club.framework.monitor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.CrashLogOrIdleTask
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class PageMonitor(val delayMillis: Long, val listener: PageListener?) :
    LifecycleEventObserver {
    interface PageListener {
        fun onTouch()
        fun onIdle()
    }

    // 拦截 dispatchTouchEvent, 其余调用转发给原 Window.Callback
    inner class TouchInterceptor(private val callback: Window.Callback) :
        InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            if (method?.name == "dispatchTouchEvent") {
                try {
                    // A null argument array or a non-MotionEvent first argument makes this cast
                    // throw; the catch then returns false and the original callback never sees the
                    // call.
                    val event = args?.get(0) as MotionEvent
                    if (MotionEvent.ACTION_DOWN == event.action) {
                        handler.removeCallbacksAndMessages(null)
                        listener?.onTouch()
                    }
                    // Only a resumed page restarts the countdown, so touches after ON_PAUSE never
                    // schedule timeoutTask.
                    if (MotionEvent.ACTION_UP == event.action && resumed) {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(timeoutTask, delayMillis)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return try {
                method?.invoke(callback, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                // Unwraps the reflection wrapper so the caller gets the exception the original
                // callback threw.
                throw e.targetException
            }
        }

    }

    val handler: Handler
    val timeoutTask: Runnable
    private var activity: AppCompatActivity? = null
    var fragment: Fragment? = null
    val pages = ArrayList<String>()
    private var resumed = false
    fun installTouchInterceptor(activity: Activity) {
        val window = activity.window
        // Throws if the window has no callback yet.
        val callback = window.callback!!
        val interceptor = TouchInterceptor(callback)
        val proxyCallback = Proxy.newProxyInstance(
            Window.Callback::class.java.classLoader,
            arrayOf<Class<*>>(Window.Callback::class.java),
            interceptor
        ) as Window.Callback
        window.callback = proxyCallback
    }

    // 页面可见时开始计时, 不可见时停止计时, 销毁时移除观察者
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                handler.removeCallbacksAndMessages(null)
                // With delayMillis 5000, timeoutTask runs 5 s after resume unless a touch-down or
                // pause cancels it first.
                handler.postDelayed(timeoutTask, delayMillis)
            }
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                handler.removeCallbacksAndMessages(null)
            }
            Lifecycle.Event.ON_DESTROY -> {
                activity?.lifecycle?.removeObserver(this)
                fragment?.lifecycle?.removeObserver(this)
            }
            else -> {
            }
        }
    }

    init {
        handler = Handler(Looper.getMainLooper())
        timeoutTask =
            CrashLogOrIdleTask(this, 16)
    }
}
