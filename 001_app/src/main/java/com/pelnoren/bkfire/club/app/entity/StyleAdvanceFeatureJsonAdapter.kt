/*
 * Converts StyleAdvanceFeature to and from a JSON object. Moshi finds this class by the name that
 * the @JsonClass annotation implies. fromJson collects each known key into a nullable local, skips
 * all other keys, and builds the object only after the whole JSON object has been read. toJson
 * writes all six keys in a fixed order. The three delegate adapters are looked up once per
 * instance and shared by both directions.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StyleAdvanceFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StyleAdvanceFeature>() {

    /**
     * selectName matches keys against this list, and each key's position is the index that the
     * when branches in fromJson test. Reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sampler_name",
        "steps",
        "cfg_scale",
        "negative_prompt",
        "width",
        "height",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "samplerName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "samplerSteps")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "cfgScale")

    override fun fromJson(reader: JsonReader): StyleAdvanceFeature {
        // The locals start as null so that, after the loop, null means the key never appeared. A
        // repeated key overwrites the earlier value.
        var samplerName: String? = null
        var samplerSteps: Int? = null
        var cfgScale: Float? = null
        var negativePrompt: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. The else
            // branch skips an unknown key together with its value, so extra keys such as "seed"
            // are ignored.
            when (reader.selectName(options)) {
                0 -> samplerName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("samplerName","sampler_name", reader)
                1 -> samplerSteps = intAdapter.fromJson(reader) ?: throw unexpectedNull("samplerSteps", "steps", reader)
                2 -> cfgScale = floatAdapter.fromJson(reader) ?: throw unexpectedNull("cfgScale", "cfg_scale", reader)
                3 -> negativePrompt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("negativePrompt", "negative_prompt", reader)
                // An explicit JSON null for a known key fails at once. For example, "width": null
                // throws with the width property and key.
                4 -> width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
                5 -> height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Each absent key fails here with its property name and JSON name. For example, an object
        // without "height" is read fully and then throws for height only.
        return StyleAdvanceFeature(
            samplerName = samplerName ?: throw missingProperty("samplerName", "sampler_name", reader),
            samplerSteps = samplerSteps ?: throw missingProperty("samplerSteps", "steps", reader),
            cfgScale = cfgScale ?: throw missingProperty("cfgScale","cfg_scale", reader),
            negativePrompt = negativePrompt ?: throw missingProperty("negativePrompt", "negative_prompt", reader),
            width = width ?: throw missingProperty("width", "width", reader),
            height = height ?: throw missingProperty("height", "height", reader),
        )

    }

    override fun toJson(writer: JsonWriter, value: StyleAdvanceFeature?) {
        // A null value is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sampler_name")
        stringAdapter.toJson(writer,value.samplerName)
        writer.name("steps")
        intAdapter.toJson(writer,value.samplerSteps)
        writer.name("cfg_scale")
        floatAdapter.toJson(writer,value.cfgScale)
        writer.name("negative_prompt")
        stringAdapter.toJson(writer,value.negativePrompt)
        writer.name("width")
        intAdapter.toJson(writer,value.width)
        writer.name("height")
        intAdapter.toJson(writer,value.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StyleAdvanceFeature)"
}
