/*
 * Maps ImageStylePinned to and from JSON objects keyed style_id, image_type and create_time, the
 * names set by @Json on the class; error messages carry both these keys and the Kotlin property
 * names. fromJson gathers the three values into nullable locals, ignores unknown keys, and builds
 * the object only after the whole JSON object is read. toJson writes the keys back in that same
 * order.
 */
package com.pelnoren.bkfire.club.app.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageStylePinnedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageStylePinned>() {
  /**
   * The positions in this list are the indices selectName returns and the ones fromJson's branches
   * 0, 1 and 2 expect.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("style_id", "image_type", "create_time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "styleId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "imageType")

  /**
   * For {"style_id":3,"image_type":1,"create_time":100,"x":0}, x is skipped and the result is
   * ImageStylePinned(3, 1, 100); a null value throws at once, and a missing key throws after the
   * object closes.
   */
  override fun fromJson(reader: JsonReader): ImageStylePinned {
    var styleId: Long? = null
    var imageType: Int? = null
    var createTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> styleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleId",
            "style_id", reader)
        1 -> imageType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageType",
            "image_type", reader)
        2 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageStylePinned(
        styleId = styleId ?: throw Util.missingProperty("styleId", "style_id", reader),
        imageType = imageType ?: throw Util.missingProperty("imageType", "image_type", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageStylePinned?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("style_id")
    longAdapter.toJson(writer, value_.styleId)
    writer.name("image_type")
    intAdapter.toJson(writer, value_.imageType)
    writer.name("create_time")
    longAdapter.toJson(writer, value_.createTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImageStylePinned)"
}
