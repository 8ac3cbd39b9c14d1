/*
 * Sealed load events: refresh start, load-more start, and load-more completion carrying a success
 * flag.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreUiEvent2: IUiEvent {
    object RefreshStartUiEvent: LoadMoreUiEvent2()
    object LoadMoreStartUiEvent: LoadMoreUiEvent2()
    data class LoadMoreComplete(val success: Boolean): LoadMoreUiEvent2()
}
