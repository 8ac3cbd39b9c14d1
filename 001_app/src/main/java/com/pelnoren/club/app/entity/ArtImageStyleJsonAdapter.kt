/*
 * Reads and writes ArtImageStyle as a JSON object with the keys id, name, img and lora, and hands
 * each value to a Moshi adapter created once per instance. Fields may arrive in any order, and the
 * object is built only after the closing brace.
 */
package com.pelnoren.club.app.entity

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiutil.Util

class ArtImageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ArtImageStyle>(){

    /**
     * The position of each name is the index that selectName returns, so this order must stay in
     * step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "img", "lora")

    private val longAdapter: JsonAdapter<Long> =moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfLoraAdapter: JsonAdapter<List<Lora>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Lora::class.java), emptySet(), "loraList")


    override fun fromJson(reader: JsonReader): ArtImageStyle {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var img: String? = null
        var loraList: List<Lora>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws right away, and a repeated key just overwrites
                // the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                3 -> loraList = listOfLoraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loraList", "lora", reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including any
                    // nested content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws with both the property name and its JSON key, for example loraList
        // and lora.
        return ArtImageStyle(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            loraList = loraList ?: throw Util.missingProperty("loraList", "lora", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArtImageStyle?) {
        // Null values are rejected here, so callers that need them wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("lora")
        listOfLoraAdapter.toJson(writer, value.loraList)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 is only a starting buffer size for the label.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("ArtImageStyle")
            append(')')
        }
    }
}
