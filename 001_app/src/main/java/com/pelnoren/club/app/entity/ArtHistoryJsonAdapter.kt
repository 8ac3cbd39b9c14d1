/*
 * Converts ArtHistory to and from JSON for Moshi. fromJson matches each key against options by
 * index, keeps the decoded value in a nullable local and skips unknown keys. After the object ends
 * it builds ArtHistory, failing on any required field that is absent or null, since only lora may
 * be missing. toJson writes all twelve keys in one fixed order. The delegate adapters are obtained
 * from the Moshi instance once, when this adapter is built, and reused for every call.
 */
package com.pelnoren.club.app.entity

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi
import jc.Types
import kc.Util

class ArtHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtHistory>() {

    /**
     * Each key's position is the index selectName returns, and fromJson's when branches depend on
     * it. For example, "create_time" is 3 and lands in the createTime branch, so reordering this
     * list without renumbering the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "id",
        "status",
        "prompt",
        "create_time",
        "result",
        "coin",
        "n",
        "user_id",
        "model_id",
        "scale",
        "style",
        "lora"
    )

    /**
     * One instance serves id, create_time and user_id; the name argument only labels error
     * messages.
     */
    private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "prompt")

    /**
     * Shared by status, coin, n and model_id.
     */
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "status")

    /**
     * Built for the parameterized List<ServiceImageInfo> type, so each element is handled by the
     * ServiceImageInfo adapter.
     */
    private val resultAdapter =
        moshi.adapter<List<ServiceImageInfo>>(
            Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
            emptySet(),
            "result"
        )

    private val scaleAdapter =
        moshi.adapter<ImageScale>(ImageScale::class.java, emptySet(), "scale")

    private val imageStyleAdapter =
        moshi.adapter<ImageStyle>(ImageStyle::class.java, emptySet(), "imageStyle")

    private val loraAdapter = moshi.adapter(Lora::class.java, emptySet(), "lora")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ArtHistory").append(')')
    }

    /**
     * Every field starts as null, so once the loop ends, null means the key never appeared; a
     * repeated key simply overwrites the earlier value. A required key present with a null value
     * fails at once through unexpectedNull, while an absent one fails after endObject through
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): ArtHistory {
        reader.beginObject()

        var status: Int? = null
        var createTime: Long? = null
        var id: Long? = null
        var prompt: String? = null
        var result: List<ServiceImageInfo>? = null
        var coin: Int? = null
        var n: Int? = null
        var userId: Long? = null
        var modelId: Int? = null
        var scale: ImageScale? = null
        var imageStyle: ImageStyle? = null
        var lora: Lora? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name must
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )
                2 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prompt", "prompt", reader
                )
                // The error helpers take the Kotlin property name first and the JSON key second,
                // which differ here as createTime and create_time.
                3 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime", "create_time", reader
                )
                4 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result", "result", reader
                )
                5 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coin", "coin", reader
                )
                6 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
                7 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "user_id", reader
                )
                8 -> modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "modelId", "model_id", reader
                )
                9 -> scale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scale", "scale", reader
                )
                10 -> imageStyle = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageStyle", "style", reader
                )
                // lora has no null check, so a JSON null and a missing key both leave it null.
                11 -> lora = loraAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ArtHistory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
            n = n ?: throw Util.missingProperty("n", "n", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
            scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
            imageStyle = imageStyle ?: throw Util.missingProperty("imageStyle", "style", reader),
            lora = lora
        )
    }

    /**
     * A null ArtHistory is rejected here; callers that need null support must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ArtHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("n")
        intAdapter.toJson(writer, value_.n)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("model_id")
        intAdapter.toJson(writer, value_.modelId)
        writer.name("scale")
        scaleAdapter.toJson(writer, value_.scale)
        writer.name("style")
        imageStyleAdapter.toJson(writer, value_.imageStyle)
        writer.name("lora")
        // lora is handed to its adapter even when null, and what gets written then depends on that
        // adapter and the writer.
        loraAdapter.toJson(writer, value_.lora)
        writer.endObject()
    }
}
