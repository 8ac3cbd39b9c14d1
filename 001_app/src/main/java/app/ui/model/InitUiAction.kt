/*
 * Startup action carrying a list of system image strings.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class InitUiAction : IUiAction {

    data class InitDataUiAction(val systemImages: List<String>) : InitUiAction()

}
