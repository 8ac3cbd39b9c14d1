/*
 * Immutable snapshot of the upload-works screen combining loaded list data, the current selection,
 * any uploaded work and whether upload is allowed.
 */
package app.viewstate

import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.christmas.ui.mvi.ChristmasUploadWorksDataState
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ChristmasUploadWorksUiState(
    val dataState: ChristmasUploadWorksDataState = ChristmasUploadWorksDataState(),
    val selectedPosition: Int = -1,
    val selectedPublishWork: PublishedWork? = null,
    val uploadedWork: ChristmasWorks? = null,
    val uploadEnable: Boolean = false
) : IUiState
