/*
 * Reads and writes DiscoverTabFilter as a JSON object with the string keys name and value, and
 * skips any other key. fromJson holds each field in a nullable local while it streams, so key
 * order does not matter, and it checks for missing keys only after the object ends. toJson always
 * emits name first, then value.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscoverTabFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverTabFilter>() {
    
    /**
     * selectName maps name to 0 and value to 1, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, 
        emptySet(), 
        "name"
    )

    override fun fromJson(reader: JsonReader): DiscoverTabFilter {
        reader.beginObject()
        var name: String? = null
        var valueStr: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // A JSON null for value is rejected here, and the error uses value__ as the
                // Kotlin-side name.
                1 -> valueStr = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        
        // An object that lacks either key, such as {"name":"a"}, throws a missing-property error
        // instead of building a partial filter.
        return DiscoverTabFilter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = valueStr ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverTabFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverTabFilter)"
}
