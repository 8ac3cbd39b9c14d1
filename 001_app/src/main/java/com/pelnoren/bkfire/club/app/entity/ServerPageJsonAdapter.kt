/*
 * Converts a JSON object with the integer keys total, current, size and last into a ServerPage,
 * and writes one back out, using Moshi's streaming reader and writer. fromJson collects each value
 * into a local variable as its key turns up, so keys may come in any order. It builds the
 * ServerPage only after the object closes. Unknown keys are skipped, and a null value or a missing
 * key throws.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerPageJsonAdapter(moshi: Moshi) : JsonAdapter<ServerPage>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the when branches 0 to 3 in fromJson.
     */
    val options = JsonReader.Options.of("total", "current", "size", "last")
    /**
     * This single primitive Int adapter serves all four fields, although it is requested under the
     * field name total.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    override fun fromJson(reader: JsonReader): ServerPage {
        reader.beginObject()
        var total: Int? = null
        var current: Int? = null
        var size: Int? = null
        var last: Int? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key is not one of the
            // four.
            val p = reader.selectName(options)
            when (p) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next loop pass would
                    // read the skipped value as a key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here with unexpectedNull, which is a different error from an
                // absent key.
                0 -> total = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total", "total", reader)

                1 -> current = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("current", "current", reader)

                2 -> size = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("size", "size", reader)

                3 -> last = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("last", "last", reader)
            }
        }
        reader.endObject()
        // Each field is checked in turn, so for {"total":5,"current":1,"size":10} the first three
        // pass and the missing last throws missingProperty.
        return ServerPage(
            total ?: throw Util.missingProperty("total", "total", reader),
            current ?: throw Util.missingProperty("current", "current", reader),
            size ?: throw Util.missingProperty("size", "size", reader),
            last ?: throw Util.missingProperty("last", "last", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServerPage?) {
        // Only non-null values can be written, so a nullable ServerPage has to go through a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the fixed order total, current, size, last.
        writer.beginObject()
        writer.name("total")

        val total = value.total
        intAdapter.toJson(writer, total)

        writer.name("current")
        intAdapter.toJson(writer, value.current)

        writer.name("size")
        intAdapter.toJson(writer, value.size)

        writer.name("last")
        intAdapter.toJson(writer, value.last)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(ServerPage)") }
    }
}
