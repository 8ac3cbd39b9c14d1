/*
 * Applies a like change to the matching artwork in the discover tab's works list. It reads the
 * current works state and replaces only the entry with the same id by a copy carrying the new
 * starStatus and star. It then writes the rebuilt state back through the store and sends an event
 * with that entry's position. If no id matches, nothing happens.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.LikeUiEvent

internal suspend fun DiscoverTabViewModel.likeStatusChangeJob(artwork: Artwork)
{
    val preWorksState = storeState.value.worksDataState
    preWorksState.artworks.find { i->artwork.id == i.id }
            ?.let {
                        // The same position is used for the list slot and for the event, so both
                        // point at one item.
                        val index = preWorksState.artworks.indexOf(it)
                        val newArt = it.copy(starStatus = artwork.starStatus,star = artwork.star)
                        val newArtworks = preWorksState.artworks.toMutableList()
                        newArtworks[index] = newArt
                        // Refresh and load-more flags are cleared and version goes up by one, for
                        // example 4 becomes 5, so the state marks an in-place change.
                        val newState=preWorksState.copy(
                                initData = true,
                                artworks = newArtworks,
                                listDataUiState = preWorksState.listDataUiState.copy(
                                        isRefreshData = false,
                                        refreshAction = false,
                                        loadMoreAction = false,
                                        version = preWorksState.listDataUiState.version+1
                                )
                        )
                        store.value.updateState {
                            it.copy(worksDataState = newState
                                )
                        }

                        intentStore.value.sendEvent(LikeUiEvent.LikeStatusChangeEvent(index))
                    }
        }
