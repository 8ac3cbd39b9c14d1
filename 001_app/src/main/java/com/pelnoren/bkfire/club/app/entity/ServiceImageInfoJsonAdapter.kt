/*
 * Converts a ServiceImageInfo to and from a JSON object with seven keys. fromJson matches each key
 * against an options table and decodes it with the adapter for its type. path, preview, url and
 * expire are required, and a null or absent value for any of them throws. id, unlock and grade
 * accept null or absence, which both leave the value null. toJson writes all seven keys in a fixed
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceImageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceImageInfo>() {
    /**
     * The index of each name is the when branch that handles it in fromJson, from 0 for id to 6
     * for grade.
     */
    val options = JsonReader.Options.of("id", "path", "preview", "url", "expire", "unlock", "grade")

    /**
     * idAdapter and stringAdapter are both String adapters. Only idAdapter's result is kept when
     * null; stringAdapter's result is always null-checked.
     */
    val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expire")
    /**
     * javaObjectType requests the boxed Integer adapter, which can read and write JSON null.
     * unlock and grade share this adapter.
     */
    val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unlock")

    override fun fromJson(reader: JsonReader): ServiceImageInfo {
        reader.beginObject()
        var id: String? = null
        var path: String? = null
        var preview: String? = null
        var url: String? = null
        var expire: Long? = null
        var unlock: Int? = null
        var grade: Int? = null
        while (reader.hasNext()) {
            // -1 means the key is not one of the seven and is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // There is no null check here, so {"id":null} simply leaves id as null.
                0 -> id = idAdapter.fromJson(reader)

                1 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "path", reader)

                2 -> preview = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preview", "preview", reader)

                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                // The primitive long adapter is used, and the elvis throw covers a null result.
                4 -> expire = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expire", "expire", reader)

                // unlock and grade stay null whether the key is absent or its value is JSON null.
                5 -> unlock = nullableIntegerAdapter.fromJson(reader)

                6 -> grade = nullableIntegerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so an object missing both path and url
        // reports path first.
        return ServiceImageInfo(
            id = id,
            path = path ?: throw Util.missingProperty("path", "path", reader),
            preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            expire = expire ?: throw Util.missingProperty("expire", "expire", reader),
            unlock = unlock, grade = grade
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceImageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Even when id, unlock or grade is null, its name is written and the value goes through
        // its nullable adapter.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("expire")
        longAdapter.toJson(writer, value.expire)
        writer.name("unlock")
        nullableIntegerAdapter.toJson(writer, value.unlock)
        writer.name("grade")
        nullableIntegerAdapter.toJson(writer, value.grade)
        writer.endObject()
    }

    /**
     * Returns a fixed label for the adapter type.
     */
    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(ServiceImageInfo)") }
    }
}
