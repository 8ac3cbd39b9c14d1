/*
 * Converts MagicImageStyle to and from a flat JSON object with the keys id, name, img, effect_img
 * and effect_pag. fromJson matches each key against the prepared options and stores its value in a
 * nullable local. It builds the object only after the whole JSON object has been read, so every
 * key must be present with a non-null value. toJson writes the same five keys in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MagicImageStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MagicImageStyle>() {
  /**
   * The position of each name is the index that selectName returns, and that index picks a branch
   * in fromJson, so reordering this list also means changing those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "img", "effect_img",
      "effect_pag")

  /**
   * Adapter for primitive long; a JSON null for id is turned into an exception in fromJson rather
   * than stored.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  /**
   * Shared by all four string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): MagicImageStyle {
    var id: Long? = null
    var name: String? = null
    var img: String? = null
    var effectImg: String? = null
    var effectPag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails at once with a JsonDataException that
        // names both the property and the JSON key; if a key repeats, the last value wins.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
        3 -> effectImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectImg",
            "effect_img", reader)
        4 -> effectPag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectPag",
            "effect_pag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value of an unknown key, including nested objects or
          // arrays, so reading resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty throws; for example,
    // JSON without effect_pag fails here even when the other four keys are valid.
    return MagicImageStyle(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        img = img ?: throw Util.missingProperty("img", "img", reader),
        effectImg = effectImg ?: throw Util.missingProperty("effectImg", "effect_img", reader),
        effectPag = effectPag ?: throw Util.missingProperty("effectPag", "effect_pag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MagicImageStyle?) {
    if (value == null) {
      // Null input is rejected; callers that need nulls use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.name("effect_img")
    stringAdapter.toJson(writer, value.effectImg)
    writer.name("effect_pag")
    stringAdapter.toJson(writer, value.effectPag)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length of "GeneratedJsonAdapter(MagicImageStyle)": 21 + 15 +
   * 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MagicImageStyle").append(')')
    }
}
