/*
 * Reads and writes ActivityRankingData as a JSON object whose one known key, "list", goes through
 * a Moshi list adapter for ChristmasWorks. fromJson skips unknown keys and throws when "list" is
 * null or absent, and toJson writes only that key.
 */
package com.pelnoren.bkfire.club.christmas.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityRankingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityRankingData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("list")

    /**
     * Looked up once per adapter instance; each element is handled by whatever adapter this Moshi
     * instance has for ChristmasWorks.
     */
    private val listAdapter: JsonAdapter<List<ChristmasWorks>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, ChristmasWorks::class.java), emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): ActivityRankingData {
        reader.beginObject()

        var list: List<ChristmasWorks>? = null
        while (reader.hasNext()) {
            // selectName returns the index into options, 0 for "list", or -1 for any other key,
            // whose name and value are then skipped. A repeated "list" key overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        return ActivityRankingData(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivityRankingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(ActivityRankingData)") }
}
