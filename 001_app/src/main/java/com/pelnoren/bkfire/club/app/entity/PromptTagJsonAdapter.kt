/*
 * Converts PromptTag to and from JSON with Moshi. Reading walks the object's keys, passes known
 * ones to a String or List<PromptTag> adapter, and skips the rest. Writing emits both fields in a
 * fixed order. The list's element type is PromptTag, so nested tags go through PromptTag's adapter
 * in turn.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromptTagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromptTag>() {
    /**
     * The indexes here match the when branches in fromJson: 0 is name and 1 is list. selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "list")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val listAdapter: JsonAdapter<List<PromptTag>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PromptTag::class.java),
            emptySet(),
            "list",
        )

    override fun fromJson(reader: JsonReader): PromptTag {
        var name: String? = null
        var list: List<PromptTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of leaving the field unset. A
                // repeated key overwrites the earlier value.
                0 -> name =
                    nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )

                1 -> list =
                    listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "list",
                            "list",
                            reader,
                        )

                -1 -> {
                    // Both the key and its value must be skipped so the reader is left on the next
                    // key. Skipping only the name would desync the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are found only after the whole object is consumed. For example, {"name":"a"}
        // passes the loop and then fails here on list.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (list == null) {
            throw Util.missingProperty("list", "list", reader)
        }
        return PromptTag(
            name = name,
            list = list,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PromptTag?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * The text identifies this adapter when it is printed or logged, and does not describe any
     * PromptTag value.
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(")
            append("PromptTag")
            append(')')
        }
}
