/*
 * Converts InviteReward to and from a JSON object with Moshi. fromJson walks the object's keys and
 * matches each one against options, keeping the last string seen for a key. Once the object
 * closes, both fields must be present. toJson writes the same two keys in the same order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class InviteRewardJsonAdapter(moshi: Moshi) : JsonAdapter<InviteReward>() {
    /**
     * The position in this list is what selectName returns: 0 for money, 1 for coin.
     */
    val options: JsonReader.Options = JsonReader.Options.of("money", "coin")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "money")
    override fun toString(): String = "GeneratedJsonAdapter(InviteReward)"

    override fun fromJson(reader: JsonReader): InviteReward {
        var money: String? = null
        var coin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> money = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "money", reader)
                1 -> coin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                -1 -> {
                    // Unknown keys come back as -1. Skipping both the name and the value lets
                    // extra fields pass without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws a JsonDataException. When both keys are absent, only money is
        // reported, because it is checked first.
        return InviteReward(money ?: throw Util.missingProperty("money", "money", reader), coin ?: throw Util.missingProperty("coin", "coin", reader))
    }

    override fun toJson(writer: JsonWriter, value: InviteReward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("money")
            stringAdapter.toJson(writer, value.money)
            writer.name("coin")
            stringAdapter.toJson(writer, value.coin)
            writer.endObject()
        }
    }
}
