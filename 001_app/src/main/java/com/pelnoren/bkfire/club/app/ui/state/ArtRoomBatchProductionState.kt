/*
 * Parcelable UI state for batch production choices: the options, the selected one with its index
 * (-1 when none is selected), and the subEnable and addEnable flags.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ArtBatchProduction
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArtRoomBatchProductionState
constructor(
    val artBatchProductions: List<ArtBatchProduction> = emptyList(),
    val selectedBatchProduction: ArtBatchProduction? = null,
    val selectedPosition: Int = -1,
    val subEnable: Boolean = false,
    val addEnable: Boolean = false
) : Parcelable
