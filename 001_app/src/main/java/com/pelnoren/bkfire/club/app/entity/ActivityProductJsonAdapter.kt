/*
 * Reads and writes ActivityProduct JSON. fromJson walks the object's keys, matches each key to its
 * index in options and hands the value to a shared Int or RecommendProduct adapter. It builds the
 * object only after endObject, once all three values are known. toJson writes the same three keys
 * in a fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityProduct>() {
    /**
     * The when branches in fromJson depend on this index order: "countdown" is 0, "time" is 1 and
     * "recommend_product" is 2. Reordering this list would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("countdown", "time", "recommend_product")

    /**
     * This one adapter serves both countdown and time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "countdown"
    )

    private val recommendProductAdapter: JsonAdapter<RecommendProduct> =
        moshi.adapter(
            RecommendProduct::class.java, emptySet(),
            "recommendProduct"
        )

    override fun fromJson(reader: JsonReader): ActivityProduct {
        // A local that is still null after the loop means its key never appeared, and that is
        // reported as a missing property.
        var countdown: Int? = null
        var time: Int? = null
        var recommendProduct: RecommendProduct? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options. If a key appears twice,
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, which is separate from the
                // missing-key error raised at construction.
                0 -> countdown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countdown",
                    "countdown",
                    reader
                )
                1 -> time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time", "time",
                    reader
                )
                2 -> recommendProduct =
                    recommendProductAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recommendProduct",
                            "recommend_product", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left
                    // partway through the entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"countdown":5,"time":10} gets through the loop but throws missingProperty
        // here, naming recommendProduct and recommend_product.
        return ActivityProduct(
            countdown = countdown ?: throw Util.missingProperty(
                "countdown",
                "countdown",
                reader
            ),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            recommendProduct = recommendProduct
                ?: throw Util.missingProperty(
                    "recommendProduct", "recommend_product",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityProduct?) {
        if (value == null) {
            // This adapter handles only non-null values, so a nullSafe wrapper has to deal with
            // null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("countdown")
        intAdapter.toJson(writer, value.countdown)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("recommend_product")
        recommendProductAdapter.toJson(writer, value.recommendProduct)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of "GeneratedJsonAdapter(" (21) plus "ActivityProduct"
     * (15) plus ")" (1).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ActivityProduct").append(')') }
}
