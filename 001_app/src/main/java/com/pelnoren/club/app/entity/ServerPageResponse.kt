/*
 * Pairs a list of items of type T with a ServerPage; both are required when decoded from JSON.
 */
package com.pelnoren.club.app.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServerPageResponse<T>(
    @Json(name = "list")
    val list: List<T>,
    @Json(name = "page")
    val page: ServerPage
)
