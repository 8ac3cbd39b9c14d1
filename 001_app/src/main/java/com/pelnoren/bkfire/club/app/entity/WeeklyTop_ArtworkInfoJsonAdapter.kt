/*
 * Converts WeeklyTop.ArtworkInfo to and from a JSON object with the keys nickname, img, coin and
 * vip, using adapters obtained from the supplied Moshi instance. fromJson reads the object's keys
 * into nullable locals, skips any key it does not know, and builds the result once the object is
 * closed. toJson writes all four keys in a fixed order. nickname and img may be null or absent,
 * but coin and vip must both be present and non-null.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeeklyTop_ArtworkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyTop.ArtworkInfo>() {
    /**
     * The position of each name is the index that selectName returns, and the branches in fromJson
     * match on those indices 0 to 3, so reordering this list changes which field each key fills.
     */
    val options: JsonReader.Options = JsonReader.Options.of("nickname", "img", "coin", "vip")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "nickname")
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "coin")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "vip")
    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(WeeklyTop.ArtworkInfo)").toString()
    }

    override fun fromJson(reader: JsonReader): WeeklyTop.ArtworkInfo {
        var nickname: String? = null
        var img: String? = null
        var coin: Int? = null
        var vip: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the key is
            // not one of the four.
            when (reader.selectName(options)) {
                0 -> nickname = nullableStringAdapter.fromJson(reader)
                1 -> img = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for coin fails here, before the rest of the object is
                // read.
                2 -> coin = (intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coin", "coin", reader))
                3 -> vip = (booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vip", "vip", reader))
                -1 -> {
                    // Both the name and its value are consumed so the reader stays on the next
                    // key, so {"rank":3,"coin":5,"vip":false} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"nickname":"a","vip":true} fails
        // with a missing-property error for coin.
        return WeeklyTop.ArtworkInfo(nickname,
            img,
            coin ?: throw Util.missingProperty("coin", "coin", reader),
            vip ?: throw Util.missingProperty("vip", "vip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeeklyTop.ArtworkInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value_.img)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("vip")
        booleanAdapter.toJson(writer, value_.vip)
        writer.endObject()
    }
}
