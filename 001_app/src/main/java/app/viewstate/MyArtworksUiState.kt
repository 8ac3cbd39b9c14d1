/*
 * Single-field state holding one Christmas works entry, where null means none is present.
 */
package app.viewstate

import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MyArtworksUiState(
    val works: ChristmasWorks? = null
) : IUiState
