/*
 * Converts FeedbackResult to and from a JSON object with seven snake_case keys. fromJson reads
 * each known key into a nullable local and skips unknown keys. Only after endObject does it check
 * that all seven keys were present, so the result is either built whole or a Moshi exception is
 * thrown. toJson writes the keys in the same order as options.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackResult>() {
    /**
     * Each name's position is the index that selectName returns. For example, "cate_id" gives 2,
     * which the when in fromJson maps to cateId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "mail", "cate_id", "user_id", "update_time",
        "create_time", "id")

    /**
     * Shared by all five String fields; the lookup happens once per adapter instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    /**
     * Shared by userId and id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "userId")

    /**
     * The capacity of 36 is the exact length of the result: 21 characters of prefix, 14 for the
     * class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FeedbackResult").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackResult {
        var content: String? = null
        var mail: String? = null
        var cateId: String? = null
        var userId: Long? = null
        var updateTime: String? = null
        var createTime: String? = null
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value. An explicit JSON null for any known key
            // throws at once, before the check for missing keys runs.
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                1 -> mail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mail", "mail",
                        reader)
                // cate_id must arrive as a JSON string, although user_id and id are read as
                // numbers.
                2 -> cateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cateId",
                        "cate_id", reader)
                3 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                4 -> updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                        "update_time", reader)
                5 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "create_time", reader)
                6 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. The first such field, in constructor
        // order, throws missingProperty, which names both the Kotlin name and the JSON name.
        return FeedbackResult(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            mail = mail ?: throw Util.missingProperty("mail", "mail", reader),
            cateId = cateId ?: throw Util.missingProperty("cateId", "cate_id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("mail")
        stringAdapter.toJson(writer, value_.mail)
        writer.name("cate_id")
        stringAdapter.toJson(writer, value_.cateId)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("update_time")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
