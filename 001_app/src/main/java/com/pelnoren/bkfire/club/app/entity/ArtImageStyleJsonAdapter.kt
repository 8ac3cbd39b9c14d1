/*
 * Converts ArtImageStyle to and from a JSON object with keys id, name, img, config and lora,
 * handing each value to an adapter taken from the given Moshi. fromJson fills local variables as
 * keys arrive in any order, then builds the object only after the closing brace. A JSON null or a
 * missing key raises an error. toJson writes the keys back in one fixed order. Moshi picks this
 * class for the @JsonClass(generateAdapter = true) annotation by its name and Moshi constructor.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtImageStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArtImageStyle>() {
    /**
     * selectName returns a key's index in this table, so this order sets branches 0 to 4 in
     * fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "img",
        "config",
        "lora",
    )

    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "id",
    )

    /**
     * One adapter serves both the name and img fields.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name",
    )

    @JvmField
    val styleAdvanceFeatureAdapter: JsonAdapter<StyleAdvanceFeature> =
        moshi.adapter<StyleAdvanceFeature>(
            StyleAdvanceFeature::class.java,
            emptySet(),
            "defaultConfig",
        )

    @JvmField
    val loraListAdapter: JsonAdapter<List<Lora>> = moshi.adapter<List<Lora>>(
        Types.newParameterizedType(
            List::class.java,
            Lora::class.java,
        ),
        emptySet(),
        "loraList",
    )


    override fun fromJson(reader: JsonReader): ArtImageStyle {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var img: String? = null
        var defaultConfig: StyleAdvanceFeature? = null
        var loraList: List<Lora>? = null


        // A key that appears twice overwrites its earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once instead of being treated as a
                    // missing field.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }

                2 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "img",
                        "img",
                        reader,
                    )
                }

                // The JSON key config fills the defaultConfig property, and the error names both.
                3 -> defaultConfig = styleAdvanceFeatureAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "defaultConfig",
                    "config",
                    reader,
                )

                4 -> loraList = loraListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "loraList",
                    "lora",
                    reader,
                )

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are checked in constructor order, so an object lacking both img and lora
        // reports img first.
        reader.endObject()
        return ArtImageStyle(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            img ?: throw Util.missingProperty("img", "img", reader),
            defaultConfig ?: throw Util.missingProperty("defaultConfig", "config", reader),
            loraList ?: throw Util.missingProperty("loraList", "lora", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ArtImageStyle?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values.",
            )
        }
        // The key order here is fixed and does not depend on the order the keys were read in.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("config")
        styleAdvanceFeatureAdapter.toJson(writer, value.defaultConfig)
        writer.name("lora")
        loraListAdapter.toJson(writer, value.loraList)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, such as in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ArtImageStyle)"
}
