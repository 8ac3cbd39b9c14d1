/*
 * Shows the settings screen, binding a click handler as its settings presenter and the stored user
 * info to the layout. It also subscribes to Boolean user-info-updated events on FlowBus, with this
 * activity as the lifecycle owner.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import callbacks.UserInfoUpdatedCallback
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.SettingsProfileBinding
import app.storage.UserSession

class SettingsActivity :
    BaseDataBindingActivity<SettingsProfileBinding>(R.layout.activity_settings) {

    private val clickHandler = SettingsClickHandler()

    override fun initViews() {
        FlowBus.subscribe<Boolean>(
            "event_user_info_updated",
            this,
            UserInfoUpdatedCallback(this)
        )
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_4a4a61);
        binding.apply {
            setSettings(clickHandler)
            // The user info is read from UserSession once, at setup; nothing here reads it again
            // when the update event arrives.
            setUserInfo(UserSession.getUserInfo())
        }
    }

    inner class SettingsClickHandler {
        @JvmField
        val activity: SettingsActivity = this@SettingsActivity
    }
}
