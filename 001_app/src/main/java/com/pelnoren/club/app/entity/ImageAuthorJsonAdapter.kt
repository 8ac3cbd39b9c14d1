/*
 * Maps ImageAuthor to and from a JSON object with the keys id, nickname, header and expire_time.
 * It uses Long, String and Int adapters taken from Moshi at construction. fromJson accepts keys in
 * any order and skips unknown ones. It throws when a known key holds null or never appears. toJson
 * writes the four keys in a fixed order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAuthor>() {
  /**
   * Positions 0 to 3 in this list are the case labels used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "header",
      "expire_time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expireTime")

  override fun fromJson(reader: JsonReader): ImageAuthor {
    var id: Long? = null
    var nickname: String? = null
    // Error messages for this field report the property name as "header_", not "header".
    var header_: String? = null
    var expireTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Key order does not matter: {"nickname":"a","id":5} selects index 1, then 0, and fills
        // both locals.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        2 -> header_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
            "header", reader)
        3 -> expireTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime",
            "expire_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, and missingProperty throws with its JSON
    // name.
    return ImageAuthor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        header = header_ ?: throw Util.missingProperty("header_", "header", reader),
        expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expire_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageAuthor?) {
    // Writing null throws; callers needing nulls must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("header")
    stringAdapter.toJson(writer, value.header)
    writer.name("expire_time")
    intAdapter.toJson(writer, value.expireTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImageAuthor)"
}
