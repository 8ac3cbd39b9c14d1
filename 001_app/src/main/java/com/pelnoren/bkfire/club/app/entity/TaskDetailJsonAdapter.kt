/*
 * Reads and writes TaskDetail as a JSON object using the per-type adapters from Moshi: Long for
 * id, String for name, reward, redirect and img, Int for type, index and status, and a nullable
 * adapter for progress. fromJson holds each field in a nullable local and matches keys by their
 * index in the options table. After the object ends, it builds TaskDetail and throws for any
 * required field that is missing. Only progress may be absent or null. toJson writes all nine keys
 * in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskDetailJsonAdapter(moshi: Moshi) : JsonAdapter<TaskDetail>() {
  /**
   * selectName returns the position in this list, so "img" gives 5 and "progress" gives 8.
   * Changing the order here without also changing the when branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "reward",
      "redirect", "type", "img", "index", "status", "progress")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * One Int adapter is shared by type, index and status, and the String adapter is likewise shared
   * by four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "type")

  /**
   * Declared nullable because progress is the only optional field of TaskDetail.
   */
  private val progressAdapter: JsonAdapter<TaskProgress?> =
      moshi.adapter<TaskProgress?>(TaskProgress::class.java, emptySet(), "progress")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TaskDetail").append(')') }

  override fun fromJson(reader: JsonReader): TaskDetail {
    // The locals start as null, which means "not yet seen". Nullable boxed types let the code tell
    // an absent id or int apart from zero.
    var id: Long? = null
    var name: String? = null
    var reward: String? = null
    var redirect: String? = null
    var type: Int? = null
    var img: String? = null
    var index: Int? = null
    var status: Int? = null
    var progress: TaskProgress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws right away with the key's name. A repeated key
        // overwrites the earlier value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> reward = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
        3 -> redirect = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirect", "redirect", reader)
        4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
        6 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        7 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        // No null check here, so both `"progress": null` and a missing key leave progress null.
        8 -> progress = progressAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field that is still null throws missingProperty, and progress passes through
    // as it is.
    return TaskDetail(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        reward = reward ?: throw Util.missingProperty("reward", "reward", reader),
        redirect = redirect ?: throw Util.missingProperty("redirect", "redirect", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        img = img ?: throw Util.missingProperty("img", "img", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        progress = progress
    )
  }

  override fun toJson(writer: JsonWriter, value: TaskDetail?) {
    // Null input is refused, so callers must wrap this adapter with nullSafe() to write a nullable
    // TaskDetail.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("reward")
    stringAdapter.toJson(writer, value.reward)
    writer.name("redirect")
    stringAdapter.toJson(writer, value.redirect)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    // The progress key is written every time, and progressAdapter decides how a null value
    // appears.
    writer.name("progress")
    progressAdapter.toJson(writer, value.progress)
    writer.endObject()
  }
}
