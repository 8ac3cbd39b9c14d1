/*
 * Parcelable UI state for image ratio choices. An empty list, a null selection and index -1 mean
 * nothing is chosen yet.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcelable
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArtRoomRatioState
constructor(
    val imageRatioList: List<ImageRatio> = emptyList(),
    val selectedImageRatio: ImageRatio? = null,
    val selectedPosition: Int = -1
) : Parcelable
