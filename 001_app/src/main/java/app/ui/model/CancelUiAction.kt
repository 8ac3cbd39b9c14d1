/*
 * Sealed action type whose only case is a single cancel request.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class CancelUiAction : IUiAction {
    object CancelAction : CancelUiAction()
}
