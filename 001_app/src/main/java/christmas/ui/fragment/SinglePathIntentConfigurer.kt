/*
 * Puts the single path into list_path, with position 0 and user_inout_enable false, on an Intent.
 */
package christmas.ui.fragment

import android.content.Intent

class SinglePathIntentConfigurer(
    private val path: String,
): (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putStringArrayListExtra("list_path", arrayListOf(path))
        intent.putExtra("position", 0)
        intent.putExtra("user_inout_enable", false)
    }
}
