/*
 * Shows the user's drawn image together with a prompt value and the current user info, all read
 * from a MagicRetouchParams passed in the intent under "params_retouch". Events from
 * MagicRetouchViewModel are collected into MagicRetouchObserverCoroutine, and
 * "event_user_info_updated" bus events go to RetouchCreateToggle. A soft keyboard monitor passes
 * each keyboard height change into the binding.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.pelnoren.bkfire.club.framework.monitor.softkey.SoftKeyBoardPopupWindowMonitor
import androidx.core.content.IntentCompat
import app.databinding.MagicRetouchBindingBase as MagicRetouchCreateImageBinding
import app.lifecycle2.collectActivityFlow
import app.flow2.RetouchCreateToggle
import keyboard.SoftKeyListener
import app.storage.UserSession
import app.viewmodel.MagicRetouchViewModel

class MagicRetouchCreateImageActivity :
    BaseDataBindingActivity<MagicRetouchCreateImageBinding>(R.layout.magic_retouch_create_image_activity) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    inner class CreateImageCallback {
        @JvmField
        val activity = this@MagicRetouchCreateImageActivity
    }

    val viewModel by viewModels<MagicRetouchViewModel>()
    val callback = CreateImageCallback()
    /**
     * Stays null when the intent lacks the extra; the avatar load and the prompt binding then both
     * receive null.
     */
    var params: MagicRetouchParams? = null

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        collectActivityFlow(viewModel.events, MagicRetouchObserverCoroutine(this)::handle)

        FlowBus.subscribe("event_user_info_updated", this, RetouchCreateToggle(this))
    }

    override fun initWithBundle(bundle: Bundle?) {
        window.setNavigationBarColor(
            ContextCompat.getColor(this, R.color.color_2b2b39)
        )

        // IntentCompat performs the typed Parcelable lookup on every API level, including those
        // before the typed Intent overload existed.
        params = IntentCompat.getParcelableExtra(intent, "params_retouch", MagicRetouchParams::class.java)

        binding.setStep(callback)
        binding.setUser(UserSession.UserSessionInstance.getUserInfo())
        binding.avatarImage.apply {
            load(params?.drawImagePath)
        }
        binding.setPrompt(params?.castCoin)

        SoftKeyBoardPopupWindowMonitor(this)
            .apply {
                addListener(object : SoftKeyListener {
                    override fun onKeyboardHeightChanged(height: Int) {
                        // The keyboard height in pixels is stored in the binding's progress
                        // variable, so the layout can react to the keyboard opening and closing.
                        binding.setProgress(height)
                    }
                })
            }.also(SoftKeyBoardPopupWindowMonitor::show)
    }

}
