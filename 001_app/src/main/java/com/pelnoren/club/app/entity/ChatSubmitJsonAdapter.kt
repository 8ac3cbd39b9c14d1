/*
 * Converts ChatSubmit values to and from JSON objects through Moshi, using delegate adapters for
 * Long, Int, String, nullable String and UserInfo that are fetched once when the adapter is built.
 * fromJson reads the keys in whatever order they arrive and keeps each value in a nullable local.
 * It builds ChatSubmit only after the whole object is consumed. An explicit JSON null on a
 * required key fails at once, while a key that never appears fails at construction time. Only
 * reason may be absent or null. toJson writes all nine keys in a fixed order, using the same
 * snake_case names as the options table.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @Description:
 * 1. GeneratedJsonAdapter chatSubmitJsonAdapter;
 */
class ChatSubmitJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSubmit>() {
    /**
     * The index of each name here is what selectName returns, so the order must stay in step with
     * the when branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "status", "client_id", "reason", "question", "create_time", "answer", "cate_id",
            "user_info")
    /**
     * One Long adapter serves id, create_time and cate_id; the name passed is the first of these
     * properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    /**
     * Shared by client_id, question and answer; its non-null type is why fromJson pairs every use
     * with an unexpectedNull throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientId")
    /**
     * Used only for reason, so a JSON null there is kept as Kotlin null instead of raising an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reason")
    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
            emptySet(), "userInfo")
    override fun toString(): String = "GeneratedJsonAdapter(ChatSubmit)"
    override fun fromJson(reader: JsonReader): ChatSubmit {
        var id: Long? = null
        var clientId: String? = null
        var reason: String? = null
        var question: String? = null
        var createTime: Long? = null
        var answer: String? = null
        var userInfo: UserInfo? = null
        reader.beginObject()
        var status: Int? = null
        var cateId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"id": null} stops here with an error naming both the property id
                // and the JSON key id. A repeated key simply overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                        "client_id", reader)
                // Both an absent reason key and "reason": null leave the local null, and
                // ChatSubmit accepts that.
                3 -> reason = nullableStringAdapter.fromJson(reader)
                4 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                        "question", reader)
                5 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "create_time", reader)
                6 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer",
                        "answer", reader)
                7 -> cateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cateId",
                        "cate_id", reader)
                8 -> userInfo = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo",
                        "user_info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value as well as the name keeps the reader aligned, so the
                    // next hasNext call sees the following key.
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the checks below, so that missing keys are only judged
        // once every key has been seen.
        reader.endObject()
        // A payload that is well formed but lacks, say, "answer" gets through the loop and throws
        // missingProperty here.
        return ChatSubmit(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
                reason = reason,
                question = question ?: throw Util.missingProperty("question", "question", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "create_time",
                        reader),
                answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
                cateId = cateId ?: throw Util.missingProperty("cateId", "cate_id", reader),
                userInfo = userInfo ?: throw Util.missingProperty("userInfo", "user_info", reader)
        )
    }

    /**
     * Each field is written through the same delegate adapter that fromJson reads it with, so
     * output can be parsed back by this class.
     */
    override fun toJson(writer: JsonWriter, value: ChatSubmit?) {
        if (value == null) {
            // Callers that need to write a null ChatSubmit must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("reason")
        // A null reason is handed to the nullable adapter; whether the key then appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("answer")
        stringAdapter.toJson(writer, value.answer)
        writer.name("cate_id")
        longAdapter.toJson(writer, value.cateId)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.endObject()
    }
}
