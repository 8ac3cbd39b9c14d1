/*
 * Describes an activity's name, rule text, timing, rewards and stage as read from JSON, with
 * end_time mapped to endTime; Parcelize supplies the Parcelable code.
 */
package com.pelnoren.bkfire.club.christmas.entity

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChristmasActivityInfo(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "rule") val rule: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "end_time") val endTime: Int,
    @Json(name = "countdown") val countdown: Int,
    @Json(name = "reward") val reward: List<Int>,
    @Json(name = "stage") val stage: Int,
): Parcelable
