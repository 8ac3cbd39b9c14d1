/*
 * Actions for the author artwork screen; ResetAction carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class AuthorArtworkAction : IUiAction {
    object ResetAction : AuthorArtworkAction()
}
