/*
 * Converts ArtworkInfo to and from JSON objects with Moshi, mapping snake_case keys such as
 * user_id, model_id and create_time onto its properties. The constructor asks the supplied Moshi
 * for one delegate adapter per value type, and both fromJson and toJson send every field through
 * those delegates. Reading matches each key against a fixed options table by index and collects
 * values into local variables. Only once the whole object has been read does it build the
 * ArtworkInfo, so a required key that is absent or explicitly null fails with an exception.
 */
package com.pelnoren.club.app.database.entity

import com.pelnoren.club.app.entity.ImageScale
import com.pelnoren.club.app.entity.ImageStyle
import com.pelnoren.club.app.entity.Lora
import com.pelnoren.club.app.entity.ServiceImageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtworkInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArtworkInfo>() {
  /**
   * The order of this list fixes the index that selectName returns, so the branch numbers in
   * fromJson must follow it; for example "scale" is index 6 and "lora" is 12, and inserting a name
   * here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "result",
      "user_id", "prompt", "reason", "scale", "n", "coin", "model_id", "style", "create_time",
      "lora")

  /**
   * One Long adapter is shared by id, user_id and create_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One Int adapter is shared by status, n, coin and model_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val resultAdapter: JsonAdapter<List<ServiceImageInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
      emptySet(), "result")

  private val promptAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prompt")

  /**
   * Typed as nullable so a JSON null for reason is accepted instead of rejected.
   */
  private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  private val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java,
      emptySet(), "scale")

  private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java,
      emptySet(), "imageStyle")

  /**
   * Nullable for the same reason as reasonAdapter: lora may be null or absent.
   */
  private val loraAdapter: JsonAdapter<Lora?> = moshi.adapter(Lora::class.java, emptySet(),
      "lora")

  override fun fromJson(reader: JsonReader): ArtworkInfo {
    // Every field starts as null so the code can tell after the loop which keys were never seen; a
    // key that appears twice simply overwrites the earlier value.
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
    var style: ImageStyle? = null
    var createTime: Long? = null
    var lora: Lora? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key present with a JSON null raises unexpectedNull, which names both the
        // Kotlin property and the JSON key, for example "userId" and "user_id".
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        3 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        4 -> prompt = promptAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
            "prompt", reader)
        // No null check here, so reason ends up null whether the key is missing or holds null;
        // lora in branch 12 behaves the same way.
        5 -> reason = reasonAdapter.fromJson(reader)
        6 -> scale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "scale",
            reader)
        7 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
        8 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
        9 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
            "model_id", reader)
        10 -> style = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageStyle",
            "style", reader)
        11 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        12 -> lora = loraAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before construction, so the reader is left just after this
    // object for whoever called the adapter.
    reader.endObject()
    // Any required key never seen raises missingProperty, while reason and lora fall back to null;
    // the JSON key "style" fills the imageStyle property.
    return ArtworkInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        reason = reason,
        scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
        n = n ?: throw Util.missingProperty("n", "n", reader),
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        imageStyle = style ?: throw Util.missingProperty("imageStyle", "style", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        lora = lora
    )
  }

  /**
   * Keys are written under the same JSON names that fromJson reads, so the output can be read back
   * by this adapter.
   */
  override fun toJson(writer: JsonWriter, value: ArtworkInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.name("user_id")
    longAdapter.toJson(writer, value.userId)
    writer.name("prompt")
    promptAdapter.toJson(writer, value.prompt)
    writer.name("reason")
    reasonAdapter.toJson(writer, value.reason)
    writer.name("scale")
    scaleAdapter.toJson(writer, value.scale)
    writer.name("n")
    intAdapter.toJson(writer, value.n)
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("model_id")
    intAdapter.toJson(writer, value.modelId)
    writer.name("style")
    imageStyleAdapter.toJson(writer, value.imageStyle)
    writer.name("create_time")
    longAdapter.toJson(writer, value.createTime)
    writer.name("lora")
    loraAdapter.toJson(writer, value.lora)
    writer.endObject()
  }

  /**
   * The initial capacity of 33 matches the result, because "GeneratedJsonAdapter(" has 21
   * characters, "ArtworkInfo" has 11 and ")" has 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArtworkInfo").append(')') }
}
