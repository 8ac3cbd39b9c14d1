/*
 * Converts a MagicRecord to and from a JSON object with snake_case keys, using Moshi. fromJson
 * reads each key into its own nullable local, matching names against a fixed option table. It
 * skips keys it does not know, then builds the record and throws if any of the fourteen fields was
 * absent or null. toJson writes all fourteen fields in a fixed order. Each value is handed to an
 * adapter obtained once from the Moshi instance at construction, and fields of the same type share
 * one adapter.
 */
package com.pelnoren.club.app.database.entity

import com.pelnoren.club.app.entity.ImageScale
import com.pelnoren.club.app.entity.ImageStyle
import com.pelnoren.club.app.entity.ServiceImageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicRecordJsonAdapter(moshi: Moshi) : JsonAdapter<MagicRecord>() {

    /**
     * The position of each name here is the index the when branches in fromJson match on, so
     * reordering this list without renumbering the branches would put values into the wrong
     * fields.
     */
    private val options = JsonReader.Options.of(
        "id",
        "status",
        "result",
        "prompt",
        "redraw_strength",
        "img",
        "reason",
        "regenerate",
        "model_id",
        "n",
        "style",
        "coin",
        "scale",
        "create_time"
    )

    /**
     * Shared by id, model_id and create_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by status, redraw_strength, n and coin.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    /**
     * The type is built as a parameterized MutableList of ServiceImageInfo, so the generic element
     * type reaches Moshi despite erasure.
     */
    private val resultAdapter = moshi.adapter<List<ServiceImageInfo>>(
        Types.newParameterizedType(
            MutableList::class.java,
            ServiceImageInfo::class.java
        ), emptySet(), "result"
    )

    /**
     * Also reused for reason.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prompt")

    private val imageInfoAdapter: JsonAdapter<ServiceImageInfo> =
        moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "regenerate")

    private val styleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java, emptySet(), "style")

    private val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java, emptySet(), "scale")

    override fun fromJson(reader: JsonReader): MagicRecord {

        // Every local starts null so that, after the loop, a key that never appeared can be told
        // apart from one that did.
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
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any name not
            // listed.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while an absent key is only
                // caught later by missingProperty. The first argument is the Kotlin property name
                // and the second is the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)


                2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)


                3 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)


                // For example, "redraw_strength": 5 sets redrawStrength to 5, while
                // "redraw_strength": null throws an error naming both redrawStrength and
                // redraw_strength.
                4 -> redrawStrength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redrawStrength", "redraw_strength", reader)


                5 -> img = imageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)


                6 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)


                7 -> regenerate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regenerate", "regenerate", reader)


                8 -> modelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id", reader)


                9 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)


                10 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)


                11 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)


                12 -> scale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "scale", reader)


                // If a key repeats, each branch simply reassigns its local, so the last occurrence
                // wins.
                13 -> createTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "create_time", reader)


                -1 -> {
                    // The unknown name and its entire value, including any nested object or array,
                    // are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field is required. For example, an object that lacks "coin" throws missingProperty
        // for coin even if all thirteen other keys were read.
        return MagicRecord(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            result = (result ?: throw Util.missingProperty("result", "result", reader)).toMutableList(),
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
            redrawStrength = redrawStrength
                ?: throw Util.missingProperty("redrawStrength", "redraw_strength", reader),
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

    override fun toJson(writer: JsonWriter, value: MagicRecord?) {
        // This adapter itself rejects null, so a nullable record has to go through a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written on every call, using the same names fromJson expects, so
        // the output reads back through fromJson without a missing-property error.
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
        imageInfoAdapter.toJson(writer, value.img)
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

    /**
     * Label shown when the adapter is printed, for example in Moshi error messages or logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MagicRecord)"

}
