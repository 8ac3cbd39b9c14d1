/*
 * Converts ComebackGift values to and from JSON objects through Moshi. fromJson matches each key
 * against a three-name options table, keeps values in nullable locals and skips unknown keys. It
 * then builds the object, failing if a key is missing or holds null. toJson writes coin, day and
 * desc in that order, using the same Int and String delegates.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @Description:
 * 1. GeneratedJsonAdapter comebackGiftJsonAdapter;
 */
class ComebackGiftJsonAdapter(moshi: Moshi) : JsonAdapter<ComebackGift>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, or -1 for any other key, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "day", "desc")
    /**
     * This one Int adapter decodes both coin and day.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    override fun toString(): String = "GeneratedJsonAdapter(ComebackGift)"
    /**
     * JSON null on any key throws at once; keys may arrive in any order and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): ComebackGift {
        var coin: Int? = null
        var day: Int? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin",
                        reader)
                1 -> day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
                        reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"coin": 5, "day": 3} finishes the loop but throws missingProperty for desc
        // here.
        return ComebackGift(
                coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
                day = day ?: throw Util.missingProperty("day", "day", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader)
        )
    }

    /**
     * A null value throws; use nullSafe() on this adapter when null must be written.
     */
    override fun toJson(writer: JsonWriter, value: ComebackGift?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
