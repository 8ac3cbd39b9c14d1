/*
 * Converts RecommendProduct values to and from JSON objects with Moshi. Each key is matched by its
 * index in a name table and decoded by a shared primitive adapter or, for the nested product, by
 * whatever adapter Moshi resolves for ProductEntity, so nested parsing follows that adapter's
 * rules. All three fields are required: reading throws on an explicit null or a missing key, and
 * writing emits the three keys in a fixed order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RecommendProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "present",
      "proudct_info")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "present")

  private val productEntityAdapter: JsonAdapter<ProductEntity> =
      moshi.adapter(ProductEntity::class.java, emptySet(), "productInfo")

  override fun fromJson(reader: JsonReader): RecommendProduct {
    var type: Int? = null
    var present: String? = null
    var productInfo: ProductEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> present = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("present",
            "present", reader)
        2 -> productInfo = productEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productInfo", "proudct_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendProduct(
        type ?: throw Util.missingProperty("type", "type", reader),
        present ?: throw Util.missingProperty("present", "present", reader),
        productInfo ?: throw Util.missingProperty("productInfo", "proudct_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecommendProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("present")
    stringAdapter.toJson(writer, value_.present)
    writer.name("proudct_info")
    productEntityAdapter.toJson(writer, value_.productInfo)
    writer.endObject()
  }

  /**
   * Capacity 38 is exact: 21 prefix characters, 16 for RecommendProduct and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("RecommendProduct").append(')')
  }
}
