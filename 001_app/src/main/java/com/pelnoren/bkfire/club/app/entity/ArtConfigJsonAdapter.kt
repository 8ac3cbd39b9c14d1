/*
 * Converts ArtConfig to and from JSON with Moshi, mapping each snake_case JSON name to its Kotlin
 * property. The options table fixes an index for each JSON name, and the when branches in fromJson
 * use those indexes to route each value to a per-type delegate adapter built once in the
 * constructor. Every property is required and non-null: a JSON null fails as soon as it is read,
 * and an absent name fails after the object closes. toJson writes the same names, so its output
 * reads back through fromJson.
 */
package com.pelnoren.bkfire.club.app.entity

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArtConfig>() {
    /**
     * selectName returns the position of a matched name in this list, or -1 if none matches, so
     * the order here must match the 0..7 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "style",
            "sampler_list",
            "batch_production",
            "scale",
            "vip_scale",
            "price",
            "guide",
            "text2img_tag",
        )

    private val nullableListOfArtImageStyleAdapter: JsonAdapter<List<ArtImageStyle>> =
        moshi.adapter<List<ArtImageStyle>>(
            Types.newParameterizedType(
                List::class.java,
                ArtImageStyle::class.java,
            ),
            emptySet(),
            "style",
        )

    /**
     * One delegate is shared by sampler_list, scale and vip_scale because all three have the type
     * List<String>.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "samplerList",
        )

    private val nullableListOfArtBatchProductionAdapter: JsonAdapter<List<ArtBatchProduction>> =
        moshi.adapter<List<ArtBatchProduction>>(
            Types.newParameterizedType(
                List::class.java,
                ArtBatchProduction::class.java,
            ),
            emptySet(),
            "batchProduction",
        )

    /**
     * Values use Int::class.javaObjectType (java.lang.Integer) because a type argument of Map
     * cannot be the primitive int.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter<Map<String, Int>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "price",
        )

    /**
     * The guide object is handed to whatever adapter Moshi resolves for ArtworkInfo, so its JSON
     * shape is defined there.
     */
    private val nullableArtworkInfoAdapter: JsonAdapter<ArtworkInfo> =
        moshi.adapter<ArtworkInfo>(
            ArtworkInfo::class.java,
            emptySet(),
            "guide",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "tagJsonPath",
        )

    /**
     * Each property starts as null so that, after the loop, null means the name never appeared.
     * JSON member order does not matter, and if a name repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ArtConfig {
        var style: List<ArtImageStyle>? = null
        var samplerList: List<String>? = null
        var batchProduction: List<ArtBatchProduction>? = null
        var scale: List<String>? = null
        var vipScale: List<String>? = null
        var price: Map<String, Int>? = null
        var guide: ArtworkInfo? = null
        var tagJsonPath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws a JsonDataException naming both the property and the
                // JSON name. For example, {"style": null} fails on this branch before any later
                // members are read.
                0 -> style =
                    nullableListOfArtImageStyleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "style",
                            "style",
                            reader,
                        )

                1 -> samplerList =
                    listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "samplerList",
                            "sampler_list",
                            reader,
                        )

                2 -> batchProduction =
                    nullableListOfArtBatchProductionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "batchProduction",
                            "batch_production",
                            reader,
                        )

                3 -> scale =
                    listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scale",
                            "scale",
                            reader,
                        )

                4 -> vipScale =
                    listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vipScale",
                            "vip_scale",
                            reader,
                        )

                5 -> price =
                    mapOfStringIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "price",
                            "price",
                            reader,
                        )

                6 -> guide =
                    nullableArtworkInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "guide",
                            "guide",
                            reader,
                        )

                7 -> tagJsonPath =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tagJsonPath",
                            "text2img_tag",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown member's whole value, including nested
                    // objects or arrays, so the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property still null was absent from the object. For example, JSON without
        // text2img_tag gets through the loop but throws a JsonDataException here for tagJsonPath.
        return ArtConfig(
            style =
                style
                    ?: throw Util.missingProperty("style", "style", reader),
            samplerList =
                samplerList
                    ?: throw Util.missingProperty("samplerList", "sampler_list", reader),
            batchProduction =
                batchProduction
                    ?: throw Util.missingProperty("batchProduction", "batch_production", reader),
            scale =
                scale
                    ?: throw Util.missingProperty("scale", "scale", reader),
            vipScale =
                vipScale
                    ?: throw Util.missingProperty("vipScale", "vip_scale", reader),
            price =
                price
                    ?: throw Util.missingProperty("price", "price", reader),
            guide =
                guide
                    ?: throw Util.missingProperty("guide", "guide", reader),
            tagJsonPath =
                tagJsonPath
                    ?: throw Util.missingProperty("tagJsonPath", "text2img_tag", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ArtConfig?,
    ) {
        // Rejects a null ArtConfig instead of writing JSON null. A nullSafe() wrapper handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the order of the options table, each under its JSON name rather
        // than the Kotlin one, e.g. tagJsonPath goes out as text2img_tag.
        writer.beginObject()
        writer.name("style")
        nullableListOfArtImageStyleAdapter.toJson(writer, value_.style)
        writer.name("sampler_list")
        listOfStringAdapter.toJson(writer, value_.samplerList)
        writer.name("batch_production")
        nullableListOfArtBatchProductionAdapter.toJson(writer, value_.batchProduction)
        writer.name("scale")
        listOfStringAdapter.toJson(writer, value_.scale)
        writer.name("vip_scale")
        listOfStringAdapter.toJson(writer, value_.vipScale)
        writer.name("price")
        mapOfStringIntAdapter.toJson(writer, value_.price)
        writer.name("guide")
        nullableArtworkInfoAdapter.toJson(writer, value_.guide)
        writer.name("text2img_tag")
        stringAdapter.toJson(writer, value_.tagJsonPath)
        writer.endObject()
    }

    /**
     * The fixed label identifies this adapter wherever its toString shows up, such as in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ArtConfig)"
}
