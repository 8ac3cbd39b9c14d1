/*
 * Converts a JSON object with keys daily, weekly and once into a TaskResponse and back, handing
 * each value to one TaskGroup adapter taken from the Moshi instance at construction. fromJson
 * collects the three groups in a single pass over the object and checks that each was present
 * before building the result. toJson writes the three keys in a fixed order. All three fields are
 * required and non-null in both directions.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponse>() {
    /**
     * The position of each name here is what selectName returns, so this order must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daily", "weekly", "once")

    /**
     * All three fields share this one adapter because they have the same TaskGroup type.
     */
    private val taskGroupAdapter: JsonAdapter<TaskGroup> = moshi
            .adapter<TaskGroup>(TaskGroup::class.java, emptySet(), "daily")

    public override fun toString(): String = "GeneratedJsonAdapter(TaskResponse)"

    public override fun fromJson(reader: JsonReader): TaskResponse {
        var daily: TaskGroup? = null
        var weekly: TaskGroup? = null
        var once: TaskGroup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last occurrence wins; a name
            // not in options returns -1 and its value is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    daily = taskGroupAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, apart from an absent key, which is
                    // caught only after the object closes.
                    if (daily == null) {
                        throw Util.unexpectedNull("daily", "daily", reader)
                    }
                }
                1 -> {
                    weekly = taskGroupAdapter.fromJson(reader)
                    if (weekly == null) {
                        throw Util.unexpectedNull("weekly", "weekly", reader)
                    }
                }
                2 -> {
                    once = taskGroupAdapter.fromJson(reader)
                    if (once == null) {
                        throw Util.unexpectedNull("once", "once", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (daily == null) {
            throw Util.missingProperty("daily", "daily", reader)
        }
        if (weekly == null) {
            throw Util.missingProperty("weekly", "weekly", reader)
        }
        if (once == null) {
            throw Util.missingProperty("once", "once", reader)
        }
        return TaskResponse(
            daily = daily,
            weekly = weekly,
            once = once
        )
    }

    public override fun toJson(writer: JsonWriter, value: TaskResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daily")
        taskGroupAdapter.toJson(writer, value.daily)
        writer.name("weekly")
        taskGroupAdapter.toJson(writer, value.weekly)
        writer.name("once")
        taskGroupAdapter.toJson(writer, value.once)
        writer.endObject()
    }
}
