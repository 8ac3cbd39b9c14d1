/*
 * Converts between JSON objects and ArtGenerate values with Moshi, reading fourteen known keys and
 * writing the same fourteen back. Decoding matches each name against a fixed option table, reads
 * the value with an adapter chosen per field, and keeps it in a local variable. After the object
 * closes, those locals are checked and passed to the constructor. Encoding writes every field in
 * the table's order.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtGenerateJsonAdapter(moshi: Moshi) : JsonAdapter<ArtGenerate>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must follow this order; inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "status", "result", "user_id", "prompt", "reason",
        "scale", "n", "coin", "model_id", "style", "create_time",
        "regenerate_type", "lora",
    )
    /**
     * Shared by id, user_id and create_time, because an adapter depends only on the type and not
     * on the key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Likewise shared by status, n, coin, model_id and regenerate_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val serviceImageInfoListAdapter: JsonAdapter<List<ServiceImageInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
            emptySet(),
            "result")
    private val promptAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prompt")
    /**
     * Typed as nullable so that a JSON null for reason is accepted and kept rather than rejected.
     */
    private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reason")
    private val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java, emptySet(), "scale")
    private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java, emptySet(), "imageStyle")
    /**
     * Nullable for the same reason as reasonAdapter: lora may be null or absent.
     */
    private val loraAdapter: JsonAdapter<Lora?> = moshi.adapter(Lora::class.java, emptySet(), "lora")

    /**
     * Throws as soon as a required key carries JSON null, and throws after the object ends if a
     * required key never appeared. If a key appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): ArtGenerate {
        // Every local starts as null, meaning "not seen yet"; the constructor call below turns a
        // null into a missing-property error.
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
        var regenerateType: Int? = null
        var lora: Lora? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The first name passed to unexpectedNull is the Kotlin property name and the
                    // second is the JSON key, as in "userId" and "user_id" below.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status",
                        reader)
                }
                2 -> {
                    result = serviceImageInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result",
                        reader)
                }
                3 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                }
                4 -> {
                    prompt = promptAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
                        "prompt",
                        reader)
                }
                5 -> {
                    // There is no null check here, so a JSON null and an absent key both leave
                    // reason as null.
                    reason = reasonAdapter.fromJson(reader)
                }
                6 -> {
                    scale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "scale", reader)
                }
                7 -> {
                    n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
                }
                8 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                }
                9 -> {
                    modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
                        "model_id",
                        reader)
                }
                10 -> {
                    imageStyle = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageStyle",
                        "style",
                        reader)
                }
                11 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "create_time",
                        reader)
                }
                12 -> {
                    regenerateType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regenerateType",
                        "regenerate_type",
                        reader)
                }
                13 -> {
                    // As with reason, lora may end up null either way.
                    lora = loraAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unknown key such as "extra": 1, selectName returns -1, and both the
                    // name and its value must be consumed before the loop can read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only reason and lora may be missing. For example, an object without create_time makes
        // missingProperty throw for createTime/create_time.
        return ArtGenerate(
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
            imageStyle = imageStyle ?: throw Util.missingProperty("imageStyle", "style", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            regenerateType = regenerateType ?: throw Util.missingProperty("regenerateType", "regenerate_type", reader),
            lora = lora,
        )
    }

    /**
     * The value must be non-null; a nullable slot needs the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: ArtGenerate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table. reason and lora are passed on
        // even when they are null, and the adapter and writer decide how a null is written.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("result")
        serviceImageInfoListAdapter.toJson(writer, value.result)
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
        writer.name("regenerate_type")
        intAdapter.toJson(writer, value.regenerateType)
        writer.name("lora")
        loraAdapter.toJson(writer, value.lora)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ArtGenerate)"
}
