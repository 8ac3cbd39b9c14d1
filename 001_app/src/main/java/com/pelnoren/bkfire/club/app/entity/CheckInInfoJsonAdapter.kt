/*
 * Converts CheckInInfo to and from a JSON object for Moshi. fromJson matches each key against
 * three options, parses signed, data and coin through delegate adapters, and skips unknown keys.
 * It builds the result after endObject, and only if all three were present and non-null. The data
 * adapter handles the list of CheckInItem by looking up an adapter for List<CheckInItem> from the
 * same Moshi instance. toJson writes the three keys in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class CheckInInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInInfo>() {

    /**
     * selectName returns 0 for signed, 1 for data, 2 for coin and -1 for any other key.
     */
    private val options = JsonReader.Options.of("signed", "data", "coin")

    private val signedAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "signed")

    private val dataAdapter = moshi.adapter<List<CheckInItem>>(
        Types.newParameterizedType(
            List::class.java,
            CheckInItem::class.java
        ), emptySet(), "data"
    )

    private val coinAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "coin")

    override fun fromJson(reader: JsonReader): CheckInInfo {
        reader.beginObject()
        var signed: Boolean? = null
        var data: List<CheckInItem>? = null
        var coin: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws at once, and a repeated key
                // overwrites the earlier value.
                0 -> signed = signedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signed", "signed",
                    reader
                )
                // A null data array is rejected, but an empty array is accepted and gives an empty
                // list.
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data",
                    reader
                )
                2 -> coin = coinAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coin", "coin",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched key is already consumed, so dropping its value, nested content
                    // included, moves the loop on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is consumed, so {"signed":true,"coin":5}
        // fails here on data.
        if (signed == null) {
            throw Util.missingProperty("signed", "signed", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (coin == null) {
            throw Util.missingProperty("coin", "coin", reader)
        }
        return CheckInInfo(signed, data, coin)
    }

    override fun toJson(writer: JsonWriter, value: CheckInInfo?) {
        if (value == null) {
            // A null value is refused rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output always comes out as signed, data, coin, whatever key order the input had.
        writer.name("signed")
        signedAdapter.toJson(writer, value.signed)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("coin")
        coinAdapter.toJson(writer, value.coin)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(CheckInInfo): 20 + 1 + 11 + 1.
        return buildString(33) {
            append("GeneratedJsonAdapter").append('(').append("CheckInInfo").append(')')
        }
    }
}
