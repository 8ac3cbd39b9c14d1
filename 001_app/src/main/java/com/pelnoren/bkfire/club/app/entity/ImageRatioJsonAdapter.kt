/*
 * Reads a JSON object with ratio and vip keys into an ImageRatio and writes one back with both
 * keys in that order. Both keys are required and must be non-null, and any other key is skipped.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName")
public class ImageRatioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageRatio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ratio", "vip")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ratio")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "vip")

  public override fun fromJson(reader: JsonReader): ImageRatio {
    var ratio: String? = null
    var vip: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"vip":true,"extra":[1],"ratio":"x"} matches index 1, then -1 skips the whole
      // array, then index 0, giving ImageRatio("x", true).
      when (reader.selectName(options)) {
        0 -> ratio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio",
            reader)
        1 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both locals are checked only after endObject, so a missing key is reported once the object
    // has been fully consumed.
    return ImageRatio(
        ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
        vip = vip ?: throw Util.missingProperty("vip", "vip", reader)
    )
  }

  /**
   * A null argument is rejected here rather than written as a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: ImageRatio?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ratio")
    stringAdapter.toJson(writer, value.ratio)
    writer.name("vip")
    booleanAdapter.toJson(writer, value.vip)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ImageRatio").append(')')
  }
}
