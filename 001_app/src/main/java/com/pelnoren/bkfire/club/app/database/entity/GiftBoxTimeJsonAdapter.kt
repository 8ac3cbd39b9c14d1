/*
 * Reads and writes GiftBoxTime as a JSON object keyed userId, startCountdownTime and purchased,
 * the same names as the Kotlin properties. fromJson fills one nullable local per key while walking
 * the object, then passes all three to the constructor, so every key is required. toJson emits the
 * keys in the same order. The Long adapter is shared by both numeric fields.
 */
package com.pelnoren.bkfire.club.app.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftBoxTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftBoxTime>() {
  /**
   * selectName returns a key's position in this list, which the branches 0 to 2 in fromJson rely
   * on; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "startCountdownTime",
      "purchased")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "purchased")

  /**
   * Each key is checked twice: an explicit JSON null throws right away, and an absent key throws
   * once endObject has run. Duplicate keys overwrite each other, so {"userId":1,"userId":2,...}
   * gives userId 2.
   */
  override fun fromJson(reader: JsonReader): GiftBoxTime {
    var userId: Long? = null
    var startCountdownTime: Long? = null
    var purchased: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> startCountdownTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startCountdownTime", "startCountdownTime", reader)
        2 -> purchased = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchased",
            "purchased", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GiftBoxTime(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        startCountdownTime = startCountdownTime ?: throw
            Util.missingProperty("startCountdownTime", "startCountdownTime", reader),
        purchased = purchased ?: throw Util.missingProperty("purchased", "purchased", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftBoxTime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("startCountdownTime")
    longAdapter.toJson(writer, value_.startCountdownTime)
    writer.name("purchased")
    booleanAdapter.toJson(writer, value_.purchased)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GiftBoxTime)"
}
