/*
 * Shows the stored user on the settings screen. The user is bound into the layout in initData and
 * bound again whenever a user-info-updated event arrives, with this activity as the lifecycle
 * owner.
 */
package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import databinding.ActivitySettingsBinding
import event.EventBus
import app.storage.UserSession

class SettingsActivity :
    BaseVbActivity<ActivitySettingsBinding>(R.layout.activity_settings) {

    /**
     * This has no members; an instance is only set on the binding as its click handler.
     */
    inner class ClickHandler

    private val clickHandler = ClickHandler()

    override fun initObserver(bundle: Bundle?) {
        // Refresh the shown user whenever the user info changes
        EventBus.observe<Boolean>("event_user_info_updated", this) {
            binding.user = UserSession.getUser()
        }
    }

    override fun initData() {
        // Colours the system navigation bar to match this screen.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_4a4a61)
        binding.apply {
            setClickHandler(clickHandler)
            user = UserSession.getUser()
        }
    }

    companion object {

    }

}
