/*
 * Converts the JSON object of a version check into a Version and back. fromJson matches keys
 * through one options table, so the branch indices must follow the order of the names in options.
 * toJson writes the five keys in a fixed order. One Int adapter and one String adapter taken from
 * the Moshi instance are shared by all fields of each type.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionJsonAdapter(moshi: Moshi) : JsonAdapter<Version>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("status", "latest_version", "desc", "url",
      "title")

  @JvmField
  val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "latestVersion")

  override fun fromJson(reader: JsonReader): Version {
    var status: Int? = null
    var latestVersion: String? = null
    var desc: String? = null
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, since each branch simply overwrites its
      // variable.
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once, while an absent field is caught only after the
        // whole object has been read.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> latestVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "latestVersion", "latest_version", reader)
        2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required, so an object that lacks, say, "title" fails here even when the
    // other four were read.
    return Version(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        latestVersion = latestVersion ?: throw Util.missingProperty("latestVersion",
            "latest_version", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Version?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("latest_version")
    stringAdapter.toJson(writer, value.latestVersion)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of the text built here: 21 for the prefix, 7 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Version").append(')')
  }
}
