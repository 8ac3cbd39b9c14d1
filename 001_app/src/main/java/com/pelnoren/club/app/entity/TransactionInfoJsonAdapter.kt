/*
 * Converts TransactionInfo objects to and from JSON objects with Moshi, using the keys id, img,
 * coin, user_id, type, time and after. fromJson gathers each key into a local variable. It then
 * builds the object either through the plain constructor or, when img never appeared, through the
 * reflective defaults constructor kept in cachedConstructor. toJson writes each property back
 * under the same keys, and the adapters are obtained once from the Moshi instance passed in.
 */
package com.pelnoren.club.app.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionInfo>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson (0 is id
     * through 6 is after), so reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "img",
        "coin", "user_id", "type", "time", "after")

    /**
     * One Int adapter serves id, coin, user_id, time and after in both directions.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val imgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "img")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    @Volatile
    private var cachedConstructor: Constructor<TransactionInfo>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TransactionInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TransactionInfo {
        var id: Int? = null
        var img: String? = null
        var coin: Int? = null
        var user_id: Int? = null
        var type: String? = null
        var time: Int? = null
        var after: Int? = null
        // Bit 1 stands for img. A set bit tells the synthetic constructor to use that parameter's
        // default, so starting at -1 treats everything as defaulted until a value is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys come back as -1, and both the name and the value are skipped so
                    // the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-nullable field throws at once, naming both the Kotlin
                // property and the JSON key; a repeated key simply overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // img accepts null, and reading the key clears bit 1 even when its value is null,
                // so an explicit null takes precedence over the default.
                1 -> { img = imgAdapter.fromJson(reader)
                    mask = mask and 2.inv() }
                2 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin",
                    "coin", reader)
                3 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                4 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                5 -> time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                    "time", reader)
                6 -> after = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("after",
                    "after", reader)
            }
        }
        reader.endObject()
        // Example: with img read, -1 and 2.inv() gives -3, which is 0xFFFFFFFD, so the plain
        // constructor runs. Without img the mask stays -1 and the reflective branch lets the
        // constructor supply img's default. A required field missing from the JSON throws
        // missingProperty in either branch.
        return if (mask == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TransactionInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                img = img,
                coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
                userId = user_id ?: throw Util.missingProperty("userId", "user_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                after = after ?: throw Util.missingProperty("after", "after", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<TransactionInfo> = this.cachedConstructor
                    ?: TransactionInfo::class.java.getDeclaredConstructor(Integer.TYPE,
                    String::class.java, Integer.TYPE, Integer.TYPE, String::class.java,
                    Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.cachedConstructor = it }
            // Arguments follow the constructor's parameter order, then the mask and a null marker,
            // matching the getDeclaredConstructor signature above.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),  // id
                img,  // img
                coin ?: throw Util.missingProperty("coin", "coin", reader),  // coin
                user_id ?: throw Util.missingProperty("userId", "user_id", reader),  // userId
                type ?: throw Util.missingProperty("type", "type", reader),  // type
                time ?: throw Util.missingProperty("time", "time", reader),  // time
                after ?: throw Util.missingProperty("after", "after", reader),  // after
                mask,  // mask0
                null  // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionInfo?) {
        // A null value is rejected here, so nullable writes need the nullSafe() wrapper around
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("img")
        imgAdapter.toJson(writer, value.img)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        // The userId property goes out under user_id, the same key that fromJson maps back.
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("after")
        intAdapter.toJson(writer, value.after)
        writer.endObject()
    }
}
