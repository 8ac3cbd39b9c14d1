/*
 * Converts ChatBotResponse to and from JSON with Moshi, mapping "code", "message", "data" and
 * "timestamp" onto its four properties, with the payload type taken from the single type argument.
 * Each field gets a delegate adapter built once in the constructor. fromJson clears one mask bit
 * per defaulted field it reads, then uses the plain constructor only when both defaulted fields
 * appeared, otherwise a cached reflective default-argument constructor. toJson always writes all
 * four keys in order.
 */
package com.pelnoren.club.app.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ChatBotResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ChatBotResponse<T>>() {

  init {
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  /**
   * The position of each name here is the index selectName returns in the loop below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data",
      "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
  private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")
  /**
   * The boxed Long adapter lets a JSON null timestamp through, unlike errorCode, whose primitive
   * adapter yields null and is rejected.
   */
  private val longNullableAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<ChatBotResponse<T>>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChatBotResponse)"

  override fun fromJson(reader: JsonReader): ChatBotResponse<T> {
    var errorCode: Int? = null
    var errorMessage: String? = null
    var data: T? = null
    var timestamp: Long? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "code" or "message" value throws immediately; an absent one throws only after the
        // whole object is read.
        0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "code", reader)
        1 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "message", reader)
        2 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          timestamp = longNullableAdapter.fromJson(reader)
          // Bit 3 matches timestamp's position as the fourth constructor parameter, as bit 2
          // matches data.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted fields read gives -1 with bits 2 and 3 cleared, which is 0xfffffff3.
    return if (mask0 == 0xfffffff3.toInt()) {
      ChatBotResponse(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "code", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "message", reader),
        data = data,
        timestamp = timestamp
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatBotResponse<T>> = this.constructorRef ?:
          (ChatBotResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Any::class.java, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as
          Constructor<ChatBotResponse<T>>).also { this.constructorRef = it }
      // For JSON holding data but no timestamp, the mask is 0xfffffffb; bit 3 stays set, so
      // timestamp takes its declared default of null.
      localConstructor.newInstance(
          errorCode ?: throw Util.missingProperty("errorCode", "code", reader),
          errorMessage ?: throw Util.missingProperty("errorMessage", "message", reader),
          data,
          timestamp,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected here; nullable writes need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ChatBotResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("message")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("timestamp")
    longNullableAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
