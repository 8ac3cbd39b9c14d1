/*
 * MagicConfigJsonAdapter converts MagicConfig to and from a JSON object with the keys scale,
 * vip_scale, style, images, coin and system_images. fromJson accepts the keys in any order and
 * matches each one through the options table, whose index picks the field. It builds MagicConfig
 * only after the object closes. toJson writes all six keys in a fixed order. The four string lists
 * share one delegate adapter, while styles and coin each get their own, all obtained from the
 * Moshi instance passed in.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MagicConfig>() {
    /**
     * Option indices 0 to 5 follow this key order, and the when branches in fromJson dispatch on
     * those indices, so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scale", "vip_scale", "style", "images", "coin", "system_images"
    )

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "scale")

    private val styleListAdapter: JsonAdapter<List<MagicImageStyle>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MagicImageStyle::class.java),
        emptySet(),
        "style"
    )

    private val coinAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(MagicConfig)") }

    override fun fromJson(reader: JsonReader): MagicConfig {
        reader.beginObject()
        var scale: List<String>? = null
        var vipScale: List<String>? = null
        var style: List<MagicImageStyle>? = null
        var images: List<String>? = null
        var coin: Int? = null
        var systemImages: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                // A key present with a JSON null value throws at once instead of leaving the field
                // unset. If a key repeats, the later value overwrites the earlier one.
                0 -> scale = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scale", "scale", reader)

                1 -> vipScale = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipScale", "vip_scale", reader)

                2 -> style = styleListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("style", "style", reader)

                3 -> images = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)

                4 -> coin = coinAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coin", "coin", reader)

                5 -> systemImages = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("systemImages", "system_images", reader)
            }
        }
        reader.endObject()
        // Any key absent from the object leaves its local variable null, which throws a
        // missing-property error here. For example, an object lacking coin fails even when the
        // other five keys are all present.
        return MagicConfig(
            scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
            vipScale = vipScale ?: throw Util.missingProperty("vipScale", "vip_scale", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
            systemImages
                ?: throw Util.missingProperty("systemImages", "system_images", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MagicConfig?) {
        // A null value is refused outright; writing nullable values needs the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scale")
        stringListAdapter.toJson(writer, value.scale)
        writer.name("vip_scale")
        stringListAdapter.toJson(writer, value.vipScale)
        writer.name("style")
        styleListAdapter.toJson(writer, value.style)
        writer.name("images")
        stringListAdapter.toJson(writer, value.images)
        writer.name("coin")
        coinAdapter.toJson(writer, value.coin)
        writer.name("system_images")
        stringListAdapter.toJson(writer, value.systemImages)
        writer.endObject()
    }
}
