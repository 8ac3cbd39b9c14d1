/*
 * Converts MagicGenerateResult to and from a JSON object with Moshi, mapping fourteen JSON keys,
 * some snake_case, onto the model's properties. The constructor resolves one delegate adapter per
 * value type from the given Moshi instance, and both directions pass every field through those
 * delegates. Reading accepts keys in any order and skips unknown ones, but every known key must be
 * present and non-null or an exception built by Util is thrown naming both the property and the
 * JSON key. Writing emits all fourteen keys in one fixed order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicGenerateResultJsonAdapter(moshi: Moshi) :
  JsonAdapter<MagicGenerateResult>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the
   * numeric branches in fromJson; for example "redraw_strength" is index 4 and "create_time" is
   * index 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "result",
      "prompt", "redraw_strength", "img", "reason", "regenerate", "model_id", "n", "style", "coin",
      "scale", "create_time")

  /**
   * Shared by id, model_id and create_time, all Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by status, redraw_strength, n and coin, all Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val listOfServiceImageInfoAdapter: JsonAdapter<List<ServiceImageInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
      emptySet(), "result")

  /**
   * Shared by prompt and reason.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prompt")

  private val serviceImageInfoAdapter: JsonAdapter<ServiceImageInfo> =
      moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "regenerate")

  private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java,
      emptySet(), "style")

  private val imageScaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java,
      emptySet(), "scale")

  /**
   * Each local starts as null so that, after the loop, null can only mean the key never appeared;
   * a key that appears with a JSON null value fails inside the loop instead.
   */
  override fun fromJson(reader: JsonReader): MagicGenerateResult {
    var id: Long? = null
    var status: Int? = null
    var result: List<ServiceImageInfo>? = null
    var prompt: String? = null
    var redrawStrength: Int? = null
    var img: ServiceImageInfo? = null
    var reason: String? = null
    var regenerate: Boolean? = null
    var modelId: Long? = null
    var n: Int? = null
    var style: ImageStyle? = null
    var coin: Int? = null
    var scale: ImageScale? = null
    var createTime: Long? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> result = listOfServiceImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "result", "result", reader)
        3 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt",
            reader)
        4 -> redrawStrength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "redrawStrength", "redraw_strength", reader)
        5 -> img = serviceImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img",
            "img", reader)
        6 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason",
            reader)
        7 -> regenerate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regenerate",
            "regenerate", reader)
        8 -> modelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
            "model_id", reader)
        9 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
        10 -> style = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
            "style", reader)
        11 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
        12 -> scale = imageScaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale",
            "scale", reader)
        13 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // hasNext check starts at the following name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the missing-key checks below run only after the object has been
    // fully read.
    reader.endObject()
    // Missing keys are checked in constructor argument order, so only the first absent one is
    // reported; with both status and coin absent, the error names status.
    return MagicGenerateResult(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        redrawStrength = redrawStrength ?: throw Util.missingProperty("redrawStrength",
            "redraw_strength", reader),
        img = img ?: throw Util.missingProperty("img", "img", reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        regenerate = regenerate ?: throw Util.missingProperty("regenerate", "regenerate", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        n = n ?: throw Util.missingProperty("n", "n", reader),
        style = style ?: throw Util.missingProperty("style", "style", reader),
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader)
    )
  }

  /**
   * Writes keys in the same order as the options list, and always writes all fourteen; nested
   * image info, style and scale values are formatted by their own adapters.
   */
  override fun toJson(writer: JsonWriter, value_: MagicGenerateResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("result")
    listOfServiceImageInfoAdapter.toJson(writer, value_.result)
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.name("redraw_strength")
    intAdapter.toJson(writer, value_.redrawStrength)
    writer.name("img")
    serviceImageInfoAdapter.toJson(writer, value_.img)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("regenerate")
    booleanAdapter.toJson(writer, value_.regenerate)
    writer.name("model_id")
    longAdapter.toJson(writer, value_.modelId)
    writer.name("n")
    intAdapter.toJson(writer, value_.n)
    writer.name("style")
    imageStyleAdapter.toJson(writer, value_.style)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("scale")
    imageScaleAdapter.toJson(writer, value_.scale)
    writer.name("create_time")
    longAdapter.toJson(writer, value_.createTime)
    writer.endObject()
  }

  /**
   * The initial capacity of 41 equals the length of the returned label, 21 + 19 + 1 characters, so
   * the builder never grows.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MagicGenerateResult").append(')')
    }
}
