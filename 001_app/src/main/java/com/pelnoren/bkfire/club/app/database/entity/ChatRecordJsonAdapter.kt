/*
 * Converts ChatRecord to and from JSON for Moshi. fromJson reads keys in any order into local
 * variables and uses a bit mask to track which defaultable fields were present. If all of them
 * were present, it calls the normal constructor. Otherwise it calls the Kotlin synthetic defaults
 * constructor through reflection, so absent fields get their declared defaults. toJson writes all
 * ten fields in a fixed order.
 */
package com.pelnoren.bkfire.club.app.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "client_id",
      "userId", "status", "answer", "reason", "cate_id", "question", "create_time")

  /**
   * One Long adapter serves id, userId, cateId and createTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "type")

  /**
   * Nullable String adapter shared by clientId, answer and reason. question has its own adapter
   * because a null for it is rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientId")

  private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "question")

  /**
   * Looked up on the first fallback call and then reused. If two threads race, each does the same
   * lookup and stores an equal constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<ChatRecord>? = null


  override fun fromJson(reader: JsonReader): ChatRecord {
    var id: Long? = null
    // The 0 for type and status is only a placeholder; when the field is absent its mask bit stays
    // set and the constructor's default is used instead.
    var type: Int? = 0
    var clientId: String? = null
    var userId: Long? = null
    var status: Int? = 0
    var answer: String? = null
    var reason: String? = null
    var cateId: Long? = null
    var question: String? = null
    var createTime: Long? = null
    // Starts with every bit set. Reading a defaultable parameter at constructor position n clears
    // bit n: type 1, clientId 2, status 4, answer 5, reason 6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
            type = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("type", "type", reader)

            // 0xfffffffd has only bit 1 clear, so this marks type as supplied.
            mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
            clientId = stringAdapter.fromJson(reader)

            mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
            userId = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("userId", "userId", reader)

        }

        4 -> {
            status = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("status", "status", reader)

            mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
            answer = stringAdapter.fromJson(reader)

            mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
            reason = stringAdapter.fromJson(reader)

            mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
            cateId = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("cateId", "cate_id", reader)

        }

        8 -> {
            question = questionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("question", "question", reader)

        }

        9 -> {
            createTime = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("createTime", "create_time", reader)

        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff89 is -1 with bits 1, 2, 4, 5 and 6 cleared (0x76), meaning all five defaultable
    // fields were read.
    if (mask0 == 0xffffff89.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChatRecord(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type!!,
          clientId = clientId,
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          status = status!!,
          answer = answer,
          reason = reason,
          cateId = cateId ?: throw Util.missingProperty("cateId", "cate_id", reader),
          question = question ?: throw Util.missingProperty("question", "question", reader),
          createTime = createTime ?: throw Util.missingProperty("createTime",
              "create_time", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatRecord> = this.cachedConstructor ?:
          ChatRecord::class.java.getDeclaredConstructor(Long::class.java, Int::class.java,
          String::class.java, Long::class.java, Int::class.java, String::class.java, String::class.java,
          Long::class.java, String::class.java, Long::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // Required fields without defaults still throw here if absent. mask0 goes in the Int slot
      // and null fills the marker slot.
      val result = localConstructor.newInstance(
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
      return result
    }
  }

  /**
   * Refuses a null record. Non-null records are written with the same key names that fromJson
   * reads, including "userId".
   */
  override fun toJson(writer: JsonWriter, value_: ChatRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("answer")
    stringAdapter.toJson(writer, value_.answer)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("cate_id")
    longAdapter.toJson(writer, value_.cateId)
    writer.name("question")
    questionAdapter.toJson(writer, value_.question)
    writer.name("create_time")
    longAdapter.toJson(writer, value_.createTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChatRecord").append(')')
    }
}
