/*
 * Converts a MagicConfig to and from a JSON object with seven keys. fromJson matches each key
 * against a fixed Options table, decodes its value with one of four typed adapters, and stores it
 * in a nullable local. Unknown keys are skipped. Once the object ends, every local must be set. A
 * JSON null or a missing key raises a JsonDataException that names both the Kotlin property and
 * the JSON key. toJson writes the keys back in the table's order. The four delegate adapters are
 * built once in the constructor and reused on every call.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MagicConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MagicConfig>() {
    /**
     * The order here fixes the selectName index: for example, "coin" is 5 and "system_images" is
     * 6. Reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "scale",
            "vip_scale",
            "ai_mirror_price",
            "style",
            "images",
            "coin",
            "system_images"
        )

    /**
     * This adapter is shared by the four List<String> properties: scale, vip_scale, images and
     * system_images. "scale" is only the name it uses in error messages.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "scale"
        )

    /**
     * The values use the boxed Integer type, because a Java Map cannot hold primitive int values.
     */
    private val aiMirrorPriceAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
            emptySet(), "aiMirrorPrice"
        )

    private val styleListAdapter: JsonAdapter<List<MagicImageStyle>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MagicImageStyle::class.java),
            emptySet(), "style"
        )

    /**
     * Here the primitive int type is used, unlike the boxed Integer values in the map adapter.
     */
    private val coinAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "coin")

    /**
     * A key that appears more than once keeps its last value, because each branch just reassigns
     * its local.
     */
    override fun fromJson(reader: JsonReader): MagicConfig {
        var scale: List<String>? = null
        var vipScale: List<String>? = null
        var aiMirrorPrice: Map<String, Int>? = null
        var style: List<MagicImageStyle>? = null
        var images: List<String>? = null
        var coin: Int? = null
        var systemImages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For each property, unexpectedNull gets the Kotlin name first and the JSON key
                // second. That is why vipScale is paired with "vip_scale".
                0 -> scale = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scale",
                    "scale",
                    reader
                )

                1 -> vipScale = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vipScale",
                    "vip_scale",
                    reader
                )

                2 -> aiMirrorPrice = aiMirrorPriceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "aiMirrorPrice",
                        "ai_mirror_price",
                        reader
                    )

                3 -> style = styleListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "style",
                    "style",
                    reader
                )

                4 -> images = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "images",
                    "images",
                    reader
                )

                5 -> coin = coinAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coin",
                    "coin",
                    reader
                )

                6 -> systemImages = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "systemImages",
                        "system_images",
                        reader
                    )

                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // new server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON that has every key except "coin" reads fully and then fails here with
        // a missing "coin" error. Earlier fields do not rescue a missing later one.
        return MagicConfig(
            scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
            vipScale = vipScale ?: throw Util.missingProperty("vipScale", "vip_scale", reader),
            aiMirrorPrice = aiMirrorPrice
                ?: throw Util.missingProperty("aiMirrorPrice", "ai_mirror_price", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            coin = coin?.toInt() ?: throw Util.missingProperty("coin", "coin", reader),
            systemImages = systemImages
                ?: throw Util.missingProperty("systemImages", "system_images", reader)
        )
    }

    /**
     * A null value is rejected outright. Callers that need to write nulls must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MagicConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the Options table, so a read followed by a
        // write keeps all seven keys and drops any unknown ones.
        writer.beginObject()
        writer.name("scale")
        stringListAdapter.toJson(writer, value.scale)
        writer.name("vip_scale")
        stringListAdapter.toJson(writer, value.vipScale)
        writer.name("ai_mirror_price")
        aiMirrorPriceAdapter.toJson(writer, value.aiMirrorPrice)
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

    /**
     * The capacity 33 equals the length of the appended text: 20 characters for the prefix and 13
     * for "(MagicConfig)".
     */
    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(MagicConfig)").toString()
    }

}
