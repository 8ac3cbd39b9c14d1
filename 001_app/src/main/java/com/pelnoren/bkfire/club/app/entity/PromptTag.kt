/*
 * Describes a named tag that holds child tags of the same type, so a list of tags forms a tree
 * that can be parcelled or read from JSON.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class PromptTag(
    @Json(name = "name")
    val name: String,
    @Json(name = "list")
    val list: List<PromptTag>,
) : Parcelable
