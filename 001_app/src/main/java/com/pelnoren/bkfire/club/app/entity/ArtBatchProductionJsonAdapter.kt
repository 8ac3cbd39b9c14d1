/*
 * Parses and writes ArtBatchProduction JSON objects with the keys id, count and coin. fromJson
 * gathers each value into a nullable local while walking the object and skips unknown keys. It
 * builds the object only after endObject, so a JSON null fails immediately and an absent key fails
 * at the end. toJson writes all three keys in the same order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ArtBatchProductionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArtBatchProduction>() {
  /**
   * Indexes 0, 1 and 2 here match the when branches in fromJson; keep the two in step when adding
   * a key.
   */
  private val options: Options = Options.of("id", "count", "coin")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  /**
   * This single Int adapter serves both count and coin.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "count")

  /**
   * The capacity 40 is 21 prefix characters, plus 18 for ArtBatchProduction, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArtBatchProduction").append(')') }

  override fun fromJson(reader: JsonReader): ArtBatchProduction {
    var id: Long? = null
    var count: Int? = null
    var coin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped because selectName consumes nothing when it
          // returns -1; this leaves the reader on the next pair.
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
        2 -> coin = intAdapter.fromJson(reader) ?: throw unexpectedNull("coin", "coin", reader)
      }
    }
    reader.endObject()
    // For input {"id":7,"count":3}, the loop ends with coin still null, so construction throws
    // missingProperty for coin.
    return ArtBatchProduction(
        id = id ?: throw missingProperty("id", "id", reader),
        count = count ?: throw missingProperty("count", "count", reader),
        coin = coin ?: throw missingProperty("coin", "coin", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArtBatchProduction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.endObject()
  }
}
