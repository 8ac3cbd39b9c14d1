/*
 * Describes one uploaded art item as read from JSON: its id, image, creation time, style and
 * scale, plus display and reason, which stay mutable, and reason may be null.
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
data class ArtUpload (
    @Json(name = "id")
    val id: String,
    @Json(name = "img")
    val img: ServiceImageInfo,
    @Json(name = "create_time")
    val createTime: Long,
    @Json(name = "style")
    val style: ImageStyle,
    @Json(name = "scale")
    val scale: ImageScale,
    @Json(name = "display")
    var display: Int,
    @Json(name = "reason")
    var reason: String?

) : Parcelable
