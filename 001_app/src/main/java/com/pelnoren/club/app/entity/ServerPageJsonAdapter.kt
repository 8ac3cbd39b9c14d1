/*
 * Converts ServerPage to and from a JSON object for Moshi. fromJson reads keys in any order and
 * matches each one by its index in options. It collects each value into a nullable local and
 * builds the object only after the closing brace. A JSON null for any field, or a missing field,
 * throws. toJson writes all four fields in a fixed order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerPageJsonAdapter(moshi: Moshi) : JsonAdapter<ServerPage>() {
  /**
   * The order of these names fixes the indices 0 to 3 that fromJson branches on; reordering them
   * without changing the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "current", "size",
      "last")

  /**
   * A single Int adapter serves all four fields because they share the type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "total")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ServerPage").append(')') }

  public override fun fromJson(reader: JsonReader): ServerPage {
    // Locals start as null so that a key absent from the JSON can be told apart from one that was
    // read; a repeated key simply overwrites the earlier value.
    var total: Int? = null
    var current: Int? = null
    var size: Int? = null
    var last: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // For example, {"total": null} throws unexpectedNull here instead of storing null.
            total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                reader)
        }
        1 -> {
            current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current",
                "current", reader)
        }
        2 -> {
            size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                reader)
        }
        3 -> {
            last = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key is skipped as well, including nested arrays or objects, so
          // that the next hasNext call lands on the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so {"total":1,"current":1,"size":10} is read fully and then
    // throws missingProperty for last.
    return ServerPage(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        current = current ?: throw Util.missingProperty("current", "current", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        last = last ?: throw Util.missingProperty("last", "last", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ServerPage?) {
    // This adapter refuses a null value; writing a nullable value needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("current")
    intAdapter.toJson(writer, value.current)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.name("last")
    intAdapter.toJson(writer, value.last)
    writer.endObject()
  }
}
