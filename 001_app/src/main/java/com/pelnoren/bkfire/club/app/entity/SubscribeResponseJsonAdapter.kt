/*
 * Converts a JSON object with "week" and "month" keys to and from a SubscribeResponse, and hands
 * both values to one SubscribeEntity adapter taken from Moshi. Reading matches key names against a
 * prebuilt options table, skips unknown keys, and throws if either key is null or absent. Writing
 * always emits "week" then "month" and rejects a null response.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscribeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeResponse>() {
  /**
   * selectName returns a key's position in this list (0 for "week", 1 for "month"), and the
   * branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("week", "month")

  /**
   * Both fields are SubscribeEntity, so this one adapter serves "week" and "month".
   */
  private val entityAdapter: JsonAdapter<SubscribeEntity> =
      moshi.adapter<SubscribeEntity>(SubscribeEntity::class.java, emptySet(), "week")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SubscribeResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscribeResponse {
    var week: SubscribeEntity? = null
    var month: SubscribeEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than being stored. If a key repeats, the last
        // value wins.
        0 -> week = entityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("week", "week", reader)
        1 -> month = entityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null at this point was never in the object, so this throws only after the
    // whole object has been read.
    return SubscribeResponse(
        week = week ?: throw Util.missingProperty("week", "week", reader),
        month = month ?: throw Util.missingProperty("month", "month", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubscribeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("week")
    entityAdapter.toJson(writer, value.week)
    writer.name("month")
    entityAdapter.toJson(writer, value.month)
    writer.endObject()
  }
}
