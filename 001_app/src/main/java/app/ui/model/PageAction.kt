/*
 * Sole UI action, Refresh, a singleton object that carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class PageAction : IUiAction {

    object Refresh : PageAction()
}
