/*
 * Converts JSON objects to and from Notification. fromJson matches keys by index against options
 * and keeps a flag for each required property (id, message, create_time) that records whether its
 * key was seen. The nullable title and img come out as null when they are absent. The options and
 * adapters are declared after the methods, but as properties they are initialized at construction,
 * before any call.
 */
package com.pelnoren.club.app.entity

import jc.JsonAdapter
import jc.JsonReader
import jc.JsonWriter
import jc.Moshi

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {

    override fun fromJson(reader: JsonReader): Notification {
        var __id: Long? = null
        // Each IsSet flag is set only after a non-null value has been stored, so a true flag
        // guarantees the matching variable is non-null.
        var idIsSet = false
        var _title: String? = null
        var _message: String? = null
        var messageIsSet = false
        var _img: String? = null
        var __createTime: Long? = null
        var createTimeIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. A repeated key overwrites the earlier value, so the last
            // one wins.
            when (reader.selectName(options)) {
                0 -> {
                    val _tmp = longAdapter.fromJson(reader)
                    if (_tmp == null) {
                        // A JSON null for a required key fails right away, which is different from
                        // the key being absent.
                        throw kc.Util.unexpectedNull("id", "id", reader)
                    } else {
                        __id = _tmp
                    }
                    idIsSet = true
                }

                // title accepts JSON null, so a null value and a missing key both produce null.
                1 -> _title = stringAdapter.fromJson(reader)
                2 -> {
                    // messageAdapter is a separate String adapter, requested with "message" as its
                    // name.
                    val _tmp = messageAdapter.fromJson(reader)
                    if (_tmp == null) {
                        throw kc.Util.unexpectedNull("message", "message", reader)
                    } else {
                        _message = _tmp
                    }
                    messageIsSet = true
                }

                3 -> _img = stringAdapter.fromJson(reader)
                4 -> {
                    val _tmp = longAdapter.fromJson(reader)
                    if (_tmp == null) {
                        throw kc.Util.unexpectedNull("createTime", "create_time", reader)
                    } else {
                        __createTime = _tmp
                    }
                    createTimeIsSet = true
                }

                -1 -> {
                    // The unknown name and its whole value are skipped, so parsing goes on at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty. For example, an object
        // without create_time reports "createTime" and "create_time".
        return Notification(
            id = if (idIsSet) {
                @Suppress("UNCHECKED_CAST")
                __id as Long
            } else {
                throw kc.Util.missingProperty("id", "id", reader)
            },
            title = _title,
            message = if (messageIsSet) {
                @Suppress("UNCHECKED_CAST")
                _message as String
            } else {
                throw kc.Util.missingProperty("message", "message", reader)
            },
            img = _img,
            createTime = if (createTimeIsSet) {
                @Suppress("UNCHECKED_CAST")
                __createTime as Long
            } else {
                throw kc.Util.missingProperty("createTime", "create_time", reader)
            }
        )
    }

    override fun toJson(writer: JsonWriter, value_: Notification?) {
        if (value_ == null) {
            // Null input is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("title")
        // title and img go through the same adapter whether or not they hold a value.
        stringAdapter.toJson(writer, value_.title)

        writer.name("message")
        messageAdapter.toJson(writer, value_.message)

        writer.name("img")
        stringAdapter.toJson(writer, value_.img)

        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)

        writer.endObject()
    }

    /**
     * The indices 0 to 4 that selectName returns follow this order, and the when branches depend
     * on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "message", "img", "create_time"
    )

    /**
     * The same primitive long adapter reads and writes both id and create_time.
     */
    private val longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")

    private val messageAdapter = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(Notification)"
}
