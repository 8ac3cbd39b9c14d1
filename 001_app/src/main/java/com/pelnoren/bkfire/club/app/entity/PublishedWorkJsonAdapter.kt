/*
 * Converts PublishedWork objects to and from JSON objects with Moshi, mapping snake_case keys such
 * as source_id and create_time onto the Kotlin properties. fromJson matches each key by its
 * position in the options table and reads the value with one of the delegate adapters built once
 * in the constructor. It builds the object only after the whole JSON object has been consumed.
 * toJson does the reverse and writes all fifteen keys in the table's order. The options list, the
 * when branches and the names written in toJson must stay in step whenever a field is added or
 * renamed.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishedWorkJsonAdapter(moshi: Moshi) : JsonAdapter<PublishedWork>() {
  override fun toString(): String = "GeneratedJsonAdapter(${"PublishedWork"})"

  /**
   * Order matters here: selectName returns the position of the matched key, so 0 is id and 14 is
   * reason, and the when branches in fromJson rely on these positions.
   */
  private val options: JsonReader.Options= JsonReader.Options.of("id","img","index","prompt","source_id","status","create_time","scale",
      "model_id","type","origin_img","model_name","style","display","reason")

  /**
   * This one String adapter is shared by the id and prompt fields, even though it was created with
   * the id label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val serviceImageInfoAdapter: JsonAdapter<ServiceImageInfo> =
      moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "index")

  private val imageScaleAdapter: JsonAdapter<ImageScale> =
      moshi.adapter(ImageScale::class.java, emptySet(), "scale")

  /**
   * Used for origin_img, model_name and reason, the only three fields where a JSON null is
   * accepted and kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "originImg")

  private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java,
      emptySet(), "style")

  /**
   * Every local starts as null so that the final constructor call can tell a key that never
   * appeared from one that did. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): PublishedWork {
    var id: String? = null
    var img: ServiceImageInfo? = null
    var index: Int? = null
    var prompt: String? = null
    var sourceId: Int? = null
    var status: Int? = null
    var createTime: Int? = null
    var scale: ImageScale? = null
    var modelId: Int? = null
    var type: Int? = null
    var originImg: String? = null
    var modelName: String? = null
    var style: ImageStyle? = null
    var display: Int? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails right here with unexpectedNull, which names both
        // the Kotlin property and the JSON key, instead of waiting for the missing-property check.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> img = serviceImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img",
            reader)
        // intAdapter throws on numbers that are not whole or do not fit in an Int, such as 3.5 or
        // 3000000000.
        2 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        3 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt",
            reader)
        4 -> sourceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
            "source_id", reader)
        5 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        6 -> createTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        7 -> scale = imageScaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "scale",
            reader)
        8 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id",
            reader)
        9 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // There is no null check here, so an explicit null and an absent origin_img both end up as
        // null.
        10 -> originImg = nullableStringAdapter.fromJson(reader)
        11 -> modelName = nullableStringAdapter.fromJson(reader)
        12 -> style = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style",
            reader)
        13 -> display = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display",
            reader)
        14 -> reason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys are skipped together with their whole value, nested objects
          // included, so extra fields in the payload do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that is absent throws missingProperty here; for example, a payload without
    // style fails even when every other field is present.
    return PublishedWork(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        img = img ?: throw Util.missingProperty("img", "img", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        sourceId = sourceId ?: throw Util.missingProperty("sourceId", "source_id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
        modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        originImg = originImg,
        modelName = modelName,
        style = style ?: throw Util.missingProperty("style", "style", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader),
        reason = reason
    )
  }

  /**
   * The three nullable fields are passed to the writer as null, and the writer decides whether to
   * emit them. Every other field is written unconditionally.
   */
  override fun toJson(writer: JsonWriter, value_: PublishedWork?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("img")
    serviceImageInfoAdapter.toJson(writer, value_.img)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.name("source_id")
    intAdapter.toJson(writer, value_.sourceId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("create_time")
    intAdapter.toJson(writer, value_.createTime)
    writer.name("scale")
    imageScaleAdapter.toJson(writer, value_.scale)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("origin_img")
    nullableStringAdapter.toJson(writer, value_.originImg)
    writer.name("model_name")
    nullableStringAdapter.toJson(writer, value_.modelName)
    writer.name("style")
    imageStyleAdapter.toJson(writer, value_.style)
    writer.name("display")
    intAdapter.toJson(writer, value_.display)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
