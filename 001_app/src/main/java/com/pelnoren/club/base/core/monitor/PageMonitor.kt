/*
 * Tracks user touches on a page and calls onTouchUp once eight seconds pass with no new touch
 * while the page is resumed. CallbackInvocationHandler sits in front of a Window.Callback:
 * ACTION_DOWN cancels the pending timer and calls onTouchDown, and ACTION_UP restarts the timer,
 * but only while resumed. Lifecycle events drive the same timer: resume starts it, pause cancels
 * it, and destroy detaches this observer from the fragment's lifecycle. Every path shares the one
 * main-thread handler.
 */
package com.pelnoren.club.base.core.monitor

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import page.PageHost.PageTouchListener

class PageMonitor(pageTouchListener: PageTouchListener?) : LifecycleEventObserver {

    private val timeoutMillis: Long = 8 * 1000
    private val touchListener: TouchListener? = pageTouchListener
    /**
     * Main looper, so timeoutTask runs on the UI thread; removeCallbacksAndMessages(null) clears
     * every pending task on this handler.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val pageStack = ArrayList<String>()
    /**
     * Gates the ACTION_UP restart, so touches while paused schedule nothing.
     */
    private var resumed: Boolean = false
    private val timeoutTask: Runnable = Runnable { touchListener?.onTouchUp() }
    /**
     * ON_DESTROY removes this observer from this fragment's lifecycle; while it is null, nothing
     * is removed.
     */
    var fragment: Fragment? = null

    interface TouchListener {
        fun onTouchDown()
        fun onTouchUp()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                // Clearing first keeps at most one timeout pending.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(timeoutTask,timeoutMillis)
            }

            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                handler.removeCallbacksAndMessages(null)
            }

            Lifecycle.Event.ON_DESTROY -> fragment?.lifecycle?.removeObserver(this)
            else -> {}
        }
    }

    // Watches touch events on the wrapped window callback, then forwards every call to it.
    inner class CallbackInvocationHandler constructor(private val callback: Window.Callback) : InvocationHandler {
        /**
         * A missing or non-MotionEvent first argument makes the cast throw, so invoke returns
         * false without reaching the wrapped callback.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {

            if ("dispatchTouchEvent" == method?.name) {
                val event: MotionEvent
                val action: Int
                try {
                    event = args?.get(0) as MotionEvent
                    action = event.action
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
                try {
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            handler.removeCallbacksAndMessages(null)
                            touchListener?.onTouchDown()
                        }
                    }
                    // An ACTION_UP while paused only cancels nothing and starts nothing, so no
                    // timer runs until the next resume.
                    if (MotionEvent.ACTION_UP == event.action && resumed) {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(timeoutTask, timeoutMillis)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }

            try {
                // Every call, touch or not, is forwarded reflectively; an
                // InvocationTargetException is unwrapped so the callback's own exception reaches
                // the caller.
                return method?.invoke(callback, *args.orEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
                throw (e as? InvocationTargetException)?.targetException ?: e
            }
            return false
        }
    }



}
