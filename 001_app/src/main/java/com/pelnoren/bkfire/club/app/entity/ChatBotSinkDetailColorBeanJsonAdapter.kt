/*
 * Converts between JSON objects and ChatBotSinkDetailColorBean with Moshi. It reads three required
 * color strings and three optional integers. fromJson matches each key against options and decodes
 * it with one of two shared adapters, and it keeps a bitmask of which integers appeared. When all
 * three appeared it calls the primary constructor. Otherwise it calls the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef, so any absent integer takes its
 * declared default.
 */
package com.pelnoren.bkfire.club.app.entity

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatBotSinkDetailColorBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatBotSinkDetailColorBean>() {
  /**
   * Each key's position here is the case number selectName returns in fromJson. The string keys
   * are snake_case, while the integer keys reuse the property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cell_bg_top_color",
      "cp_btn_bg_color", "input_tint_color", "cellBgTopColorParse", "cpBtnBgColorParse",
      "inputTintColorParse")

  /**
   * This one adapter serves all three string properties, and intAdapter serves all three integers.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "cellBgTopColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "cellBgTopColorParse")

  /**
   * Set by the first fromJson call that needs the default-argument constructor. It is volatile so
   * other threads see the stored value, though two racing first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ChatBotSinkDetailColorBean>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChatBotSinkDetailColorBean)"

  override fun fromJson(reader: JsonReader): ChatBotSinkDetailColorBean {
    var cellBgTopColor: String? = null
    var cpBtnBgColor: String? = null
    var inputTintColor: String? = null
    var cellBgTopColorParse: Int? = 0
    var cpBtnBgColorParse: Int? = 0
    var inputTintColorParse: Int? = 0
    // All bits start set. Bits 3, 4 and 5 match the constructor positions of the three integers
    // and are cleared as each one is read, and any bit still set makes the synthetic constructor
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cellBgTopColor = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required string fails at once rather than leaving the
          // value unset.
          if (cellBgTopColor == null) {
            throw Util.unexpectedNull("cellBgTopColor", "cell_bg_top_color", reader)
          }
        }
        1 -> {
          cpBtnBgColor = stringAdapter.fromJson(reader)
          if (cpBtnBgColor == null) {
            throw Util.unexpectedNull("cpBtnBgColor", "cp_btn_bg_color", reader)
          }
        }
        2 -> {
          inputTintColor = stringAdapter.fromJson(reader)
          if (inputTintColor == null) {
            throw Util.unexpectedNull("inputTintColor", "input_tint_color", reader)
          }
        }
        3 -> {
          cellBgTopColorParse = intAdapter.fromJson(reader)
          if (cellBgTopColorParse == null) {
            throw Util.unexpectedNull("cellBgTopColorParse", "cellBgTopColorParse", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          cpBtnBgColorParse = intAdapter.fromJson(reader)
          if (cpBtnBgColorParse == null) {
            throw Util.unexpectedNull("cpBtnBgColorParse", "cpBtnBgColorParse", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          inputTintColorParse = intAdapter.fromJson(reader)
          if (inputTintColorParse == null) {
            throw Util.unexpectedNull("inputTintColorParse", "inputTintColorParse", reader)
          }
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // -57 is -1 with 0x8, 0x10 and 0x20 cleared, meaning all three integers were present. The
    // casts below hold because each was checked non-null when read.
    if (mask0 == -57) {
      // All properties with defaults were read, so the primary constructor is used directly
      if (cellBgTopColor == null) {
        throw Util.missingProperty("cellBgTopColor", "cell_bg_top_color", reader)
      }
      if (cpBtnBgColor == null) {
        throw Util.missingProperty("cpBtnBgColor", "cp_btn_bg_color", reader)
      }
      if (inputTintColor == null) {
        throw Util.missingProperty("inputTintColor", "input_tint_color", reader)
      }
      return ChatBotSinkDetailColorBean(
          cellBgTopColor,
          cpBtnBgColor,
          inputTintColor,
          cellBgTopColorParse as Int,
          cpBtnBgColorParse as Int,
          inputTintColorParse as Int)
    }
    // Example: if only cellBgTopColorParse was read, mask0 is -9. This path then runs with bits 4
    // and 5 still set, so those two integers take their declared defaults and the local zeros are
    // ignored.
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
      // The parameter types are the six properties, then an Int for the mask, then the marker type
      // that selects the synthetic constructor.
      val constructorRef =
          ChatBotSinkDetailColorBean::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        this.constructorRef = it
      }
      val result = if (cellBgTopColor == null) {
        throw Util.missingProperty("cellBgTopColor", "cell_bg_top_color", reader)
      } else {
        cellBgTopColor
      }
      val result0 = if (cpBtnBgColor == null) {
        throw Util.missingProperty("cpBtnBgColor", "cp_btn_bg_color", reader)
      } else {
        cpBtnBgColor
      }
      val result1 = if (inputTintColor == null) {
        throw Util.missingProperty("inputTintColor", "input_tint_color", reader)
      } else {
        inputTintColor
      }
      constructorRef.newInstance(
          result,
          result0,
          result1,
          cellBgTopColorParse,
          cpBtnBgColorParse,
          inputTintColorParse,
          mask0,
          null)
    }
    else {
      if (cellBgTopColor == null) {
        throw Util.missingProperty("cellBgTopColor", "cell_bg_top_color", reader)
      }
      if (cpBtnBgColor == null) {
        throw Util.missingProperty("cpBtnBgColor", "cp_btn_bg_color", reader)
      }
      if (inputTintColor == null) {
        throw Util.missingProperty("inputTintColor", "input_tint_color", reader)
      }
      localConstructorRef.newInstance(
          cellBgTopColor,
          cpBtnBgColor,
          inputTintColor,
          cellBgTopColorParse,
          cpBtnBgColorParse,
          inputTintColorParse,
          mask0, null as DefaultConstructorMarker?)
    }
  }

  /**
   * Writes all six properties in a fixed order under the same names fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, value_: ChatBotSinkDetailColorBean?) {
    // A null value throws, so callers need a nullSafe wrapper to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cell_bg_top_color")
    stringAdapter.toJson(writer, value_.cellBgTopColor)
    writer.name("cp_btn_bg_color")
    stringAdapter.toJson(writer, value_.cpBtnBgColor)
    writer.name("input_tint_color")
    stringAdapter.toJson(writer, value_.inputTintColor)
    writer.name("cellBgTopColorParse")
    intAdapter.toJson(writer, value_.cellBgTopColorParse)
    writer.name("cpBtnBgColorParse")
    intAdapter.toJson(writer, value_.cpBtnBgColorParse)
    writer.name("inputTintColorParse")
    intAdapter.toJson(writer, value_.inputTintColorParse)
    writer.endObject()
  }
}
