/*
 * Converts ArtHistoryResponse to and from a JSON object with keys list and page. The constructor
 * gets both delegates from the given Moshi, so each ArtHistory element goes through whatever
 * adapter Moshi supplies for that type, and page through the one for ServerPage. Reading collects
 * both values before building the response, so the two keys may come in either order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtHistoryResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ArtHistoryResponse>() {
	@JvmField
	val options: JsonReader.Options = JsonReader.Options.of(
			"list",
			"page"
	)

	@JvmField
	val listAdapter: JsonAdapter<List<ArtHistory>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ArtHistory::class.java),
			setOf(),
			"list"
    )

	@JvmField
	val pageAdapter: JsonAdapter<ServerPage> = moshi.adapter(
			ServerPage::class.java,
			setOf(),
			"page"
    )

	override fun toString(): String = """GeneratedJsonAdapter(ArtHistoryResponse)"""
        
	override fun fromJson(reader: JsonReader): ArtHistoryResponse {
		reader.beginObject()
		var list: List<ArtHistory>? = null
		var page: ServerPage? = null
		// Unknown keys are skipped, and a null for either key throws at once. An empty list is
		// accepted, since only null is rejected.
		while(reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"list",
						"list",
						reader
            )
				1 -> page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"page",
						"page",
						reader
            )
				-1 -> {
					// Unknown name: skip it and its value.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// If either key is absent, missingProperty fails here, after the whole object is consumed.
		reader.endObject()
		val fromJson= ArtHistoryResponse(
				list = list ?: throw Util.missingProperty("list", "list", reader),
				page = page ?: throw Util.missingProperty("page", "page", reader)
		)
		return fromJson
	}

	override fun toJson(
		writer: JsonWriter,
		value_: ArtHistoryResponse?
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("list")
		listAdapter.toJson(writer, value_.list)
		writer.name("page")
		pageAdapter.toJson(writer, value_.page)
		writer.endObject()
	}
}
