/*
 * Launches the owner's launcher with a null input; if launching throws any Exception, shows the
 * generic error message instead.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.R

// 启动 launcher，失败时提示错误
class SafeLaunchAction(private val owner: ArtworkTabFragment) : () -> Unit {
    override fun invoke() {
        try {
            owner.launcher.launch(null)
        } catch (e: Exception) {
            owner.showMessageRes(R.string.error, 0)
        }
    }
}
