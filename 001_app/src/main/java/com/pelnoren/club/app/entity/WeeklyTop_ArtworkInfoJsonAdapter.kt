/*
 * Converts the JSON object of one weekly top artwork entry into WeeklyTop.ArtworkInfo and back.
 * fromJson matches keys through the options table, whose order fixes the branch indices. toJson
 * writes the four keys in a fixed order. A single String adapter serves both nickname and img.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeeklyTop_ArtworkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyTop.ArtworkInfo>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("nickname", "img", "coin", "vip")

  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

  @JvmField
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "vip")

  override fun fromJson(reader: JsonReader): WeeklyTop.ArtworkInfo {
    var nickname: String? = null
    var img: String? = null
    var coin: Int? = null
    var vip: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // nickname and img accept a JSON null and stay null when their keys are absent, unlike
        // coin and vip.
        0 -> nickname = stringAdapter.fromJson(reader)
        1 -> img = stringAdapter.fromJson(reader)
        // coin and vip are required. A JSON null throws here, and an absent key throws after the
        // object closes.
        2 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
        3 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key is skipped, so nested objects or arrays under it do
          // not disturb parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeeklyTop.ArtworkInfo(
        nickname = nickname,
        img = img,
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        vip = vip ?: throw Util.missingProperty("vip", "vip", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WeeklyTop.ArtworkInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("vip")
    booleanAdapter.toJson(writer, value.vip)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the text built here: 21 for the prefix, 21 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("WeeklyTop.ArtworkInfo").append(')')
  }
}
