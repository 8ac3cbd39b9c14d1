/*
 * Converts between a JSON object and CheckInItem in both directions. fromJson matches each key
 * against a shared Options table by index, keeps each recognized value in a nullable local, and
 * skips unknown keys. Once the object closes, it requires days, coin, pro_coin and today before
 * calling the constructor. toJson writes the same five keys back in a fixed order. The String, int
 * and boolean delegate adapters are taken from the Moshi instance once, at construction, and
 * reused for every call.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * 签到项
 */
class CheckInItemJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInItem>() {
    /**
     * The order of these names sets the indexes that selectName returns, and the when branches in
     * fromJson depend on them; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "days",
        "coin",
        "pro_coin",
        "today"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "date"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "days"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "today"
    )

    /**
     * Example: {"date":"d","days":3,"coin":10,"pro_coin":20,"today":true,"x":1} yields
     * CheckInItem("d", 3, 10, 20, true) with "x" skipped; if a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): CheckInItem? {
        reader.beginObject()
        var date: String? = null
        var days: Int? = null
        var coin: Int? = null
        var proCoin: Int? = null
        var today: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // date is the only field with neither a null check nor a missing-property check,
                // so a JSON null or an absent "date" key leaves it null in the result.
                0 -> date = stringAdapter.fromJson(reader)

                1 -> {
                    days = intAdapter.fromJson(reader)
                    if (days == null) {
                        throw Util.unexpectedNull(
                            "days",
                            "days",
                            reader
                        )
                    }
                }

                2 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                }

                3 -> {
                    proCoin = intAdapter.fromJson(reader)
                    if (proCoin == null) {
                        throw Util.unexpectedNull(
                            "proCoin",
                            "pro_coin",
                            reader
                        )
                    }
                }

                4 -> {
                    today = booleanAdapter.fromJson(reader)
                    if (today == null) {
                        throw Util.unexpectedNull("today", "today", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An absent key can only be detected after the whole object has been read, so these checks
        // follow endObject; a key that is present with a null value is rejected earlier, inside
        // the loop.
        if (days == null) {
            throw Util.missingProperty("days", "days", reader)
        }
        if (coin == null) {
            throw Util.missingProperty("coin", "coin", reader)
        }
        if (proCoin == null) {
            throw Util.missingProperty("proCoin", "pro_coin", reader)
        }
        if (today == null) {
            throw Util.missingProperty("today", "today", reader)
        }
        return CheckInItem(date, days, coin, proCoin, today)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CheckInItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("pro_coin")
        intAdapter.toJson(writer, value_.proCoin)
        writer.name("today")
        booleanAdapter.toJson(writer, value_.today)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckInItem)"
    }

}
