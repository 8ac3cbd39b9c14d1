/*
 * General user actions for a screen that shows data; only deletion carries data, the id of the
 * item to remove.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class DataUiAction : IUiAction {
    object RetryAction : DataUiAction()

    object RefreshAction : DataUiAction()

    object DismissAction : DataUiAction()

    data class DeleteDataUiIntent(val id: Long) : DataUiAction()
}
