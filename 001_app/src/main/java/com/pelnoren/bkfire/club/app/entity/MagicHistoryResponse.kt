/*
 * Holds one page of MagicHistory records together with its ServerPage, read from the JSON keys
 * list and page, and can be passed as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
@JsonClass(generateAdapter = true)
data class MagicHistoryResponse(
        @Json(name = "list") val list: List<MagicHistory>,
        @Json(name = "page") val page: ServerPage
) : Parcelable
