/*
 * Converts MainSkinConfig to and from JSON. fromJson records in a bitmask which of the three keys
 * appeared. When all three appear it calls the primary constructor. Otherwise it reflectively
 * calls the Kotlin synthetic defaults constructor, which fills each absent property with its
 * declared default ("", 0, ""). That constructor is looked up once and cached. toJson always
 * writes all three keys.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainSkinConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MainSkinConfig>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("skinName", "bottomNavigationViewDecorateMarginBottom",
      "toolbarTitlePag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "skinName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "bottomNavigationViewDecorateMarginBottom")

  /**
   * Caches the reflective constructor; if threads race on first use, each does the same lookup and
   * any stored result is equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<MainSkinConfig>? = null

  override fun fromJson(reader: JsonReader): MainSkinConfig {
    // Starts at 0 rather than null because this value is passed to a primitive int parameter
    // through reflection even when the key is absent, and a null there would fail.
    var bottomNavigationViewDecorateMarginBottom: Int? = 0
    reader.beginObject()
    var skinName: String? = null
    var toolbarTitlePag: String? = null
    // Each bit cleared here marks a property that was read from the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          skinName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skinName",
              "skinName", reader)
          // Bit 0 is skinName, bit 1 is the margin and bit 2 is toolbarTitlePag; a key that
          // appears clears its bit.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // JSON null for the margin throws instead of falling back to the default.
          bottomNavigationViewDecorateMarginBottom = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bottomNavigationViewDecorateMarginBottom",
              "bottomNavigationViewDecorateMarginBottom", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          toolbarTitlePag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toolbarTitlePag",
              "toolbarTitlePag", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bits 0 to 2 gives ...11111000, which is -8; with
    // only skinName present, mask0 is -2, so bits 1 and 2 stay set.
    if (mask0 == -8) {
      // Every property was present, so the constructor is called directly
      return MainSkinConfig(
          skinName = skinName as String,
          bottomNavigationViewDecorateMarginBottom = bottomNavigationViewDecorateMarginBottom as Int,
          toolbarTitlePag = toolbarTitlePag as String
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<MainSkinConfig> = this.constructorRef
          ?: MainSkinConfig::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the three properties, the mask and then null for the marker parameter; each
      // set bit tells the constructor to ignore the passed value and use that property's default,
      // so a null skinName or 0 margin is never kept.
      return localConstructor.newInstance(
          skinName,
          bottomNavigationViewDecorateMarginBottom,
          toolbarTitlePag,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MainSkinConfig?) {
    // Null input is rejected; nullSafe handles nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skinName")
    stringAdapter.toJson(writer, value.skinName)
    writer.name("bottomNavigationViewDecorateMarginBottom")
    intAdapter.toJson(writer, value.bottomNavigationViewDecorateMarginBottom)
    writer.name("toolbarTitlePag")
    stringAdapter.toJson(writer, value.toolbarTitlePag)
    writer.endObject()
  }

  /**
   * The capacity of 36 equals the length of "GeneratedJsonAdapter(MainSkinConfig)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MainSkinConfig").append(')')
    }
}
