/*
 * Maps a MagicHistory object to and from a JSON object whose keys are snake_case names such as
 * model_id and create_time. The options table and the when branches in fromJson share one index
 * order. The typed delegate adapters are built once from the Moshi instance and reused across
 * calls, and several fields share one adapter. Reading insists that all thirteen keys are present
 * and non-null, and skips keys it does not know. Writing emits the same thirteen keys, so the
 * output can be read back by this adapter.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<MagicHistory>() {
    /**
     * The position of each name here is the index that selectName returns, so branch 0 is id and
     * branch 12 is redraw_strength. Adding or reordering a name means renumbering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "result", "prompt", "img", "model_id", "n", "style", "coin", "scale", "create_time", "user_id", "redraw_strength")

    /**
     * This one adapter decodes and encodes id, model_id, create_time and user_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This adapter is reused for status, n, coin and redraw_strength.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val imageInfoListAdapter: JsonAdapter<List<ServiceImageInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java), emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prompt")

    private val imageInfoAdapter: JsonAdapter<ServiceImageInfo> = moshi.adapter(ServiceImageInfo::class.java, emptySet(), "img")

    private val imageStyleAdapter: JsonAdapter<ImageStyle> = moshi.adapter(ImageStyle::class.java, emptySet(), "style")

    private val imageScaleAdapter: JsonAdapter<ImageScale> = moshi.adapter(ImageScale::class.java, emptySet(), "scale")

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(MagicHistory)") }
    }

    /**
     * Each local stays null until its key is seen, so null means "not present" rather than a JSON
     * null. An explicit JSON null throws unexpectedNull at once. A key that appears twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): MagicHistory {
        var id: Long? = null
        var status: Int? = null
        var result: List<ServiceImageInfo>? = null
        var prompt: String? = null
        var img: ServiceImageInfo? = null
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
            // selectName returns -1 for a name that is not in options. In that case the name has
            // not been consumed, so the skip branch must read it before dropping the value.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> result = imageInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                3 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                4 -> img = imageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                5 -> modelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id", reader)
                6 -> n = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
                7 -> style = imageStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                8 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                9 -> scale = imageScaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale", "scale", reader)
                10 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                11 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                12 -> redrawStrength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redrawStrength", "redraw_strength", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is discarded whole, even if it is a nested object or array, so
                    // extra server fields never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, and the first absent one throws. For
        // example, the input {"id":1} fails with missingProperty for status, since id was set.
        return MagicHistory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
            n = n ?: throw Util.missingProperty("n", "n", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
            scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            redrawStrength = redrawStrength ?: throw Util.missingProperty("redrawStrength", "redraw_strength", reader)
        )
    }

    /**
     * Moshi calls this only with a value unless the adapter is wrapped in nullSafe(), so a null
     * here is rejected instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MagicHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All thirteen keys are written every time, in the same order as the options table, with
        // no key skipped.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("result")
        imageInfoListAdapter.toJson(writer, value_.result)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.name("img")
        imageInfoAdapter.toJson(writer, value_.img)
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
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("redraw_strength")
        intAdapter.toJson(writer, value_.redrawStrength)
        writer.endObject()
    }
}
