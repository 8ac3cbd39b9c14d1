/*
 * Singleton login events: not logged in, default login succeeded, and start guide.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoginUiEvent : IUiEvent {

    data object NotLoginUiEvent : LoginUiEvent(){
        /**
         * Overrides the generated data object name, so logs show this literal text.
         */
        override fun toString() = "NotLoginUiUiEvent"
    }

    data object DefaultLoginSuccessUiEvent : LoginUiEvent(){
        override fun toString() = "DefaultLoginSuccess"
    }

    data object StartGuideUiEvent : LoginUiEvent(){
        override fun toString() = "StartGuideUiEvent"
    }
}
