/*
 * Converts ChristmasActivity to and from a JSON object with the keys id, open, android_date and
 * ios_date, where the key open maps to the opened property. fromJson collects each known key into
 * a nullable local and skips unknown keys. Only after the closing brace does it build the object,
 * failing if any of the four keys was absent or null. toJson always writes all four keys in a
 * fixed order, reusing the three value adapters that are looked up once from the Moshi instance
 * passed to the constructor.
 */
package com.pelnoren.bkfire.club.christmas.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ChristmasActivityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChristmasActivity>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson must be renumbered if this list is reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "open", "android_date", "ios_date")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "opened")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "androidDate")

    /**
     * Capacity 39 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 17
     * for ChristmasActivity and 2 for the parentheses.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ChristmasActivity")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ChristmasActivity {
        var id: Long? = null
        var opened: Boolean? = null
        var androidDate: String? = null
        var iosDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, because each branch assigns
            // its local again.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> opened = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("opened", "open", reader)
                2 -> androidDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("androidDate",
                    "android_date", reader)
                3 -> iosDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iosDate",
                    "ios_date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, so a missing key fails with missingProperty, while an
        // explicit null has already failed with unexpectedNull.
        return ChristmasActivity(
            id = id ?: throw missingProperty("id", "id", reader),
            opened = opened ?: throw missingProperty("opened", "open", reader),
            androidDate = androidDate ?: throw missingProperty("androidDate", "android_date", reader),
            iosDate = iosDate ?: throw missingProperty("iosDate", "ios_date", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChristmasActivity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("open")
        booleanAdapter.toJson(writer, value_.opened)
        writer.name("android_date")
        stringAdapter.toJson(writer, value_.androidDate)
        writer.name("ios_date")
        stringAdapter.toJson(writer, value_.iosDate)
        writer.endObject()
    }
}
