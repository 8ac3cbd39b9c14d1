/*
 * Converts Version to and from JSON with Moshi's streaming reader and writer. fromJson reads one
 * object and matches each name against a fixed options table by index. It keeps each field in a
 * nullable local and builds Version only after the object closes, so keys may arrive in any order.
 * toJson writes the same five names in a fixed order, and one shared string adapter serves all
 * four string fields.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Version>() {
    /**
     * selectName returns a position in this table, so the order of these names must match branches
     * 0 to 4 in fromJson; for example "latest_version" is index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "latest_version", "desc", "url", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "latestVersion")

    public override fun fromJson(reader: JsonReader): Version {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var _status: Int? = null
        var _latestVersion: String? = null
        var _desc: String? = null
        var _url: String? = null
        var _title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of being treated as absent. A
                // repeated key overwrites the earlier value.
                0 -> _status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> _latestVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latestVersion", "latest_version", reader)
                2 -> _desc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)
                3 -> _url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> _title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required-field checks, so a missing key is reported only
        // after the whole object has been read.
        reader.endObject()
        // Every field is required. For example {"status":1,"desc":"d","url":"u","title":"t"} has
        // no latest_version, so this throws the missing-property error for latestVersion.
        return Version(
            status = _status ?: throw Util.missingProperty("status", "status", reader),
            latestVersion = _latestVersion ?: throw Util.missingProperty("latestVersion", "latest_version", reader),
            desc = _desc ?: throw Util.missingProperty("desc", "desc", reader),
            url = _url ?: throw Util.missingProperty("url", "url", reader),
            title = _title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: Version?): Unit {
        // A null Version cannot be written by this adapter itself. Callers that may pass null must
        // use the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("latest_version")
        stringAdapter.toJson(writer, value.latestVersion)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Version)") }
}
