/*
 * Wraps the ChristmasWorks list read from JSON key "list", Parcelable so it can pass between
 * components.
 */
package com.pelnoren.bkfire.club.christmas.entity

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ActivityRankingData(
    @Json(name = "list") val list: List<ChristmasWorks>,
): Parcelable
