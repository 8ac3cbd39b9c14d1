/*
 * Describes an image entry that Moshi's generated adapter reads from JSON and that can be sent as
 * a Parcelable. Path, preview, url and expire are non-nullable; only unlock may hold null.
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
data class ServiceImageInfo(
    @Json(name = "path")
    val path: String,
    @Json(name = "preview")
    val preview: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "expire")
    val expire: Long,
    @Json(name = "unlock")
    val unlock: Int?,
) : Parcelable
