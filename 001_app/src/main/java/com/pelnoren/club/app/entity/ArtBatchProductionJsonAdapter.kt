/*
 * Reads and writes ArtBatchProduction as a JSON object with the keys id, count and coin, passing
 * each value to Moshi's Long or Int adapter. fromJson matches each name by its index in options
 * and skips unknown keys. It rejects a null value or a missing key for any of the three fields.
 * toJson refuses a null object and writes the three keys in a fixed order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtBatchProductionJsonAdapter(moshi: Moshi) : JsonAdapter<ArtBatchProduction>() {
    /**
     * selectName returns index 0, 1 or 2 in this order, and the when branches below rely on it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "count", "coin")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This one Int adapter is shared by count and coin.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun fromJson(reader: JsonReader): ArtBatchProduction {
        var id: Long? = null
        var count: Int? = null
        var coin: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }

                2 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                }
            }
        }
        // A key that appears twice keeps its last value. A key that never appears leaves its
        // variable null, so missingProperty throws below; for example, {"id":1,"count":2} fails on
        // coin.
        reader.endObject()
        return ArtBatchProduction(
            id ?: throw Util.missingProperty("id", "id", reader),
            count ?: throw Util.missingProperty("count", "count", reader),
            coin ?: throw Util.missingProperty("coin", "coin", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        production: ArtBatchProduction?,
    ) {
        // A null object throws at once, and the message points callers to nullSafe() for writing
        // nullable values.
        if (production == null) {
            throw NullPointerException(
                (("value_ was null! Wrap in .nullSafe() to write nullable values."))
            )
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, production.id)
        writer.name("count")
        intAdapter.toJson(writer, production.count)
        writer.name("coin")
        intAdapter.toJson(writer, production.coin)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(ArtBatchProduction)")
        }
    }
}
