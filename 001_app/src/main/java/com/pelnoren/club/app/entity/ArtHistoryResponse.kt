/*
 * Carries one server page of ArtHistory entries, read from the JSON keys "list" and "page" and
 * parcelable for passing between Android components.
 */
package com.pelnoren.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import moshi.Json
import moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ArtHistoryResponse(
    @Json(name = "list")
    val list: List<ArtHistory>,
    @Json(name = "page")
    val page: ServerPage
) : Parcelable
