/*
 * Reads and writes ChatResult as a JSON object with snake_case keys through Moshi. fromJson
 * matches each key to its index in the options table and keeps each value in a nullable local. It
 * builds the object only after the closing brace, so required fields are checked once every key
 * has been seen. toJson writes all eight keys in a fixed order, using the same shared adapters as
 * reading.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChatResult>() {

    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns the
     * position of the matched key, so "create_time" gives 5, and inserting or reordering a key
     * shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "id", "status", "client_id", "reason",
        "question", "create_time", "answer", "cate_id"
    )

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "status")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clientId")
    /**
     * Only reason goes through this adapter, so it is the one field where a JSON null is stored
     * instead of raising an exception.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): ChatResult {
        var id: Long? = null
        var status: Int? = null
        var clientId: String? = null
        var reason: String? = null
        var question: String? = null
        var createTime: Long? = null
        var answer: String? = null
        var cateId: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A key that appears twice is overwritten, so the last value wins; a null for any
            // required key throws at once, naming both the Kotlin property and the JSON key.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "client_id", reader)
                3 -> reason = nullableStringAdapter.fromJson(reader)
                4 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
                5 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                6 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)
                7 -> cateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cateId", "cate_id", reader)
                -1 -> {
                    // selectName returned -1 for a key not in options; the name and its whole
                    // value, nested content included, are skipped so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Keys that never appeared are still null here and throw a missing-property error; an
        // absent reason ends up null, the same as an explicit JSON null.
        return ChatResult(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            reason = reason,
            question = question ?: throw Util.missingProperty("question", "question", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
            cateId = cateId ?: throw Util.missingProperty("cateId", "cate_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatResult?) {
        // Null is rejected rather than written as JSON null; callers needing that must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.name("cate_id")
        longAdapter.toJson(writer, value_.cateId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatResult)"
}
