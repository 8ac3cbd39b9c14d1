/*
 * Converts TaskGroup to and from a JSON object with Moshi, taking one delegate adapter per value
 * type from the Moshi instance once, at construction. fromJson collects fields into nullable
 * locals in whatever order keys arrive, then builds the object, so a required field that is JSON
 * null or absent raises an error while tag may be either. toJson writes the keys in a fixed order
 * through the same delegates.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TaskGroupJsonAdapter(moshi: Moshi) : JsonAdapter<TaskGroup>() {
    /**
     * Each name's position here is the number selectName returns, and the when branches in
     * fromJson depend on it; reordering this list without the branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start_time",
        "end_time",
        "task",
        "tag",
        "list"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "task")
    /**
     * Typed nullable because tag is the one field allowed to be null both in JSON and in
     * TaskGroup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tag")
    private val listAdapter: JsonAdapter<List<TaskDetail>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, TaskDetail::class.java), emptySet(), "list")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaskGroup)"
    }

    override fun fromJson(reader: JsonReader): TaskGroup {
        var startTime: Long? = null
        var endTime: Long? = null
        var task: Boolean? = null
        var tag: String? = null
        var list: List<TaskDetail>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key simply overwrites the earlier value, so the last occurrence wins.
                0 -> startTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                1 -> endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                2 -> task = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("task", "task", reader)
                // Unlike the other branches, a JSON null here is accepted and leaves tag null.
                3 -> tag = stringAdapter.fromJson(reader)
                4 -> list = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that never appeared is still null and throws missingProperty here; for
        // example {"start_time":1,"end_time":2,"task":true,"list":[]} succeeds with tag null, but
        // dropping "list" fails.
        return TaskGroup(
            startTime = startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
            task = task ?: throw Util.missingProperty("task", "task", reader),
            tag = tag,
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("task")
        booleanAdapter.toJson(writer, value.task)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
