/*
 * Converts ArtworkTips to and from a JSON object with keys top and bottom, using one String
 * adapter for both values. fromJson stores each key in a local nullable and builds the object only
 * after the JSON object is closed.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtworkTipsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArtworkTips>() {
  private val options: JsonReader.Options = JsonReader.Options.of("top", "bottom")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "top")

  /**
   * The capacity 33 is the exact length of GeneratedJsonAdapter(ArtworkTips): 21 + 11 + 1
   * characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArtworkTips").append(')') }

  override fun fromJson(reader: JsonReader): ArtworkTips {
    var top: String? = null
    var bottom: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options, so 0 is top and 1 is bottom. A repeated key
      // overwrites the earlier value, and an explicit null throws.
      when (reader.selectName(options)) {
        0 -> top = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
        1 -> bottom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottom", "bottom",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here, so a missing top or bottom throws as a missing
    // property.
    return ArtworkTips(
        top = top ?: throw Util.missingProperty("top", "top", reader),
        bottom = bottom ?: throw Util.missingProperty("bottom", "bottom", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArtworkTips?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top")
    stringAdapter.toJson(writer, value.top)
    writer.name("bottom")
    stringAdapter.toJson(writer, value.bottom)
    writer.endObject()
  }
}
