/*
 * Pushes each MagicRetouchChooseImageState into the activity's binding through setImageItem; it is
 * callable as a suspending collector.
 */
package app.flow2

import app.ui.model.MagicRetouchChooseImageState
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity

class MagicRetouchStateHandler(private val activity: MagicRetouchChooseImageActivity) {

    suspend operator fun invoke(state: MagicRetouchChooseImageState) {
        activity.binding.setImageItem(state)
    }
}
