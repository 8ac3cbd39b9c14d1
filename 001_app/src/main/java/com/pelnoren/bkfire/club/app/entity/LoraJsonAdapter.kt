/*
 * Converts a Lora to and from a JSON object with the string keys "img", "name" and "trigger".
 * fromJson reads the keys in any order into nullable locals, skips unknown keys, and only builds
 * the Lora after the object closes. A JSON null for a known key, or a key that never appears,
 * raises a JsonDataException. toJson writes the same three keys in a fixed order and rejects a
 * null value.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Lora>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("img", "name", "trigger")

    /**
     * One String adapter serves all three fields; "img" is only the name it reports in errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "img")

    override fun fromJson(reader: JsonReader): Lora {
        var img: String? = null
        var name: String? = null
        var trigger: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                2 -> trigger = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trigger",
                    "trigger",
                    reader
                )
                -1 -> {
                    // Unknown keys are consumed, name and then value, so the reader stays lined up
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each check runs only after the whole object is read, so a missing key fails even if the
        // other keys are valid.
        return Lora(
            img = img ?: throw Util.missingProperty("img", "img", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            trigger = trigger ?: throw Util.missingProperty("trigger", "trigger", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Lora?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("trigger")
        stringAdapter.toJson(writer, value.trigger)
        writer.endObject()
    }

    /**
     * The capacity 26 is the length of the fixed text being appended.
     */
    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(Lora)").toString()
}
