/*
 * Converts ChatResult to and from a JSON object with Moshi, mapping snake_case keys such as
 * client_id and create_time onto the Kotlin properties. fromJson reads the object in one pass and
 * stores each recognised value in a local variable. It builds the ChatResult only after the whole
 * object has been consumed. toJson writes all eight keys in a fixed order. Both directions share
 * the four delegate adapters, which are fetched from the Moshi instance once at construction.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChatResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatResult>() {
  /**
   * selectName returns a key's position in this list, so 0 is id and 7 is cate_id; reordering
   * these names means renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "client_id",
      "reason", "question", "create_time", "answer", "cate_id")

  /**
   * Shared by id, create_time and cate_id; the last argument only labels error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * Used only for reason, the one property that accepts null; the other string keys go through
   * stringAdapter and fail on null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChatResult").append(')') }

  override fun fromJson(reader: JsonReader): ChatResult {
    // Each local stays null until its key is read. A key present with a JSON null throws
    // unexpectedNull inside the loop, while a key that never appears throws missingProperty when
    // the object is built.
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
      when (reader.selectName(options)) {
        // If a key repeats, each branch overwrites the local, so the last occurrence wins.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "client_id", reader)
        // An explicit null and an absent reason key both end up as a null reason.
        3 -> reason = nullableStringAdapter.fromJson(reader)
        4 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        5 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        6 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer",
            "answer", reader)
        7 -> cateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cateId",
            "cate_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input {"id":1} sets only id, so construction throws missingProperty for status, the
    // first missing required argument.
    return ChatResult(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        reason = reason,
        question = question ?: throw Util.missingProperty("question", "question", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
        cateId = cateId ?: throw Util.missingProperty("cateId", "cate_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChatResult?) {
    // A null ChatResult is rejected here; callers that need to write null must wrap this adapter
    // with nullSafe().
    if (value == null) {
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
    nullableStringAdapter.toJson(writer, value.reason)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("create_time")
    longAdapter.toJson(writer, value.createTime)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.name("cate_id")
    longAdapter.toJson(writer, value.cateId)
    writer.endObject()
  }
}
