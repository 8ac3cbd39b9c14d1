/*
 * Single UI event whose success flag reports the outcome of a completed load.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreResultEvent : IUiEvent {
    data class LoadMoreCompleted(val success: Boolean) : LoadMoreResultEvent()
 }
