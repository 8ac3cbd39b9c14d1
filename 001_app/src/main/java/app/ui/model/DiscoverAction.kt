/*
 * Actions for the discover screen: loading its data, switching tab or layout mode, handling a Uri
 * passed to the router, and replacing the style filters.
 */
package app.ui.model

import android.net.Uri
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class DiscoverAction : IUiAction {
    /**
     * As data objects, these actions without data get a readable toString and equality based on
     * their value.
     */
    data object InitData : DiscoverAction()

    data class SelectTabUiAction(val position: Int) : DiscoverAction()
    data object ChangeLayoutMode : DiscoverAction()

    data class HandleRouterAction(val uri: Uri) : DiscoverAction()
    data class ChangeStyleFiltersAction(val styles: List<ArtImageStyle>) : DiscoverAction()
}
