/*
 * Converts MagicHistoryResponse to and from a JSON object with two keys, delegating each record in
 * "list" to the MagicHistory adapter that Moshi supplies and "page" to the ServerPage adapter.
 * Both keys are required, and unknown keys are skipped.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MagicHistoryResponse>() {

    /**
     * Index 0 is "list" and 1 is "page"; the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "page")

    /**
     * Parameterized List type, so Moshi resolves the element adapter for MagicHistory.
     */
    private val listAdapter: JsonAdapter<List<MagicHistory>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java, MagicHistory::class.java
            ), emptySet(), "list"
    )

    private val pageAdapter: JsonAdapter<ServerPage> = moshi.adapter(
            ServerPage::class.java, emptySet(), "page"
    )

    /**
     * Keys may come in either order, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MagicHistoryResponse {
        var list: List<MagicHistory>? = null
        var page: ServerPage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "list" fails here, while an empty array gives an empty
                // list.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader
                )
                1 -> page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "page", "page", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so a missing "list" or "page" is reported only after the whole
        // object has been read.
        return MagicHistoryResponse(
                list = list ?: throw Util.missingProperty("list", "list", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    /**
     * Throws on a null value, then always writes "list" before "page".
     */
    override fun toJson(writer: JsonWriter, value: MagicHistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming MagicHistoryResponse; 42 is the builder's starting capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MagicHistoryResponse").append(')')
    }
}
