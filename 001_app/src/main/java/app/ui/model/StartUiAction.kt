/*
 * A single start-screen action, a singleton sent to begin initialisation.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class StartUiAction : IUiAction {

    data object StartUiInitAction : StartUiAction() {
        /**
         * Logged as StartUiInit.
         */
        override fun toString(): String {
            return "StartUiInit"
        }
    }

}
