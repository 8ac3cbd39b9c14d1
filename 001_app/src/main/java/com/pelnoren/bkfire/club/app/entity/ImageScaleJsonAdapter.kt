/*
 * Converts ImageScale to and from a JSON object with width and height keys, handing each number to
 * an Int adapter taken from the given Moshi instance. fromJson gathers the two fields into
 * nullable locals while scanning the object, then builds the value once the object is closed, and
 * toJson writes the same two keys in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ImageScaleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageScale>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ImageScale").append(')')
  }

  override fun fromJson(reader: JsonReader): ImageScale {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of being stored, and a repeated key overwrites the
        // earlier value.
        0 -> width = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("width", "width", reader)
        1 -> height = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws a missing-property error only here, after the whole
    // object has been read.
    return ImageScale(
      width = width ?: throw Util.missingProperty("width", "width", reader),
      height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageScale?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
