/*
 * Measures the soft keyboard height with an invisible popup that is zero wide and full height and
 * resizes with the input method. Each global layout reads the popup's visible frame and keeps the
 * tallest height seen, then reports the difference as the keyboard height. Listeners are added at
 * ON_START and removed at ON_STOP under a lock on the list. attach must run before any height is
 * reported. For example, if the tallest height is 2000 and the frame is 1200 with the keyboard
 * open, listeners get 800, then 0 once it closes.
 */
package com.pelnoren.club.base.core.monitor.softkey

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import keyboard.KeyboardHeightListener
import keyboard.KeyboardMonitor

class SoftKeyBoardMonitorV2 constructor(private val activity: Activity): PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener, KeyboardMonitor {
    private val listeners: ArrayList<KeyboardHeightListener> = ArrayList()
    private val visibleFrame: Rect = Rect()
    private val anchorView: View = View(activity)
    /**
     * Starts at 0, so the first layout adopts the current height and reports 0; if the keyboard is
     * already open then, heights stay low until a taller frame appears.
     */
    private var maxHeight:Int = INITIAL_MAX_HEIGHT

    init {
        contentView = anchorView
        setBackgroundDrawable(ColorDrawable(0))
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard shows, which changes the
        // visible frame measured here.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    fun attach() {
        if (!isShowing && !activity.isDestroyed) {
            // Removing first keeps repeated attach calls from adding the listener twice.
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            anchorView.viewTreeObserver.addOnGlobalLayoutListener(this)
            val rootView:View = activity.window.decorView
            // Posting defers showing until the decor view has been through a layout pass.
            rootView.post { showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0) }
        }
    }
    override fun register(lifecycle: Lifecycle, listener: KeyboardHeightListener) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when(event){
                    Lifecycle.Event.ON_START -> {
                        synchronized(listeners) {
                            // Skips duplicates, so repeated ON_START events never notify a
                            // listener twice per layout.
                            if (!listeners.contains(listener)) {
                                listeners.add(listener)
                            }
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        synchronized(listeners) {
                            listeners.remove(listener)
                        }
                    }

                    // Unregistering on destroy keeps the observer from outliving its owner.
                    Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
                    else -> {}
                }
            }
        })
    }

    override fun onGlobalLayout() {
        anchorView.getWindowVisibleDisplayFrame(visibleFrame)
        val height = visibleFrame.height()
        if (height > maxHeight) {
            maxHeight = height
        }
        // maxHeight is never below height here, so this is zero or positive.
        val keyBoardHeight = maxHeight - height
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onKeyboardHeightChanged(Math.abs(keyBoardHeight))
            }
        }
    }

    companion object {
        private const val INITIAL_MAX_HEIGHT:Int = 0
    }
}
