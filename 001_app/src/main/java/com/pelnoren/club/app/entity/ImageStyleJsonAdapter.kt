/*
 * Converts between JSON objects and ImageStyle (an id, a name and an img). fromJson collects the
 * three fields into nullable locals, then constructs the object only when every one was present.
 * toJson writes them back in the order listed in options. One String adapter, fetched once in the
 * constructor, serves both name and img.
 */
package com.pelnoren.club.app.entity

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi
import kc.Util

class ImageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ImageStyle>() {
    /**
     * Branch numbers in fromJson follow this order: 0 is id, 1 is name, 2 is img.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "img")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ImageStyle {
        var id: Long? = null
        var name: String? = null
        var img: String? = null

        // Each field stays null until its key is read, so after the loop null means the key was
        // absent.
        reader.b()
        while (reader.f()) {
            when (reader.Q(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // A JSON null for img throws immediately instead of being stored.
                2 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                -1 -> {
                    reader.Z()
                    reader.e0()
                }
            }
        }
        reader.d()

        // The first missing field in the order id, name, img is the one reported.
        return ImageStyle(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            img ?: throw Util.missingProperty("img", "img", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always contains all three keys, so it satisfies fromJson's presence checks.
        writer.b()
        writer.h("id")
        longAdapter.toJson(writer, value.id)
        writer.h("name")
        stringAdapter.toJson(writer, value.name)
        writer.h("img")
        stringAdapter.toJson(writer, value.img)
        writer.e()
    }

    /**
     * 32 is the length of the appended text.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ImageStyle)") }
}
