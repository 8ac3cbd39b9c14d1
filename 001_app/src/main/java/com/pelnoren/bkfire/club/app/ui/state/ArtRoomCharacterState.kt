/*
 * Parcelable UI state for the Lora list, with the selected item and its index, which is -1 when
 * none is chosen.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.Lora
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArtRoomCharacterState
constructor(
    val loraList: List<Lora> = emptyList(),
    val selectedLora: Lora? = null,
    val selectedPosition: Int = -1
) : Parcelable
