/*
 * Collects retouch styles and turns the binding's selection mode on only for Realistic, and off
 * for any other style.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity
import app.model.RetouchStyle

class MagicRetouchRealisticCollector(
    private val activity: MagicRetouchChooseImageActivity
) {
    suspend fun collect(style: RetouchStyle) {
        activity.binding.setSelectionMode(style == RetouchStyle.Realistic)
    }
}
