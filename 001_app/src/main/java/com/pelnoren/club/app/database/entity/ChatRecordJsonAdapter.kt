/*
 * Reads and writes ChatRecord objects as JSON through Moshi, mapping snake_case keys such as
 * client_id, cate_id and create_time onto the record's properties. fromJson walks the object key
 * by key and hands each value to one of four shared child adapters. It also tracks, in a bitmask,
 * which of the five defaultable fields appeared. When all five appeared it calls the ordinary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, which is looked up once
 * by reflection and cached, so absent fields take their declared defaults. toJson writes the same
 * ten keys in a fixed order.
 */
package com.pelnoren.club.app.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatRecord>() {
    /**
     * Key order here fixes the indexes that selectName returns, so the when branches 0 to 9 in
     * fromJson must follow this list exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
        "client_id", "userId", "status", "answer", "reason", "cate_id", "question",
        "create_time")

    /**
     * One Long adapter serves id, userId, cate_id and create_time, and the Int adapter below
     * likewise serves both type and status.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Nullable String adapter shared by client_id, answer and reason, so a JSON null for any of
     * them is kept as null.
     */
    private val clientIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "clientId")

    /**
     * String adapter for question, the one string field where fromJson rejects a null value.
     */
    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "question")

    /**
     * Holds the default-argument constructor once found; Volatile makes the stored reference
     * visible to other threads, and two concurrent first calls just repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChatRecord>? = null

    override fun fromJson(reader: JsonReader): ChatRecord {
        var id: Long? = null
        var type: Int = 0
        var clientId: String? = null
        var userId: Long? = null
        var status: Int = 0
        var answer: String? = null
        var reason: String? = null
        var cateId: Long? = null
        var question: String? = null
        var createTime: Long? = null
        // Starts with every bit set, and bit n is cleared when the parameter at position n is
        // read; for example status, the fifth parameter (index 4), clears 0x10. Bits still set
        // tell the default-argument constructor which defaults to apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields fail in two places: a JSON null throws here, while a key that
                // never appears throws after endObject.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // replaces the property's default instead of falling back to it.
                    clientId = clientIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "userId", reader)
                4 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    answer = clientIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    reason = clientIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> cateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cateId",
                    "cate_id", reader)
                8 -> question = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "question", "question", reader)
                9 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime", "create_time", reader)
            }
        }
        reader.endObject()
        // -1 with bits 0x2, 0x4, 0x10, 0x20 and 0x40 cleared equals -119; reaching it means all
        // five defaultable fields were present, so the plain constructor suffices.
        if (mask0 == -1 - 0x2 - 0x4 - 0x10 - 0x20 - 0x40) {
            return ChatRecord(id ?: throw Util.missingProperty("id", "id", reader), type,
            clientId, userId ?:
            throw Util.missingProperty("userId", "userId", reader), status,
            answer, reason, cateId ?:
            throw Util.missingProperty("cateId", "cate_id", reader), question ?:
            throw Util.missingProperty("question", "question", reader), createTime ?:
            throw Util.missingProperty("createTime", "create_time", reader))
        } else {
            // The lookup signature is the ten property types followed by the Int mask and the
            // marker type, which is the shape Kotlin gives a constructor with default arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChatRecord> = this.constructorRef ?:
                    ChatRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                    this.constructorRef = it }
            // Missing required fields still throw before the call; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                clientId,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                status,
                answer,
                reason,
                cateId ?: throw Util.missingProperty("cateId", "cate_id", reader),
                question ?: throw Util.missingProperty("question", "question", reader),
                createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatRecord?) {
        if (value == null) {
            // Null cannot be written directly; wrapping this adapter with nullSafe handles null
            // values before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names mirror the options list, so output read back by fromJson lands in the same
        // branches.
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("client_id")
        clientIdAdapter.toJson(writer, value.clientId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("answer")
        clientIdAdapter.toJson(writer, value.answer)
        writer.name("reason")
        clientIdAdapter.toJson(writer, value.reason)
        writer.name("cate_id")
        longAdapter.toJson(writer, value.cateId)
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ChatRecord").append(')') }
}
