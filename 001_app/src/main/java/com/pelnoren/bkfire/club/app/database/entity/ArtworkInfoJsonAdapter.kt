/*
 * Converts ArtworkInfo to and from JSON with Moshi, using one cached adapter per field type.
 * fromJson walks the object's keys once and matches each against the options table by index. It
 * buffers the values in nullable locals and builds the data class only after the whole object is
 * read, so missing required keys are reported at the end. toJson writes all thirteen keys in a
 * fixed order that matches the property order.
 */
package com.pelnoren.bkfire.club.app.database.entity

import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.entity.Lora
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Nested types such as ServiceImageInfo, ImageScale, ImageStyle and Lora use whatever adapters the
 * given Moshi instance resolves for them.
 */
internal class ArtworkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtworkInfo>() {
  /**
   * Each name's position here is the index that selectName returns, so it must line up with the
   * when branches in fromJson. Moving a name without its branch would assign values to the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "result",
      "user_id", "prompt", "reason", "scale", "n", "coin", "model_id", "style", "create_time",
      "lora")

  /**
   * Shared by id, user_id and create_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by status, n, coin and model_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  /**
   * The parameterized type makes Moshi build a list adapter that hands each element to the
   * ServiceImageInfo adapter.
   */
  private val resultAdapter: JsonAdapter<List<ServiceImageInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceImageInfo::class.java), emptySet(), "result")

  private val promptAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prompt")

  private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  private val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java,
      emptySet(), "scale")

  private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java,
      emptySet(), "imageStyle")

  private val loraAdapter: JsonAdapter<Lora?> = moshi.adapter(Lora::class.java, emptySet(), "lora")

  override fun fromJson(reader: JsonReader): ArtworkInfo {
    // Every local starts null, so after the loop null means the key never appeared. A key seen
    // twice keeps its last value, so {"id":5,"id":7} yields id 7.
    var id: Long? = null
    var status: Int? = null
    var result: List<ServiceImageInfo>? = null
    var userId: Long? = null
    var prompt: String? = null
    var reason: String? = null
    var scale: ImageScale? = null
    var n: Int? = null
    var coin: Int? = null
    var modelId: Int? = null
    var imageStyle: ImageStyle? = null
    var createTime: Long? = null
    var lora: Lora? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key that is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails at once with unexpectedNull, which
          // names both the Kotlin property and the JSON key.
          id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
        }
        2 -> {
          result = resultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
        }
        3 -> {
          userId = longAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
        }
        4 -> {
          prompt = promptAdapter.fromJson(reader) ?: throw unexpectedNull("prompt", "prompt", reader)
        }
        5 -> {
          // reason, like lora below, is nullable, so a JSON null is stored as it is instead of
          // throwing.
          reason = reasonAdapter.fromJson(reader)
        }
        6 -> {
          scale = scaleAdapter.fromJson(reader) ?: throw unexpectedNull("scale", "scale", reader)
        }
        7 -> {
          n = intAdapter.fromJson(reader) ?: throw unexpectedNull("n", "n", reader)
        }
        8 -> {
          coin = intAdapter.fromJson(reader) ?: throw unexpectedNull("coin", "coin", reader)
        }
        9 -> {
          modelId = intAdapter.fromJson(reader) ?: throw unexpectedNull("modelId", "model_id",
              reader)
        }
        10 -> {
          imageStyle = imageStyleAdapter.fromJson(reader) ?: throw unexpectedNull("imageStyle",
              "style", reader)
        }
        11 -> {
          createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
              "create_time", reader)
        }
        12 -> {
          lora = loraAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must run first because the name is still pending. skipValue then drops the
          // whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared throws missingProperty here. reason and lora simply
    // stay null when absent.
    return ArtworkInfo(
        id = id ?: throw missingProperty("id", "id", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        result = result ?: throw missingProperty("result", "result", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        prompt = prompt ?: throw missingProperty("prompt", "prompt", reader),
        reason = reason,
        scale = scale ?: throw missingProperty("scale", "scale", reader),
        n = n ?: throw missingProperty("n", "n", reader),
        coin = coin ?: throw missingProperty("coin", "coin", reader),
        modelId = modelId ?: throw missingProperty("modelId", "model_id", reader),
        imageStyle = imageStyle ?: throw missingProperty("imageStyle", "style", reader),
        createTime = createTime ?: throw missingProperty("createTime", "create_time", reader),
        lora = lora
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArtworkInfo?) {
    if (value_ == null) {
      // The whole object is never written as JSON null by this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("prompt")
    promptAdapter.toJson(writer, value_.prompt)
    writer.name("reason")
    // A null reason is passed straight to the nullable String adapter rather than being checked,
    // unlike the required fields.
    reasonAdapter.toJson(writer, value_.reason)
    writer.name("scale")
    scaleAdapter.toJson(writer, value_.scale)
    writer.name("n")
    intAdapter.toJson(writer, value_.n)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("style")
    imageStyleAdapter.toJson(writer, value_.imageStyle)
    writer.name("create_time")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("lora")
    loraAdapter.toJson(writer, value_.lora)
    writer.endObject()
  }

  /**
   * The label appears when the adapter is printed, for example in Moshi error messages or logs.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"ArtworkInfo"})"
}
