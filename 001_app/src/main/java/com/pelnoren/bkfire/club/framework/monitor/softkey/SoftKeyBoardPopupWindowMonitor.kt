/*
 * Measures the soft keyboard height with an invisible popup window that is zero pixels wide and
 * full height, placed over the activity's decor view. Because the popup resizes for the input
 * method, its visible display frame shrinks when the keyboard opens. onGlobalLayout keeps the
 * tallest height it has seen and sends the difference to every listener. Listeners follow the
 * lifecycle they were registered with: they are added on ON_START and removed on ON_STOP. The
 * popup is dismissed once every registered lifecycle has been destroyed. show must be called to
 * attach the popup and its layout listener.
 */
package com.pelnoren.bkfire.club.framework.monitor.softkey

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import keyboard.KeyboardAwareHost
import keyboard.SoftKeyListener
import kotlin.math.abs

/**
 * 基于PopupWindow判断键盘状态
 *
 */
class SoftKeyBoardPopupWindowMonitor(
    private val activity: Activity,
) : PopupWindow(activity), OnGlobalLayoutListener, KeyboardAwareHost {

    companion object {
        const val INITIAL_HEIGHT = 0
    }

    private val contentView: View

    /**
     * The tallest visible frame seen so far, taken as the height with the keyboard hidden, starts
     * at 0 so the first layout sets it.
     */
    private var maxVisibleHeight = INITIAL_HEIGHT
    /**
     * Every read and write of this list happens inside synchronized(listeners).
     */
    private val listeners = ArrayList<SoftKeyListener>()
    private val visibleFrame = Rect()
    /**
     * Goes up by one for each registerSoftKeyListener call and down by one on each ON_DESTROY.
     */
    private var registeredLifecycleCount = 0


    init {
        contentView = View(activity)
        setContentView(contentView)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A width of zero with MATCH_PARENT height lets the window follow the screen height
        // without taking any horizontal space.
        width = 0
        height = LayoutParams.MATCH_PARENT
        // ADJUST_RESIZE makes this window shrink when the keyboard shows, and that shrink is what
        // onGlobalLayout measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    fun addListener(listener: SoftKeyListener) {
        synchronized(listeners) {
            // A duplicate add is ignored, so a listener gets each height only once.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    override fun onGlobalLayout() {

        // 布局高度变化
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleHeight = visibleFrame.height()
        if (visibleHeight > maxVisibleHeight) {
            maxVisibleHeight = visibleHeight
        }

        // For example, a tallest height of 2000 and a current height of 1200 report 800, while a
        // hidden keyboard reports 0. Listeners are told on every global layout, even when the
        // value has not changed.
        val softKeyboardHeight = maxVisibleHeight - visibleHeight
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onKeyboardHeightChanged(abs(softKeyboardHeight))
            }
        }
    }

    fun show() {
        // 已经显示直接返回
        if (isShowing) {
            return
        }

        if (activity.isDestroyed) {
            return
        }

        // 显示
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)

        val decorView = activity.window.decorView
        // Posting runs showAtLocation later on the decor view's message queue, after the work
        // already queued there.
        decorView.post {
            showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    override fun registerSoftKeyListener(
        lifecycle: Lifecycle,
        listener: SoftKeyListener
    ) {
        val lifecycleEventObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> addListener(listener)
                    Lifecycle.Event.ON_STOP -> {
                        synchronized(listeners) {
                            listeners.remove(listener)
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // The shared popup is dismissed only once every registered lifecycle has
                        // been destroyed.
                        registeredLifecycleCount--
                        if (registeredLifecycleCount <= 0) {
                            dismiss()
                        }
                        // Stops this observer from getting further events from the destroyed
                        // lifecycle.
                        lifecycle.removeObserver(this)
                    }
                    else -> {

                    }
                }
            }
        }
        // Adding an observer to a lifecycle that has already started replays ON_START, so the
        // listener is added at once in that case.
        registeredLifecycleCount++
        lifecycle.addObserver(lifecycleEventObserver)
    }

}
