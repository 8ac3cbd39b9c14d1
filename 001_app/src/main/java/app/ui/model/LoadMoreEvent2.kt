/*
 * Single-variant UI event carrying a load-more success flag plus a separate loadMoreEnd flag.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreEvent2 : IUiEvent {
    data class LoadMoreFinishUiEvent(
        val success: Boolean,
        val loadMoreEnd: Boolean,
    ): LoadMoreEvent2()
}
