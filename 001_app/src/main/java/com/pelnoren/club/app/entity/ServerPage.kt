/*
 * Holds four integer paging fields read from JSON by a Moshi-generated adapter, and can be passed
 * between Android components as a Parcelable.
 */
package com.pelnoren.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ServerPage(
    @Json(name = "total")
    val total: Int,
    @Json(name = "current")
    val current: Int,
    @Json(name = "size")
    val size: Int,
    @Json(name = "last")
    val last: Int
) : Parcelable
