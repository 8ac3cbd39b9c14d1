/*
 * Sealed event type whose only case is a data-free singleton.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class UiEventHolder : IUiEvent {

    /**
     * 空事件
     */
    object EmptyUiEvent : UiEventHolder()
}
