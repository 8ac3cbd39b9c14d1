/*
 * Parcelable UI state that says whether a guide is needed, with an optional ArtworkInfo.
 */
package com.pelnoren.bkfire.club.app.ui.state

import android.os.Parcelable
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArtRoomGuideState
constructor(
    val needGuide: Boolean = false,
    val artworkInfo: ArtworkInfo? = null
) : Parcelable
