/*
 * Converts TaskGroup to and from JSON using snake_case keys, while the Kotlin properties are
 * camelCase. Reading collects the four values into nullable locals and constructs TaskGroup once
 * the object closes. Writing emits the same four keys in the order of options.
 */
package com.pelnoren.club.app.entity

import androidx.emoji2.text.n_2

import he.d0_2

import jc.a0_2
import jc.o_2
import jc.t_2
import jc.x_2

import kc.b_2

class TaskGroupJsonAdapter(moshi: a0_2) : o_2<TaskGroup>() {
    val options: t_2.a_2 = t_2.a_2.a("start_time", "end_time", "task", "list")
    /**
     * One long adapter serves both start_time and end_time.
     */
    val longAdapter: o_2<Long> = moshi.c(Long::class.java, d0_2.b, "startTime")
    val booleanAdapter: o_2<Boolean> = moshi.c(Boolean::class.java, d0_2.b, "task")
    /**
     * TaskDetail is passed along with List so that the adapter is requested for a typed list
     * rather than a raw one.
     */
    val listAdapter: o_2<List<TaskDetail>> = moshi.c(jc.d0_2.d(List::class.java, TaskDetail::class.java), d0_2.b, "list")

    override fun toString(): String = n_2.c(31, "GeneratedJsonAdapter(TaskGroup)", "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun b(reader: t_2): TaskGroup {
        reader.b()
        var startTime: Long? = null
        var endTime: Long? = null
        var task: Boolean? = null
        var list: List<TaskDetail>? = null
        while (reader.f()) {
            when (reader.Q(options)) {
                // unknown name: skip it together with its value
                -1 -> {
                    reader.Z()
                    reader.e0()
                }
                // Each error call receives the property name and the JSON key, for example
                // startTime and start_time.
                0 -> startTime = longAdapter.b(reader) ?: throw b_2.j("startTime", "start_time", reader)
                1 -> endTime = longAdapter.b(reader) ?: throw b_2.j("endTime", "end_time", reader)
                2 -> task = booleanAdapter.b(reader) ?: throw b_2.j("task", "task", reader)
                3 -> list = listAdapter.b(reader) ?: throw b_2.j("list", "list", reader)
            }
        }
        reader.d()
        // All four values are required: a missing key throws here, and a null value has already
        // thrown in the loop. So a group with no entries still needs "list": [] in its JSON.
        return TaskGroup(
            startTime = startTime ?: throw b_2.e("startTime", "start_time", reader),
            endTime = endTime ?: throw b_2.e("endTime", "end_time", reader),
            task = task ?: throw b_2.e("task", "task", reader),
            list = list ?: throw b_2.e("list", "list", reader)
        )
    }

    override fun f(writer: x_2, value_: TaskGroup?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.h("start_time")
        longAdapter.f(writer, value_.startTime)
        writer.h("end_time")
        longAdapter.f(writer, value_.endTime)
        writer.h("task")
        booleanAdapter.f(writer, value_.task)
        writer.h("list")
        // The list is written through the same adapter that reads it in b.
        listAdapter.f(writer, value_.list)
        writer.e()
    }
}
