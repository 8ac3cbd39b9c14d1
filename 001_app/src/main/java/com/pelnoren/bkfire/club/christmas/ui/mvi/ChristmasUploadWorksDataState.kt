/*
 * Holds a loaded flag, a list of published works and a list UI state. Every field has a default,
 * so the state can be built from partial JSON and parcelled.
 */
package com.pelnoren.bkfire.club.christmas.ui.mvi

import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ListDataUiState
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChristmasUploadWorksDataState(
    val initData: Boolean = false,
    val works: List<PublishedWork> = emptyList(),
    val listDataUiState: ListDataUiState = ListDataUiState()
) : Parcelable
