/*
 * Converts SimpleSimpleUserInfo to and from a JSON object with the keys id, user_id, nickname and
 * header. fromJson matches each key to an index in options, reads the value through the Long or
 * String adapter into a nullable local, and skips unknown keys. After the object closes, it checks
 * that every key was present and then builds the instance. toJson writes the four keys in a fixed
 * order and rejects a null value.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleSimpleUserInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SimpleSimpleUserInfo>() {

    /**
     * The index of each name here is the case number used in fromJson, so reordering this list
     * means reordering the when branches too.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "user_id", "nickname", "header")

    /**
     * Shared by id and user_id, since both are Long.
     */
    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by nickname and header, since both are String.
     */
    val nicknameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SimpleSimpleUserInfo)") }

    override fun fromJson(reader: JsonReader): SimpleSimpleUserInfo {
        reader.beginObject()
        var id: Long? = null
        var userId: Long? = null
        var nickname: String? = null
        var header: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would be left
                    // partway through the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is rejected at once with unexpectedNull. A missing key is
                // different and is caught only after the loop.
                0 -> id = idAdapter.fromJson(
                    reader
                )?: throw Util.unexpectedNull("id", "id", reader)

                1 -> userId = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)

                2 -> nickname = nicknameAdapter.fromJson(
                    reader
                )?: throw Util.unexpectedNull("nickname", "nickname", reader)

                3 -> header = nicknameAdapter.fromJson(
                    reader
                )?: throw Util.unexpectedNull("header_", "header", reader)
            }
        }
        reader.endObject()
        // These checks run only after the whole object has been read. If a key appears twice, the
        // later value is the one kept.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (userId == null) throw Util.missingProperty("userId", "user_id", reader)
        if (nickname == null) throw Util.missingProperty("nickname", "nickname", reader)
        if (header == null) throw Util.missingProperty("header_", "header", reader)
        return SimpleSimpleUserInfo(id, userId, nickname, header)
    }

    override fun toJson(writer: JsonWriter, value_: SimpleSimpleUserInfo?) {
        // Nullable input is not accepted here; callers that need null must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        idAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        nicknameAdapter.toJson(writer, value_.nickname)
        writer.name("header")
        nicknameAdapter.toJson(writer, value_.header)
        writer.endObject()
    }
}
