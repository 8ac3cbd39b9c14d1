/*
 * Returns a collector lambda that shows the search history container when the flag is true, and
 * otherwise sets it to gone so it takes no layout space.
 */
package app.flow2

import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity

fun SearchHistoryVisibilityObserver(activity: ArtworkSearchActivity): suspend (Boolean) -> Unit = { visible ->
    if (visible) {
        val historyContainer = activity.binding.historyContainer
        ViewUtils.visible(historyContainer)
    } else {
        val historyContainer = activity.binding.historyContainer
        ViewUtils.gone(historyContainer)
    }
}
