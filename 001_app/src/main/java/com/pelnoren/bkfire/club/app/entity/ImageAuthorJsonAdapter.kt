/*
 * Turns the seven-key JSON author object into an ImageAuthor and back. A single reader pass
 * matches each key against a fixed option list and stores its value in a nullable local. The
 * object is built only after the closing brace, so keys may arrive in any order and unknown ones
 * are skipped. Every field is required: a JSON null fails at its key, and an absent key fails at
 * construction. Writing emits all seven keys in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName")
public class ImageAuthorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageAuthor>() {
  /**
   * A key's position in this list is the index selectName reports, so the list must stay in step
   * with the branch numbers in fromJson; for example, expire_time is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "header",
      "cover", "vip_level", "vip", "expire_time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One string adapter serves nickname, header and cover, and the single int adapter below serves
   * both vip_level and expire_time.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vipLevel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "vip")

  public override fun fromJson(reader: JsonReader): ImageAuthor {
    var id: Long? = null
    var nickname: String? = null
    var header_: String? = null
    var cover: String? = null
    var vipLevel: Int? = null
    var vip: Boolean? = null
    var expireTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one, because each branch simply
      // reassigns its local.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        2 -> header_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
            "header", reader)
        3 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
            reader)
        4 -> vipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipLevel",
            "vip_level", reader)
        5 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip",
            reader)
        6 -> expireTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime",
            "expire_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with every key but vip gets through the loop, then fails on the vip line
    // with a missing-property error naming both vip and its JSON key.
    return ImageAuthor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        header = header_ ?: throw Util.missingProperty("header_", "header", reader),
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
        vipLevel = vipLevel ?: throw Util.missingProperty("vipLevel", "vip_level", reader),
        vip = vip ?: throw Util.missingProperty("vip", "vip", reader),
        expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expire_time", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ImageAuthor?) {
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
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("vip_level")
    intAdapter.toJson(writer, value.vipLevel)
    writer.name("vip")
    booleanAdapter.toJson(writer, value.vip)
    writer.name("expire_time")
    intAdapter.toJson(writer, value.expireTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ImageAuthor").append(')')
  }
}
