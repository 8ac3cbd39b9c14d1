/*
 * Reads and writes TaskProgress as a JSON object through one Int adapter shared by both fields.
 * Both keys are required and may not be null, their order in the input does not matter, and
 * unknown keys are skipped.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TaskProgressJsonAdapter(moshi: Moshi) : JsonAdapter<TaskProgress>() {
    /**
     * Position 0 maps to current and 1 to total in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current",
        "total")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "current")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaskProgress)"
    }

    override fun fromJson(reader: JsonReader): TaskProgress {
        var current: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites, so {"current":1,"current":3,"total":5} yields current
                // 3.
                0 -> current = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("current", "current", reader)
                1 -> total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"total":5} fails here because current is still null, while
        // {"current":2,"total":5,"extra":[1]} gives TaskProgress(2, 5).
        return TaskProgress(
            current = current ?: throw Util.missingProperty("current", "current", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskProgress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value.current)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
