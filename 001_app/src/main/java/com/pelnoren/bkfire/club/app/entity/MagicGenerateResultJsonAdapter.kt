/*
 * Converts MagicGenerateResult objects to and from a JSON object with sixteen snake_case keys.
 * Each value is handed to a Moshi adapter obtained once in the constructor. Writing emits every
 * key in a fixed order. Reading fills local nullable variables in whatever order the keys arrive,
 * and builds the result only after the whole object is consumed. The Options table and the
 * numbered branches of fromJson share one order, and every property except mask must be present
 * and non-null.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * Holds no mutable state after construction, so one instance can serve every read and write of
 * this type for the Moshi it was built from.
 */
class MagicGenerateResultJsonAdapter(moshi: Moshi) : JsonAdapter<MagicGenerateResult>() {
    /**
     * The position of each name here is the number selectName returns for it, e.g. "img" is 5 and
     * "create_time" is 15. Reordering or inserting a name without renumbering the branches in
     * fromJson would store values in the wrong variables.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "status",
        "result", "prompt", "redraw_strength", "img", "mask", "img_type", "reason",
        "regenerate", "model_id", "n", "style", "coin", "scale", "create_time")

    /**
     * Shared by id, model_id and create_time; the "id" label is only the first property that uses
     * it.
     */
    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by status, redraw_strength, img_type, n and coin.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    /**
     * Reads the result array element by element as ServiceImageInfo; although typed as nullable, a
     * null it returns is turned into an error in fromJson.
     */
    @JvmField
    val nullableListOfServiceImageInfoAdapter: JsonAdapter<List<ServiceImageInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java), emptySet(), "result")

    /**
     * Serves both prompt and reason; although it can return null, fromJson turns a null for either
     * key into an error.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prompt")

    @JvmField
    val serviceImageInfoAdapter: JsonAdapter<ServiceImageInfo> =
        moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

    /**
     * The only adapter whose null result is kept, since mask is the one property that may be JSON
     * null or missing entirely.
     */
    @JvmField
    val nullableServiceImageInfoAdapter: JsonAdapter<ServiceImageInfo?> =
        moshi.adapter(ServiceImageInfo::class.java, emptySet(), "mask")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "regenerate")

    @JvmField
    val nullableImageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java, emptySet(), "style")

    @JvmField
    val nullableImageScaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java, emptySet(), "scale")

    override fun toJson(writer: JsonWriter, value: MagicGenerateResult?) {
        // A null root value is rejected here unless the adapter is wrapped with nullSafe, rather
        // than writing an empty object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all sixteen keys unconditionally. A null mask goes through its nullable adapter,
        // and whether its name then appears with null depends on the writer's null serialization
        // setting.
        writer.beginObject()
        writer.apply {
            writer.name("id")
            longAdapter.toJson(writer, value.id)
            writer.name("status")
            intAdapter.toJson(writer, value.status)
            writer.name("result")
            nullableListOfServiceImageInfoAdapter.toJson(writer, value.result)
            writer.name("prompt")
            nullableStringAdapter.toJson(writer, value.prompt)
            writer.name("redraw_strength")
            intAdapter.toJson(writer, value.redrawStrength)
            writer.name("img")
            serviceImageInfoAdapter.toJson(writer, value.img)
            writer.name("mask")
            nullableServiceImageInfoAdapter.toJson(writer, value.mask)
            writer.name("img_type")
            intAdapter.toJson(writer, value.imgType)
            writer.name("reason")
            nullableStringAdapter.toJson(writer, value.reason)
            writer.name("regenerate")
            booleanAdapter.toJson(writer, value.regenerate)
            writer.name("model_id")
            longAdapter.toJson(writer, value.modelId)
            writer.name("n")
            intAdapter.toJson(writer, value.n)
            writer.name("style")
            nullableImageStyleAdapter.toJson(writer, value.style)
            writer.name("coin")
            intAdapter.toJson(writer, value.coin)
            writer.name("scale")
            nullableImageScaleAdapter.toJson(writer, value.scale)
            writer.name("create_time")
            longAdapter.toJson(writer, value.createTime)
        }
        writer.endObject()
    }

    /**
     * A key present with a null value fails at once through unexpectedNull, naming both the Kotlin
     * property and the JSON key. A key that never appears fails after the object ends through
     * missingProperty. If a key occurs twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): MagicGenerateResult {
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
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, so e.g. "extra": 1 is skipped
            // together with its value and leaves every variable unchanged.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                2 -> result = nullableListOfServiceImageInfoAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
                3 -> prompt = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("prompt", "prompt", reader)
                4 -> redrawStrength = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("redrawStrength", "redraw_strength", reader)
                5 -> img = serviceImageInfoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("img", "img", reader)
                // No null check here, so "mask": null leaves mask null just as an absent key does.
                6 -> mask = nullableServiceImageInfoAdapter.fromJson(reader)
                7 -> imgType = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("imgType", "img_type", reader)
                8 -> reason = nullableStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("reason", "reason", reader)
                9 -> regenerate = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("regenerate", "regenerate", reader)
                10 -> modelId = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("modelId", "model_id", reader)
                11 -> n = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("n", "n", reader)
                12 -> style = nullableImageStyleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("style", "style", reader)
                13 -> coin = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("coin", "coin", reader)
                14 -> scale = nullableImageScaleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("scale", "scale", reader)
                15 -> createTime = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("createTime", "create_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed. skipName consumes the unknown key and skipValue its
                    // value, which may be a nested object or array, so the next hasNext sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required value is checked, so missingProperty only fires
        // once every key has been seen.
        reader.endObject()
        // Checks run in the listed order, so when several keys are missing only the first,
        // starting with id, is reported.
        return MagicGenerateResult(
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

    /**
     * 41 is the exact length of the text: "GeneratedJsonAdapter(" at 21 characters, plus
     * "MagicGenerateResult" at 19, plus ")". The builder therefore never needs to grow.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MagicGenerateResult").append(')')
    }

}
