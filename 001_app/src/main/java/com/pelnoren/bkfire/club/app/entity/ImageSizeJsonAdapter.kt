/*
 * Converts ImageSize to and from a JSON object holding width and height, handing both numbers to
 * one Int adapter taken from Moshi. fromJson fills two nullable locals while walking the object's
 * keys and builds the value after the closing brace, and toJson rejects a null value and writes
 * width then height.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ImageSizeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageSize>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ImageSize").append(')')
  }

  override fun fromJson(reader: JsonReader): ImageSize {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, and if the key appears twice the last value wins.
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
    // A key that never appeared throws here, so a partial object never yields an ImageSize.
    return ImageSize(
      width = width ?: throw Util.missingProperty("width", "width", reader),
      height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageSize?) {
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
