/*
 * Converts WeeklyTop to and from JSON with Moshi, handing each field to a list adapter built for
 * its element type. fromJson walks one object, selects each name by its index in the options table
 * and keeps values in nullable locals until the object closes. All three fields are then required.
 * toJson writes reward, rules and imgs in that order. The imgs adapter gets the ArtworkInfo
 * element type from the same Moshi instance, so each entry is read by whatever adapter that
 * instance supplies for ArtworkInfo.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeeklyTopJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeeklyTop>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reward", "rules", "imgs")

    /**
     * Int::class.javaObjectType gives the boxed Integer class, because a List type argument cannot
     * be the primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "reward")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "rules")

    private val listOfArtworkInfoAdapter: JsonAdapter<List<WeeklyTop.ArtworkInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WeeklyTop.ArtworkInfo::class.java), emptySet(), "imgs")

    public override fun fromJson(reader: JsonReader): WeeklyTop {
        var _reward: List<Int>? = null
        var _rules: List<String>? = null
        var _imgs: List<WeeklyTop.ArtworkInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0 to 2 follow the options order. An explicit JSON null throws, a repeated
            // key keeps the last value, and any other key is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> _reward = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reward", "reward", reader)
                1 -> _rules = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rules", "rules", reader)
                2 -> _imgs = listOfArtworkInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imgs", "imgs", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys must be present even when a list is empty. For example
        // {"reward":[],"rules":[]} fails here for imgs, while adding "imgs":[] would pass.
        return WeeklyTop(
            reward = _reward ?: throw Util.missingProperty("reward", "reward", reader),
            rules = _rules ?: throw Util.missingProperty("rules", "rules", reader),
            imgs = _imgs ?: throw Util.missingProperty("imgs", "imgs", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: WeeklyTop?): Unit {
        // A null WeeklyTop is rejected here. Callers must wrap the adapter with nullSafe to write
        // nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        listOfIntAdapter.toJson(writer, value.reward)
        writer.name("rules")
        listOfStringAdapter.toJson(writer, value.rules)
        writer.name("imgs")
        listOfArtworkInfoAdapter.toJson(writer, value.imgs)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(WeeklyTop)") }
}
