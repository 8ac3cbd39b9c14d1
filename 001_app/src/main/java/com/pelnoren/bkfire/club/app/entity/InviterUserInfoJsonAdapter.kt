/*
 * Converts InviterUserInfo to and from a JSON object with Moshi, using an int adapter for id and
 * one shared string adapter for the three text fields. fromJson accepts keys in any order, keeps
 * the last value when a key repeats and skips unknown keys. It builds the object only after the
 * closing brace, when all four values must be set. toJson writes the four keys in declaration
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class InviterUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<InviterUserInfo>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "header", "invite_code")
    /**
     * javaPrimitiveType asks Moshi for the primitive int adapter, which rejects a JSON null. The
     * !! holds because Int always has a primitive form.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")
    override fun toString(): String = "GeneratedJsonAdapter(InviterUserInfo)"

    override fun fromJson(reader: JsonReader): InviterUserInfo {
        var id: Int? = null
        var nickname: String? = null
        var header: String? = null
        var inviteCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key fails at once through unexpectedNull instead of
                // being treated as an absent key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                // Errors for this key name the property as header_, while the JSON key in the
                // message stays header.
                2 -> header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
                3 -> inviteCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteCode", "invite_code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run left to right. With several keys absent, only the first in
        // the order id, nickname, header, invite_code is reported.
        return InviterUserInfo(id ?: throw Util.missingProperty("id", "id", reader), nickname ?: throw Util.missingProperty("nickname", "nickname", reader), header ?: throw Util.missingProperty("header_", "header", reader),
            inviteCode ?: throw Util.missingProperty("inviteCode", "invite_code", reader))
    }

    override fun toJson(writer: JsonWriter, value: InviterUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("nickname")
            stringAdapter.toJson(writer, value.nickname)
            writer.name("header")
            stringAdapter.toJson(writer, value.header)
            writer.name("invite_code")
            stringAdapter.toJson(writer, value.inviteCode)
            writer.endObject()
        }
    }
}
