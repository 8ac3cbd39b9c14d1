/*
 * Reads and writes RecommendProduct as a JSON object with the keys type, present and proudct_info,
 * and hands the nested product to the ProductEntity adapter that Moshi supplies. fromJson accepts
 * the keys in any order, then checks that all three were present and non-null. toJson writes them
 * back under the same keys.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendProduct>() {
  override fun toString(): String = "GeneratedJsonAdapter(${"RecommendProduct"})"

  /**
   * Positions 0 to 2 here drive the when branches below, so the keys must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "present", "proudct_info")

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
        1 -> present = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("present", "present",
            reader)
        // The error reports both the property name productInfo and the JSON key proudct_info.
        2 -> productInfo = productEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productInfo", "proudct_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded along with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required. A missing key throws missingProperty; for example, an object
    // with only type and present fails on proudct_info.
    return RecommendProduct(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        present = present ?: throw Util.missingProperty("present", "present", reader),
        productInfo = productInfo ?: throw Util.missingProperty("productInfo", "proudct_info", reader)
    )
  }

  /**
   * Every field is written with no null handling, since none of them can be null.
   */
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
}
