/*
 * Intents for the magic history view: clear it or dismiss it. Neither carries data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class MagicHistoryUiAction : IUiAction {

    object ClearAction : MagicHistoryUiAction()

    object DismissAction : MagicHistoryUiAction()

}
