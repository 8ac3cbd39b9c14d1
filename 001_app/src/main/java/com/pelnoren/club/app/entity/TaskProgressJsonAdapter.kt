/*
 * Converts TaskProgress to and from a JSON object with two int fields, sending both through one
 * shared Int adapter from Moshi. fromJson matches each key against a prebuilt option list, keeps
 * the values in locals, and builds the object only after the closing brace. toJson writes both
 * fields in a fixed order. A literal null and a missing key raise different Moshi errors.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter for [TaskProgress]. Both `current` and
 * `total` are required and must not be null; unknown keys are skipped.
 */
internal class TaskProgressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskProgress>() {
    /**
     * selectName returns the position in this list, so the when branches below rely on 0 being
     * current and 1 being total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "total")
    /**
     * One adapter serves both fields; the name passed here only labels it in error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(java.lang.Integer.TYPE, emptySet(), "current")

    override fun fromJson(reader: JsonReader): TaskProgress? {
        var current: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    current = intAdapter.fromJson(reader)
                    // A null value fails at once and names both the property and the reader path.
                    if (current == null) throw Util.unexpectedNull("current", "current", reader)
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) throw Util.unexpectedNull("total", "total", reader)
                }

                -1 -> {
                    // Index -1 means the key is not in options; skipping both name and value moves
                    // the reader to the next key, so {"current":1,"x":[5],"total":3} still yields
                    // current 1 and total 3.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object has been read; a repeated key
        // keeps its last value.
        return TaskProgress(
            current ?: throw Util.missingProperty("current", "current", reader),
            total ?: throw Util.missingProperty("total", "total", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TaskProgress?,
    ) {
        @Suppress("UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION", "IMPLICIT_NOTNULL")
        val value_ =
            value
                ?: throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
                )
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
                    append("GeneratedJsonAdapter(").append("TaskProgress").append(')')
                }
}
