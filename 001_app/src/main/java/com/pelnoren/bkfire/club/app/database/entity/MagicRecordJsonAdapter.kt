/*
 * Converts MagicRecord values to and from JSON objects, with Moshi doing the reading and writing.
 * fromJson reads fields in whatever order they arrive into nullable locals. After the object
 * closes, it checks that every field except mask was present, then builds the record. toJson
 * always writes all sixteen names in a fixed order, mapping Kotlin property names such as
 * redrawStrength to snake_case keys such as redraw_strength. The adapters created in the
 * constructor are shared by both directions.
 */
package com.pelnoren.bkfire.club.app.database.entity

import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

internal class MagicRecordJsonAdapter(moshi: Moshi) : JsonAdapter<MagicRecord>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson. For example, "coin" is index 13, and any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "status", "result",
      "prompt", "redraw_strength",
      "img", "mask", "img_type",
      "reason", "regenerate",
      "model_id", "n", "style",
      "coin", "scale", "create_time"
  )

  /**
   * One adapter serves every Long field (id, model_id, create_time); the trailing name argument is
   * only the label Moshi passes with the request.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  /**
   * Likewise shared by status, redraw_strength, img_type, n and coin.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status")

  /**
   * The list type is built with Types.newParameterizedType because the element type of
   * List<ServiceImageInfo> cannot be expressed as a plain class token.
   */
  private val resultAdapter: JsonAdapter<List<ServiceImageInfo>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ServiceImageInfo::class.java), emptySet(), "result")

  /**
   * Shared by prompt and reason.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "prompt")

  /**
   * img and mask use separate adapter fields of the same type; only mask's result may be null.
   */
  private val imgAdapter: JsonAdapter<ServiceImageInfo> =
      moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

  private val maskAdapter: JsonAdapter<ServiceImageInfo> =
      moshi.adapter(ServiceImageInfo::class.java, emptySet(), "mask")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "regenerate")

  private val styleAdapter: JsonAdapter<ImageStyle> =
      moshi.adapter(ImageStyle::class.java, emptySet(), "style")

  private val scaleAdapter: JsonAdapter<ImageScale> =
      moshi.adapter(ImageScale::class.java, emptySet(), "scale")

  override fun toString(): String = "GeneratedJsonAdapter(MagicRecord)"

  /**
   * Reads one JSON object. A key that appears twice keeps its last value, because each branch
   * simply overwrites its local.
   */
  override fun fromJson(reader: JsonReader): MagicRecord {
    var id: Long? = null
    var status: Int? = null
    var result: List<ServiceImageInfo>? = null
    var prompt: String? = null
    var redrawStrength: Int? = null
    var img: ServiceImageInfo? = null
    var mask: ServiceImageInfo? = null
    var imgType: Int? = null
    var reason: String? = null
    var regenerate: Boolean? = null
    var modelId: Long? = null
    var n: Int? = null
    var style: ImageStyle? = null
    var coin: Int? = null
    var scale: ImageScale? = null
    var createTime: Long? = null
    // beginObject throws if the next token is not an object, so arrays or primitives are rejected
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here at once, naming both the Kotlin
        // property and the JSON key; an absent key instead fails later, in the constructor call.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
        2 -> result = resultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
        3 -> prompt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("prompt", "prompt", reader)
        4 -> redrawStrength = intAdapter.fromJson(reader) ?: throw unexpectedNull("redrawStrength",
            "redraw_strength", reader)
        5 -> img = imgAdapter.fromJson(reader) ?: throw unexpectedNull("img", "img", reader)
        // The only field with no null check: "mask": null or a missing mask leaves it null, and
        // the record is still built.
        6 -> mask = maskAdapter.fromJson(reader)
        7 -> imgType = intAdapter.fromJson(reader) ?: throw unexpectedNull("imgType", "img_type", reader)
        8 -> reason = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reason", "reason", reader)
        9 -> regenerate = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("regenerate", "regenerate",
            reader)
        10 -> modelId = longAdapter.fromJson(reader) ?: throw unexpectedNull("modelId", "model_id", reader)
        11 -> n = intAdapter.fromJson(reader) ?: throw unexpectedNull("n", "n", reader)
        12 -> style = styleAdapter.fromJson(reader) ?: throw unexpectedNull("style", "style", reader)
        13 -> coin = intAdapter.fromJson(reader) ?: throw unexpectedNull("coin", "coin", reader)
        14 -> scale = scaleAdapter.fromJson(reader) ?: throw unexpectedNull("scale", "scale", reader)
        15 -> createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime", "create_time",
            reader)
        -1 -> {
          // Unknown keys are tolerated. With {"foo":[1,2]}, selectName gives -1, and the name and
          // the whole array are consumed so reading continues at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a record missing "coin" still reads the entire
    // object before missingProperty reports the first absent field in this argument order.
    return MagicRecord(
        id = id ?: throw missingProperty("id", "id", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        result = result ?: throw missingProperty("result", "result", reader),
        prompt = prompt ?: throw missingProperty("prompt", "prompt", reader),
        redrawStrength = redrawStrength ?: throw missingProperty("redrawStrength", "redraw_strength", reader),
        img = img ?: throw missingProperty("img", "img", reader),
        mask = mask,
        imgType = imgType ?: throw missingProperty("imgType", "img_type", reader),
        reason = reason ?: throw missingProperty("reason", "reason", reader),
        regenerate = regenerate ?: throw missingProperty("regenerate", "regenerate", reader),
        modelId = modelId ?: throw missingProperty("modelId", "model_id", reader),
        n = n ?: throw missingProperty("n", "n", reader),
        style = style ?: throw missingProperty("style", "style", reader),
        coin = coin ?: throw missingProperty("coin", "coin", reader),
        scale = scale ?: throw missingProperty("scale", "scale", reader),
        createTime = createTime ?: throw missingProperty("createTime", "create_time", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: MagicRecord?) {
    // Only non-null values are written; a caller that needs to write null must wrap this adapter
    // with nullSafe(), as the message says.
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are emitted in this fixed order, regardless of the order fromJson accepted them in, so
    // output from a round trip may be reordered.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.name("prompt")
    stringAdapter.toJson(writer, value.prompt)
    writer.name("redraw_strength")
    intAdapter.toJson(writer, value.redrawStrength)
    writer.name("img")
    imgAdapter.toJson(writer, value.img)
    writer.name("mask")
    // Unlike the other fields, value.mask may be null here, and it is passed through to
    // maskAdapter as is.
    maskAdapter.toJson(writer, value.mask)
    writer.name("img_type")
    intAdapter.toJson(writer, value.imgType)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.name("regenerate")
    booleanAdapter.toJson(writer, value.regenerate)
    writer.name("model_id")
    longAdapter.toJson(writer, value.modelId)
    writer.name("n")
    intAdapter.toJson(writer, value.n)
    writer.name("style")
    styleAdapter.toJson(writer, value.style)
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("scale")
    scaleAdapter.toJson(writer, value.scale)
    writer.name("create_time")
    longAdapter.toJson(writer, value.createTime)
    writer.endObject()
  }
}
