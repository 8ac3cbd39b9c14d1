/*
 * Converts between JSON objects with snake_case keys and ImageStyleConfig, in both directions. The
 * constructor fetches one Int, one Float and one String adapter from moshi, and both directions
 * reuse them: intAdapter serves three fields and stringAdapter serves two. fromJson gathers each
 * field into a nullable local and builds the object only after the loop ends with all six set.
 * toJson writes the same six fields in the order listed in options.
 */
package com.pelnoren.club.app.entity

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi
import kc.Util

class ImageStyleConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImageStyleConfig>() {
    /**
     * The position of each name here is the branch number in fromJson: "steps" is 0 and
     * "cfg_scale" is 3. Reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "steps",
        "width",
        "height",
        "cfg_scale",
        "sampler_name",
        "negative_prompt"
    )

    /**
     * One adapter reads and writes steps, width and height alike. The "steps" label is passed even
     * though it also handles the other two.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "steps")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "cfgScale")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "samplerName")

    override fun fromJson(reader: JsonReader): ImageStyleConfig {
        // A local that is still null after the loop means its key never appeared. This is why the
        // locals start as null rather than as a default value.
        var steps: Int? = null
        var width: Int? = null
        var height: Int? = null
        var cfgScale: Float? = null
        var samplerName: String? = null
        var negativePrompt: String? = null

        reader.b()
        while (reader.f()) {
            when (reader.Q(options)) {
                // An explicit JSON null is rejected at once by throwing what Util.unexpectedNull
                // returns. If a key repeats, the later value overwrites the earlier one.
                0 -> steps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                3 -> cfgScale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cfgScale", "cfg_scale", reader)
                4 -> samplerName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("samplerName", "sampler_name", reader)

                5 -> negativePrompt =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("negativePrompt", "negative_prompt", reader)

                -1 -> {
                    reader.Z()
                    reader.e0()
                }
            }
        }
        reader.d()

        // The arguments are checked left to right, so when both width and sampler_name are absent,
        // the throw names width.
        return ImageStyleConfig(
            steps ?: throw Util.missingProperty("steps", "steps", reader),
            width ?: throw Util.missingProperty("width", "width", reader),
            height ?: throw Util.missingProperty("height", "height", reader),
            cfgScale ?: throw Util.missingProperty("cfgScale", "cfg_scale", reader),
            samplerName ?: throw Util.missingProperty("samplerName", "sampler_name", reader),
            negativePrompt ?: throw Util.missingProperty("negativePrompt", "negative_prompt", reader)
        )
    }

    /**
     * toJson refuses null, and its message directs callers to nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ImageStyleConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order as options, and every field is always present, so
        // fromJson can read this output back.
        writer.b()
        writer.h("steps")
        intAdapter.toJson(writer, value.steps)
        writer.h("width")
        intAdapter.toJson(writer, value.width)
        writer.h("height")
        intAdapter.toJson(writer, value.height)
        writer.h("cfg_scale")
        floatAdapter.toJson(writer, value.cfgScale)
        writer.h("sampler_name")
        stringAdapter.toJson(writer, value.samplerName)
        writer.h("negative_prompt")
        stringAdapter.toJson(writer, value.negativePrompt)
        writer.e()
    }

    /**
     * The capacity 38 is the exact length of the appended text: 20 + 1 + 16 + 1.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ImageStyleConfig)") }
}
