/*
 * Converts ServerPageResponse<T> to and from JSON. Moshi supplies the concrete type argument for T
 * to the constructor. The constructor turns it into a List<T> adapter and asks Moshi for a
 * ServerPage adapter for the page field. fromJson follows the same collect-then-build pattern:
 * null or missing fields throw, and unknown keys are skipped.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ServerPageResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ServerPageResponse<T>>() {
  private val options: JsonReader.Options

  private val listAdapter: JsonAdapter<List<T>>

  private val pageAdapter: JsonAdapter<ServerPage>

  init {
    // For ServerPageResponse<ServiceImageInfo>, types is [ServiceImageInfo]; an empty or longer
    // array throws IllegalArgumentException.
    require(types.size == 1) {
    "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but" +
        " received ${types.size}"
}
    options = JsonReader.Options.of("list", "page")
    // Builds List<types[0]> so that each list element is decoded with the adapter Moshi holds for
    // T.
    val listType = Types.newParameterizedType(List::class.java, types[0])
    listAdapter = moshi.adapter(listType, emptySet(), "list")
    pageAdapter = moshi.adapter<ServerPage>(ServerPage::class.java, emptySet(), "page")
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ServerPageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ServerPageResponse<T> {
    var list: List<T>? = null
    var page: ServerPage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An empty JSON array yields an empty list, while a JSON null throws.
            list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                reader)
        }
        1 -> {
            page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only after the whole object is read, so the first absent one is the
    // one reported.
    return ServerPageResponse(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ServerPageResponse<T>?) {
    // A null response is rejected here; callers needing nulls wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("page")
    pageAdapter.toJson(writer, value.page)
    writer.endObject()
  }
}
