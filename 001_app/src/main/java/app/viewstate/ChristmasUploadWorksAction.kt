/*
 * Closed set of user intents for the upload-works screen, all singletons except the position
 * change.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ChristmasUploadWorksAction : IUiAction {
    data object Init : ChristmasUploadWorksAction()

    data object LoadMore : ChristmasUploadWorksAction()

    data object Refresh : ChristmasUploadWorksAction()

    /**
     * Carries the index of the chosen list item.
     */
    data class ChangeSelectedPosition(val position: Int) : ChristmasUploadWorksAction()

    data object UploadWorks : ChristmasUploadWorksAction()
}
