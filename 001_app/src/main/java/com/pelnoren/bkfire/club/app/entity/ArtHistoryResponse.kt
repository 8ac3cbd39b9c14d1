/*
 * Holds one page of art history records together with the server's paging data, read from the JSON
 * keys list and page.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
@JsonClass(
	generateAdapter = true
)
data class ArtHistoryResponse(
		@Json(
				name = "list"
    )
		val list: List<ArtHistory>,

		@Json(
				name = "page"
    )
		val page: ServerPage
	) : Parcelable
