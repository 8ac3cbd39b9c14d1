/*
 * Converts ChooseImageRecord objects to and from JSON objects keyed path, createTime and id, using
 * Moshi's streaming reader and writer. fromJson gathers each known key into a nullable local and
 * skips unknown keys, builds the record from path and createTime, then copies id onto it; toJson
 * writes the same three keys in that order. One Long adapter serves both createTime and id.
 */
package com.pelnoren.bkfire.club.app.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChooseImageRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChooseImageRecord>() {
  /**
   * The positions in this list are the indices selectName returns, so the when branches 0, 1 and 2
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "createTime", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createTime")

  /**
   * A key given twice keeps its last value, and an explicit JSON null throws at once; a missing
   * path or createTime throws only after endObject.
   */
  override fun fromJson(reader: JsonReader): ChooseImageRecord {
    var path: String? = null
    var createTime: Long? = null
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        1 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        2 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChooseImageRecord(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader)
    ).apply {
      // id is not a constructor argument, so input such as {"path":"a.png","createTime":5} leaves
      // the id the constructor set.
      this.id = id ?: this.id
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChooseImageRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChooseImageRecord)"
}
