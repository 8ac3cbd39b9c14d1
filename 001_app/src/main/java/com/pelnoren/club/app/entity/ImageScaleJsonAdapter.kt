/*
 * Converts ImageScale to and from a JSON object with integer width and height keys, passing each
 * number through Moshi's Int adapter. fromJson collects both values into nullable locals while
 * walking the object and builds the value at the end, so the order of keys in the input does not
 * matter.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageScaleJsonAdapter(moshi: Moshi) : JsonAdapter<ImageScale>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): ImageScale {
        var width: Int? = null
        var height: Int? = null

        with(reader) {
            beginObject()

            while (hasNext()) {
                // selectName gives 0 for width, 1 for height and -1 for any other key, whose name
                // and value are skipped so extra fields are ignored. A repeated key keeps its last
                // value.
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

        // An absent key leaves its local null and throws missingProperty, while an explicit JSON
        // null was already rejected by unexpectedNull above.
        return ImageScale(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageScale?) {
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
        StringBuilder(32)
            .apply {
                append("GeneratedJsonAdapter(").append("ImageScale").append(')')
            }
            .toString()
}
