/*
 * Reads and writes ImageStyle as a JSON object with the keys id, name and img through Moshi, using
 * one long adapter for id and one string adapter shared by name and img. fromJson matches each key
 * by its index in options and skips unknown keys. It throws on an explicit null, and after the
 * object closes it throws if any of the three keys never appeared. toJson writes the keys in that
 * same order and accepts no null value.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ImageStyle>() {

    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "img")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Override
    override fun fromJson(reader: JsonReader): ImageStyle {
        reader.beginObject()

        var id: Long? = null
        var name: String? = null
        var img: String? = null

        while (reader.hasNext()) {
            // -1 means the key is not in options and its name is still pending, so the name and
            // its whole value, nested objects included, are skipped.
            val selectName: Int = reader.selectName(options)
            val nullableStringAdapter: JsonAdapter<String> = stringAdapter
            val nullableLongAdapter: JsonAdapter<Long> = longAdapter

            when (selectName) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    if (img == null) {
                        throw Util.unexpectedNull("img", "img", reader)
                    }
                }
            }
        }

        reader.endObject()

        // For example, {"id":3,"name":"x"} passes the loop but fails here on img as a missing
        // property.
        val nullableNull1: Long = id ?: throw Util.missingProperty("id", "id", reader)
        val nullableNull2: String = name ?: throw Util.missingProperty("name", "name", reader)
        val nullableString1: String = img ?: throw Util.missingProperty("img", "img", reader)

        return ImageStyle(nullableNull1, nullableNull2, nullableString1)
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: ImageStyle?) {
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
        writer.endObject()
    }

    @Override
    override fun toString(): String {
       // Capacity 32 matches the length of the appended text.
       return StringBuilder(32).append("GeneratedJsonAdapter(ImageStyle)").toString()
    }
}
