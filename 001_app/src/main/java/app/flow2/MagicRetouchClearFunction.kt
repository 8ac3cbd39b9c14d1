/*
 * Clears the activity's drawing board adapter holder by setting it to null when called.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity

class MagicRetouchClearFunction(private val activity: MagicRetouchChooseImageActivity) : () -> Unit {
    override fun invoke() {
        activity.drawingBoardAdapterHolder = null
    }
}
