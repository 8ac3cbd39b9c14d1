/*
 * Converts AdvanceFeature to and from JSON with the keys sampler_name, steps, cfg_scale and
 * negative_prompt. fromJson gathers the values into nullable locals, and it constructs the object
 * only after the whole object has been read, so any missing or null key fails the parse. toJson
 * writes all four keys in the same order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdvanceFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<AdvanceFeature>() {
    /**
     * Indexes 0 to 3 here map directly to the when branches below. Note that "steps" feeds
     * samplerSteps, so the Kotlin names differ from some of the JSON keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sampler_name", "steps", "cfg_scale", "negative_prompt")

    /**
     * This one string adapter decodes both samplerName and negativePrompt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "samplerName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "samplerSteps"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(), "cfgScale"
    )

    override fun fromJson(reader: JsonReader): AdvanceFeature {
        // Each local stays null until its key is read, and that is how absent keys are detected
        // after the loop.
        var samplerName: String? = null
        var samplerSteps: Int? = null
        var cfgScale: Float? = null
        var negativePrompt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than the four in options returns -1 and is skipped. A repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> samplerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "samplerName",
                    "sampler_name", reader
                )
                1 -> samplerSteps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "samplerSteps",
                    "steps", reader
                )
                2 -> cfgScale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cfgScale",
                    "cfg_scale", reader
                )
                // An empty string is accepted. Only an explicit JSON null throws here.
                3 -> negativePrompt =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "negativePrompt",
                        "negative_prompt", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping unknown keys lets extra fields in the payload pass without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each error names both the Kotlin property and the JSON key. For example, an object
        // without "steps" throws missingProperty for samplerSteps/steps.
        return AdvanceFeature(
            samplerName = samplerName ?: throw Util.missingProperty(
                "samplerName",
                "sampler_name",
                reader
            ),
            samplerSteps = samplerSteps ?: throw Util.missingProperty(
                "samplerSteps", "steps",
                reader
            ),
            cfgScale = cfgScale ?: throw Util.missingProperty("cfgScale", "cfg_scale", reader),
            negativePrompt = negativePrompt ?: throw Util.missingProperty(
                "negativePrompt",
                "negative_prompt", reader
            )
        )
    }

    /**
     * This adapter writes only non-null values; null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdvanceFeature?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are emitted in the options order, so a round trip produces the same key layout.
        writer.beginObject()
        writer.name("sampler_name")
        stringAdapter.toJson(writer, value.samplerName)
        writer.name("steps")
        intAdapter.toJson(writer, value.samplerSteps)
        writer.name("cfg_scale")
        floatAdapter.toJson(writer, value.cfgScale)
        writer.name("negative_prompt")
        stringAdapter.toJson(writer, value.negativePrompt)
        writer.endObject()
    }

    /**
     * The capacity of 36 is 21 for "GeneratedJsonAdapter(", plus 14 for "AdvanceFeature", plus 1
     * for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdvanceFeature").append(')')
    }
}
