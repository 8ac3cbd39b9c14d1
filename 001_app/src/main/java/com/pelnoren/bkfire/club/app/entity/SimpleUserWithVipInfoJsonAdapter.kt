/*
 * Converts SimpleUserWithVipInfo to and from a JSON object with the keys id, user_id, nickname,
 * header, cover and vip_level. fromJson walks the object once and matches each key to an index in
 * options. Each value is read through a Long, String or Int adapter into a nullable local, and
 * unknown keys are skipped. After endObject, a missing key raises missingProperty, while an
 * explicit null has already raised unexpectedNull inside the loop. toJson writes the six keys in a
 * fixed order through the same three adapters and throws on a null value.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleUserWithVipInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SimpleUserWithVipInfo>() {

    /**
     * The position of each name gives its case number in fromJson, from 0 for id to 5 for
     * vip_level.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "user_id", "nickname", "header", "cover", "vip_level")

    /**
     * Used for both id and user_id.
     */
    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Used for nickname, header and cover, since all three are strings.
     */
    val nicknameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")

    /**
     * Reads vip_level as an Int, so a JSON number outside the Int range or with a fraction fails
     * here.
     */
    val vipLevelAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vipLevel")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(SimpleUserWithVipInfo)")
        }
    }

    override fun fromJson(reader: JsonReader): SimpleUserWithVipInfo {
        var id: Long? = null
        var userId: Long? = null
        var nickname: String? = null
        var header: String? = null
        var cover: String? = null
        var vipLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example,
            // {"id":1,"user_id":2,"nickname":"a","header":"h","cover":"c","vip_level":3,"extra":true}
            // fills cases 0 to 5, and "extra" takes the -1 branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both consumed, so the next hasNext sees the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }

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

                4 -> cover = nicknameAdapter.fromJson(
                    reader
                )?: throw Util.unexpectedNull("cover", "cover", reader)

                // A JSON null for vip_level fails here, even though the loop would otherwise
                // continue.
                5 -> vipLevel = vipLevelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipLevel", "vip_level", reader)
            }
        }
        // The object must be closed before the presence checks, so that an error reports the
        // reader's position after the whole object.
        reader.endObject()
        // If, say, "cover" is absent from the input, the loop finishes normally and the cover
        // check below throws.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (userId == null) throw Util.missingProperty("userId", "user_id", reader)
        if (nickname == null) throw Util.missingProperty("nickname", "nickname", reader)
        if (header == null) throw Util.missingProperty(
            "header_",
            "header",
            reader
        )
        if (cover == null) throw Util.missingProperty("cover", "cover", reader)
        if (vipLevel == null) throw Util.missingProperty(
            "vipLevel",
            "vip_level",
            reader
        )
        // By this point every local is non-null, so the smart casts let the constructor take plain
        // Long, String and Int values.
        return SimpleUserWithVipInfo(
            id,
            userId,
            nickname,
            header,
            cover,
            vipLevel
        )
    }

    override fun toJson(writer: JsonWriter, value_: SimpleUserWithVipInfo?) {
        // A null value is refused here; use nullSafe() to write a JSON null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The keys are written in the same order as options, using the JSON names rather than the
        // Kotlin property names.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        idAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        nicknameAdapter.toJson(writer, value_.nickname)
        writer.name("header")
        nicknameAdapter.toJson(writer, value_.header)
        writer.name("cover")
        nicknameAdapter.toJson(writer, value_.cover)
        writer.name("vip_level")
        vipLevelAdapter.toJson(writer, value_.vipLevel)
        writer.endObject()
    }
}
