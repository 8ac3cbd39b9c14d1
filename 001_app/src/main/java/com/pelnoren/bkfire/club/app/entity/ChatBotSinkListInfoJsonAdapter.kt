/*
 * Converts ChatBotSinkListInfo to and from a JSON object with Moshi, and all three keys are
 * required. fromJson collects values into nullable locals and checks each is present before
 * calling the constructor. toJson writes them back under the same names.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatBotSinkListInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatBotSinkListInfo>() {
  /**
   * Each key's position is the case number selectName returns below, and the keys match the
   * property names exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "logoRes", "assetsSinkFile")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "assetsSinkFile")

  override fun toString(): String = "GeneratedJsonAdapter(ChatBotSinkListInfo)"

  override fun fromJson(reader: JsonReader): ChatBotSinkListInfo {
    var id: Int? = null
    var logoRes: Int? = null
    var assetsSinkFile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // A JSON null for any of the three fails at once with unexpectedNull. A key that never
          // appears fails after endObject with missingProperty.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          logoRes = intAdapter.fromJson(reader)
          if (logoRes == null) {
            throw Util.unexpectedNull("logoRes", "logoRes", reader)
          }
        }
        2 -> {
          assetsSinkFile = stringAdapter.fromJson(reader)
          if (assetsSinkFile == null) {
            throw Util.unexpectedNull("assetsSinkFile", "assetsSinkFile", reader)
          }
        }
      }
    }
    reader.endObject()
    // The class declares no default values, so the primary constructor is called directly, with no
    // bitmask or reflection.
    return ChatBotSinkListInfo(
        id = if (id == null) {
          throw Util.missingProperty("id", "id", reader)
        } else {
          id
        },
        logoRes = if (logoRes == null) {
          throw Util.missingProperty("logoRes", "logoRes", reader)
        } else {
          logoRes
        },
        assetsSinkFile = if (assetsSinkFile == null) {
          throw Util.missingProperty("assetsSinkFile", "assetsSinkFile", reader)
        } else {
          assetsSinkFile
        }
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatBotSinkListInfo?) {
    // Null input throws, so callers must wrap this adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("logoRes")
    intAdapter.toJson(writer, value_.logoRes)
    writer.name("assetsSinkFile")
    stringAdapter.toJson(writer, value_.assetsSinkFile)
    writer.endObject()
  }
}
