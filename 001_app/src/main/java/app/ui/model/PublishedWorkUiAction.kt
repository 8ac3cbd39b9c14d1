/*
 * Defines the published-work actions; the only one is a singleton refresh.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class PublishedWorkUiAction : IUiAction {
    object RefreshPublishedWorkUiAction : PublishedWorkUiAction()
}
