/*
 * Holds one page of server results, with the items in list and the paging counters in page.
 */
package com.pelnoren.bkfire.club.app.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServerPageResponse<T>(
    @Json(name = "list") val list: List<T>,
    @Json(name = "page") val page: ServerPage
)
