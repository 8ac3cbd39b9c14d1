/*
 * Two actions with no data, one to confirm and one to cancel.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class SimpleUiAction : IUiAction {
    object ConfirmAction : SimpleUiAction()

    object CancelAction : SimpleUiAction()
}
