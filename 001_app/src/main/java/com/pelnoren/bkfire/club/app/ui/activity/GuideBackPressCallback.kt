package com.pelnoren.bkfire.club.app.ui.activity

import androidx.activity.OnBackPressedCallback

/**
 * Registered enabled, it swallows every back press, so back never leaves the guide.
 */
internal class GuideBackPressCallback(enable: Boolean) : OnBackPressedCallback(enable) {
    override fun handleOnBackPressed() {
        // Intentionally empty, preventing default back navigation
    }
}
