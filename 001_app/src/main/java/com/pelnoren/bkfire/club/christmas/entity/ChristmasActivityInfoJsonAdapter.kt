/*
 * Converts ChristmasActivityInfo to and from a JSON object with eight required keys. fromJson
 * matches each key against options by index, reads its value into a nullable local with an adapter
 * chosen by type, and rejects null values. Once the object ends, it builds the instance and throws
 * if any key was absent. toJson writes the same eight keys in constructor order. The four adapters
 * are fetched from the Moshi instance once, when this adapter is built, and every field of the
 * same type shares one.
 */
package com.pelnoren.bkfire.club.christmas.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChristmasActivityInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChristmasActivityInfo>() {

    /**
     * Index order here is the case numbering in fromJson, 0 for id up to 7 for stage, so adding or
     * reordering a key means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "rule", "desc", "end_time", "countdown", "reward", "stage")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by endTime, countdown and stage, not only the endTime field it is named for.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "endTime")

    /**
     * Uses the boxed Integer class as element type, since list elements are objects; a reward of
     * [1, 2] becomes a List<Int> holding 1 and 2.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), emptySet(), "reward")

    override fun fromJson(reader: JsonReader): ChristmasActivityInfo {
        reader.beginObject()

        // Each local stays null until its key is seen; a null after the loop means the key was
        // missing, which the constructor call below reports.
        var id: Long? = null
        var name: String? = null
        var rule: String? = null
        var desc: String? = null
        var endTime: Int? = null
        var countdown: Int? = null
        var reward: List<Int>? = null
        var stage: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, such as a "title" key, are skipped together with their
                    // whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }

                2 -> {
                    rule = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rule",
                        "rule",
                        reader
                    )
                }

                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                }

                // The property name and JSON name differ only here, so the error names both
                // endTime and end_time.
                4 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTime",
                        "end_time",
                        reader
                    )
                }

                5 -> {
                    countdown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countdown",
                        "countdown",
                        reader
                    )
                }

                6 -> {
                    reward = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reward",
                        "reward",
                        reader
                    )
                }

                7 -> {
                    stage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stage",
                        "stage",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // If a key repeats, the last value read wins. missingProperty takes the Kotlin name and
        // then the JSON key, for example endTime and end_time.
        return ChristmasActivityInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            rule = rule ?: throw Util.missingProperty("rule", "rule", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
            countdown = countdown ?: throw Util.missingProperty("countdown", "countdown", reader),
            reward = reward ?: throw Util.missingProperty("reward", "reward", reader),
            stage = stage ?: throw Util.missingProperty("stage", "stage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChristmasActivityInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in constructor order, each through the same adapter that reads it, so
        // fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rule")
        stringAdapter.toJson(writer, value_.rule)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("end_time")
        intAdapter.toJson(writer, value_.endTime)
        writer.name("countdown")
        intAdapter.toJson(writer, value_.countdown)
        writer.name("reward")
        listOfIntAdapter.toJson(writer, value_.reward)
        writer.name("stage")
        intAdapter.toJson(writer, value_.stage)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the appended text.
     */
    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(ChristmasActivityInfo)") }
}
