/*
 * Fills an Intent with a one-element list_path, the given position, and user_inout_enable set to
 * false.
 */
package christmas.ui.fragment

import android.content.Intent

class ArtworkViewerIntentInitializer(
    private val path: String,
    private val position: Int,
): (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putStringArrayListExtra("list_path", arrayListOf(path))
        intent.putExtra("position", position)
        intent.putExtra("user_inout_enable", false)
    }
}
