/*
 * Converts between JSON objects and ArtUpload values. Reading matches each key against a fixed
 * name table and passes the value to that field's adapter. The object is built only after the
 * whole JSON object is consumed, so missing fields are reported after endObject. Six fields must
 * be present and non-null, while reason may be absent or null. Writing emits all seven keys in one
 * fixed order, with create_time as the JSON name for createTime.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtUploadJsonAdapter(moshi: Moshi) : JsonAdapter<ArtUpload>() {
  /**
   * Positions in this table are the case numbers in fromJson: id is 0, img is 1, create_time is 2,
   * and so on up to reason at 6. Reordering the table without changing the when branches would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "img", "create_time",
      "style", "scale", "display", "reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val serviceImageInfoAdapter: JsonAdapter<ServiceImageInfo> =
      moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createTime")

  private val imageStyleAdapter: JsonAdapter<ImageStyle> =
      moshi.adapter(ImageStyle::class.java, emptySet(), "style")

  private val imageScaleAdapter: JsonAdapter<ImageScale> =
      moshi.adapter(ImageScale::class.java, emptySet(), "scale")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "display")

  private val reasonAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  override fun fromJson(reader: JsonReader): ArtUpload {
    reader.beginObject()
    var id: String? = null
    var img: ServiceImageInfo? = null
    var createTime: Long? = null
    var style: ImageStyle? = null
    var scale: ImageScale? = null
    var display: Int? = null
    var reason: String? = null
    // A key that appears twice overwrites the earlier value, because each branch assigns its local
    // again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            // An explicit JSON null for a required field fails here, and the error names both the
            // Kotlin property and the JSON key. A key that never appears is caught later, when the
            // object is built.
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            img = serviceImageInfoAdapter.fromJson(reader)
            if (img == null) {
                throw Util.unexpectedNull("img", "img", reader)
            }
        }
        2 -> {
            createTime = longAdapter.fromJson(reader)
            if (createTime == null) {
                throw Util.unexpectedNull("createTime", "create_time", reader)
            }
        }
        3 -> {
            style = imageStyleAdapter.fromJson(reader)
            if (style == null) {
                throw Util.unexpectedNull("style", "style", reader)
            }
        }
        4 -> {
            scale = imageScaleAdapter.fromJson(reader)
            if (scale == null) {
                throw Util.unexpectedNull("scale", "scale", reader)
            }
        }
        5 -> {
            display = intAdapter.fromJson(reader)
            if (display == null) {
                throw Util.unexpectedNull("display", "display", reader)
            }
        }
        // reason is the only field without a null check, so a null or absent reason yields an
        // ArtUpload whose reason is null.
        6 -> reason = reasonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return com.pelnoren.club.app.entity.ArtUpload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        img = img ?: throw Util.missingProperty("img", "img", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        style = style ?: throw Util.missingProperty("style", "style", reader),
        scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader),
        reason = reason
    )
  }

  override fun toJson(writer: JsonWriter, value: ArtUpload?) {
    // A null ArtUpload is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("img")
    serviceImageInfoAdapter.toJson(writer, value.img)
    writer.name("create_time")
    longAdapter.toJson(writer, value.createTime)
    writer.name("style")
    imageStyleAdapter.toJson(writer, value.style)
    writer.name("scale")
    imageScaleAdapter.toJson(writer, value.scale)
    writer.name("display")
    intAdapter.toJson(writer, value.display)
    // The reason name is written for every value. Whether a null reason shows up in the output
    // depends on the writer's null handling.
    writer.name("reason")
    reasonAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ArtUpload").append(')')
  }
}
