/*
 * Sealed magic-work UI intents keyed by the current id: init, failure with the failed id, and
 * success with the succeeded id.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class MagicUiAction : IUiAction {

    data class MagicInitStatusUiIntent(val currId: Long) : MagicUiAction(){
        override fun toString(): String {
            return "InitStatus(currId=$currId)"
        }
    }

    data class MagicFailedUiIntent(val currId: Long,val failedId: Long) : MagicUiAction()

    data class MagicSuccessUiIntent(val currId: Long,val successId: Long) : MagicUiAction()

}
