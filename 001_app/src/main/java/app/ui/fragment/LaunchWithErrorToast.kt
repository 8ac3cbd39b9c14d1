/*
 * Launches the fragment's resultLauncher with no input, and shows the error string as a toast if
 * launching throws.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.R

class LaunchWithErrorToast(private val fragment: ArtworkTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            try {
                resultLauncher.launch(null)
            } catch (e: Exception) {
                showToast(R.string.error, 0)
            }
        }
    }
}
