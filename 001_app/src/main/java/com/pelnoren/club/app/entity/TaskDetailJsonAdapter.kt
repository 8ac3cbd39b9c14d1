/*
 * Converts TaskDetail to and from JSON. Reading walks one object, keeps each decoded value in a
 * nullable local, and builds TaskDetail only after the object closes. Writing emits all nine names
 * in a fixed order. The value adapters are fetched once from the constructor argument and shared:
 * one string adapter serves name, reward, redirect and img, and one int adapter serves type, index
 * and status.
 */
package com.pelnoren.club.app.entity

import androidx.emoji2.text.n_2

import he.d0_2

import jc.a0_2
import jc.o_2
import jc.t_2
import jc.x_2

import kc.b_2

class TaskDetailJsonAdapter(moshi: a0_2) : o_2<TaskDetail>() {
    /**
     * Each name's position in this list is its case number in the read loop, so reordering the
     * names without renumbering the cases would assign values to the wrong fields.
     */
    val options: t_2.a_2 = t_2.a_2.a("id", "name", "reward", "redirect", "type", "img", "index", "status", "progress")
    val longAdapter: o_2<Long> = moshi.c(Long::class.java, d0_2.b, "id")
    val stringAdapter: o_2<String> = moshi.c(String::class.java, d0_2.b, "name")
    val intAdapter: o_2<Int> = moshi.c(Int::class.java, d0_2.b, "type")
    /**
     * progress is the only nullable field, so a JSON null or an absent progress leaves it null
     * instead of failing.
     */
    val progressAdapter: o_2<TaskProgress?> = moshi.c(TaskProgress::class.java, d0_2.b, "progress")

    override fun toString(): String = n_2.c(32, "GeneratedJsonAdapter(TaskDetail)", "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun b(reader: t_2): TaskDetail {
        reader.b()
        var id: Long? = null
        var name: String? = null
        var reward: String? = null
        var redirect: String? = null
        var type: Int? = null
        var img: String? = null
        var index: Int? = null
        var status: Int? = null
        var progress: TaskProgress? = null
        // A name that appears twice overwrites the earlier value, because each case simply
        // reassigns its local.
        while (reader.f()) {
            when (reader.Q(options)) {
                // unknown name: skip it together with its value
                -1 -> {
                    reader.Z()
                    reader.e0()
                }
                // For every field except progress, a value that is present but null fails here, at
                // the point where it is read.
                0 -> id = longAdapter.b(reader) ?: throw b_2.j("id", "id", reader)
                1 -> name = stringAdapter.b(reader) ?: throw b_2.j("name", "name", reader)
                2 -> reward = stringAdapter.b(reader) ?: throw b_2.j("reward", "reward", reader)
                3 -> redirect = stringAdapter.b(reader) ?: throw b_2.j("redirect", "redirect", reader)
                4 -> type = intAdapter.b(reader) ?: throw b_2.j("type", "type", reader)
                5 -> img = stringAdapter.b(reader) ?: throw b_2.j("img", "img", reader)
                6 -> index = intAdapter.b(reader) ?: throw b_2.j("index", "index", reader)
                7 -> status = intAdapter.b(reader) ?: throw b_2.j("status", "status", reader)
                8 -> progress = progressAdapter.b(reader)
            }
        }
        reader.d()
        // Any field still null here was never seen. For example, an object that lacks status
        // throws at the status argument, while one that lacks only progress is built with progress
        // null.
        return TaskDetail(
            id = id ?: throw b_2.e("id", "id", reader),
            name = name ?: throw b_2.e("name", "name", reader),
            reward = reward ?: throw b_2.e("reward", "reward", reader),
            redirect = redirect ?: throw b_2.e("redirect", "redirect", reader),
            type = type ?: throw b_2.e("type", "type", reader),
            img = img ?: throw b_2.e("img", "img", reader),
            index = index ?: throw b_2.e("index", "index", reader),
            status = status ?: throw b_2.e("status", "status", reader),
            progress = progress
        )
    }

    override fun f(writer: x_2, value_: TaskDetail?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.h("id")
        longAdapter.f(writer, value_.id)
        writer.h("name")
        stringAdapter.f(writer, value_.name)
        writer.h("reward")
        stringAdapter.f(writer, value_.reward)
        writer.h("redirect")
        stringAdapter.f(writer, value_.redirect)
        writer.h("type")
        intAdapter.f(writer, value_.type)
        writer.h("img")
        stringAdapter.f(writer, value_.img)
        writer.h("index")
        intAdapter.f(writer, value_.index)
        writer.h("status")
        intAdapter.f(writer, value_.status)
        // progress is always written, and its adapter receives null when the value is absent.
        writer.h("progress")
        progressAdapter.f(writer, value_.progress)
        writer.e()
    }
}
