/*
 * Reads and writes ImageStyleConfig as a JSON object with the keys steps, width, height,
 * cfg_scale, sampler_name and negative_prompt, using Moshi. The options table fixes an index for
 * each key, and fromJson dispatches on that index to the int, float or string adapter built once
 * in the constructor. Reading stores each value in a local and rejects an explicit JSON null at
 * once. Only after the closing brace does it check that all six keys appeared, and then it builds
 * the object. toJson writes the six keys in the same order, so its output can be read back by
 * fromJson.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageStyleConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImageStyleConfig>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; adding or reordering a key means renumbering them.
     */
    val options: JsonReader.Options = JsonReader.Options.of("steps", "width", "height", "cfg_scale", "sampler_name", "negative_prompt")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "steps")
    val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "cfgScale")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "samplerName")

    @Override
    override fun fromJson(reader: JsonReader): ImageStyleConfig {
        reader.beginObject()

        var steps: Int? = null
        var width: Int? = null
        var height: Int? = null
        var cfgScale: Float? = null
        var samplerName: String? = null
        var negativePrompt: String? = null

        while (reader.hasNext()) {
            // selectName returns the matching index, or -1 for a key not in options, and in that
            // case the name has not been consumed. That is why the -1 branch calls skipName before
            // skipValue, so an extra key such as seed is ignored rather than rejected.
            val selectName: Int = reader.selectName(options)
            val nullableStringAdapter: JsonAdapter<String> = stringAdapter
            val nullableIntAdapter: JsonAdapter<Int> = intAdapter

            when (selectName) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that appears twice overwrites the earlier value, so the last
                    // occurrence wins; a literal null fails here rather than later as a missing
                    // property.
                    steps = nullableIntAdapter.fromJson(reader)
                    if (steps == null) {
                        throw Util.unexpectedNull("steps", "steps", reader)
                    }
                }
                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }
                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                }
                3 -> {
                    cfgScale = floatAdapter.fromJson(reader)
                    if (cfgScale == null) {
                        throw Util.unexpectedNull("cfgScale", "cfg_scale", reader)
                    }
                }
                4 -> {
                    samplerName = nullableStringAdapter.fromJson(reader)
                    if (samplerName == null) {
                        throw Util.unexpectedNull("samplerName", "sampler_name", reader)
                    }
                }
                5 -> {
                    negativePrompt = nullableStringAdapter.fromJson(reader)
                    if (negativePrompt == null) {
                        throw Util.unexpectedNull("negativePrompt", "negative_prompt", reader)
                    }
                }
            }
        }

        reader.endObject()

        // A null local at this point can only mean the key never appeared, because explicit nulls
        // were rejected in the loop. The checks run in field order, so an object holding only
        // steps and width fails at height with a missing-property error.
        val nullableNull1: Int = steps ?: throw Util.missingProperty("steps", "steps", reader)
        val nullableNull2: Int = width ?: throw Util.missingProperty("width", "width", reader)
        val nullableNull3: Int = height ?: throw Util.missingProperty("height", "height", reader)
        val nullableFloat: Float = cfgScale ?: throw Util.missingProperty("cfgScale", "cfg_scale", reader)
        val nullableString1: String = samplerName ?: throw Util.missingProperty("samplerName", "sampler_name", reader)
        val nullableString2: String = negativePrompt ?: throw Util.missingProperty("negativePrompt", "negative_prompt", reader)

        return ImageStyleConfig(nullableNull1, nullableNull2, nullableNull3, nullableFloat, nullableString1, nullableString2)
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: ImageStyleConfig?) {
        // A caller holding a possibly null ImageStyleConfig must wrap this adapter with
        // nullSafe(), which writes JSON null itself and so never reaches this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("steps")
        intAdapter.toJson(writer, value_.steps)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("cfg_scale")
        floatAdapter.toJson(writer, value_.cfgScale)
        writer.name("sampler_name")
        stringAdapter.toJson(writer, value_.samplerName)
        writer.name("negative_prompt")
        stringAdapter.toJson(writer, value_.negativePrompt)
        writer.endObject()
    }

    @Override
    override fun toString(): String {
       // The builder's initial capacity of 38 equals the length of the appended text.
       return StringBuilder(38).append("GeneratedJsonAdapter(ImageStyleConfig)").toString()
    }
}
