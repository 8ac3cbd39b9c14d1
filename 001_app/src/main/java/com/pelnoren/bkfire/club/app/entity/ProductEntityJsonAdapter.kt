/*
 * Reads and writes ProductEntity as a JSON object with ten keys, where coins and vip_favour may be
 * null or missing and every other key is required. The constructor fetches one value adapter per
 * Kotlin type from Moshi, and both directions reuse them. A single string adapter serves name,
 * desc, product_id and price, and the int adapter serves coin and favour. fromJson collects values
 * into nullable locals while scanning names, then checks required ones only after endObject.
 * toJson writes all ten keys in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductEntity>() {

    /**
     * Positions 0 through 9 line up with the when branches in fromJson; adding or moving a key
     * means renumbering them.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "desc",
        "coin",
        "coins",
        "favour",
        "first",
        "vip_favour",
        "product_id",
        "price"
    )

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    /**
     * Built as a List of boxed Integer through Types.newParameterizedType, since a generic element
     * type cannot be primitive int.
     */
    val intListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "coins"
    )

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "first")

    /**
     * javaObjectType asks for the boxed Integer adapter, which keeps vipFavour able to come back
     * as null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vipFavour")

    override fun fromJson(reader: JsonReader): ProductEntity {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var desc: String? = null
        var coin: Int? = null
        var coins: List<Int>? = null
        var favour: Int? = null
        var first: Boolean? = null
        var vipFavour: Int? = null
        var productId: String? = null
        var price: String? = null

        while (reader.hasNext()) {
            // Each required key rejects an explicit null right away, while coins and vip_favour
            // take whatever their adapters return. If a key repeats, its last value wins.
            when (reader.selectName(options)) {
                0 ->
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id",
                            reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)

                2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                    reader)

                3 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin",
                    reader)

                4 -> coins = intListAdapter.fromJson(reader)
                5 -> favour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favour", "favour",
                    reader)

                6 -> first = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first",
                    reader)

                7 -> vipFavour = nullableIntAdapter.fromJson(reader)
                8 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id",
                    reader)

                9 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared throw missingProperty here, naming both the Kotlin
        // property and its JSON key, e.g. productId and product_id. Example: an object with every
        // key except coins and vip_favour yields a product whose coins and vipFavour are null.
        return ProductEntity(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            desc ?: throw Util.missingProperty("desc", "desc", reader),
            coin ?: throw Util.missingProperty("coin", "coin", reader),
            coins,
            favour ?: throw Util.missingProperty("favour", "favour", reader),
            first ?: throw Util.missingProperty("first", "first", reader),
            vipFavour,
            productId ?: throw Util.missingProperty("productId", "product_id",
                reader),
            price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    /**
     * Rejects a null value instead of writing JSON null; wrap the adapter with nullSafe() for
     * that.
     */
    override fun toJson(writer: JsonWriter, value_: ProductEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("coins")
        // coins and vipFavour may be null here, so whether their names appear in the output
        // depends on the writer's null handling.
        intListAdapter.toJson(writer, value_.coins)
        writer.name("favour")
        intAdapter.toJson(writer, value_.favour)
        writer.name("first")
        booleanAdapter.toJson(writer, value_.first)
        writer.name("vip_favour")
        nullableIntAdapter.toJson(writer, value_.vipFavour)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductEntity)"
}
