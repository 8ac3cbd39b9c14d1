/*
 * Converts between a JSON object and ComebackGift. fromJson matches keys against the options table
 * by index, keeps each recognized value in a nullable local, and skips unknown keys. After the
 * object closes, it requires all three values before calling the constructor. toJson writes coin,
 * day and desc back in that fixed order. The int and String delegate adapters come from the Moshi
 * instance once, at construction, and serve every call.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * 召回奖励项
 */
class ComebackGiftJsonAdapter(moshi: Moshi) : JsonAdapter<ComebackGift>() {
    /**
     * Indexes 0, 1 and 2 here map to the matching when branches in fromJson, so reordering these
     * names means reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("coin", "day", "desc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "coin"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "desc"
    )

    override fun fromJson(reader: JsonReader): ComebackGift? {
        reader.beginObject()
        var coin: Int? = null
        var day: Int? = null
        var desc: String? = null
        while (reader.hasNext()) {
            // Matching is by name, not position: {"day":2,"coin":50,"desc":"x"} gives
            // ComebackGift(50, 2, "x"), while {"coin":50,"day":2} fails after endObject with a
            // missing-property error for desc.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // unexpectedNull covers a key that is present with a null value, separately
                    // from missingProperty below for an absent key; both errors carry the Kotlin
                    // property name and the JSON key.
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                }

                1 -> {
                    day = intAdapter.fromJson(reader)
                    if (day == null) {
                        throw Util.unexpectedNull("day", "day", reader)
                    }
                }

                2 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (coin == null) {
            throw Util.missingProperty("coin", "coin", reader)
        }
        if (day == null) {
            throw Util.missingProperty("day", "day", reader)
        }
        if (desc == null) {
            throw Util.missingProperty("desc", "desc", reader)
        }
        return ComebackGift(coin, day, desc)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ComebackGift?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("day")
        intAdapter.toJson(writer, value_.day)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComebackGift)"
    }
}
