/*
 * Hosts a ChatRoomFragment in the binding's container and acts as a KeyboardAwareHost. Each
 * keyboard listener registration is forwarded to a SoftKeyBoardPopupWindowMonitor, which is
 * created and shown during initWithBundle. The fragment is built lazily, once per activity
 * instance, with an empty arguments bundle. It is added under the tag "ChatRoom".
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.monitor.softkey.SoftKeyBoardPopupWindowMonitor
import app.databinding.ContainerBinding as ActivityChatBinding
import app.ui.fragment.ChatRoomFragment
import keyboard.KeyboardAwareHost
import keyboard.SoftKeyListener
import app.lifecycle2.setEdgeToEdge

class ChatActivity : BaseDataBindingActivity<ActivityChatBinding>(R.layout.activity_chat),
    KeyboardAwareHost {

    /**
     * 监听键盘开启与关闭
     */
    private lateinit var mSoftKeyBoardPopupWindowMonitor: SoftKeyBoardPopupWindowMonitor

    private val chatFragment: Lazy<ChatRoomFragment> = lazy {
        ChatRoomFragment().apply { arguments = Bundle() }
    }

    /**
     * Listeners are tied to the given lifecycle by the monitor; calling this before initWithBundle
     * throws on the unset lateinit field.
     */
    override fun registerSoftKeyListener(lifecycle: Lifecycle, listener: SoftKeyListener) {
        mSoftKeyBoardPopupWindowMonitor.registerSoftKeyListener(lifecycle, listener)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        window.setEdgeToEdge()

        // The monitor must exist before the fragment attaches. registerSoftKeyListener reads the
        // lateinit field and would throw if it were still unset.
        val monitor = SoftKeyBoardPopupWindowMonitor(this)
        monitor.show()
        mSoftKeyBoardPopupWindowMonitor = monitor

        loadChatFragment()
    }

    private fun loadChatFragment() {
        // replace removes whatever is already in the container, including a fragment restored by
        // the FragmentManager, before adding the lazily built one.
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, chatFragment.value, "ChatRoom")
            .commit()
    }
}
