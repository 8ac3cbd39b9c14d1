/*
 * Hosts a chat fragment and serves as its soft keyboard host. initView starts a keyboard monitor
 * and places the fragment, and observe then hands each caller's listener to that monitor for the
 * given lifecycle.
 */
package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import chat.ChatFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import com.pelnoren.club.base.core.monitor.softkey.SoftKeyBoardMonitorV2
import databinding.ChatBinding
import softkey.SoftKeyBoardHost
import softkey.SoftKeyBoardListener
import utils.configure

class ChatActivity : BaseVbActivity<ChatBinding>(R.layout.activity_chat), SoftKeyBoardHost {

    private val chatFragment: ChatFragment by lazy {
        ChatFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Assigned in initView, so observe must not be called before that or reading this lateinit
     * throws.
     */
    private lateinit var mSoftKeyBoardMonitorV2: SoftKeyBoardMonitorV2

    override fun initView() {
        configure(window)

        mSoftKeyBoardMonitorV2 = SoftKeyBoardMonitorV2(this).apply {
            start()
        }

        supportFragmentManager.commit {
            // replace removes any fragment already in the container, and "ChatRoom" is the tag it
            // can be found by.
            replace(binding.chatContainer.id, chatFragment, "ChatRoom")
        }
    }

    override fun observe(lifecycle: Lifecycle, listener: SoftKeyBoardListener) {
        mSoftKeyBoardMonitorV2.observe(lifecycle = lifecycle, listener = listener)
    }

}
