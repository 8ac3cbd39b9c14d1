/*
 * Converts between `ArtGenerate` objects and JSON objects with Moshi, mapping keys such as
 * `user_id`, `model_id`, `style` and `create_time` onto the Kotlin properties. The adapter builds
 * its child adapters once, from the supplied `Moshi`, and reuses them for every call. Reading
 * matches each key to its position in `options`, hands the value to the adapter for that type, and
 * keeps the result in a local variable until `endObject`. It then builds `ArtGenerate` and throws
 * if a required key never appeared. Writing emits the same fifteen keys in the same order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ArtGenerateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtGenerate>() {
    /**
     * `selectName` returns the position of a key in this list, so the order here must stay in step
     * with the `when` branches 0 to 14 in `fromJson`. Inserting or moving a name without
     * renumbering those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "status",
        "result",
        "user_id",
        "prompt",
        "reason",
        "scale",
        "n",
        "coin",
        "model_id",
        "style",
        "create_time",
        "regenerate_type",
        "lora",
        "advance"
    )

    /**
     * Built for the primitive long type and shared by `id`, `user_id` and `create_time`.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),"id"
    )

    /**
     * Shared by `status`, `n`, `coin`, `model_id` and `regenerate_type`, even though it is
     * labelled "status".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),"status"
    )

    /**
     * Built for the parameterized type `List<ServiceImageInfo>`, so each array element is decoded
     * by Moshi's adapter for `ServiceImageInfo`.
     */
    private val resultAdapter: JsonAdapter<List<ServiceImageInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
        emptySet(),
        "result",
    )

    private val promptAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),"prompt"
    )

    /**
     * Typed as nullable, so a JSON null for `reason` is kept as null instead of being rejected
     * like the required fields.
     */
    private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),"reason"
    )

    private val scaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(
        ImageScale::class.java,
        emptySet(),"scale"
    )

    /**
     * Reads and writes the JSON key `style`, although the property and label are `imageStyle`.
     */
    private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(
        ImageStyle::class.java,
        emptySet(),"imageStyle"
    )

    /**
     * Nullable like `reasonAdapter`; `lora` and `advance` are the other optional fields.
     */
    private val loraAdapter: JsonAdapter<Lora?> = moshi.adapter(
        Lora::class.java,
        emptySet(),"lora"
    )

    private val advanceAdapter: JsonAdapter<AdvanceFeature?> = moshi.adapter(
        AdvanceFeature::class.java,
        emptySet(),"advance"
    )

    /**
     * Names the target type so the adapter can be recognised in logs and debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ArtGenerate"})"
    }

    /**
     * Every local starts as null, meaning "not seen yet", which lets the method tell two failures
     * apart. For example, `{"id":null,...}` fails at once with `unexpectedNull`, while an object
     * with no `id` key fails only after `endObject` with `missingProperty`. If a key appears
     * twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ArtGenerate {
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
        var advance: AdvanceFeature? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is an index into `options`, or -1 for any key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while the reader still points at the
                    // offending value.
                    if (id == null) {
                        throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw unexpectedNull(
                            "status",
                            "status",
                            reader
                        )
                    }
                }
                2 -> {
                    result = resultAdapter.fromJson(reader)
                    if (result == null) {
                        throw unexpectedNull("result", "result", reader)
                    }
                }
                3 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw unexpectedNull(
                            "userId",
                            "user_id",
                            reader
                        )
                    }
                }
                4 -> {
                    prompt = promptAdapter.fromJson(reader)
                    if (prompt == null) {
                        throw unexpectedNull("prompt", "prompt", reader)
                    }
                }
                // No null check: an explicit null and an absent key both leave `reason` as null.
                5 -> reason = reasonAdapter.fromJson(reader)
                6 -> {
                    scale = scaleAdapter.fromJson(reader)
                    if (scale == null) {
                        throw unexpectedNull("scale", "scale", reader)
                    }
                }
                7 -> {
                    n = intAdapter.fromJson(reader)
                    if (n == null) {
                        throw unexpectedNull("n", "n", reader)
                    }
                }
                8 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw unexpectedNull("coin", "coin", reader)
                    }
                }
                9 -> {
                    modelId = intAdapter.fromJson(reader)
                    if (modelId == null) {
                        throw unexpectedNull(
                            "modelId",
                            "model_id",
                            reader
                        )
                    }
                }
                10 -> {
                    imageStyle = imageStyleAdapter.fromJson(reader)
                    if (imageStyle == null) {
                        throw unexpectedNull(
                            "imageStyle",
                            "style",
                            reader
                        )
                    }
                }
                11 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw unexpectedNull(
                            "createTime",
                            "create_time",
                            reader
                        )
                    }
                }
                12 -> {
                    regenerateType = intAdapter.fromJson(reader)
                    if (regenerateType == null) {
                        throw unexpectedNull(
                            "regenerateType",
                            "regenerate_type",
                            reader
                        )
                    }
                }
                // `lora` and `advance` are optional, so null or absence is accepted, as with
                // `reason`.
                13 -> lora = loraAdapter.fromJson(reader)
                14 -> advance = advanceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // `skipValue` consumes the whole value, including nested objects or arrays, so
                    // the next `hasNext` starts at the following key.
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the checks below, so the reader has consumed the whole
        // object when a `missingProperty` error is raised.
        reader.endObject()
        // Required fields are checked in argument order, so the first absent one decides which
        // error is thrown; `reason`, `lora` and `advance` stay null when absent.
        return ArtGenerate(
            id = id ?: throw missingProperty("id", "id", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            result = result ?: throw missingProperty("result", "result", reader),
            userId = userId ?: throw missingProperty("userId", "user_id", reader),
            prompt = prompt ?: throw missingProperty("prompt", "prompt", reader),
            reason = reason,
            scale = scale ?: throw missingProperty("scale", "scale", reader),
            n = n ?: throw missingProperty("n", "n", reader),
            coin = coin ?: throw missingProperty("coin", "coin", reader),
            modelId = modelId ?: throw missingProperty(
                "modelId",
                "model_id",
                reader
            ),
            imageStyle = imageStyle ?: throw missingProperty(
                "imageStyle",
                "style",
                reader
            ),
            createTime = createTime ?: throw missingProperty(
                "createTime",
                "create_time",
                reader
            ),
            regenerateType = regenerateType ?: throw missingProperty("regenerateType", "regenerate_type",
                reader),
            lora = lora,
            advance = advance
        )
    }

    /**
     * Writes every property under its JSON key, in the same order as `options`, including the
     * nullable `reason`, `lora` and `advance` through their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: ArtGenerate?) {
        if (value == null) {
            // A null top-level value is refused. Callers that need nullable output must wrap this
            // adapter with `nullSafe()`.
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
        writer.name("regenerate_type")
        intAdapter.toJson(writer, value.regenerateType)
        writer.name("lora")
        loraAdapter.toJson(writer, value.lora)
        writer.name("advance")
        advanceAdapter.toJson(writer, value.advance)
        writer.endObject()
    }
}
