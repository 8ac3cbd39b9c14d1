/*
 * Converts InviterUserInfo to and from a JSON object whose keys are id, nickname, header and
 * invite_code. fromJson decodes values into nullable locals while it scans the keys, then builds
 * the object. It throws if any key held null or was absent. toJson writes the four keys in a fixed
 * order, and a single string adapter handles all three string fields.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviterUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviterUserInfo>() {
    /**
     * The indices 0 to 3 that selectName returns follow this list order and choose the when
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "header",
        "invite_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    override fun fromJson(reader: JsonReader): InviterUserInfo {
        var id: Int? = null
        var nickname: String? = null
        var header: String? = null
        var inviteCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in the list yields -1, so extra keys in the object are ignored rather
            // than failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here at once; a key that never appears is only reported
                    // after endObject.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nickname", "nickname", reader)
                }
                2 -> {
                    header = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("header_", "header", reader)
                }
                3 -> {
                    inviteCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inviteCode", "invite_code", reader)
                }
            }
        }
        reader.endObject()
        // For example, an object with id, nickname and header but no invite_code passes the first
        // three checks and then throws missingProperty for inviteCode.
        return InviterUserInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode",
                "invite_code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: InviterUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("invite_code")
        stringAdapter.toJson(writer, value_.inviteCode)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the length of "GeneratedJsonAdapter(InviterUserInfo)": 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InviterUserInfo").append(')') }
}
