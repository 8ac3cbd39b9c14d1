/*
 * Callable action that launches the activity's image picker with a null input, showing a toast
 * instead if the launch throws.
 */
package com.pelnoren.bkfire.club.app.ui.activity

class LaunchPickerAction(private val activity: MagicRetouchChooseImageActivity) : () -> Unit {
    override fun invoke() {
        try {
            activity.pickImageLauncher.launch(null)
        } catch (e: Exception) {
            activity.showToast("no program available", 0)
        }
    }
}
