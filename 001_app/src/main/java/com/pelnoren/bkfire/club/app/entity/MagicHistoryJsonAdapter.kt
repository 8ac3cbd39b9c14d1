/*
 * Converts MagicHistory values to and from JSON objects with Moshi, mapping snake_case keys such
 * as img_type and create_time onto the Kotlin properties. fromJson reads keys in any order into
 * nullable locals, and only after the closing brace does it build the object, throwing if a
 * required key was absent. The property adapters are looked up once from the Moshi instance at
 * construction and reused on every call, and several fields share one primitive adapter. toJson
 * writes all fifteen keys back in one fixed order, and only mask may be null.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<MagicHistory>() {

    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson must follow this order exactly; inserting a key before "status" would
     * shift status to index 2 and make every later branch read the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "status", "result", "prompt", "img", "mask", "img_type", "model_id", "n", "style",
            "coin", "scale", "create_time", "user_id", "redraw_strength"
    )

    /**
     * One primitive long adapter serves id, model_id, create_time and user_id, although it is
     * requested under the name "id".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType!!, emptySet(), "id"
    )

    /**
     * One primitive int adapter serves status, img_type, n, coin and redraw_strength.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!, emptySet(), "status"
    )

    /**
     * Built from a parameterized List type so the element type ServiceImageInfo is known at
     * runtime when the array is read.
     */
    private val resultAdapter: JsonAdapter<List<ServiceImageInfo>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java, ServiceImageInfo::class.java
            ), emptySet(), "result"
    )

    private val promptAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "prompt"
    )

    private val imgAdapter: JsonAdapter<ServiceImageInfo> = moshi.adapter(
            ServiceImageInfo::class.java, emptySet(), "img"
    )

    /**
     * mask has its own adapter instance of the same type as img; its result is the only one
     * fromJson accepts as null.
     */
    private val maskAdapter: JsonAdapter<ServiceImageInfo> = moshi.adapter(
            ServiceImageInfo::class.java, emptySet(), "mask"
    )

    private val styleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(
            ImageStyle::class.java, emptySet(), "style"
    )

    private val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(
            ImageScale::class.java, emptySet(), "scale"
    )

    /**
     * Each branch assigns its local, so a key that appears twice keeps its last value; errors name
     * the Kotlin property first and the JSON key second.
     */
    override fun fromJson(reader: JsonReader): MagicHistory {
        // A local that is still null after the loop means the key never appeared, because an
        // explicit JSON null is rejected inside the loop with a different error.
        var id: Long? = null
        var status: Int? = null
        var result: List<ServiceImageInfo>? = null
        var prompt: String? = null
        var img: ServiceImageInfo? = null
        var mask: ServiceImageInfo? = null
        var imgType: Int? = null
        var modelId: Long? = null
        var n: Int? = null
        var style: ImageStyle? = null
        var coin: Int? = null
        var scale: ImageScale? = null
        var createTime: Long? = null
        var userId: Long? = null
        var redrawStrength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 when the name is
            // not listed.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                )
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                )
                2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                )
                3 -> prompt = promptAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prompt", "prompt", reader
                )
                4 -> img = imgAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "img", "img", reader
                )
                // No null check here, so a missing key and an explicit null both leave mask as
                // null.
                5 -> mask = maskAdapter.fromJson(reader)
                6 -> imgType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imgType", "img_type", reader
                )
                7 -> modelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modelId", "model_id", reader
                )
                8 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "n", "n", reader
                )
                9 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "style", "style", reader
                )
                10 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin", "coin", reader
                )
                11 -> scale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scale", "scale", reader
                )
                12 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "create_time", reader
                )
                13 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader
                )
                14 -> redrawStrength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "redrawStrength", "redraw_strength", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Required-key checks come after endObject, so an absent "coin" is reported only once the
        // whole object has been consumed.
        reader.endObject()
        return MagicHistory(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader),
                prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                img = img ?: throw Util.missingProperty("img", "img", reader),
                mask = mask,
                imgType = imgType ?: throw Util.missingProperty("imgType", "img_type", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                n = n ?: throw Util.missingProperty("n", "n", reader),
                style = style ?: throw Util.missingProperty("style", "style", reader),
                coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
                scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
                createTime = createTime ?: throw Util.missingProperty(
                        "createTime", "create_time", reader
                ),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                redrawStrength = redrawStrength ?: throw Util.missingProperty(
                        "redrawStrength", "redraw_strength", reader
                )
        )
    }

    /**
     * Throws on a null value instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MagicHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options, so the output can be
        // read back by fromJson.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("prompt")
        promptAdapter.toJson(writer, value.prompt)
        writer.name("img")
        imgAdapter.toJson(writer, value.img)
        writer.name("mask")
        maskAdapter.toJson(writer, value.mask)
        writer.name("img_type")
        intAdapter.toJson(writer, value.imgType)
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
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("redraw_strength")
        intAdapter.toJson(writer, value.redrawStrength)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming MagicHistory; 34 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MagicHistory").append(')')
    }
}
