/*
 * Converts AnalyticsResponse to and from JSON with Moshi, mapping "status", "info" and "data" onto
 * errorCode, errorMessage and a payload typed by the single type argument. One delegate adapter
 * per field is built once in the constructor. fromJson records in a bit mask whether "data"
 * appeared, then calls either the plain constructor or a cached reflective default-argument
 * constructor. toJson writes the three keys in a fixed order.
 */
package com.pelnoren.club.app.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class AnalyticsResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<AnalyticsResponse<T>>() {

  init {
    // The adapter binds exactly one type argument, T; any other count fails at construction.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "info", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
  private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

  /**
   * Looked up on first need and reused; volatile publishes it across threads, and a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AnalyticsResponse<T>>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AnalyticsResponse)"

  override fun fromJson(reader: JsonReader): AnalyticsResponse<T> {
    var errorCode: Int? = null
    var errorMessage: String? = null
    var data: T? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "status" or "info" throws at once, while a missing key throws only
        // after the object ends.
        0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "status", reader)
        1 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "info", reader)
        2 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only data has a default, so the mask equals 0xfffffffb exactly when "data" appeared, even as
    // null, and the plain constructor can run.
    return if (mask0 == 0xfffffffb.toInt()) {
      AnalyticsResponse(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "status", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "info", reader),
        data = data
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AnalyticsResponse<T>> = this.constructorRef ?:
          (AnalyticsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as
          Constructor<AnalyticsResponse<T>>).also { this.constructorRef = it }
      // For {"status":0,"info":"ok"} the mask stays -1, so bit 2 is still set and the synthetic
      // constructor uses data's declared default; the trailing null fills the marker slot.
      localConstructor.newInstance(
          errorCode ?: throw Util.missingProperty("errorCode", "status", reader),
          errorMessage ?: throw Util.missingProperty("errorMessage", "info", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("info")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
