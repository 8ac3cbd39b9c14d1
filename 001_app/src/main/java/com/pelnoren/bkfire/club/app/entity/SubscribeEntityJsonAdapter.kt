/*
 * Converts SubscribeEntity to and from a JSON object. It uses one Long adapter for id and one
 * shared String adapter for the other three fields. fromJson accepts keys in any order, ignores
 * unknown ones and builds the entity after the object closes. toJson writes the four keys in a
 * fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubscribeEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscribeEntity>() {

    /**
     * Indices 0 to 3 in this list line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "product_id",
        "price",
        "desc",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): SubscribeEntity {
        var id: Long? = null
        var productId: String? = null
        var price: String? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key such as "currency" gets -1 and is skipped along with its value. A
            // known key with a null value throws straight away.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId", "product_id", reader)
                2 -> price = stringAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
                3 -> desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Any of the four keys left unset throws here. The checks run in argument order, so {"id":
        // 1} fails on productId first.
        return SubscribeEntity(
            id = id ?: throw missingProperty("id", "id", reader),
            productId = productId ?: throw missingProperty("productId", "product_id", reader),
            price = price ?: throw missingProperty("price", "price", reader),
            desc = desc ?: throw missingProperty("desc", "desc", reader),
        )

    }

    override fun toJson(writer: JsonWriter, value: SubscribeEntity?) {
        // Only non-null values are accepted; a caller that needs null output wraps this adapter
        // with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscribeEntity)"
}
