/*
 * Reads and writes a generic ServerPageResponse<T> as a JSON object with a list key and a page
 * key. The element type T is passed in at construction as the single entry of types. The adapter
 * uses it to ask Moshi for an adapter for List<T>, and hands page to the ServerPage adapter.
 * Parsing accepts the two keys in any order, skips any other key, and throws when either value is
 * null or absent.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ServerPageResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ServerPageResponse<T>>() {
    init {
        // Passing anything other than exactly one type, for example two, makes require throw
        // IllegalArgumentException before any adapter is looked up.
        require(types.size == 1) {
            ("TypeVariable mismatch: Expecting 1 type for generic type variables [T], " + "but received ${types.size}")
        }
    }

    val options = JsonReader.Options.of("list", "page")

    /**
     * The list type is built from types[0], so each element is decoded with whatever adapter Moshi
     * holds for T.
     */
    val listOfTAdapter: JsonAdapter<List<T>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            types[0]
        ), emptySet(), "list"
    )
    val serverPageAdapter: JsonAdapter<ServerPage> = moshi.adapter(ServerPage::class.java, emptySet(), "page")

    override fun fromJson(reader: JsonReader): ServerPageResponse<T> {
        reader.beginObject()
        var list: List<T>? = null
        var page: ServerPage? = null
        while (reader.hasNext()) {
            // Index 0 is list, 1 is page, and -1 marks a key to skip.
            val p = reader.selectName(options)
            when (p) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> list = listOfTAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)

                1 -> page = serverPageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
            }
        }
        reader.endObject()
        // The response is created only after both keys have been seen, and either one being
        // missing throws missingProperty.
        return ServerPageResponse(
            list ?: throw Util.missingProperty("list", "list", reader),
            page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServerPageResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The list is always written before the page.
        writer.beginObject()
        writer.name("list")
        listOfTAdapter.toJson(writer, value.list)
        writer.name("page")
        serverPageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(ServerPageResponse)") }
    }
}
