/*
 * Converts ChooseImageRecord to and from JSON through Moshi using the keys path, createTime and
 * id. fromJson first collects all three values. It then builds the record from path and createTime
 * and assigns id afterwards, because id is a body property rather than a constructor parameter.
 * toJson writes the three keys in the same order.
 */
package com.pelnoren.club.app.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChooseImageRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChooseImageRecord>() {
    /**
     * Index order here (path 0, createTime 1, id 2) matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "createTime", "id")

    private val pathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "path")

    /**
     * Also reused for id, since both values are Long.
     */
    private val createTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    override fun fromJson(reader: JsonReader): ChooseImageRecord {
        var path: String? = null
        var createTime: Long? = null
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> path = pathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
                    reader)
                1 -> createTime = createTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime", "createTime", reader)
                // id may be left out entirely, but an explicit JSON null for it is rejected just
                // like the other fields.
                2 -> id = createTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)
            }
        }
        reader.endObject()
        return ChooseImageRecord(path ?: throw Util.missingProperty("path", "path", reader),
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader)
            ).apply {
                // An absent id keeps the class default of 0; for example, input holding only path
                // and createTime yields a record whose id is 0.
                this.id = id ?: this.id
            }
    }

    override fun toJson(writer: JsonWriter, value: ChooseImageRecord?) {
        if (value == null) {
            // Null input is refused here; a nullSafe wrapper around this adapter writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value.path)
        writer.name("createTime")
        createTimeAdapter.toJson(writer, value.createTime)
        writer.name("id")
        createTimeAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChooseImageRecord").append(')') }
}
