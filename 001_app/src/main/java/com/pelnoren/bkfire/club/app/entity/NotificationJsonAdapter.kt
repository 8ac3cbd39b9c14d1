/*
 * Converts a Notification to and from a JSON object with the keys id, title, message, img,
 * create_time and url. The constructor fetches three value adapters from the Moshi instance once,
 * and both fromJson and toJson reuse them. fromJson matches each name against options by index and
 * routes its value to the right adapter. toJson writes the six fields back in a fixed order. id,
 * message and create_time are required, while title, img and url may be null or absent.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Notification>() {

    /**
     * Index order here is the contract for the when branches in fromJson: 0 is id through 5 is
     * url, so inserting or reordering a name means renumbering those branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "message", "img", "create_time", "url")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): Notification {
        reader.beginObject()
        var id: Long? = null
        var title: String? = null
        var message: String? = null
        var img: String? = null
        var createTime: Long? = null
        var url: String? = null
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 when the name is not listed; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> img = nullableStringAdapter.fromJson(reader)
                4 ->
                    createTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createTime",
                            "create_time", reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here, after the whole object is read, while a
        // key present with a JSON null already threw inside the loop. Example:
        // {"id":5,"message":"hi","create_time":1,"x":2} yields null title, img and url, and x is
        // dropped.
        return Notification(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            message = message ?: throw Util.missingProperty("message",
                "message", reader),
            img = img,
            createTime = createTime ?: throw Util.missingProperty("createTime",
                "create_time", reader),
            url = url
        )
    }

    /**
     * Rejects a null Notification outright; callers needing null output must use the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: Notification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value_.img)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Notification)"
}
