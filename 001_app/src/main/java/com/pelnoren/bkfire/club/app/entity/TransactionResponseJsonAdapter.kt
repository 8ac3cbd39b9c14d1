/*
 * Converts TransactionResponse to and from a JSON object with a list key and a page key. It hands
 * the array and the page object to adapters obtained from the Moshi instance. Both fields are
 * required and non-null, and unknown keys are skipped. There are no defaults, so no bitmask or
 * reflective constructor is needed.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class TransactionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "page")

    /**
     * The parameterized type lets Moshi supply an adapter for List<TransactionInfo>, which parses
     * each element with whatever adapter Moshi resolves for TransactionInfo.
     */
    private val listAdapter: JsonAdapter<List<TransactionInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TransactionInfo::class.java), emptySet(), "list")

    private val pageAdapter: JsonAdapter<ServerPage> = moshi.adapter(ServerPage::class.java,
        emptySet(), "page")

    public override fun fromJson(reader: JsonReader): TransactionResponse {
        var _reader = reader
        
        var list: List<TransactionInfo>? = null
        var page: ServerPage? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // An explicit null fails at once through unexpectedNull. A key that is missing
                // entirely fails after endObject through missingProperty.
                0 -> list = listAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("list", "list", _reader)
                1 -> page = pageAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("page", "page", _reader)
            }
        }
        _reader.endObject()
        // endObject has already consumed the closing brace, so the error paths report the reader's
        // position after the object.
        return TransactionResponse(
            list = list ?: throw Util.missingProperty("list", "list", _reader),
            page = page ?: throw Util.missingProperty("page", "page", _reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, list first, whatever order they had when read.
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("page")
        pageAdapter.toJson(writer, value_.page)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the length of the result: 21 for "GeneratedJsonAdapter(", 19 for
     * "TransactionResponse" and 1 for ")".
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
    }
}
