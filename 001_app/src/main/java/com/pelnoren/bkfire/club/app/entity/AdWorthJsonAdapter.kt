/*
 * Reads and writes AdWorth as a JSON object with a single "worth" number. A shared float adapter
 * decodes the value, unknown keys are skipped, and an absent or null worth fails instead of
 * defaulting to zero.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdWorthJsonAdapter(moshi: Moshi) : JsonAdapter<AdWorth>() {
    /**
     * "worth" is index 0 and is the only key recognised; selectName gives -1 for everything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("worth")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(), "worth"
    )

    override fun fromJson(reader: JsonReader): AdWorth {
        var worth: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null worth throws here, so {"worth":null} is rejected even though
                // the type is numeric.
                0 -> worth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "worth",
                    "worth",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} leaves worth null, and this throws missingProperty.
        return AdWorth(
            worth = worth ?: throw Util.missingProperty("worth", "worth", reader)
        )
    }

    /**
     * Null input throws, so callers that need nullable output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AdWorth?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("worth")
        floatAdapter.toJson(writer, value.worth)
        writer.endObject()
    }

    /**
     * The capacity of 29 equals 21 for "GeneratedJsonAdapter(", 7 for "AdWorth" and 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AdWorth").append(')')
    }
}
