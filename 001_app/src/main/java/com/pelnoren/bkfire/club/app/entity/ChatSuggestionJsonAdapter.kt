/*
 * Converts ChatSuggestion to and from a JSON object for Moshi. fromJson walks the object key by
 * key and fills local nullable slots. It builds the value only after endObject, and only once both
 * keys have been seen. toJson writes name and then list through the same two delegate adapters,
 * which are created once in the constructor.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ChatSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSuggestion>() {

    /**
     * The key order here fixes what selectName returns: 0 for name, 1 for list and -1 for any
     * other key.
     */
    private val options = JsonReader.Options.of("name", "list")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val listAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): ChatSuggestion {
        reader.beginObject()
        var name: String? = null
        var list: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, while a repeated key just overwrites
                // the earlier value.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                1 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list", "list",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already passed the unmatched key; this drops its value,
                    // including any nested object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are found only after the whole object is read, so {"name":"a"} fails here
        // because list is absent.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (list == null) {
            throw Util.missingProperty("list", "list", reader)
        }
        return ChatSuggestion(name, list)
    }

    override fun toJson(writer: JsonWriter, value: ChatSuggestion?) {
        if (value == null) {
            // A null value is refused rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of GeneratedJsonAdapter(ChatSuggestion): 20 + 1 + 14 + 1.
        return buildString(36) {
            append("GeneratedJsonAdapter").append('(').append("ChatSuggestion").append(')')
        }
    }
}
