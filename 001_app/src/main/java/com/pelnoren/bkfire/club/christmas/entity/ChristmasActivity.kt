package com.pelnoren.bkfire.club.christmas.entity

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * The Kotlin name opened reads the JSON key "open". Both date fields stay raw, unparsed strings.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ChristmasActivity(
    @Json(name = "id") val id: Long,
    @Json(name = "open") val opened: Boolean,
    @Json(name = "android_date") val androidDate: String,
    @Json(name = "ios_date") val iosDate: String,
): Parcelable
