/*
 * Maps ImageSize to and from a JSON object with integer width and height keys, letting Moshi's Int
 * adapter handle each number. While reading, both values are held as nullable locals and only
 * combined once the object ends, so the keys may arrive in any order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): ImageSize {
        var width: Int? = null
        var height: Int? = null

        with(reader) {
            beginObject()

            while (hasNext()) {
                // Index 0 is width, 1 is height and -1 is any unknown key, which is skipped with
                // its value. A duplicate key overwrites the earlier value.
                when (selectName(options)) {
                    0 -> width = intAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("width", "width", this)

                    1 -> height = intAdapter.fromJson(this) ?:
                        throw Util.unexpectedNull("height", "height", this)

                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()
        }

        // A missing key leaves its local null and throws missingProperty; a JSON null value was
        // already refused by unexpectedNull.
        return ImageSize(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageSize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            name("width")
            intAdapter.toJson(this, value.width)
            name("height")
            intAdapter.toJson(this, value.height)
            endObject()
        }
    }

    override fun toString(): String =
        StringBuilder(31)
            .apply {
                append("GeneratedJsonAdapter(").append("ImageSize").append(')')
            }
            .toString()
}
