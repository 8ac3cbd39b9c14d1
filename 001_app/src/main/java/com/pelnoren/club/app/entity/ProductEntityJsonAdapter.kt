/*
 * Converts ProductEntity values to and from JSON objects with Moshi. Each value is handed to one
 * of four shared adapters built once from the Moshi instance. Reading gathers the fields into
 * local nullable variables and builds the entity only after the whole object is consumed, so key
 * order in the input does not matter. Writing always emits all nine keys in one fixed order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ProductEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductEntity>() {
  /**
   * Positions in this list are the indices selectName returns, so the when branches in fromJson
   * depend on this exact order; reordering it without renumbering them would send values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc", "coin",
      "favour", "first", "vip_favour", "product_id", "price")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "first")

  /**
   * Built from the boxed Integer type, so unlike intAdapter it can return null for vip_favour.
   */
  private val vipFavourAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vipFavour")

  override fun fromJson(reader: JsonReader): ProductEntity {
    var id: Int? = null
    var name: String? = null
    var desc: String? = null
    var coin: Int? = null
    var favour: Int? = null
    var first: Boolean? = null
    var vipFavour: Int? = null
    var productId: String? = null
    var price: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once, while an absent key is only
        // caught after endObject; a repeated key simply overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        3 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
        4 -> favour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favour", "favour",
            reader)
        5 -> first = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first",
            reader)
        // vip_favour is the only key that accepts null, which leaves vipFavour null just as if the
        // key were absent.
        6 -> vipFavour = vipFavourAdapter.fromJson(reader)
        7 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        8 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null here was never present; for example, an object without price
    // fails with missingProperty naming price.
    return ProductEntity(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        desc ?: throw Util.missingProperty("desc", "desc", reader),
        coin ?: throw Util.missingProperty("coin", "coin", reader),
        favour ?: throw Util.missingProperty("favour", "favour", reader),
        first ?: throw Util.missingProperty("first", "first", reader),
        vipFavour,
        productId ?: throw Util.missingProperty("productId", "product_id", reader),
        price ?: throw Util.missingProperty("price", "price", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("favour")
    intAdapter.toJson(writer, value_.favour)
    writer.name("first")
    booleanAdapter.toJson(writer, value_.first)
    writer.name("vip_favour")
    vipFavourAdapter.toJson(writer, value_.vipFavour)
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  /**
   * Capacity 35 is exact: 21 characters for the prefix, 13 for ProductEntity and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ProductEntity").append(')')
  }
}
