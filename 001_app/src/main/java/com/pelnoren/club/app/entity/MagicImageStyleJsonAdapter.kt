/*
 * Converts JSON objects to and from MagicImageStyle. fromJson walks the object's keys and matches
 * each one by its position in a fixed key list. It hands each value to a Long adapter or a String
 * adapter; both are fetched once from the Moshi instance when the adapter is built. toJson writes
 * the same five keys in a fixed order. All five properties are required, and a JSON null for any
 * of them is rejected.
 */
package com.pelnoren.club.app.entity

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi

class MagicImageStyleJsonAdapter    (
    moshi: Moshi
) : JsonAdapter<MagicImageStyle>() {

    /**
     * selectName returns the index of the matching key in this list, so the order here must match
     * the 0 to 4 branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "img",
        "effect_img",
        "effect_pag"
    )

    /**
     * This adapter handles the primitive long used for id.
     */
    private val longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One String adapter serves all four string properties: name, img, effect_img and effect_pag.
     */
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): MagicImageStyle {
        var id: Long?
        var _name: String? = null
        var img: String? = null
        var effectImg: String? = null
        var effectPag: String? = null
        // Every local starts as null, and a value still null after the loop means its key never
        // appeared.
        id = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. A repeated key simply overwrites the earlier value, so the
            // last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, so it is never confused
                    // with a missing key.
                    id = longAdapter.fromJson(reader) ?: throw kc.Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                }

                1 -> _name = stringAdapter.fromJson(reader) ?: throw kc.Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                2 -> img = stringAdapter.fromJson(reader) ?: throw kc.Util.unexpectedNull(
                    "img",
                    "img",
                    reader
                )

                3 -> effectImg = stringAdapter.fromJson(reader)
                    ?: throw kc.Util.unexpectedNull("effectImg", "effect_img", reader)

                4 -> effectPag = stringAdapter.fromJson(reader)
                    ?: throw kc.Util.unexpectedNull("effectPag", "effect_pag", reader)

                -1 -> {
                    // Both the name and the value are skipped, so the reader stays aligned on the
                    // next key. For example, an extra "x": [1,2] is ignored whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five keys that never appeared throws missingProperty, which reports the
        // Kotlin name and then the JSON name.
        return MagicImageStyle(
            id = id ?: throw kc.Util.missingProperty("id", "id", reader),
            name = _name ?: throw kc.Util.missingProperty("name", "name", reader),
            img = img ?: throw kc.Util.missingProperty("img", "img", reader),
            effectImg = effectImg
                ?: throw kc.Util.missingProperty("effectImg", "effect_img", reader),
            effectPag = effectPag
                ?: throw kc.Util.missingProperty("effectPag", "effect_pag", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MagicImageStyle?) {
        // Null input is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("effect_img")
        stringAdapter.toJson(writer, value_.effectImg)
        writer.name("effect_pag")
        stringAdapter.toJson(writer, value_.effectPag)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MagicImageStyle)"
}
