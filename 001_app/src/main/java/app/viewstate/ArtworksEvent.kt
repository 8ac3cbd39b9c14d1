/*
 * Single one-off event signalling that artworks loading has finished.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ArtworksEvent : IUiEvent {

    data object LoadDataFinish : ArtworksEvent()

}
