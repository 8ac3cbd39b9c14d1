/*
 * Converts FeedbackResult to and from a JSON object with seven snake_case keys. It uses one String
 * adapter and one Long adapter, both taken from the Moshi instance at construction. fromJson reads
 * keys in any order into nullable locals by matching them against the options table. It builds the
 * object only after every key has been seen. toJson writes all seven keys in a fixed order.
 * Unknown keys are skipped, but a JSON null or an absent key for any property makes reading fail.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackResultJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackResult>() {
  /**
   * Each name's position in this list is its case number in fromJson's when, so reordering the
   * list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("content", "mail", "cate_id", "user_id", "update_time", "create_time", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * The Long adapter is shared by userId and id; the final argument only names a property for
   * error reporting.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")

  /**
   * Every local starts null, so after the loop a null means that key never appeared in the object.
   */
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
      // selectName returns the name's index in options, or -1 for an unknown name; for example
      // "user_id" gives 3 and "extra" gives -1.
      when (reader.selectName(options)) {
        // A JSON null value throws at once, naming both the Kotlin property and the JSON key; a
        // repeated key simply overwrites the earlier value.
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> mail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mail", "mail",
            reader)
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
    // Any property whose key was absent is still null here and throws; an object with the other
    // six keys but no "id" fails on the last line.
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

  override fun toJson(writer: JsonWriter, value: FeedbackResult?) {
    // A null value cannot be written directly; the message points callers to the nullSafe()
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("mail")
    stringAdapter.toJson(writer, value.mail)
    writer.name("cate_id")
    stringAdapter.toJson(writer, value.cateId)
    writer.name("user_id")
    longAdapter.toJson(writer, value.userId)
    writer.name("update_time")
    stringAdapter.toJson(writer, value.updateTime)
    writer.name("create_time")
    stringAdapter.toJson(writer, value.createTime)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackResult)"
}
