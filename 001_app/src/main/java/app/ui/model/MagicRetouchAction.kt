/*
 * Single UI action that requests a create from retouch params and a prompt, which may be null.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.model.MagicRetouchParams
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class MagicRetouchAction : IUiAction {
    data class CreateAction(val params: MagicRetouchParams, val prompt: String?) : MagicRetouchAction()
}
